/*
 * Shows an airport departure rental form and submits the order. getArgumentBundle reads the park
 * and its car categories from inherited fields, so it must run before createAdapter, which needs
 * localList. Selecting a category in the adapter fills the car, insurance and delivery labels and
 * sets carid and isSendCar. Two date dialogs fill numDate and reserveDate, and setOnRentalClick
 * checks these before it builds the submit request. The reply comes back to loadNetData, which
 * opens the order detail screen when the code is "10000".
 */
package cn.solvavan.app.fragment;

import android.view.View;

import cn.solvavan.app.adapter.BaseShowTabFragmentAdapter;
import cn.solvavan.app.adapter.SetOutFlyAdapter;
import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.bean.SubmitFlyBean;
import cn.solvavan.app.model.SubmitFlyOrderModel;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.MD5;

import com.zalleria.library.IConfig;
import com.zalleria.library.view.wheel.JudgeDate;
import com.tencent.lbssearch.object.result.WalkingResultObject;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AirportSetOutFragment extends BaseAirportSetOutArriveFragment implements BaseShowTabFragmentAdapter.OnItemSelectedListener,
        InterfaceLoadData, DateSelcetedDialogFragment.OnDateSelecttedListener {
    private SetOutFlyAdapter adapter;
    /**
     * Request id passed to SubmitFlyOrderModel and matched in loadNetData. The date pickers use
     * SET_OUT for the use-car time and ONE_WHELL_SETOUT for the flight date.
     */
    private static final int SUBMIT_REATAL_CAT_DATA = 4;
    /**
     * numDate comes from the ONE_WHELL_SETOUT dialog and reserveDate from the SET_OUT dialog;
     * carid is the id of the selected category; isEnterprise and strSendCarService are park-level
     * flags that count as on only when they equal "1".
     */
    private String numDate, isEnterprise, strSendCarService, reserveDate, carid;
    private List<ParkCategoryBean.DataEntity.ListEntity> localList;
    /**
     * Handed to SetOutFlyAdapter only when the adapter is first built; a reused adapter keeps this
     * same map instance.
     */
    private HashMap<Integer, BaseShowTabFragmentAdapter.MyViewHolder> hashMap = new LinkedHashMap<>();


    public AirportSetOutFragment() {
    }

    @Override
    public boolean isSendCar() {
        // isSendCar is an inherited field that initData sets from strSendCarService each time a
        // category is applied.
        return isSendCar;
    }

    @Override
    public void getArgumentBundle() {

        String detailLocation = localItem.getDetailLocation();
        if (isNotEmpty(detailLocation)) {
            tvAdressPark.setText(detailLocation);
        }
        // If the park data is null, localList also becomes null and createAdapter then returns
        // whatever adapter already exists, which is null on the first call.
        ParkCategoryBean.DataEntity data = parkCategoryBean.getData();
        if (data != null) {
            isEnterprise = data.getIsEnterprise();
            strSendCarService = data.getSendCarService();
        }
        localList = data != null ? data.getList() : null;

    }

    @Override
    protected BaseShowTabFragmentAdapter createAdapter() {
        // With a null or empty list nothing is built or updated. On first creation the first
        // category is applied to the labels at once, so the form is filled before the user taps
        // anything; later calls only replace the adapter's data and keep the current selection
        // labels.
        if (localList != null && localList.size() > 0) {
            if (adapter == null) {
                initData(localList.get(0));
                adapter = new SetOutFlyAdapter(getActivity(), localList, hashMap);
            } else
                adapter.setAdatperData(localList);
            adapter.setItemSelectedListener(this);
        }
        return adapter;
    }

    /**
     * 取车时间
     */
    @Override
    public void createUseCarTime() {
        // Opens with the current reserveDate as its preset value; the picked value comes back
        // through onDateCallBack with type SET_OUT.
        DateSelcetedDialogFragment dateSelcetedDialogFragment = DateSelcetedDialogFragment.instanceFragment(SET_OUT, reserveDate);
        dateSelcetedDialogFragment.setOnDateSelecttedListener(this);
        dateSelcetedDialogFragment.showFragmentDialog(getActivity(), dateSelcetedDialogFragment);
    }

    @Override
    public void createAirPort() {
        DateSelcetedDialogFragment dateSelcetedDialogFragment = DateSelcetedDialogFragment.instanceFragment(ONE_WHELL_SETOUT, numDate);
        dateSelcetedDialogFragment.setOnDateSelecttedListener(this);
        dateSelcetedDialogFragment.showFragmentDialog(getActivity(), dateSelcetedDialogFragment);
    }


    @Override
    public void onItemSelectedPrice(BaseShowTabFragmentAdapter.MyViewHolder viewHolder, Object item, boolean isSelected) {
        // Deselection is ignored, so the labels and carid keep showing the last selected category.
        if(isSelected)
        initData((ParkCategoryBean.DataEntity.ListEntity) item);
    }

    private void initData(ParkCategoryBean.DataEntity.ListEntity item) {
        String introduction = item.getIntroduction();
        String driverInsuaceprice = item.getDriverInsurancePrice();
        item.getPrice();
        String strNondeDuctPrice = item.getNondeductiblePrice();
        String categoryName = item.getCategoryName();
        setBaseData(item);
        if (isNotEmpty(categoryName)) {
            tvCarName.setText(categoryName);
        }
        if (isNotEmpty(strNondeDuctPrice)) {
            // The price string is parsed as a double and then cast to int, which drops the
            // fraction: "39.9" shows as "保险 ¥39/单(24小时)". A non-numeric string throws
            // NumberFormatException here.
            double money = Double.valueOf(strNondeDuctPrice);
            tvCarInsurance.setText("保险 ¥" + (int) money + "/单(24小时)");
        } else
            tvCarInsurance.setText("保险");
        String strSendCarServicePrice = item.getSendCarPrice();
        carid = item.getId();
        if (isNotEmpty(introduction)) {
            tvCarInfo.setText(introduction);
        }
        // The company row is shown only for the value "1", with the enterprise name appended when
        // there is one; an empty flag or any other value hides the row.
        if (isNotEmpty(isEnterprise)) {
            if (isEnterprise.equals("1")) {
                tvEnterpriseName.setText("企业用户 " + (isNotEmpty(enterPriseName) ? enterPriseName : ""));
                setVisibleqy(true);
            } else {
                setVisibleqy(false);
            }
        } else
            setVisibleqy(false);
        // strSendCarService is a park-level flag, so every category of the park gets the same
        // isSendCar value; only the price label below differs per category.
        if (isNotEmpty(strSendCarService)) {
            if (strSendCarService.equals("1")) {
                isSendCar = true;
            } else
                isSendCar = false;
        } else
            isSendCar = false;
        if (isNotEmpty(strSendCarServicePrice)) {
            double money = Double.valueOf(strSendCarServicePrice);
            tvSendCarServiceWeek.setText("送车服务¥" + (int) money + "/次(1公里内)");
        } else
            tvSendCarServiceWeek.setText("送车服务");
        if (isNotEmpty(driverInsuaceprice)) {
            double money = Double.valueOf(driverInsuaceprice);
            tvInsurance.setText("司乘险¥" + (int) money + "/单(24小时)");
        } else
            tvInsurance.setText("司乘险");

    }


    /**
     * The company row and its divider line are toggled together so that no stray divider is left
     * when the row is hidden.
     */
    protected void setVisibleqy(boolean isvisible) {
        if (isvisible) {
            rlCompany.setVisibility(View.VISIBLE);
            viewLineCompany.setVisibility(View.VISIBLE);
        } else {
            rlCompany.setVisibility(View.GONE);
            viewLineCompany.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadNetData(Object object, int requestCode) {
        switch (requestCode) {
            case SUBMIT_REATAL_CAT_DATA:
                SubmitFlyBean submitFlyBean = (SubmitFlyBean) object;
                String code = submitFlyBean.getCode();
                // Only "10000" counts as success; every other code shows the server message, and a
                // success reply without an order id does nothing.
                if (code.equals("10000")) {
                    SubmitFlyBean.DataEntity data = submitFlyBean.getData();
                    if (data != null) {
                        String orderId = data.getOrderId();
                        if (isNotEmpty(orderId)) {
                            OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(), orderId);
                        }
                    }
                } else toast(submitFlyBean.getMessage());
                break;
        }
    }

    @Override
    public void setOnRentalClick() {
        String airNum = clearEditText.getText().toString();
        // Checks run in a fixed order: flight number, then flight date, then use-car time. Only
        // the first missing value is reported, and in that case no request is sent.
        if (!isNotEmpty(airNum)) {
            toast("您还没有输入航班号");
        } else if (!isNotEmpty(numDate)) {
            toast("您还没有选择航班日期");
        } else if (!isNotEmpty(reserveDate)) {
            toast("您还没有选择用车时间");
        } else {
            String cityId = UserData.getCityId();
            String parkId = localItem.getId();
            String userId = UserData.getUserID();
            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(getActivity());
            requestMap.put("cityId", cityId);
            requestMap.put("customerId", userId);
            requestMap.put("parkId", parkId);
            requestMap.put("leaveOrArrive", IConfig.FLY_OUT);
            requestMap.put("goodsId", carid);
            requestMap.put("flightNo", airNum);
            // Both picked strings are passed through JudgeDate.getTransTime with the pattern for
            // each field, a date only for planDate and a date and time for reserveDate.
            requestMap.put("planDate", JudgeDate.getTransTime(numDate, "yyyy-MM-dd "));
            requestMap.put("reserveDate", JudgeDate.getTransTime(reserveDate, "yyyy-MM-dd HH:mm"));
            // The token is computed from the map as it stands at this point, so the three switch
            // flags put after it are not part of the map state passed to MD5.getToken.
            requestMap.put("token", MD5.getToken("/interface/flyOrder/submitFlyOrder", requestMap));
            if (switchCompany.isChecked()) {
                requestMap.put("isEnterprise", "1");
            } else {
                requestMap.put("isEnterprise", "0");
            }
            if (switchCarInsurance.isChecked()) {
                requestMap.put("driverInsurance", "1");
            } else {
                requestMap.put("driverInsurance", "0");
            }
            if (switchSendCarService.isChecked()) {
                requestMap.put("sendCarService", "1");
            } else {
                requestMap.put("sendCarService", "0");
            }
            // Because this fragment is the InterfaceLoadData receiver, the reply comes back to
            // loadNetData under SUBMIT_REATAL_CAT_DATA.
            new SubmitFlyOrderModel(AirportSetOutFragment.this, requestMap, SUBMIT_REATAL_CAT_DATA);
        }
    }


    @Override
    public void onDateCallBack(String data, int selectedType) {
        // Any other selectedType is ignored, so neither date field changes.
        switch (selectedType) {
            case SET_OUT:
                reserveDate = data;
                tvUserCarDate.setText(reserveDate);
                break;
            case ONE_WHELL_SETOUT:
                numDate = data;
                tvHangbanDate.setText(numDate);
                break;
        }
    }

    // Called by the event bus when a walking route is posted
    public void onEventMainThread(WalkingResultObject.Route walk) {
        // walk.duration is passed to JudgeDate.getDuration, and its result is appended to "步行" in
        // the walking distance label.
        tvDistanceWalk.setText("步行" + JudgeDate.getDuration(walk.duration));
    }
}
