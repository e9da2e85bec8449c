/*
 * Shows the outcome of a WeChat payment that returns to the app. onCreate loads the layout,
 * injects the two views, caches four result strings and hands the launch intent to the WeChat API,
 * which calls back into onResp; onNewIntent does the same when an existing instance receives a new
 * intent. onResp acts only on PayResp results. An extData of "recharge" marks a top-up: its result
 * is also posted as a SuccessBean on the event bus, but only when the response type is 5. Any
 * other extData, or none at all, only updates the status text.
 */
package cn.solvavan.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.SuccessBean;

import com.zalleria.library.utils.LogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import commonlibrary.event.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    @InjectView(R.id.iv_icon_succeed)
    ImageView ivIconSucceed;
    @InjectView(R.id.tv_order_recharge_succeed)
    TextView tvOrderRechargeSucceed;
    private IWXAPI api;
    private String paySuccess;
    private String payError;
    private String rechargeSuccess;
    private String rechargeError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpayentry);
        ButterKnife.inject(this);
        payError = getResources().getString(R.string.pay_error);
        paySuccess = getResources().getString(R.string.pay_success);
        rechargeError = getResources().getString(R.string.recharge_error);
        rechargeSuccess = getResources().getString(R.string.recharge_success);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent dispatches the result to onReq or onResp. It must run after the views are
        // injected and the strings are loaded, because onResp writes those strings into
        // tvOrderRechargeSucceed.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the original
        // launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e(TAG, "onPayFinish, errCode = " + resp.errCode);
        if (resp instanceof PayResp) {

            // 支付结果
            PayResp payResp = (PayResp) resp;

            // 附加数据，用于区分充值和普通支付
            String extdata = payResp.extData;
            // A null or empty extData falls through to the plain-payment branch below, which
            // updates only the text.
            if (!TextUtils.isEmpty(extdata)) {
                // For a recharge whose response type isn't 5, the text is left as it was and no
                // event is posted.
                if (extdata.equals("recharge")) {
                    // 5: 微信支付回调类型
                    if (resp.getType() == 5) {
                        SuccessBean successBean = new SuccessBean();
                        LogUtils.e(this + "," + resp.errCode);
                        // Only errCode 0 counts as success; every other code, whatever its cause,
                        // is reported as a failed recharge.
                        if (resp.errCode == 0) {
                            tvOrderRechargeSucceed.setText(rechargeSuccess);
                            successBean.setIsSuccess(true);
                            // Event bus subscribers receive the SuccessBean and learn the recharge
                            // outcome from its flag.
                            EventBus.getDefault().post(successBean);

                        } else {
                            successBean.setIsSuccess(false);
                            EventBus.getDefault().post(successBean);
                            tvOrderRechargeSucceed.setText(rechargeError);
                        }
                    }
                } else {
                    if (resp.errCode == 0) {
                        tvOrderRechargeSucceed.setText(paySuccess);
                    } else {
                        tvOrderRechargeSucceed.setText(payError);
                    }
                }
            } else {
                if (resp.errCode == 0) {
                    tvOrderRechargeSucceed.setText(paySuccess);
                } else {
                    tvOrderRechargeSucceed.setText(payError);
                }
            }
        }
    }
}
