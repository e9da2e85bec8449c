/*
 * Builds an arrival-flight rental order for one park. getArgumentBundle copies the inherited
 * localItem and parkCategoryBean data into fields. createAdapter then builds the car-category list
 * and fills the price and option labels from its first item, and picking another item refills them
 * through initData. Two date dialogs write numDate and reserveDate back through onDateCallBack.
 * setOnRentalClick checks the flight number and both dates, builds the signed request and hands it
 * to SubmitFlyOrderModel, whose reply reaches loadNetData and opens the order detail on success.
 */
package cn.solvavan.app.fragment;

import android.view.View;

import cn.solvavan.app.adapter.AirportArriceOutAdapter;
import cn.solvavan.app.adapter.BaseShowTabFragmentAdapter;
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

/**
 * 功能：机场到达fragment
 */
public class AirportArriveFragment extends BaseAirportSetOutArriveFragment implements BaseShowTabFragmentAdapter.OnItemSelectedListener, InterfaceLoadData,DateSelcetedDialogFragment.OnDateSelecttedListener {
    private AirportArriceOutAdapter adapter;
    /**
     * Row view holders keyed by integer, handed to the adapter when it is created so both use the
     * same map; LinkedHashMap keeps insertion order.
     */
    private HashMap<Integer, BaseShowTabFragmentAdapter.MyViewHolder> hashMap = new LinkedHashMap<>();
    private  List<ParkCategoryBean.DataEntity.ListEntity>  localList;
    /**
     * Id of the category item currently shown, set in initData and sent as goodsId.
     */
    private String carid;
    /**
     * This flag and isEnterprise come from the category data; in initData only the value "1"
     * switches the related option on.
     */
    private String strSendCarService;
    private String isEnterprise;
    /**
     * Request id passed to SubmitFlyOrderModel and matched again in loadNetData.
     */
    private final int SUBMIT_REATAL_CAT_DATA = 1;
    private String numDate="";//日期
    /**
     * Both dates start empty, so setOnRentalClick refuses to submit until onDateCallBack has
     * filled each one.
     */
    private String reserveDate="";



    @Override
    public boolean isSendCar() {
        return super.isSendCar;
    }

    @Override
    public void setOnRentalClick() {
        // Checks run in the order flight number, flight date, use time; the first missing value
        // shows its own toast and stops the submit.
        String airNum = clearEditText.getText().toString();
        if(!isNotEmpty(airNum)){
            toast("您还没有输入航班号");
            return;
        }
        if(!isNotEmpty(numDate)){
            toast("您还没有选择航班日期");
            return;
        }
        if(!isNotEmpty(reserveDate)){
            toast("您还没有选择用车时间");
            return;
        }
        String cityid = UserData.getCityId();
        String parkId = localItem.getId();
        String customerId = UserData.getUserID();
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("cityId",cityid);
        requestMap.put("customerId",customerId);
        requestMap.put("parkId",parkId);
        requestMap.put("leaveOrArrive",IConfig.FLY_ARRIVE);
        requestMap.put("goodsId",carid);
        requestMap.put("flightNo",airNum);
        // Both stored dates are reformatted by JudgeDate.getTransTime: the flight date to a
        // day-only pattern, the use time with hours and minutes.
        requestMap.put("planDate",JudgeDate.getTransTime(numDate,"yyyy-MM-dd "));
        requestMap.put("reserveDate",JudgeDate.getTransTime(reserveDate,"yyyy-MM-dd HH:mm"));
        // The token is computed from the map as it stands here, before the three switch flags
        // below are added, so moving those puts above this line changes what MD5.getToken
        // receives.
        requestMap.put("token", MD5.getToken("/interface/flyOrder/submitFlyOrder",requestMap));
        // Each switch maps to "1" when checked and "0" otherwise.
        if(switchCompany.isChecked()){
            requestMap.put("isEnterprise","1");
        }else{
            requestMap.put("isEnterprise","0");
        }
        if(switchCarInsurance.isChecked()){
            requestMap.put("driverInsurance","1");
        }else{
            requestMap.put("driverInsurance","0");
        }
        if(switchSendCarService.isChecked()){
            requestMap.put("sendCarService","1");
        }else{
            requestMap.put("sendCarService","0");
        }
        // The reply comes back to loadNetData with SUBMIT_REATAL_CAT_DATA as its request id.
        new SubmitFlyOrderModel(this,requestMap,SUBMIT_REATAL_CAT_DATA);

    }

    @Override
    public void getArgumentBundle() {
        // If getData() returns null, both flags keep their previous values and localList becomes
        // null.
        String detailLocation = localItem.getDetailLocation();
        if(isNotEmpty(detailLocation)){
            tvAdressPark.setText(detailLocation);
        }
        ParkCategoryBean.DataEntity data = parkCategoryBean.getData();
        if(data!=null){
            isEnterprise = data.getIsEnterprise();
            strSendCarService = data.getSendCarService();

        }
        localList = data != null ? data.getList() : null;
    }

    @Override
    protected BaseShowTabFragmentAdapter createAdapter() {
        // With a non-empty list, the first call fills the labels from item 0 and creates the
        // adapter, and later calls only swap the data in. With a null or empty list nothing
        // changes, so a first call returns null.
        if(localList!=null&&localList.size()>0){
            if(adapter == null){
                initData(localList.get(0));
                adapter = new AirportArriceOutAdapter(getActivity(),localList,hashMap);
            }else{
                adapter.setAdatperData(localList);
            }
            adapter.setItemSelectedListener(this);
        }
       return adapter;
    }

    @Override
    public void createUseCarTime() {
        // AIR_ARRIVE is routed to reserveDate in onDateCallBack.
        DateSelcetedDialogFragment dateSelcetedDialogFragment = DateSelcetedDialogFragment.instanceFragment(AIR_ARRIVE,reserveDate);
        dateSelcetedDialogFragment.setOnDateSelecttedListener(this);
        dateSelcetedDialogFragment.showFragmentDialog(getActivity(), dateSelcetedDialogFragment);

    }

    @Override
    public void createAirPort() {
        //选择航班日期
        DateSelcetedDialogFragment dateSelcetedDialogFragment = DateSelcetedDialogFragment.instanceFragment(ONE_WHELL_ARRIVE,numDate);
        dateSelcetedDialogFragment.setOnDateSelecttedListener(this);
        dateSelcetedDialogFragment.showFragmentDialog(getActivity(), dateSelcetedDialogFragment);
    }


    @Override
    public void onItemSelectedPrice(BaseShowTabFragmentAdapter.MyViewHolder myViewHolder,Object item, boolean isSelected) {
        // Only a selection refreshes the labels; a deselection is ignored.
        if(isSelected){
            initData((ParkCategoryBean.DataEntity.ListEntity)item);
        }
    }

    private void initData(ParkCategoryBean.DataEntity.ListEntity item) {
        // This local holds the passed item and is separate from the inherited localItem field used
        // in setOnRentalClick.
        ParkCategoryBean.DataEntity.ListEntity localItem =  item;
        String introduction = localItem.getIntroduction();
        String driverInsuaceprice = localItem.getDriverInsurancePrice();
        localItem.getPrice();
        String strSendCarServicePrice = localItem.getSendCarPrice();
        String strNondeDuctPrice = localItem.getNondeductiblePrice();
        String categoryName = item.getCategoryName();
        setBaseData(localItem);
        if(isNotEmpty(categoryName)){
            tvCarName.setText(categoryName);
        }

        if(isNotEmpty(strNondeDuctPrice)){
            // Prices are parsed as double and truncated by the int cast, so "29.9" shows as 29; a
            // non-numeric string throws NumberFormatException. An empty price leaves only the
            // plain label.
            double money = Double.valueOf(strNondeDuctPrice);
            tvCarInsurance.setText("保险 ¥"+(int)money+"/单(24小时)");
        }else {
            tvCarInsurance.setText("保险");

        }
        if(isNotEmpty(introduction)){
            tvCarInfo.setText(introduction);
        }
        carid = localItem.getId();
        if(isNotEmpty(introduction)){
            tvCarInfo.setText(introduction);
        }
        // The company row shows only when isEnterprise is "1", with enterPriseName appended when
        // present; null, empty or any other value hides it.
        if(isNotEmpty(isEnterprise)){
            if(isEnterprise.equals("1")){
                tvEnterpriseName.setText("企业用户 "+(isNotEmpty(enterPriseName)?enterPriseName:""));
                setVisibleqy(true);
            }else{
                setVisibleqy(false);
            }
        }else{
            setVisibleqy(false);

        }
        // isSendCar becomes true only for "1"; null, empty or any other value makes it false.
        if(isNotEmpty(strSendCarService)){
            if(strSendCarService.equals("1")){
                 isSendCar = true;
            }else{
                 isSendCar = false;
            }
        }else{
            isSendCar = false;
        }
        if(isNotEmpty(strSendCarServicePrice)){
            double money = Double.valueOf(strSendCarServicePrice);
            tvSendCarServiceWeek.setText("送车服务¥"+(int)money+"/次(1公里内)");
        }else {
            tvSendCarServiceWeek.setText("送车服务");
        }
        if(isNotEmpty(driverInsuaceprice)){
            double money = Double.valueOf(driverInsuaceprice);
            tvInsurance.setText("司乘险¥"+(int)money+"/单(24小时)");
        }else {
            tvInsurance.setText("司乘险");

        }
    }

    /**
     * Shows or hides the company row and its divider together.
     */
    protected void setVisibleqy(boolean isvisible){
        if(isvisible){
            rlCompany.setVisibility(View.VISIBLE);
            viewLineCompany.setVisibility(View.VISIBLE);
        }else{
            rlCompany.setVisibility(View.GONE);
            viewLineCompany.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadNetData(Object object, int requestId) {
        // Only SUBMIT_REATAL_CAT_DATA is handled; other request ids are ignored.
        switch (requestId){
            case SUBMIT_REATAL_CAT_DATA:
                SubmitFlyBean submitFlyBean = (SubmitFlyBean) object;
                // A code of "10000" takes the success path, which opens the order detail only when
                // the reply carries a non-empty orderId; any other code shows the server's
                // message.
                if(submitFlyBean.getCode().equals("10000")){
                    SubmitFlyBean.DataEntity data = submitFlyBean.getData();
                    if(data!=null){
                        String orderId = data.getOrderId();
                        if(isNotEmpty(orderId)){
                            OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(),orderId);
                        }
                    }
                }else{
                    toast(submitFlyBean.getMessage());
                }
                break;
        }
    }
    @Override
    public void onDateCallBack(String date, int selecttedDialogCode) {
        // Codes other than the two used by the dialogs above leave both dates unchanged.
        switch (selecttedDialogCode){
            case AIR_ARRIVE:
                //选择用车时间
                reserveDate = date;
                tvUserCarDate.setText(reserveDate);
                break;
            case ONE_WHELL_ARRIVE:
                //选择航班日期
                numDate = date;
                tvHangbanDate.setText(numDate);
                break;
        }
    }
    /**
     * Sets the walk label from the route's duration as formatted by JudgeDate.getDuration.
     */
    public void onEventMainThread(WalkingResultObject.Route walk) {
        //显示步行耗时
        tvDistanceWalk.setText("步行"+ JudgeDate.getDuration(walk.duration));
    }
}
