/*
 * Shows one rental order and lets the user act on it: cancel it, control the car (open, lock,
 * return, find), pick a coupon and pay. onCreateView reads orderId from the arguments and runs the
 * runnable, which posts MSG_REQUESST to the handler; the handler sends an order request and
 * schedules itself again five minutes later, and onPause removes both so polling stops while
 * paused. Each network model reports back through loadNetData or onErrorCallBack with the action
 * id it was created with, and the order reply flows through justVisibleView into setVisibleView.
 * setVisibleView stores the order status as btn_submit's tag, and every click handler reads that
 * tag to decide what to do. Shared state across callbacks: the tag, orderId, item, TYPE,
 * currentIndex, isWaitGetCar and latLng.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvavan.app.MyApplication;
import cn.solvavan.app.R;
import cn.solvavan.app.bean.CouponListBean;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.bean.OrderPayMentBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.fragment.CouponListDialogFragment;
import cn.solvavan.app.model.CancelOrderModel;
import cn.solvavan.app.model.ControlOrderCarModel;
import cn.solvavan.app.model.CouponCountListModel;
import cn.solvavan.app.model.OrderModel;
import cn.solvavan.app.model.OrderPayMentModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.utils.UtilTools;
import cn.solvavan.app.widget.CommonOrderDialog;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.view.wheel.JudgeDate;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import commonlibrary.ApiRequest.InterfaceRequestError;
import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 订单详情界面
 */
public class OrderDetailFragment extends BaseFragment implements InterfaceLoadData,InterfaceRequestError {

    @ViewInject(id = R.id.tv_car_model)
    private TextView tv_car_model;

    @ViewInject(id = R.id.iv_car_status)
    private ImageView iv_car_status;

    @ViewInject(id = R.id.tv_car_adress, click = "onClick")
    private TextView mTvGetCarAdress;

    @ViewInject(id = R.id.tv_order_time)
    private TextView tv_order_time;

    @ViewInject(id = R.id.tv_get_car_time)
    private TextView tv_get_car_time;

    @ViewInject(id = R.id.tv_return_time)
    private TextView tv_return_time;

    @ViewInject(id = R.id.tv_timing)
    private TextView tv_timing;

    @ViewInject(id = R.id.iv_car)
    private ImageView iv_car;

    @ViewInject(id = R.id.tv_interval)
    private TextView tv_interval;

    @ViewInject(id = R.id.tv_rental_money)
    private TextView tv_rental_money;

    @ViewInject(id = R.id.tv_baoxian)
    private TextView tv_baoxian;

    @ViewInject(id = R.id.tv_total_cost)
    private TextView tv_total_cost;

    @ViewInject(id = R.id.tv_charging_status)
    private TextView tv_charging_status;

    @ViewInject(id = R.id.tv_service)
    private TextView tv_service;

    /**
     * Together with layout_car_controll_two, holds the car control buttons; they are shown while
     * the car can be controlled and hidden when the payment options are shown.
     */
    @ViewInject(id = R.id.layout_car_controll_one)
    private LinearLayout layout_car_controll_one;

    @ViewInject(id = R.id.layout_car_controll_two)
    private LinearLayout layout_car_controll_two;

    /**
     * Payment choices, shown instead of the car controls once the order is waiting for payment
     * (status 20 or 30, or after a return succeeds).
     */
    @ViewInject(id = R.id.layout_pay_option)
    private LinearLayout layout_pay_option;

    @ViewInject(id = R.id.btn_submit)
    private Button btn_submit;

    @ViewInject(id = R.id.ripple_submit, click = "onClick")
    private MaterialRippleLayout ripple_submit;

    /**
     * Its click listener is set in onCreateView and opens the cost breakdown through
     * btnChargeDetail.
     */
    @ViewInject(id = R.id.rl_onclick_price)
    private RelativeLayout rlOnClickPrice;

    @ViewInject(click = "onClick", id = R.id.tv_whistle)
    private ImageButton ibtn_whistle;

    @ViewInject(click = "onClick", id = R.id.tv_open)
    private ImageButton ibtn_open;

    @ViewInject(click = "onClick", id = R.id.tv_close)
    private ImageButton ibtn_close;

    @ViewInject(click = "onClick", id = R.id.tv_give_back)
    private ImageButton ibtn_give_back;

    /**
     * Besides the amount, its tag carries the chosen coupon id; the view is handed to
     * CouponListDialogFragment, and btnClickStatus reads the tag back as a String when building a
     * payment request.
     */
    @ViewInject(id = R.id.tv_coupon_money)
    private TextView tv_coupon_money;

    @ViewInject(id = R.id.tv_gave_text)
    private TextView mTvGaveCar;

    @ViewInject(id = R.id.tv_lock_text)
    private TextView mTvLockText;

    @ViewInject(id = R.id.tv_open_lock_text)
    private TextView mTvOpenLock;

    @ViewInject(id = R.id.tv_xunche_text)
    private TextView mTvXunChe;

    @ViewInject(id = R.id.tv_password)
    private TextView mTvPassword;

    @ViewInject(id = R.id.ll_password)
    private LinearLayout llPassword;

    /**
     * The four payment layouts call btnPaySelect by name through the injection annotation, but
     * only the first three are added to buttonList in initView.
     */
    @ViewInject(click = "btnPaySelect", id = R.id.layout_pay_weixin)
    private LinearLayout layout_pay_weixin;

    @ViewInject(click = "btnPaySelect", id = R.id.layout_pay_card)
    private LinearLayout layout_pay_card;

    @ViewInject(click = "btnPaySelect", id = R.id.layout_pay_account)
    private LinearLayout layout_pay_account;

    @ViewInject(click = "btnPaySelect", id = R.id.layout_pay_alipay)
    private LinearLayout layout_pay_alipay;

    @ViewInject(click = "onClick", id = R.id.layout_coupon)
    private LinearLayout layout_coupon;


    /**
     * Action ids given to the request models; the same id comes back as actionId in loadNetData
     * and onErrorCallBack and selects how the reply is handled.
     */
    private static final int LOOK_ORDER_MODEL = 101;
    private static final int CANCEL_ORDER_MODEL = 201;
    private static final int CONTROL_ORDER_CAR_MODEL = 301;
    private static final int CONTROL_CAR_LOCK_MODEL = 401;
    private static final int CONTROL_CAR_OPEN_LOCK_MODEL = 402;
    private static final int CONTROL_CAR_GAVE_BACK_MODEL = 403;
    private static final int CONTROL_CAR_SELECT_MODEL = 404;
    private static final int COMIT_WAIT_PAY = 405;
    private static final int ENRENTAL_PAY = 406;
    private static final int WEIXIN_PAY = 407;
    private static final int UNIT_CARD = 408;

    /**
     * Charging states; setTotalMoneyStatus maps CHARGING and COLLECT to label text, and
     * WAIT_GET_CAR is also the order status 0.
     */
    private static final int WAIT_GET_CAR = 0;
    private static final int CHARGING = 1;
    private static final int SCRAP = 2;
    private static final int COLLECT = 3;

    /**
     * Message code that the runnable posts and the handler answers with an order request.
     */
    private static final int MSG_REQUESST = 0X0E1;

    /**
     * Order currently shown; null until the first order reply with a non-empty list, which
     * btnChargeDetail checks before opening the breakdown.
     */
    private OrderBean.DataEntity.ListEntity item;
    /**
     * Server order status codes, also used as btn_submit tag values; setVisibleView stores
     * WAIT_PAY as the tag for status 20, so both 20 and 30 act as waiting for payment.
     */
    private static final int ALREADY_GET_CAR = 10; //已取车
    private static final int ALREADY_SEND_CAR = 20; //已送车（待支付）

    private static final int WAIT_PAY = 30; //待支付
    private static final int ALREADY_SCRAP = 40; //已报废
    private static final int ALREADY_COMLETE = 50; //已完成

    private MyApplication mApplication;
    /**
     * Starts from the application's stored position and is replaced by onEventMainThread; car
     * control requests add lat and lon only while it is non-null.
     */
    private LatLng latLng;

    /**
     * At most one countdown is kept; coundTime cancels the previous one through cancelTimerCount
     * before starting a new one.
     */
    private CountDownTimer countTimer;

    /**
     * Created on the first WeChat payment reply and reused later, so it stays registered with the
     * appid of that first reply.
     */
    private IWXAPI api;
    private View view;
    /**
     * Compared against requestCode in onActivityResult to pick out the UnionPay plugin result.
     */
    private final int REQUEST_CODE_UNIONPAY = 1;//银联支付请求码
    /**
     * Selected payment method: 1, 2 or 3 matching the position in buttonList plus one, or -1 when
     * nothing in the list is chosen.
     */
    private int currentIndex = -1;
    private List<LinearLayout> buttonList = new ArrayList<>();

    private boolean isReturn = false;
    /**
     * Car action last chosen by a click (1 open, 2 lock, 3 return, 4 find); showNoticeDialog reads
     * it when the user confirms, so it must be set before the dialog is shown.
     */
    private int TYPE = 0;
    /**
     * Order to work on; starts as the argument value and is overwritten by the id of the order in
     * each order reply.
     */
    private String orderId = "";
    /**
     * Placeholder text for dates and prices the reply leaves empty.
     */
    private String noData = "--";
    /**
     * True while the shown order is waiting for pickup; the find-car reply uses it to restore the
     * right tag, because finding the car does not change the order status.
     */
    private boolean isWaitGetCar;

    /**
     * Restarts polling: run() posts the message at once, which requests the order and schedules
     * the next run. On first show both onCreateView and onResume call run(), so two order requests
     * are queued.
     */
    @Override
    public void onResume() {
        super.onResume();
        runnable.run();
    }

    /**
     * Enables or disables each car button together with its text label, in the order find, open,
     * lock, return; for example a status 0 order gets (true, true, false, false), so only find and
     * open are usable.
     */
    public void setEnableBtn(boolean isXunChe, boolean isOpen, boolean isLock, boolean isHuanche) {

        if (isXunChe) {
            ibtn_whistle.setEnabled(true);
            mTvXunChe.setEnabled(true);
        } else {
            ibtn_whistle.setEnabled(false);
            mTvXunChe.setEnabled(false);
        }

        if (isOpen) {
            ibtn_open.setEnabled(true);
            mTvOpenLock.setEnabled(true);
        } else {
            ibtn_open.setEnabled(false);
            mTvOpenLock.setEnabled(false);
        }

        if (isLock) {
            ibtn_close.setEnabled(true);
            mTvLockText.setEnabled(true);

        } else {
            ibtn_close.setEnabled(false);
            mTvLockText.setEnabled(false);
        }

        if (isHuanche) {
            ibtn_give_back.setEnabled(true);
            mTvGaveCar.setEnabled(true);
        } else {
            ibtn_give_back.setEnabled(false);
            mTvGaveCar.setEnabled(false);
        }
    }

    /**
     * Empty public constructor required so the framework can recreate the fragment; create
     * instances through getInstanceFragment so the order id is placed in the arguments.
     */
    public OrderDetailFragment() {

    }

    /**
     * Both calls are needed: a pending runnable would post a new message, and a queued message
     * would send a request and reschedule the runnable.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        handler.removeMessages(MSG_REQUESST);
    }
    /**
     * The order id goes into the arguments bundle, which getBundleData reads in onCreateView and
     * which the framework keeps when it recreates the fragment.
     */
    public static final OrderDetailFragment getInstanceFragment(Activity activity,String orderId) {
        OrderDetailFragment  orderDetailFragment = new OrderDetailFragment();
        Bundle bundle  = new  Bundle();
        bundle.putString("orderId",orderId);
        orderDetailFragment.setArguments(bundle);
        return orderDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_order_detail, null);
        // Binds the annotated fields and their click methods (onClick, btnPaySelect) to the
        // inflated view; it must run before any field is used below.
        FinalActivity.initInjectedView(this, view);

        // Only reads the application while attached, because getActivity() would be null
        // otherwise; latLng then stays null until an event arrives.
        if (isAdded()) {
            mApplication = (MyApplication) getActivity().getApplication();
            latLng = mApplication.latLng;
        }

        // Registration lets onEventMainThread receive location updates; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Tag -1 means no order has been loaded yet; the click handlers cast the tag to int, so it
        // must be set before any click can arrive.
        btn_submit.setTag(-1);
         // orderId is read before the first request is queued, so the order request can carry it.
         getBundleData();
        runnable.run();
        initView();

        rlOnClickPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnChargeDetail();
            }
        });
        return  view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Get传来的参数
     **/
    private void getBundleData() {
        // Without arguments orderId keeps its starting empty value, and the order request is then
        // sent without an orderId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
    }

    /**
     * The order here defines currentIndex: WeChat is 1, card is 2, wallet account is 3, and
     * btnClickStatus maps these to payment types.
     */
    private void initView() {
        buttonList.add(layout_pay_weixin);
        buttonList.add(layout_pay_card);
        buttonList.add(layout_pay_account);
    }

    /**
     * Opens the consumption breakdown for the loaded order unless it is waiting for pickup (tag 0)
     * or cancelled (tag 40); with tag -1 item is still null, so nothing opens.
     */
    public void btnChargeDetail() {
        int tagh = (int) btn_submit.getTag();
        if (tagh != WAIT_GET_CAR && tagh != ALREADY_SCRAP && item != null) {
            TotalConsumptionActivity.skipToTotalConsumptionActivity(getActivity(), item);
        }
    }

    public void onClick(View v) {
        // isFastDoubleClick filters repeated taps on the same view id, so a quick second tap
        // starts no second request.
        if (UtilTools.isFastDoubleClick(v.getId()) == false) {
            switch (v.getId()) {

                case R.id.tv_whistle:  //寻车
                    int tagWhistle = (int) btn_submit.getTag();
                    if (tagWhistle == WAIT_GET_CAR && tagWhistle == -1) {
                        toast("订单已作废");
                    } else {
                        // Find-car: TYPE 4 with the current status tag lets btnCarClickStatus
                        // decide whether the request is allowed.
                        TYPE = 4;
                        btnCarClickStatus(tagWhistle, TYPE);
                    }
                    break;

                case R.id.tv_open: //开门
                    int tagOpen = (int) btn_submit.getTag();
                    if (tagOpen == WAIT_GET_CAR && tagOpen == -1) {
                        toast("订单已作废");
                    } else {
                        // Open-door: TYPE 1; for a status 0 order this goes through the identity
                        // check in takeToken before the unlock dialog.
                        TYPE = 1;
                        btnCarClickStatus(tagOpen, TYPE);
                    }

                    break;

                case R.id.tv_close:  //关门

                    int tagClose = (int) btn_submit.getTag();
                    // Tag -1 means no order reply has arrived yet.
                    if (tagClose == -1) {
                        toast("暂无订单");
                    } else {
                        TYPE = 2;
                        btnCarClickStatus(tagClose, TYPE);
                    }

                    break;

                case R.id.tv_give_back:  //还车.换区还车
                    int tag = (int) btn_submit.getTag();
                    if (tag == -1) {
                        toast("暂无订单");
                    } else {
                        // Returning the car opens ReturnAreaActivity instead of calling the lock
                        // API here; an empty id is passed when no order id is known.
                        if (isNotEmpty(orderId)) {
                            ReturnAreaActivity.skipToReturnAreaActivity(getActivity(),orderId);
                        }else{
                            ReturnAreaActivity.skipToReturnAreaActivity(getActivity(),"");
                        }

                    }
                    break;

                case R.id.layout_coupon:
                    // The coupon list is requested only for a known order; the view id itself
                    // serves as the action id, and loadNetData has a matching case.
                    if (!TextUtils.isEmpty(orderId)) {
                        RequestMap requestMap = new RequestMap();
                        requestMap.setShowNetDialog(getActivity());
                        requestMap.put("customerId", UserData.getStrUserID());
                        // The token is computed before orderId is added, so the map passed to
                        // getToken holds only customerId at that point.
                        requestMap.put("token", MD5.getToken("interface/coupon/couponList", requestMap));
                        requestMap.put("orderId", orderId);
                        new CouponCountListModel(this, requestMap, R.id.layout_coupon);
                    }
                    break;

                case R.id.btn_submit:  //底部的Button
                    int tagh = (int) btn_submit.getTag();
                    if (tagh == WAIT_GET_CAR && tagh == -1) {
                        toast("暂无订单");
                    } else {
                        btnClickStatus(tagh);
                    }
                    break;

            }
        }
    }

    /**
     * Confirmation shown before unlocking, which starts billing; the left button sends the car
     * control request with the current TYPE, which is 1 when reached from the open button through
     * takeToken.
     */
    private void showNoticeDialog() {
        final CommonOrderDialog commonDialog = new CommonOrderDialog(getActivity());
        commonDialog.setLeftTitle("车已找到,开锁");
        commonDialog.setRihtTitle("取消");
        commonDialog.setLeftClick(new CommonOrderDialog.LeftBtnClick() {
            @Override
            public void leftClick() {
                setRegisterControlCarModel(TYPE);
            }
        });
        commonDialog.setContent("开锁后订单将开始计费,在此之前请确保已到达车辆所在的位置");
        commonDialog.show();
    }

    /**
     * Bottom button action by status tag: 0 cancels the order, 10 returns the car through
     * btnCarClickStatus with TYPE 3, and 30 sends a payment request for the chosen method; other
     * tags do nothing.
     */
    private void btnClickStatus(int status) {
        switch (status) {   //底部按钮状态 0:待取车 10:已取车 20:已送车 30:待支付 40:已报废  50:已完成

            case WAIT_GET_CAR:  //0

                setRegisterCancelOrderModel();
                break;

            case ALREADY_GET_CAR: //10

                int returnCar = (int) btn_submit.getTag();
                if (returnCar == WAIT_GET_CAR && returnCar == -1) {
                    toast("暂无订单");
                } else {
                    TYPE = 3;
                    btnCarClickStatus(returnCar, TYPE);
                }
                break;

            case WAIT_PAY:  //30

                // A user id of "-1" marks a logged-out user, who is sent to login instead of
                // paying.
                if (UserData.getUserID().equals("-1")) {
                    gotoActivity(LoginActivity.class);
                } else {
                    if (!TextUtils.isEmpty(orderId)) {
                        RequestMap requestMap = new RequestMap();
                        requestMap.setShowNetDialog(getActivity());

                        requestMap.put("orderId", orderId);

                        // currentIndex picks the paymentType and the action id: 1 sends "1" as
                        // WEIXIN_PAY, 2 sends "2" as UNIT_CARD, 3 sends "0" as ENRENTAL_PAY; -1
                        // sends nothing.
                        switch (currentIndex) {

                            case 1: //微信

                                requestMap.put("paymentType", "1");
                                // The token is computed before couponId is added, so the coupon
                                // choice is not in the map given to getToken.
                                requestMap.put("token", MD5.getToken("interface/payment", requestMap));
                                String couponid=null;
                                if (tv_coupon_money.getTag()!=null){
                                     couponid= (String) tv_coupon_money.getTag();
                                }
                                if (!TextUtils.isEmpty(couponid)) {
                                    requestMap.put("couponId", couponid);
                                }
                                new OrderPayMentModel(this, requestMap, WEIXIN_PAY);

                                break;

                            case 2: //银联

                                requestMap.put("paymentType", "2");
                                requestMap.put("token", MD5.getToken("interface/payment", requestMap));
                                String couponid2=null;
                                if (tv_coupon_money.getTag()!=null){
                                     couponid2= (String) tv_coupon_money.getTag();
                                }
                                if (!TextUtils.isEmpty(couponid2)) {
                                    requestMap.put("couponId", couponid2);
                                }
                                new OrderPayMentModel(this, requestMap, UNIT_CARD);
                                break;

                            case 3: //钱包

                                requestMap.put("paymentType", "0");
                                requestMap.put("token", MD5.getToken("interface/payment", requestMap));
                                String couponid3=null;
                                if (tv_coupon_money.getTag()!=null){
                                     couponid3= (String) tv_coupon_money.getTag();
                                }
                                if (!TextUtils.isEmpty(couponid3)) {
                                    requestMap.put("couponId", couponid3);
                                }
                                new OrderPayMentModel(this, requestMap, ENRENTAL_PAY);

                                break;

                        }

                    }

                }

                break;
        }
    }


    /**
     * Car action rules per status: waiting for pickup (0) allows open (after the identity check)
     * and find but refuses lock and return; picked up (10) allows all four; returned (20) refuses
     * open and lock and allows return and find; 30, 40 and 50 only show a message.
     */
    private void btnCarClickStatus(int status, int carControl) {
        switch (status) {   //底部按钮状态 0:待取车 10:已取车 20:已送车 30:待支付 40:已报废  50:已完成
            case WAIT_GET_CAR:  //0待取车

                if (carControl == 1) { //开门
                    takeToken();
                } else if (carControl == 2) { //关门
                    toast("您还没有取车，点击开锁取车");
                } else if (carControl == 3) { //还车
                    toast("您还没有取车，点击开锁取车");
                } else if (carControl == 4) { //寻车
                    setControlStatus(carControl);
                }
                break;

            case ALREADY_GET_CAR: //10 已取车

                setControlStatus(carControl);
                break;
            case ALREADY_SEND_CAR: //20 已送车

                if (carControl == 1) {
                    toast("您已还车，请支付");
                } else if (carControl == 2) {
                    toast("您已还车，请支付");

                } else if (carControl == 3) {
                    setControlStatus(carControl);

                } else if (carControl == 4) {
                    setControlStatus(carControl);
                }
                break;

            case WAIT_PAY: //30 待支付
                toast("请支付");
                break;
            case ALREADY_SCRAP: //40 已作废
                toast("此订单作废");
                break;
            case ALREADY_COMLETE: //50 已完成
                toast("此订单已完成");
                break;
        }
    }

    /**
     * Passes actions 1 to 4 through unchanged to the lock request; any other value sends nothing.
     */
    private void setControlStatus(int carControl) {
        switch (carControl) {
            case 1: //开门
                setRegisterControlCarModel(1);
                break;
            case 2: //关门
                setRegisterControlCarModel(2);
                break;
            case 3: //还车
                setRegisterControlCarModel(3);
                break;
            case 4: //寻车
                setRegisterControlCarModel(4);
                break;
        }
    }

    /**
     * Applies an order status to the screen and stores the tag that the click handlers use; a
     * status not listed here leaves everything except the total cost colour unchanged.
     */
    private void setVisibleView(final OrderBean.DataEntity.ListEntity item, int status) {
        if (isAdded()){
            // The main colour is the default; status 0 overrides it with grey below, because no
            // charge accrues before pickup.
            tv_total_cost.setTextColor(getResources().getColor(R.color.main_color));
        }

        switch (status) {

            case WAIT_GET_CAR: //0 待取车
                llPassword.setVisibility(View.GONE);
                // The server countdown is read as milliseconds and drives a one-second countdown
                // on tv_timing; a missing or non-numeric value throws and is swallowed, leaving no
                // timer.
                try {
                    long createDateTime = Long.valueOf(item.getCountdown());
                    coundTime(0, createDateTime,1000);
                } catch (Exception e) {

                }
                setEnableBtn(true, true, false, false);
                tv_total_cost.setTextColor(getResources().getColor(R.color.transparent_gray));

                layout_car_controll_one.setVisibility(View.VISIBLE);
                layout_car_controll_two.setVisibility(View.VISIBLE);
                layout_pay_option.setVisibility(View.GONE);
                // Remembered so a later find-car reply puts the tag back to 0 instead of 10.
                isWaitGetCar=true;

                btn_submit.setTag(WAIT_GET_CAR);
                btn_submit.setText("取消订单");

                break;

            // This page only stays open for statuses 0, 20, 30 and 50. Status 10 and 40 hand over
            // to OrderDetailActivity and close the host activity, unless the host already is it.
            case ALREADY_GET_CAR: //10 已取车
                setEnableBtn(true, true, true, true);
                btn_submit.setTag(ALREADY_GET_CAR);
                btn_submit.setText("还车");
                if (getActivity() instanceof OrderDetailActivity) break;
                OrderDetailActivity.skipToActivity(getActivity(),orderId);
                getActivity().finish();
                break;

            case ALREADY_SEND_CAR: //20 已送车（待支付）

                // Status 20 gets the same screen as 30, and the tag is WAIT_PAY, so the bottom
                // button pays.
                setEnableBtn(false, false, false, false);
                llPassword.setVisibility(View.GONE);
                layout_car_controll_one.setVisibility(View.GONE);
                layout_car_controll_two.setVisibility(View.GONE);
                layout_pay_option.setVisibility(View.VISIBLE);

                btn_submit.setTag(WAIT_PAY);
                btn_submit.setText("待支付");
                break;

            case WAIT_PAY: //30 待支付
                setEnableBtn(false, false, false, false);
                llPassword.setVisibility(View.GONE);
                layout_car_controll_one.setVisibility(View.GONE);
                layout_car_controll_two.setVisibility(View.GONE);
                layout_pay_option.setVisibility(View.VISIBLE);

                btn_submit.setTag(WAIT_PAY);
                btn_submit.setText("待支付");
                break;

            case ALREADY_SCRAP: //40 已作废
                setEnableBtn(false, false, false, false);
                btn_submit.setTag(ALREADY_SCRAP);
                btn_submit.setText("已取消");
                if (getActivity() instanceof OrderDetailActivity) break;
                OrderDetailActivity.skipToActivity(getActivity(),orderId);
                getActivity().finish();
                break;

            case ALREADY_COMLETE: //50 已完成
                // A completed order shows the car controls but with every button disabled.
                setEnableBtn(false, false, false, false);
                layout_car_controll_one.setVisibility(View.VISIBLE);
                layout_car_controll_two.setVisibility(View.VISIBLE);
                layout_pay_option.setVisibility(View.GONE);

                btn_submit.setTag(ALREADY_COMLETE);
                btn_submit.setText("已完成");
                break;

        }
    }

    /**
     * Only CHARGING and COLLECT change the label; any other value leaves the current text.
     */
    public void setTotalMoneyStatus(int status) {
        switch (status) {
            case CHARGING:
                tv_charging_status.setText("计费");
                break;
            case COLLECT:
                tv_charging_status.setText("待取");
                break;
        }
    }

    /**
     * Choosing a method only marks it and relabels the button; the payment request is sent on the
     * next bottom-button tap while the tag is 30.
     */
    public void btnPaySelect(View v) {

        btn_submit.setText("支付");
        changeButton(v);

    }

    /**
     * Shows the check mark (child 1 of each layout) on the tapped layout and hides the others;
     * tapping the card layout, for example, matches at i = 1 and sets currentIndex to 2.
     */
    private void changeButton(View v) {

        // A layout outside the list leaves currentIndex -1, and btnClickStatus sends no payment
        // request for -1.
        currentIndex = -1;
        for (int i = 0; i < buttonList.size(); i++) {

            LinearLayout layout = buttonList.get(i);

            if (v.getId() == layout.getId()) {

                currentIndex = i + 1;
                layout.getChildAt(1).setVisibility(View.VISIBLE);

            } else {
                layout.getChildAt(1).setVisibility(View.INVISIBLE);
            }

        }

    }


    @Override
    public void loadNetData(Object o, int actionId) {
        // The progress dialog is closed for every reply before it is handled.
        dismissDialog();
        switch (actionId) {

            case LOOK_ORDER_MODEL: //订单

                // Cleared on every order reply; only the not-yet-picked-up branch of
                // setVisibleView sets it again.
                isWaitGetCar=false;
                OrderBean orderBean = (OrderBean) o;
                // "10000" is the success code in every branch; other codes are ignored here
                // without a message, except for the WeChat payment reply.
                if (orderBean.getCode().equals("10000")) {
                    OrderBean.DataEntity data = orderBean.getData();
                    if (data != null) {
                        List<OrderBean.DataEntity.ListEntity> listData = data.getList();
                        justVisibleView(listData);
                    }
                }

                break;
            case CANCEL_ORDER_MODEL: //取消订单的

                StatusBean statusBean1 = (StatusBean) o;
                if (statusBean1.getCode().equals("10000")) {
                    // After cancelling, the order is shown in OrderDetailActivity and the host
                    // activity is finished.
                    setEnableBtn(false, false, false, false);
                    OrderDetailActivity.skipToActivity(getActivity(),orderId);
                    getActivity().finish();

                }
                break;

            case CONTROL_CAR_LOCK_MODEL:  //关门
                StatusBean lock = (StatusBean) o;
                // The timing labels are made visible before the code is checked, so they also show
                // after a failed lock reply.
                setIsMoneyTitleCar(true);
                if (lock.getCode().equals("10000")) {
                    setEnableBtn(true, true, true, true);
                    toast("已锁车");
                    layout_car_controll_one.setVisibility(View.VISIBLE);
                    layout_car_controll_two.setVisibility(View.VISIBLE);
                    layout_pay_option.setVisibility(View.GONE);
                    btn_submit.setTag(ALREADY_GET_CAR);
                    btn_submit.setText("还车");

                }
                break;

            case CONTROL_CAR_OPEN_LOCK_MODEL: // 开门

                StatusBean control = (StatusBean) o;
                // A successful open moves the screen to the picked-up state at once and also
                // requests the order again; that reply reaches setVisibleView with the server
                // status.
                if (control.getCode().equals("10000")) {
                    setEnableBtn(true, true, true, true);
                    setRegisterOrderModel(true);
                    toast("已开车门");
                    layout_car_controll_one.setVisibility(View.VISIBLE);
                    layout_car_controll_two.setVisibility(View.VISIBLE);
                    layout_pay_option.setVisibility(View.GONE);
                    btn_submit.setTag(ALREADY_GET_CAR);

                    setIsMoneyTitleCar(true);
                    btn_submit.setText("还车");
                    tv_total_cost.setTextColor(getResources().getColor(R.color.main_color));
                }
                break;

            case CONTROL_CAR_GAVE_BACK_MODEL:  //还车


                StatusBean gaveback = (StatusBean) o;
                // A successful return switches the screen to the payment options and refreshes the
                // order to get the final price.
                if (gaveback.getCode().equals("10000")) {
                    llPassword.setVisibility(View.GONE);
                    isWaitGetCar=false;
                    setRegisterOrderModel(true);
                    layout_car_controll_one.setVisibility(View.GONE);
                    layout_car_controll_two.setVisibility(View.GONE);
                    layout_pay_option.setVisibility(View.VISIBLE);
                    btn_submit.setTag(WAIT_PAY);
                    btn_submit.setText("待支付");
                    setIsMoneyTitleCar(true);
                }
                break;

            case CONTROL_CAR_SELECT_MODEL:

                StatusBean selectCar = (StatusBean) o;
                if (selectCar.getCode().equals("10000")) {
                    toast("寻车成功");
                    layout_car_controll_one.setVisibility(View.VISIBLE);
                    layout_car_controll_two.setVisibility(View.VISIBLE);
                    layout_pay_option.setVisibility(View.GONE);
                    // Finding the car does not change the order, so the tag goes back to the state
                    // that was shown before.
                    if (isWaitGetCar){
                        btn_submit.setTag(WAIT_GET_CAR);
                    }else {
                        btn_submit.setTag(ALREADY_GET_CAR);
                    }
                    setIsMoneyTitleCar(true);
                }
                break;


            case WEIXIN_PAY:  //微信支付

                OrderPayMentBean weiPay = (OrderPayMentBean) o;
                // On success the payment fields are handed to the WeChat app; on failure the
                // server message is shown when present.
                if (weiPay.getCode().equals("10000")) {
                    payByWxchart(weiPay);
                } else {
                    String message = weiPay.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        toast(message);
                    }
                }
                break;


            case ENRENTAL_PAY:    //钱包支付
                OrderPayMentBean orderPayMentBean = (OrderPayMentBean) o;

                // Wallet payment completes on the server, so success goes straight to the success
                // screen.
                if (orderPayMentBean.getCode().equals("10000")) {
                    gotoActivity(SolvavanPaySucceedActivity.class);
                }

                break;

            case UNIT_CARD: //银联支付


                OrderPayMentBean unty_card = (OrderPayMentBean) o;
                // UnionPay needs the trade number (tn) from the reply to start its plugin; an
                // empty tn only shows a failure message.
                if (unty_card.getCode().equals("10000")) {
                    OrderPayMentBean.DataEntity udata = unty_card.getData();
                    String tn = udata.getTn();
                    if (!TextUtils.isEmpty(tn)) {
                        payByUnionPay(tn);
                    } else {
                        toast("银联支付失败");
                    }

                }
                break;


            case R.id.layout_coupon:


                CouponListBean  couponListBean = (CouponListBean) o;
                CouponListBean.DataEntity  dataEntry  = couponListBean.getData();
                // The coupon list opens only when the reply carries data; otherwise the tap has no
                // visible effect.
                if (dataEntry!=null){
                    showDialogCouponlistScreen(couponListBean);
                }

                break;
        }

    }

 //设置订单状态数据
    private void justVisibleView(List<OrderBean.DataEntity.ListEntity> listData) {
        // A null or empty list changes nothing, so the previous display stays.
        if ((listData != null) && (listData.size() > 0)) {

            // Only the first order in the response is shown, and its id replaces orderId, so every
            // later request targets this order.
            item = listData.get(0);
            orderId = item.getId();
            String strOrderStatus = item.getOrderStatus();//订单的状态
            String strGetCarTime =item.getStartAccountingDate();//开始计价时间

            String orderIime = item.getOrderTime();   //免费时长提示
            String nodeuctible = item.getNondeductible();//不计免赔金额(0:不加费，1:加费)
            String carService = item.getSendCarPrice(); //上门服务标识

            //密码
            String carPwd =item.getCarPwd();
            if (isNotEmpty(carPwd)){
                mTvPassword.setText(carPwd);
            }else{
                mTvPassword.setText("暂无密码");
            }

            if (isNotEmpty(strOrderStatus)) {

                // Integer.valueOf throws on a non-numeric status string.
                int orderStatus = Integer.valueOf(strOrderStatus);
                // Waiting for pickup: the timing labels show "待取", and tv_timing is filled by the
                // countdown that setVisibleView starts.
                if (orderStatus == WAIT_GET_CAR) {  //待取车
                    setIsMoneyTitleCar(true);
                    tv_charging_status.setText("待取");
                    if (isNotEmpty(nodeuctible)) {
                        if (nodeuctible.equals("1")) {
                          //加费
                        } else { //不加费
                          //不加费
                        }
                    }

                }
                else if (orderStatus == ALREADY_SCRAP){   //已作废
                    tv_service.setVisibility(View.INVISIBLE);
                    setIsMoneyTitleCar(false);
                }
                else { //计费
                    // Any other status counts as charging: a send-car flag of "0" or an empty one
                    // hides the service mark, anything else shows it.
                    if (isNotEmpty(carService)) {
                        if (carService.equals("0")) {
                            tv_service.setVisibility(View.INVISIBLE);
                        }else {
                            tv_service.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_service.setVisibility(View.INVISIBLE);
                    }

                    if (isNotEmpty(nodeuctible)) {
                        if (nodeuctible.equals("1")) {   //加费
                            //加费
                        } else {                    //不加费
                           //不加费
                        }

                    }

                    if (isNotEmpty(orderIime))
                        tv_timing.setText(orderIime);
                    else
                        tv_timing.setText("");
                    tv_charging_status.setText("计费");

                }

                // Runs after the status texts are set, so the status switch has the last word on
                // buttons, layouts and the tag.
                setVisibleView(item, orderStatus);
            }

            String strActualPayPrice = item.getOrderPrice();   //实际支付
            // The price is parsed only when present; Double.valueOf throws on a non-numeric
            // string.
            double price = 0.0;
            if (isNotEmpty(item.getOrderPrice())){
                price = Double.valueOf(item.getOrderPrice());
            }
            String strCarName = item.getCarCategoryName(); //车型名称
            String strCarNum =item.getCarNum(); //车牌号
            String strGoodsPrice = item.getGoodsPrice(); //计价单价

            String strImageCar = item.getCategoryImg();
            String strOrderTime = item.getCreateDate();     //下单时间
            String strReturnDate = item.getReturnDate();    //还车时间

            String strGetCarAdress = item.getRentParkAddress();  //取车地址

            // Car label is name/plate with a placeholder for each missing part; an empty name with
            // plate "A1" gives "暂无车名/A1".
            if (isNotEmpty(strCarName)) {
                if (isNotEmpty(strCarNum)) {
                    tv_car_model.setText(strCarName+"/"+strCarNum);
                }else{
                    tv_car_model.setText(strCarName+"/"+"暂无车牌号");
                }
            }else{
                if (isNotEmpty(strCarNum)) {
                    tv_car_model.setText("暂无车名"+"/"+strCarNum);
                }else {
                    tv_car_model.setText("暂无车名"+"/"+"暂无车牌号");
                }

            }
            // An empty address leaves the previous text in place.
            if(isNotEmpty(strGetCarAdress)){
                mTvGetCarAdress.setText(strGetCarAdress);
            }

            if (isNotEmpty(strOrderTime)) {
                String date = CommonUtil.timeToMonthDayDateStamp(strOrderTime);
                tv_order_time.setText(date);
            } else {
                tv_order_time.setText(noData);
            }

            // While isAlreadyCancel is set, the pickup time shows the placeholder whatever the
            // reply holds.
            if (isAlreadyCancel) {
                tv_get_car_time.setText(noData);
            } else {
                if (isNotEmpty(strGetCarTime)) {
                    String date = CommonUtil.timeToMonthDayDateStamp(strGetCarTime);
                    tv_get_car_time.setText(date);
                } else {
                    tv_get_car_time.setText(noData);
                }
            }

            if (isNotEmpty(strReturnDate)) {
                String date = CommonUtil.timeToMonthDayDateStamp(strReturnDate);
                tv_return_time.setText(date);
            } else {
                tv_return_time.setText(noData);
            }

            // The unit price is per 30 minutes and truncated to whole yuan: "25.5" shows
            // "¥25/30分钟".
            if (isNotEmpty(strGoodsPrice)) {

                //计价方式,单位:元
                double money = Double.valueOf(strGoodsPrice);
                tv_interval.setText("¥" + (int) money  + "/30分钟");
            } else {
                tv_interval.setText(noData);
            }

            if (isNotEmpty(strActualPayPrice)) {
                // The total is truncated as well: a price of 12.8 shows "¥ 12".
                tv_total_cost.setText("¥ " + (int) price);
            }else{
                tv_total_cost.setText("¥ 0");
            }

            //车图
            if (isNotEmpty(strImageCar)) {
                CommonUtil.loadNetImageOption(strImageCar, iv_car, CommonUtil.OPTIONS_DEAFAULT);
            }

        }
    }

    //显示计时与计费状态
    public void setIsMoneyTitleCar(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the space of both labels in the layout.
        if (isVisible) {
            tv_timing.setVisibility(View.VISIBLE);
            tv_charging_status.setVisibility(View.VISIBLE);
        } else {
            tv_timing.setVisibility(View.INVISIBLE);
            tv_charging_status.setVisibility(View.INVISIBLE);
        }

    }

    //取消订单
    private void setRegisterCancelOrderModel() {
        // Cancels the order; orderId is added only when known, and the token is computed after it,
        // so the map given to getToken includes it.
        if (!UserData.getUserID().equals("-1")) {
            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(getActivity());
            requestMap.put("customerId", UserData.getUserID());
            if (isNotEmpty(orderId)) {
                requestMap.put("orderId", orderId);
            }
            requestMap.put("token", MD5.getToken("interface/order/orderCancel", requestMap));
            new CancelOrderModel(this, requestMap, CANCEL_ORDER_MODEL);

        } else {
            gotoActivity(LoginActivity.class);
        }
    }

    //订单列表接口
    private void setRegisterOrderModel(boolean isShowDialog) {
        // Fetches the shown order; the polling handler, the countdown end and the open and return
        // replies all call it, and the reply arrives as LOOK_ORDER_MODEL.
        if (!UserData.getUserID().equals("-1")) {
            RequestMap requestMap = new RequestMap();
            if (isShowDialog) {
                requestMap.setShowNetDialog(getActivity());
            }
            requestMap.put("customerId", UserData.getUserID());
            requestMap.put("token", MD5.getToken("interface/order/orderList", requestMap));
            if (isNotEmpty(orderId)) {
                requestMap.put("orderId", orderId);
            }
            new OrderModel(this, requestMap, LOOK_ORDER_MODEL);
        } else {
            gotoActivity(LoginActivity.class);
        }
    }

    //开关门接口
    private void setRegisterControlCarModel(int type) {
        // Sends car control type 1 to 4 to the lock endpoint; the progress dialog is shown only
        // when the network is reachable.
        if (!UserData.getUserID().equals("-1")) {
            RequestMap requestMap = new RequestMap();

            if (isNetworkAvailable(getActivity())) {
                showDialog(getActivity(), false);
            }

            requestMap.put("customerId", UserData.getUserID());
            // Nothing is sent when orderId is empty.
            if (isNotEmpty(orderId)) {
                requestMap.put("orderId", orderId);
                requestMap.put("type", String.valueOf(type));
                // The token is computed before lat and lon are added, so the position is not in
                // the map given to getToken.
                requestMap.put("token", MD5.getToken("interface/lock", requestMap));
                if (latLng != null) {
                    requestMap.put("lat", String.valueOf(latLng.getLatitude()));
                    requestMap.put("lon", String.valueOf(latLng.getLongitude()));
                }

                // The type picks the action id, so loadNetData can tell open, lock, return and
                // find replies apart.
                if (type == 1) {  //开门
                    new ControlOrderCarModel(this, requestMap, CONTROL_CAR_OPEN_LOCK_MODEL);
                } else if (type == 2) {  //关门
                    new ControlOrderCarModel(this, requestMap, CONTROL_CAR_LOCK_MODEL);
                } else if (type == 3) {  //还车
                    new ControlOrderCarModel(this, requestMap, CONTROL_CAR_GAVE_BACK_MODEL);
                } else if (type == 4) {  //寻车
                    new ControlOrderCarModel(this, requestMap, CONTROL_CAR_SELECT_MODEL);
                }
            }
        } else {
            gotoActivity(LoginActivity.class);
        }

    }

    //微信接口
    private void payByWxchart(OrderPayMentBean weiPay) {

        OrderPayMentBean.DataEntity data = weiPay.getData();  //微信充值

        if (data != null) {
            String appid = data.getAppid();
            // The API object is created and registered once, with the appid of the first reply.
            if (api == null) {
                api = WXAPIFactory.createWXAPI(getActivity(), null);
                api.registerApp(appid);
            }

            // The installed WeChat app must report a support level at least this constant before a
            // payment request is sent.
            boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
            if (isPaySupported) {
                String nocestr = data.getNoncestr();
                String partnerid = data.getPartnerid();
                String prepayid = data.getPrepayid();
                String sign = data.getSign();
                String timestamp = data.getTimestamp();
                // The package value defaults to "Sign=WXPay" and is replaced when the server sends
                // its own.
                String packageStr = "Sign=WXPay";
                if (!TextUtils.isEmpty(data.getWx_package())){
                    packageStr = data.getWx_package();
                }
                PayReq req = new PayReq();
                req.appId = appid;
                req.partnerId = partnerid;
                req.prepayId = prepayid;
                req.nonceStr = nocestr;
                req.timeStamp = timestamp;
                req.packageValue = packageStr;
                req.sign = sign;
                api.sendReq(req);
            } else {
                toast("请您下载支持支付的微信版本");
            }

        }
    }

    //银联接口
    private void payByUnionPay(String tn) {
        /*************************************************
         * 步骤2：通过银联工具类启动支付插件
         ************************************************/
        UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class, null,
                null, tn, "00");
    }


    /****
     *
     * 步骤3：处理银联手机支付控件返回的支付结果 *
     *
     **************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the UnionPay request code is handled; a null intent and any pay_result other than
        // success, fail or cancel (compared ignoring case) show nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UNIONPAY) {
            if (data == null) {
                return;
            }

            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                toast(" 支付成功！ ");
            } else if (str.equalsIgnoreCase("fail")) {
                toast(" 支付失败！ ");
            } else if (str.equalsIgnoreCase("cancel")) {
                toast(" 你已取消了本次订单的支付！ ");
            }
        }

    }

    //显示优惠券列表页面
    public void showDialogCouponlistScreen(CouponListBean  couponListBean) {
        // The coupon list is passed serialized in the arguments, and the dialog also receives
        // tv_coupon_money, whose tag btnClickStatus later reads as the coupon id.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        CouponListDialogFragment newFragment = new CouponListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("couponlistbean",couponListBean);
        newFragment.setArguments(bundle);
        newFragment.setTextView(tv_coupon_money);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_in_from_bottom, R.anim.slide_in_from_bottom, R.anim.slide_in_from_bottom);
        transaction.addToBackStack(null);
        newFragment.show(transaction, "dialog");
    }

    /**
     * 异常问题
     */
    @Override
    public void onErrorCallBack(String errorMsg, String url, int actionId) {

        // Only car control failures close the progress dialog here; failures for other action ids
        // leave it as it is.
        switch (actionId) {
            case CONTROL_CAR_LOCK_MODEL:
                dismissDialog();
                break;
            case CONTROL_CAR_OPEN_LOCK_MODEL:
                dismissDialog();
                break;
            case CONTROL_CAR_GAVE_BACK_MODEL:
                dismissDialog();
                break;
            case CONTROL_CAR_SELECT_MODEL:
                dismissDialog();
                break;

        }
    }

    /**
     * Posting a message instead of requesting directly lets the handler send the request and
     * schedule the next run in one place.
     */
    Runnable runnable =new Runnable() {
        @Override
        public void run() {
            Message msg  = Message.obtain();
            msg.what = MSG_REQUESST;
            handler.sendMessage(msg);
        }
    };

    /**
     * Each MSG_REQUESST sends an order request and reschedules the runnable 5*60*1000 = 300000 ms
     * later, giving a five-minute loop until onPause removes both.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_REQUESST:
                    setRegisterOrderModel(true);
                    handler.postDelayed(runnable,5*60*1000);
                    break;
            }
        }
    };

    //接收当前地址
    public void onEventMainThread(LatLng latLng) {
        this.latLng = latLng;
    }

    //倒计时，middle为间隔毫秒数
    private void coundTime(final int status,long count,long middle) {
        // Cancelling first keeps a single countdown running, so a refresh does not start a second
        // timer writing the same label.
        cancelTimerCount();
        countTimer = new CountDownTimer(count, middle) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick writes the remaining time only for status WAIT_GET_CAR; with count
                // 90000 and middle 1000 the label updates about once a second for 90 seconds.
                String minute = JudgeDate.getDurationLongHourMinuteMillon(millisUntilFinished);
                switch (status) {
                    case WAIT_GET_CAR:
                        tv_timing.setText(minute + "后取消订单");
                }
            }

            @Override
            public void onFinish() {
                // When the pickup window runs out the order is requested again, so the server's
                // new status replaces the countdown.
                setRegisterOrderModel(true);
                countTimer.cancel();
            }
        }.start();
    }

    private void cancelTimerCount() {
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown and pairs the EventBus registration made in onCreateView.
        super.onDestroy();
        cancelTimerCount();
        EventBus.getDefault().unregister(this);
    }

    private boolean isAlreadyCancel = false;

    /**
     * Identity state decides what the open button does: "1" shows the unlock confirmation; "0" or
     * an empty value prompts verification; "2" reports a rejected verification; any other value
     * reports a review in progress. Every prompt other than "1" leads to UserInfoTokenActivity on
     * confirm.
     */
    private void takeToken() {
        String pserToken = UserData.getPersonToken();
        if (isNotEmpty(pserToken)) {
            if (pserToken.equals("0")) {
                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setContent("您还没有实名认证，确定认证吗");
                dialog.setLeftButton("取消", null);
                dialog.setRightButton("确定", new CommonDialog.CallBackListener() {
                    @Override
                    public void callBack() {
                        gotoActivity(UserInfoTokenActivity.class);
                    }
                });
                dialog.show();

            } else if (pserToken.equals("1")) {
                showNoticeDialog();

            } else if (pserToken.equals("2")) {

                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setContent("您的身份认证被驳回，确定重新认证吗");
                dialog.setLeftButton("取消", null);
                dialog.setRightButton("确定", new CommonDialog.CallBackListener() {
                    @Override
                    public void callBack() {
                        gotoActivity(UserInfoTokenActivity.class);
                    }
                });
                dialog.show();
            } else {
                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setContent("身份认证中，确定查看认证详情吗");
                dialog.setLeftButton("取消", null);
                dialog.setRightButton("确定", new CommonDialog.CallBackListener() {
                    @Override
                    public void callBack() {
                        gotoActivity(UserInfoTokenActivity.class);
                    }
                });
                dialog.show();
            }

        } else {
            final CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setContent("您还没有实名认证，确定认证吗");
            dialog.setLeftButton("取消", null);
            dialog.setRightButton("确定", new CommonDialog.CallBackListener() {
                @Override
                public void callBack() {
                    gotoActivity(UserInfoTokenActivity.class);
                }
            });
            dialog.show();
        }


    }

}
