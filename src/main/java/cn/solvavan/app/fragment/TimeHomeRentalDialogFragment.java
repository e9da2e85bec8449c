/*
 * Shows one rentable car's details and submits a new order for it. The factory stores the car bean
 * and id as arguments; onCreateView reads them back, binds the views and calls bindDialogData.
 * That method fills the texts and battery icon and sets the activity, enterprise and send-car
 * state. Tapping the submit ripple builds a request from that state and three switches, and
 * loadNetData opens the order detail screen when the response reports success with an order id.
 * onTransData and onWalkInfoListener only store values in fields that onCreateView and the submit
 * request read later.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.CreateNewOrderOneBean;
import cn.solvavan.app.bean.CreateNewOrderTwoBean;
import cn.solvavan.app.helper.HomeRentalVisbileTitleHelper;
import cn.solvavan.app.iconstant.ICWalkInfoListener;
import cn.solvavan.app.iconstant.IRefreshTimeData;
import cn.solvavan.app.model.CreateNewOrderTwoModel;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.view.wheel.JudgeDate;
import com.tencent.lbssearch.object.result.WalkingResultObject;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.math.BigDecimal;

/**
 * 汽车详细信息弹出层
 */
public class TimeHomeRentalDialogFragment extends BaseFragment implements InterfaceLoadData, IRefreshTimeData, ICWalkInfoListener {

    /**
     * Action id handed to CreateNewOrderTwoModel with the submit request; loadNetData does not
     * check it, so any response it receives is handled as an order result.
     */
    private static final int SHOW_RENTAL_CAT = 3;

    @InjectView(R.id.iv_car)
    ImageView ivCar;

    @InjectView(R.id.iv_car_status)
    ImageView ivCarStatus;

    @InjectView(R.id.tv_car_model)
    TextView tvCarModel;

    @InjectView(R.id.tv_car_location)
    TextView tvCarLocation;

    @InjectView(R.id.tv_battery_life)
    TextView tvBatteryLife;

    @InjectView(R.id.tv_distance_how)
    TextView tvDistanceHow;

    @InjectView(R.id.tv_distance_walk)
    TextView tvDistanceWalk;

    @InjectView(R.id.tv_price_rental)
    TextView tvPriceRental;

    @InjectView(R.id.tv_act_name)
    TextView tvActName;

    @InjectView(R.id.tv_act_content)
    TextView tvActContent;
    @InjectView(R.id.ll_act_view)
    LinearLayout llActView;

    @InjectView(R.id.tv_car_insurance)
    TextView tvCarInsurance;
    @InjectView(R.id.tv_mianpei_price)
    TextView tvMianpeiPrice;
    @InjectView(R.id.tv_send_car_service)
    TextView tvSendCarService;
    @InjectView(R.id.switch_service)
    SwitchCompat switchService;

    // 企业用户
    @InjectView(R.id.tv_enterprise_account)
    TextView tvEnterpriseAccount;
    @InjectView(R.id.switch_enterprise_account)
    SwitchCompat switchEnterpriseAccount;
    @InjectView(R.id.rl_qy)
    RelativeLayout rlQy;
    @InjectView(R.id.qy_line)
    View qyLine;

    @InjectView(R.id.tv_driverInsurance)
    TextView tvDriverInsurance;
    @InjectView(R.id.switch_driverInsurance)
    SwitchCompat switchDriverInsurance;


    @InjectView(R.id.btn_rent)
    Button btnRent;
    @InjectView(R.id.ripple_submmit)
    MaterialRippleLayout rippleSubmmit;

    @InjectView(R.id.view_act)
    View act_line;

    /**
     * Car detail payload, set from the arguments in onCreateView or by onTransData, and read only
     * by bindDialogData.
     */
    private CreateNewOrderOneBean createNewOrderOneBean;

    /**
     * Sent as goodsId; it holds whichever of the "cardid" argument or onTransData was written last
     * before submit.
     */
    private String carid;
    //活动
    private String activity;
    // 企业状态字段
    private String isEnterprice;

    /**
     * Walking route stored by onWalkInfoListener; only its duration is shown.
     */
    private WalkingResultObject.Route walk;

    /**
     * Root of the inflated layout, kept and returned by onCreateView.
     */
    private View view;

    /**
     * Replaced with a new helper on every resume just before it is posted.
     */
    private HomeRentalVisbileTitleHelper homeRetalVisibleTitleHelper;
    private String strSendCarService;// 1  可送车
    private boolean isSendCar;// 是否可以送车(在范围内)
    private String strDriverInsurance;//司机险

    /**
     * Puts the car bean and id into the fragment arguments, which Android restores when it
     * recreates a fragment, whereas plain fields would be lost.
     */
    public static TimeHomeRentalDialogFragment getTimeRentalDialogInstance(CreateNewOrderOneBean item, String carid) {
        TimeHomeRentalDialogFragment mTimeRentalDialogInstance = new TimeHomeRentalDialogFragment();
        Bundle bundle = new Bundle();
        // The key is spelled "cardid" here and in onCreateView; changing only one of them leaves
        // carid null.
        bundle.putString("cardid", carid);
        bundle.putSerializable("itemcar", item);
        mTimeRentalDialogInstance.setArguments(bundle);
        return mTimeRentalDialogInstance;
    }

    /**
     * The generated injector also wires this to the same ripple view's click listener; the method
     * only starts the order request.
     */
    @OnClick(R.id.ripple_submmit)
    public void submitBtn() {
        setRegisterRentalCarModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout root are not applied
        // and the view is not attached here.
        view = inflater.inflate(R.layout.layout_car_info, null);
        // Must run before any view access below, including the switch listener and bindDialogData.
        ButterKnife.inject(this, view);
        Bundle bundle = getArguments();

        // This is registered before bindDialogData sets isSendCar, so until binding the flag is
        // false. While isSendCar is false, turning the switch on forces it off and shows the
        // out-of-range dialog once. When it is true, the switch stays as the user set it.
        switchService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !isSendCar) {
                    switchService.setChecked(false);
                    CommonDialog commonDialog = new CommonDialog(getActivity());
                    commonDialog.setContent("您所在的位置已经超出送车服务范围");
                    commonDialog.setLeftTitle("好");
                    commonDialog.setRightButton(null, 0, new CommonDialog.CallBackListener() {
                        @Override
                        public void callBack() {

                        }
                    });
                    commonDialog.show();
                }
            }
        });

        // Arguments overwrite both carid and the bean, including values stored earlier by
        // onTransData.
        if (bundle != null) {
            carid = bundle.getString("cardid");
            createNewOrderOneBean = (CreateNewOrderOneBean) bundle.getSerializable("itemcar");
        }
        // Without a bean the views keep the layout's own text and isSendCar stays false, so the
        // send-car switch cannot be turned on.
        if (createNewOrderOneBean != null) {
            bindDialogData(createNewOrderOneBean);
        }
        // walk is read only here. A route delivered by onWalkInfoListener after the view exists
        // is stored but not shown until the view is created again.
        if (walk != null) {
            // The text is "步行" followed by whatever JudgeDate.getDuration returns for the route's
            // duration.
            String duration = "步行" + JudgeDate.getDuration(walk.duration);
            tvDistanceWalk.setText(duration);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // show title home retall visible deal helper
        homeRetalVisibleTitleHelper = new HomeRentalVisbileTitleHelper(true);
        EventBus.getDefault().post(homeRetalVisibleTitleHelper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 绑定车辆信息
     */
    private void bindDialogData(CreateNewOrderOneBean obj) {

        // A bean with null data leaves every view as inflated and leaves activity, isEnterprice
        // and isSendCar unchanged.
        CreateNewOrderOneBean.DataEntity mItemData = obj.getData();

        if (mItemData != null) {
            String strCarImg = mItemData.getCategoryImg();
            String strCarAdress = mItemData.getCarAddress();
            String strCarName = mItemData.getCategoryName();//车型别名(即车辆名)
            String strCarType = mItemData.getCarNum();//车牌
            String strDragDistance = mItemData.getXuhang();//续航
            String strPriceRental = mItemData.getPrice();//时租价格
            String strDistance = mItemData.getDistance();//距离(米)
            String strAct = mItemData.getEventName();//活动名称
            activity = mItemData.getIsOpenEvent();//是否上传活动状态
            // "1" shows both the activity divider and the activity panel, and any other non-empty
            // value hides them. An empty value leaves them as the layout set them.
            if (isNotEmpty(activity)) {
                if (activity.equals("1")) {
                    act_line.setVisibility(View.VISIBLE);
                    llActView.setVisibility(View.VISIBLE);
                } else {
                    act_line.setVisibility(View.GONE);
                    llActView.setVisibility(View.GONE);
                }
            }
            if (isNotEmpty(strAct)) {
                tvActName.setText(strAct);
            }
            String strPower = mItemData.getDianliang();//车辆电量
            mItemData.getIntroduction();// 取车说明
            isEnterprice = mItemData.getIsEnterprise();

            // 企业账户
            String strEnterpriseName = mItemData.getEnterpriseName();
            // 送车服务价格
            String strSendCarServicePrice = mItemData.getSendCarPrice();

            //可以送车需要判断是否在该地址范围内
            strSendCarService = mItemData.getSendCarService();
            // 不计免赔
            String strNondeDuctPrice = mItemData.getNondeductiblePrice();

            strDriverInsurance = mItemData.getDriverInsurancePrice();

            String driverInsuaceprice=mItemData.getDriverInsurancePrice();

            if (isNotEmpty(strCarAdress)) {
                tvCarLocation.setText(strCarAdress);
            }
            // Name and plate are joined with a slash, so name N and plate P give "N/P". Without a
            // name the plate is not shown and the text is "无".
            if (isNotEmpty(strCarName)) {
                if (isNotEmpty(strCarType)) {
                    tvCarModel.setText(strCarName + "/" + strCarType);
                } else {
                    tvCarModel.setText(strCarName);
                }
            } else {
                tvCarModel.setText("无");
            }
            // Range is shown in kilometres, so "150" becomes "150公里".
            if (isNotEmpty(strDragDistance)) {
                tvBatteryLife.setText(strDragDistance + "公里");//续航
            } else {
                tvBatteryLife.setText("无");
            }
            // The rate is shown per 30 minutes with the fraction cut off, e.g. "12.9" or "¥12.9"
            // becomes "¥12/30分钟". A parse failure is swallowed and the layout's text stays.
            if (isNotEmpty(strPriceRental)) {
                try {
                    if (strPriceRental.contains("¥")) {
                        int price = (int) (double) Double.valueOf(strPriceRental.replace("¥", ""));
                        strPriceRental = "¥" + price;
                        tvPriceRental.setText(strPriceRental + "/" + "30分钟");
                    } else {
                        double numberPirce = Double.valueOf(strPriceRental);//返回转换后的小数
                        int handlePrice = (int)numberPirce;
                        tvPriceRental.setText("¥" + handlePrice + "/" + "30分钟");
                    }
                } catch (Exception e) {

                }
            } else {
                tvPriceRental.setText("无");

            }
            // Distance is read as metres. A value that does not parse as a number throws here and
            // is swallowed, so the view keeps the layout's text.
            if (isNotEmpty(strDistance)) {
                try {
                    double distance = Double.valueOf(strDistance);
                    // Below 1000 the original string is shown with an m suffix, so "850" gives
                    // "距850m".
                    if (distance < 1000) {
                        if (strDistance.contains("m")) {
                            tvDistanceHow.setText(strDistance);
                        } else if (strDistance.contains("无")) {
                            tvDistanceHow.setText(strDistance);
                        } else {
                            tvDistanceHow.setText("距" + strDistance + "m");
                        }
                    } else {
                        // From 1000 up, the metres become kilometres rounded half up to one
                        // decimal. For example, "2360" gives 2.36 and shows "距2.4公里", and "2000"
                        // gives "距2.0公里".
                        double kmDistance = Double.valueOf(strDistance) / 1000;
                        BigDecimal bd = new BigDecimal(kmDistance);
                        strDistance = String.valueOf(bd.setScale(1, BigDecimal.ROUND_HALF_UP));
                        if (strDistance.contains("km")) {
                            tvDistanceHow.setText(strDistance);
                        } else if (strDistance.contains("无")) {
                            tvDistanceHow.setText(strDistance);
                        } else {
                            tvDistanceHow.setText("距" + strDistance + "公里");
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                tvDistanceHow.setText("无");
            }
            // "1" shows the enterprise row and its divider, adding the enterprise name when one is
            // present. Any other value, including an empty one, hides them.
            if (isNotEmpty(isEnterprice)) {
                if (isEnterprice.equals("1")) {
                    tvEnterpriseAccount.setText("企业用户 " + (isNotEmpty(strEnterpriseName) ? strEnterpriseName : ""));
                    setVisibleqy(true);
                } else {
                    setVisibleqy(false);
                }
            } else {
                setVisibleqy(false);
            }
            // Only the exact value "1" enables send-car; the switch listener registered in
            // onCreateView reads this flag on every change.
            if (isNotEmpty(strSendCarService)) {
                if (strSendCarService.equals("1")) {
                    isSendCar = true;
                } else {
                    isSendCar = false;
                }
            } else {
                isSendCar = false;
            }
            // The price is truncated to a whole number, so "15.8" shows as "送车服务¥15/次(1公里内)".
            // Unlike the rate and distance, these three price parses are not inside a try, so a
            // non-numeric value throws out of bindDialogData and onCreateView.
            if (isNotEmpty(strSendCarServicePrice)) {
                double dPrice = Double.valueOf(strSendCarServicePrice);
                tvSendCarService.setText("送车服务¥" + (int)dPrice + "/次(1公里内)");
            } else {
                tvSendCarService.setText("送车服务");
            }
            // The non-deductible price is truncated the same way, so "20" gives "保险 ¥20/单(24小时)",
            // and an empty value leaves just "保险".
            if (isNotEmpty(strNondeDuctPrice)){
                double dPriceNo = Double.valueOf(strNondeDuctPrice);
                tvCarInsurance.setText("保险 ¥" +(int) dPriceNo + "/单(24小时)");
            }else {
                tvCarInsurance.setText("保险");
            }

            // Reads the same getter as strDriverInsurance and formats it like the other prices, so
            // "5.5" gives "司乘险¥5/单(24小时)".
            if (isNotEmpty(driverInsuaceprice)){
                double dPriceDriver=Double.valueOf(driverInsuaceprice);
                tvDriverInsurance.setText("司乘险¥"+(int)dPriceDriver+"/单(24小时)");
            }else {
                tvDriverInsurance.setText("司乘险");
            }

            // An empty image url leaves ivCar with the layout's image.
            if (isNotEmpty(strCarImg)) {
                CommonUtil.loadNetImageOption(strCarImg, ivCar, CommonUtil.OPTIONS_DEAFAULT);
            }


            // 设置电量状态
            try {
                // Values 0 to 19 show the low icon, 20 to 79 medium and 80 to 100 high; "65" shows
                // medium. Empty, negative or above-100 values also show low. A non-integer such as
                // "65.5" throws, is logged, and leaves the icon unchanged.
                if (isNotEmpty(strPower)) {
                    int power = Integer.valueOf(strPower);
                    if (power >= 0 && power < 20) {
                        ivCarStatus.setImageResource(R.drawable.icon_battery_low);
                    } else if (power >= 20 && power < 80) {
                        ivCarStatus.setImageResource(R.drawable.icon_battery_medium);
                    } else if (power >= 80 && power <= 100) {
                        ivCarStatus.setImageResource(R.drawable.icon_battery_high);
                    } else {
                        ivCarStatus.setImageResource(R.drawable.icon_battery_low);
                    }
                } else {
                    ivCarStatus.setImageResource(R.drawable.icon_battery_low);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sets the enterprise row and its divider to the same visibility so they change together.
     */
    protected void setVisibleqy(boolean isvisible) {

        if (isvisible) {
            rlQy.setVisibility(View.VISIBLE);
            qyLine.setVisibility(View.VISIBLE);
        } else {
            rlQy.setVisibility(View.GONE);
            qyLine.setVisibility(View.GONE);
        }
    }

    /**
     * register rental car seconds
     */
    private void setRegisterRentalCarModel() {
        // The order of entries matters: the token is computed while the map holds only customerId
        // and goodsId, before the event, enterprise, insurance and send-car entries are added.
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customerId", UserData.getUserID());
        requestMap.put("goodsId", carid);
        requestMap.put("token", MD5.getToken("interface/orderNew/submitNewOrder", requestMap));
        // isOpenEvent is sent only when bindDialogData read a non-empty value; otherwise the key
        // is absent.
        if (isNotEmpty(activity)) {
            requestMap.put("isOpenEvent", activity);
        }
        // Each switch maps to "1" or "0", so these three keys are always present. The enterprise
        // switch is read even when setVisibleqy(false) has hidden its row.
        if (switchEnterpriseAccount.isChecked()) {
            requestMap.put("isEnterprise", "1");
        } else {
            requestMap.put("isEnterprise", "0");
        }
        if (switchDriverInsurance.isChecked()) {
            requestMap.put("driverInsurance","1");
        }else{
            requestMap.put("driverInsurance","0");
        }
        // This switch can be on only if isSendCar was true when it was turned on, because the
        // listener in onCreateView resets it otherwise.
        if (switchService.isChecked()) {  // 需要送车服务

            requestMap.put("sendCarService", "1");

        } else {

            requestMap.put("sendCarService", "0");
        }

        // The fragment is passed as the InterfaceLoadData receiver; loadNetData below casts
        // whatever object it is given to CreateNewOrderTwoBean.
        new CreateNewOrderTwoModel(this, requestMap, SHOW_RENTAL_CAT);


    }

    @Override
    public void loadNetData(Object o, int actionId) {
        CreateNewOrderTwoBean statusBean = (CreateNewOrderTwoBean) o;

        // Only code "10000" with data and a non-empty order id opens the order detail screen. Any
        // other code, null data or an empty id does nothing and shows nothing to the user.
        if (statusBean.getCode().equals("10000")) {
            CreateNewOrderTwoBean.DataEntity mTwoBeanData = statusBean.getData();
            if (mTwoBeanData != null) {
                String strOrderId = mTwoBeanData.getOrderId();
                if (isNotEmpty(strOrderId)) {
                    OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(), strOrderId);
                }
            }
        }
    }

    @Override
    public void onTransData(CreateNewOrderOneBean obj, String carid) {
        createNewOrderOneBean = obj;
        this.carid = carid;
    }

    @Override
    public void onWalkInfoListener(WalkingResultObject.Route route) {
        walk = route;
    }
}
