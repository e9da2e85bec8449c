/*
 * Implements the business weekly rental variant of the shared rental tab. It reads the enterprise
 * flag, delivery flag and car list from the park data, then shows the first car or whichever car
 * the user selects. The base class drives the order of work: getArgumentBundle loads the list,
 * createAdapter builds the adapter and shows the first car, and adapter selections come back
 * through onItemSelectedPrice. The rent button builds a week-order request and hands it to
 * SubmitWeekOrderModel with this fragment as the callback. loadNetData handles results tagged
 * SUBMIT_REATAL_CAT_DATA and can open the order detail screen.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvavan.app.adapter.BaseShowTabFragmentAdapter;
import cn.solvavan.app.adapter.BuinessRentalAdapter;
import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.bean.SubmitWeekOrderBean;
import cn.solvavan.app.model.SubmitWeekOrderModel;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.MD5;

import com.zalleria.library.IConfig;
import com.zalleria.library.view.wheel.JudgeDate;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BuinessRentalFragment extends BaseWeekTabSuperBuinessFragment implements BaseShowTabFragmentAdapter.OnItemSelectedListener, InterfaceLoadData {
    private BuinessRentalAdapter adapter;
    /**
     * Set by initData and sent as reserveDate when an order is submitted. It stays null until a
     * car has been shown.
     */
    private String nextWeekDate;
    private List<ParkCategoryBean.DataEntity.ListEntity> localList;
    /**
     * carid is the id of the car currently shown and is sent as goodsId. isEnterprise holds the
     * park's enterprise flag string.
     */
    private String carid, isEnterprise;
    private String strSendCarService;
    /**
     * Passed to the adapter when it is first built and kept for the fragment's whole life, so
     * later list replacements use the same map.
     */
    private HashMap<Integer, BaseShowTabFragmentAdapter.MyViewHolder> hashMap = new LinkedHashMap<>();//点击效果事件
    /**
     * Action tag given to the model and matched again in loadNetData.
     */
    private final int SUBMIT_REATAL_CAT_DATA = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isSendCar() {
        return isSendCar;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setOnRentalClick() {
        String cityId = UserData.getCityId();
        String parkId = localItem.getId();//园区Id
        String userId = UserData.getUserID();
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("cityId", cityId);
        requestMap.put("customerId", userId);
        requestMap.put("parkId", parkId);
        requestMap.put("weekType", IConfig.REATAL_BUINESS_WEEK_TYPE);
        requestMap.put("goodsId", carid);
        requestMap.put("reserveDate", JudgeDate.getWeekRentalDate(nextWeekDate, "yyyy-MM-dd HH:mm"));
        String token = MD5.getToken("interface/weekorder/submitWeekOrder", requestMap);
        requestMap.put("token", token);
        // Each switch becomes "1" when checked and "0" otherwise. The delivery switch can only be
        // on if isSendCar allowed it.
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
        new SubmitWeekOrderModel(this, requestMap, SUBMIT_REATAL_CAT_DATA);
    }

    @Override
    public void selectedDate() {

    }

    @Override
    public void getArgumentBundle() {
        tvDate.setText("");
        ParkCategoryBean.DataEntity dataEntity = parkCategoryBean.getData();
        String detailLocation = localItem.getDetailLocation();
        if (isNotEmpty(detailLocation)) {
            tvAdressPark.setText(detailLocation);
        }
        // With no data entity, isEnterprise and strSendCarService keep their earlier values and
        // the list becomes null, so createAdapter builds nothing.
        if (dataEntity != null) {
            isEnterprise = dataEntity.getIsEnterprise();
            strSendCarService = dataEntity.getSendCarService();
        }
        localList = dataEntity != null ? dataEntity.getList() : null;
    }

    @Override
    protected BaseShowTabFragmentAdapter createAdapter() {
        // Only the first call with a non-empty list shows item 0 and builds the adapter; later
        // calls swap the list into the existing adapter. A null or empty list returns the current
        // adapter, which may be null.
        if (localList != null && localList.size() > 0) {
            if (adapter == null) {
                initData(localList.get(0));
                adapter = new BuinessRentalAdapter(getActivity(), localList, hashMap);
            } else {
                adapter.setAdatperData(localList);
            }
            adapter.setItemSelectedListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemSelectedPrice(BaseShowTabFragmentAdapter.MyViewHolder viewHolder, Object entity, boolean isSelected) {
        // A deselection leaves the shown details and carid as they were. A selection replaces
        // them, so the next order uses that car.
        if (isSelected) {
            ParkCategoryBean.DataEntity.ListEntity entityItem = (ParkCategoryBean.DataEntity.ListEntity) entity;
            initData(entityItem);
        }
    }

    /**
     * Fills the car details and refreshes isSendCar and the date range. The int cast truncates
     * prices rather than rounding them: a weekPrice5 of "1299.9" shows "¥1299/周", and a send-car
     * price of "49.8" shows "送车服务¥49/次".
     */
    private void initData(ParkCategoryBean.DataEntity.ListEntity listEntity) {
        String introduction = listEntity.getIntroduction();
        String driverInsuaceprice = listEntity.getDriverInsurancePrice();//司乘险
        String weekPrice = listEntity.getWeekPrice5();
        String strSendCarServicePrice = listEntity.getSendCarPrice();
        String strNondeDuctPrice = listEntity.getNondeductiblePrice();
        String categoryName = listEntity.getCategoryName();//车名称
        setBaseData(listEntity);
        if (isNotEmpty(categoryName)) {
            tvCarName.setText(categoryName);
        }
        if (isNotEmpty(strNondeDuctPrice)) {
            tvCarInsurance.setText("保险 ¥" + strNondeDuctPrice + "/单(24小时)");
        } else {
            tvCarInsurance.setText("保险");
        }
        if (isNotEmpty(introduction)) {
            tvCarInfo.setText(introduction);
        }
        carid = listEntity.getId();
        if (isNotEmpty(introduction)) {
            tvCarInfo.setText(introduction);
        }
        if (isNotEmpty(weekPrice)) {
            double dprice5 = Double.valueOf(weekPrice);
            tvPriceRental.setText("¥" + (int) dprice5 + "/周");
        }
        // Only the string "1" counts as an enterprise park. Any other value, or null, hides the
        // company row and its divider.
        if (isNotEmpty(isEnterprise)) {
            if (isEnterprise.equals("1")) {
                tvEnterpriseName.setText("企业用户 " + (isNotEmpty(enterPriseName) ? enterPriseName : ""));
                setVisibleqy(true);
            } else {
                setVisibleqy(false);
            }
        } else {//null
            setVisibleqy(false);
        }
        // isSendCar becomes true only for "1". The base switch listener reads it through
        // isSendCar() to decide whether delivery may be turned on.
        if (isNotEmpty(strSendCarService)) {
            if (strSendCarService.equals("1")) {
                isSendCar = true;
            } else {
                isSendCar = false;
            }
        } else {
            isSendCar = false;
        }
        if (isNotEmpty(strSendCarServicePrice)) {
            double dsendCarServicePrice = Double.valueOf(strSendCarServicePrice);
            tvSendCarServiceWeek.setText("送车服务¥" + (int) dsendCarServicePrice + "/次");
        } else {
            tvSendCarServiceWeek.setText("送车服务");
        }
        if (isNotEmpty(driverInsuaceprice)) {
            double dinsurance = Double.valueOf(driverInsuaceprice);
            tvInsurance.setText("司乘险¥" + (int) dinsurance + "/单(24小时)");
        } else {
            tvInsurance.setText("司乘险");
        }
        // All three date helpers get the same argument 7. nextWeekDate keeps the variant used in
        // the order, and the other two form the displayed range.
        nextWeekDate = JudgeDate.getNextMondayBuiness(7);//下周一日期
        String nextWeekSunDate = JudgeDate.getNextFiveBuiness(7);
        String nextWeekMondayString = JudgeDate.getNextMondayBuinessNoHour(7);//下周一日期没时间
        tvDate.setText(nextWeekMondayString + "~ " + nextWeekSunDate);
    }

    protected void setVisibleqy(boolean b) {
        if (b) {
            rlCompany.setVisibility(View.VISIBLE);
            viewLineCompany.setVisibility(View.VISIBLE);
        } else {
            rlCompany.setVisibility(View.GONE);
            viewLineCompany.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNetData(Object object, int action) {
        switch (action) {
            case SUBMIT_REATAL_CAT_DATA://提交周租订单
                SubmitWeekOrderBean submitWeekOrderBean = (SubmitWeekOrderBean) object;
                if (submitWeekOrderBean.getCode().equals("10000")) {
                    SubmitWeekOrderBean.DataEntity orderBean = submitWeekOrderBean.getData();
                    if (orderBean != null) {
                        String orderId = orderBean.getOrderId();
                        if (isNotEmpty(orderId)) {
                            OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(), orderId);
                        }
                    }
                } else {
                    toast(submitWeekOrderBean.getMessage());
                }
                break;
        }
    }
}
