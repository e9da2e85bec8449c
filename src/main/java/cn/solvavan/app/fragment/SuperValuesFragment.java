/*
 * Weekly rental booking for one park. It lists the park's car categories, fills the price,
 * insurance, delivery and enterprise rows from the selected category, and submits a week order for
 * a chosen date. getArgumentBundle reads the park-level flags and the category list. createAdapter
 * shows the first category, and onItemSelectedPrice shows later choices through initData. A date
 * comes back from a dialog to onDateCallBack, setOnRentalClick sends the order, and loadNetData
 * opens the order line detail screen on success.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.solvavan.app.adapter.BaseShowTabFragmentAdapter;
import cn.solvavan.app.adapter.SuperValuesAdapter;
import cn.solvavan.app.bean.CarReclerViewInfoBean;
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

public class SuperValuesFragment extends BaseWeekTabSuperBuinessFragment implements BaseShowTabFragmentAdapter.OnItemSelectedListener, InterfaceLoadData, DateSelcetedDialogFragment.OnDateSelecttedListener {
    /**
     * Id of the category last shown by initData, sent as goodsId.
     */
    private String carid;
    /**
     * Action id of the submit request, matched in loadNetData.
     */
    private static final int SUBMIT_REATAL_CAT_DATA = 4;
    /**
     * Park-level delivery flag; only "1" turns isSendCar on in initData, whatever category is
     * shown.
     */
    private String strSendCarService;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean isSendCar() {
        return isSendCar;
    }

    /**
     * Refuses to submit until a date is picked. parkId comes from the inherited localItem, not
     * from the shown category, which supplies only goodsId through carid. The token is computed
     * before the three switch flags are put, and each switch is sent as "1" when checked and "0"
     * otherwise.
     */
    @Override
    public void setOnRentalClick() {
        if (TextUtils.isEmpty(selectedDate)) {
            toast("请选择日期");
            return;
        }
        String cityId = UserData.getCityId();
        String parkId = localItem.getId();
        String userId = UserData.getUserID();
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("cityId", cityId);
        requestMap.put("customerId", userId);
        requestMap.put("parkId", parkId);
        requestMap.put("weekType", IConfig.REATAL_SUPTER_WEEK_TYPE);
        requestMap.put("goodsId", carid);
        requestMap.put("reserveDate", JudgeDate.getWeekRentalDate(selectedDate, "yyyy-MM-dd HH:mm"));
        requestMap.put("token", MD5.getToken("interface/weekorder/submitWeekOrder", requestMap));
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
        if (switchSendCarService.isChecked()){
            requestMap.put("sendCarService", "1");
        } else {
            requestMap.put("sendCarService", "0");
        }
        new SubmitWeekOrderModel(this, requestMap, SUBMIT_REATAL_CAT_DATA);
    }

    /**
     * Passed to the adapter; the LinkedHashMap keeps its entries in insertion order.
     */
    private HashMap<Integer, BaseShowTabFragmentAdapter.MyViewHolder> hashMap = new LinkedHashMap<>();

    @Override
    public void selectedDate() {
        // Opens the date dialog with type 1 and the current selection, which is null until the
        // first pick; the result arrives in onDateCallBack.
        DateSelcetedDialogFragment dateSelcetedDialogFragment = DateSelcetedDialogFragment.instanceFragment(1, this.selectedDate);
        dateSelcetedDialogFragment.setOnDateSelecttedListener(this);
        dateSelcetedDialogFragment.showFragmentDialog(getActivity(), dateSelcetedDialogFragment);
    }

    private List<ParkCategoryBean.DataEntity.ListEntity> localList;

    private String isEnterprise;

    /**
     * When the reply has no data, isEnterprise and strSendCarService keep their earlier values
     * while localList becomes null, so createAdapter builds no new adapter.
     */
    @Override
    public void getArgumentBundle() {
        String detailLocation=localItem.getDetailLocation();
        if (isNotEmpty(detailLocation)){
            tvAdressPark.setText(detailLocation);
        }
        ParkCategoryBean.DataEntity data = parkCategoryBean.getData();
        if (data!=null) {
            isEnterprise = data.getIsEnterprise();
            strSendCarService=data.getSendCarService();
        }
        localList = data != null ? data.getList() : null;
    }

    private SuperValuesAdapter adapter;

    /**
     * The first call with categories builds the adapter and shows the first category; later calls
     * hand it the new list. With no categories it returns the existing adapter, or null if none
     * was built.
     */
    @Override
    protected BaseShowTabFragmentAdapter createAdapter() {
        if (localList != null && localList.size() > 0) {
            if (adapter == null) {
                initData(localList.get(0));
                adapter = new SuperValuesAdapter(getActivity(), localList, hashMap);
            } else {
                adapter.setAdatperData(localList);
            }
            adapter.setItemSelectedListener(this);
        }
        return adapter;
    }

    /**
     * Only a selection refreshes the details; a deselection leaves the last item shown.
     */
    @Override
    public void onItemSelectedPrice(BaseShowTabFragmentAdapter.MyViewHolder viewHolder, Object o, boolean selected) {
        if (selected) {
            ParkCategoryBean.DataEntity.ListEntity item = (ParkCategoryBean.DataEntity.ListEntity) o;
            initData(item);
        }
    }

    private List<CarReclerViewInfoBean> listData;

    private String selectedDate;

    /**
     * The local localItem hides the inherited field, so that field keeps the item used for parkId.
     * Prices are parsed as doubles and cut to whole numbers, so "199.9" shows as 199, and a
     * non-numeric price throws NumberFormatException.
     */
    private void initData(ParkCategoryBean.DataEntity.ListEntity item) {
        ParkCategoryBean.DataEntity.ListEntity localItem = item;
        String strIntroduce = localItem.getIntroduction();
        String strDriverPrice = localItem.getDriverInsurancePrice();
        String strPriceWeek = localItem.getWeekPrice();
        String strSendCarServicePrice=localItem.getSendCarPrice();
        carid = localItem.getId();
        String categoryName = item.getCategoryName();
        setBaseData(localItem);
        if (isNotEmpty(categoryName)) {
            tvCarName.setText(categoryName);
        }
        String strNondeDuctPrice = localItem.getNondeductiblePrice();
        if (isNotEmpty(strNondeDuctPrice)) {
            double money = Double.valueOf(strNondeDuctPrice);
            tvCarInsurance.setText("保险 ¥" + (int) money + "/单(24小时)");
        } else {
            tvCarInsurance.setText("保险");
        }
        if (isNotEmpty(strIntroduce)) {
            tvCarInfo.setText(strIntroduce);
        }
        if (isNotEmpty(strPriceWeek)) {
            double money = Double.valueOf(strPriceWeek);
            tvPriceRental.setText("¥" + (int) money + "/周");
        }
        if (isNotEmpty(this.isEnterprise)){
            // The enterprise row shows only when the park flag is exactly "1"; an empty
            // enterPriseName adds nothing after the label.
            if (this.isEnterprise.equals("1")){
                tvEnterpriseName.setText("企业用户 " + (isNotEmpty(enterPriseName)?enterPriseName:""));
                setVisibleqy(true);
            } else {
                setVisibleqy(false);
            }
        } else {
            setVisibleqy(false);
        }

        // isSendCar follows the park flag, not the category, and only exactly "1" turns it on.
        if (isNotEmpty(strSendCarService)){
            if (strSendCarService.equals("1")){
                isSendCar=true;
            } else {
                isSendCar=false;
            }
        } else {
            isSendCar=false;
        }

        if (isNotEmpty(strSendCarServicePrice)){
            double money = Double.valueOf(strSendCarServicePrice);
            tvSendCarServiceWeek.setText("送车服务¥" + (int) money + "/次");
        } else {
            tvSendCarServiceWeek.setText("送车服务");
        }

        if (isNotEmpty(strDriverPrice)) {
            double money = Double.valueOf(strDriverPrice);
            tvInsurance.setText("司乘险¥" + (int) money + "/单(24小时)");
        } else {
            tvInsurance.setText("司乘险");
        }
    }

    /**
     * Shows or hides the enterprise row together with its divider line.
     */
    protected void setVisibleqy(boolean visible) {
        if (visible){
            rlCompany.setVisibility(View.VISIBLE);
            viewLineCompany.setVisibility(View.VISIBLE);
        } else {
            rlCompany.setVisibility(View.GONE);
            viewLineCompany.setVisibility(View.GONE);
        }
    }

    /**
     * A code of "10000" with a non-empty order id opens the order line detail; success without an
     * id does nothing, and any other code shows the server's message.
     */
    @Override
    public void loadNetData(Object data, int actionId) {
        switch (actionId) {
            case SUBMIT_REATAL_CAT_DATA:
                SubmitWeekOrderBean submitWeekOrderBean = (SubmitWeekOrderBean) data;
                if (submitWeekOrderBean.getCode().equals("10000")) {
                    SubmitWeekOrderBean.DataEntity submDataentity = submitWeekOrderBean.getData();
                    if (submDataentity != null) {
                        String orderId = submDataentity.getOrderId();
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

    /**
     * Stores the date that setOnRentalClick requires and shows it in the date field.
     */
    @Override
    public void onDateCallBack(String date, int type) {
        selectedDate = date;
        tvDate.setText(selectedDate);
    }
}
