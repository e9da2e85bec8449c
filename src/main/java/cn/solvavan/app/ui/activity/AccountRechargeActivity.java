/*
 * Runs the balance top-up screen: it reads a payment type from the launching intent, takes an
 * integer amount and asks the server for a payment order through EventalSetMoneyModel. Replies
 * arrive in loadNetData, keyed by the same charge-type constants, and hand off to the WeChat
 * payment SDK or the UnionPay SDK. The UnionPay outcome returns through onActivityResult and a
 * success event through onEvent; on success both post a MoneyBean carrying the entered amount on
 * the EventBus. strEvental links the entered amount to those later handlers.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.MoneyBean;
import cn.solvavan.app.bean.OrderPayMentBean;
import cn.solvavan.app.bean.SuccessBean;
import cn.solvavan.app.model.EventalSetMoneyModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

public class AccountRechargeActivity extends BaseActivity implements InterfaceLoadData {
    @InjectView(R.id.iv_accountrecharge_icon)
    ImageView ivAccountrechargeIcon;
    @InjectView(R.id.tv_accountrecharge_paymenttype)
    TextView tvAccountrechargePaymenttype;
    @InjectView(R.id.et_accountrecharge_rechargesum)
    ClearableEditText etAccountrechargeRechargesum;
    @InjectView(R.id.btn_accountrecharge_confrim)
    Button btnAccountrechargeConfrim;
    @InjectView(R.id.ripple_accountrecharge_comfrim)
    MaterialRippleLayout rippleAccountrechargeComfrim;
    private Drawable iconWeixin;
    private Drawable iconUnipay;
    /**
     * Set from the "type" extra, -1 when absent; it picks the label, the request's paymentType and
     * the model's mode.
     */
    private int chargeType = 0;//充值类型
    public static final int CHARGE_TYPE_ALIPAY = 1;//支付宝
    public static final int CHARGE_TYPE_WEIXIN = 2;//微信
    public static final int CHARGE_TYPE_CARD = 3;//银行卡
    private IWXAPI api;
    /**
     * Last amount entered, with ¥ removed; read again when a payment result arrives, and replaced
     * by each later charge tap.
     */
    private String strEvental;
    private final int REQUEST_CODE_UNIONPAY = 1;//银联支付

    /**
     * type should be one of the CHARGE_TYPE constants; zero or below skips initView.
     */
    public static void skipToActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, AccountRechargeActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recharge);
        ButterKnife.inject(this);
        //getResources()获取系统资源对象,getDrawable（）返回当前适合当前屏幕密度的图片
        iconWeixin = getResources().getDrawable(R.drawable.icon_weixin_recharge);
        iconUnipay = getResources().getDrawable(R.drawable.icon_charge_unipay);
        chargeType = getIntent().getIntExtra("type", -1);
        if (chargeType > 0) {
            initView();
        }
    }

    //充值接口
    protected void setEventalMoney(String strEvental) {
        // A customer id of "-1" counts as not logged in: the login screen opens and no request is
        // sent.
        String customerId = UserData.getUserID();
        if (customerId.equals("-1")) {
            gotoActivity(LoginActivity.class);
            return;
        }
        RequestMap rm = new RequestMap();
        rm.setShowNetDialog(this);
        rm.put("customerId", customerId);
        rm.put("orderPrice", strEvental);
        // paymentType mirrors the constant as a string; any other type sends the request without
        // it.
        switch (chargeType) {
            case CHARGE_TYPE_ALIPAY:
                rm.put("paymentType", "1");
                break;
            case CHARGE_TYPE_WEIXIN:
                rm.put("paymentType", "2");
                break;
            case CHARGE_TYPE_CARD:
                rm.put("paymentType", "3");
                break;
            default:
                break;
        }
        // The token is computed over the map after every other parameter is in, so a parameter
        // added after this line would not be covered.
        rm.put("token", MD5.getToken("interface/payBalance", rm));
        // loadNetData switches on the same constants passed here to tell the replies apart.
        new EventalSetMoneyModel(this, rm, chargeType);
    }


    //初始化充值页面
    private void initView() {
        switch (chargeType) {
            // The Alipay case keeps the label and icon the layout already shows.
            case CHARGE_TYPE_ALIPAY:
                break;
            case CHARGE_TYPE_WEIXIN:
                tvAccountrechargePaymenttype.setText("微信充值");
                ivAccountrechargeIcon.setImageDrawable(iconWeixin);
                break;
            case CHARGE_TYPE_CARD:
                tvAccountrechargePaymenttype.setText("银联充值");
                ivAccountrechargeIcon.setImageDrawable(iconUnipay);
                break;
            default:
                break;
        }
    }

    //确定按钮的点击事件
    @OnClick(R.id.ripple_accountrecharge_comfrim)
    public void charge(View view) {
        strEvental = etAccountrechargeRechargesum.getText().toString();
        // Every ¥ is removed, e.g. "¥100" becomes "100".
        if (strEvental.contains("¥")) {
            strEvental = strEvental.replace("¥", "");
        }

        if (!TextUtils.isEmpty(strEvental)) {
            // Input CommonUtil.isInteger rejects is dropped with no message; only empty input
            // shows a toast.
            boolean isInteger = CommonUtil.isInteger(strEvental);
            if (isInteger) {
                setEventalMoney(strEvental);
            }
        } else {
            toast("请输入充值金额");
        }
    }

    @Override
    public void loadNetData(Object obj, int index) {
        // No case handles Alipay, so such replies are ignored.
        switch (index) {
            case CHARGE_TYPE_WEIXIN:
                OrderPayMentBean weiPay = (OrderPayMentBean) obj;
                // Only code "10000" leads to payment; any other code is ignored without a message.
                if (weiPay.getCode().equals("10000")) {
                    //调用微信支付
                    payByWxchart(weiPay);
                }
                break;
            case CHARGE_TYPE_CARD:
                OrderPayMentBean unty_card = (OrderPayMentBean) obj;
                if (unty_card.getCode().equals("10000")) {
                    OrderPayMentBean.DataEntity udata = unty_card.getData();
                    // payByUnionPay needs tn from the reply; an empty one ends the flow with a
                    // failure toast.
                    String tn = udata.getTn();
                    if (!TextUtils.isEmpty(tn)) {
                        payByUnionPay(tn);
                    } else {
                        toast("银联充值失败");
                    }
                }
                break;
        }
    }


    //调用银联支付
    private void payByUnionPay(String tn) {
        // Hands tn to the UnionPay SDK, which opens PayActivity; the outcome comes back through
        // onActivityResult.
        UPPayAssistEx.startPayByJAR(this, PayActivity.class, null,null, tn, "00");
    }

    //调取微信支付
    private void payByWxchart(OrderPayMentBean weiPay) {
        //请求返回的数据,需要放在data里面，才是订单的信息
        OrderPayMentBean.DataEntity data = weiPay.getData();
        // A reply without data does nothing.
        if (data != null) {
            /**
             * 微信支付的appid
             */
            String appid = data.getAppid();
            //首次使用时创建并注册微信API
            if (api == null) {
                // The API object is created and registered once, with the appid of the first
                // reply; later replies reuse it.
                api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp(appid);
            }
            //检查当前微信版本是否支持支付功能
            boolean isPaySupported =
                    api.getWXAppSupportAPI() >= 570425345;
            if (isPaySupported) {
                String noncestr = data.getNoncestr();
                String partnerid = data.getPartnerid();
                String prepayid = data.getPrepayid();
                String sign = data.getSign();
                String timestamp = data.getTimestamp();
                // Sign=WXPay is the default package value, replaced when the reply carries its
                // own.
                String wx_package = "Sign=WXPay";
                if (!TextUtils.isEmpty(data.getWx_package())) {
                    wx_package = data.getWx_package();
                }
                //颁发的参数都是要从支付结构拿出来
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.nonceStr = noncestr;
                request.timeStamp = timestamp;
                request.extData = "recharge";
                request.packageValue = wx_package;
                request.sign = sign;
                api.sendReq(request);
                // The screen closes right after the request is handed to WeChat.
                this.finish();
            } else {
                toast("请您下载支持充值的微信版本");
            }
        }
    }

    //接收银联支付返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*************************************************
         * 支付成功或者失败会回调该方法
         *************************************************/
        if (requestCode == REQUEST_CODE_UNIONPAY && data != null) {
            // Only the UnionPay request code with a non-null intent gets here; pay_result is
            // compared, ignoring case, with success, fail and cancel.
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                MoneyBean moneyBean = new MoneyBean();

                // The entered string is posted as an int, e.g. "100" posts 100; a string
                // Integer.valueOf cannot parse posts 0, and an empty amount posts nothing though
                // the success toast still shows.
                if (isNotEmpty(strEvental)) {
                    try {
                        int countMoney = Integer.valueOf(strEvental);
                        moneyBean.setCountMoney(countMoney);
                        EventBus.getDefault().post(moneyBean);
                    } catch (Exception e) {
                        moneyBean.setCountMoney(0);
                        EventBus.getDefault().post(moneyBean);
                    }
                }
                toast(" 充值成功！ ");
            } else if (str.equalsIgnoreCase("fail")) {
                // 支付失败！
                toast(" 充值失败！ ");
            } else if (str.equalsIgnoreCase("cancel")) {
                // 用户取消了支付
                toast(" 你已取消了本次的充值！ ");
            }
        }
    }

    /**
     * Same posting rule as the UnionPay success path; a SuccessBean whose isSuccess is false posts
     * nothing.
     */
    public void onEvent(SuccessBean successBean) {
        MoneyBean moneyBean = new MoneyBean();
        if (successBean.isSuccess()) {
            if (isNotEmpty(strEvental)) {
                try {
                    int countMoney = Integer.valueOf(strEvental);
                    moneyBean.setCountMoney(countMoney);
                    EventBus.getDefault().post(moneyBean);
                } catch (Exception e) {
                    moneyBean.setCountMoney(0);
                    EventBus.getDefault().post(moneyBean);
                }
            }
        }
    }
}
