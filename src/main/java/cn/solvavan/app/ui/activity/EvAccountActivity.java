/*
 * Shows the wallet balance passed in by the caller, places ChargeFragment below it and offers two
 * recharge buttons. skiptoEvAccountActivity puts the user data in the "entry" extra, which
 * onCreate reads back. The BaseFragmentGroupActivity hooks put ChargeFragment, with no arguments,
 * into fl_content. onClick opens AccountRechargeActivity with the recharge type that matches the
 * tapped view.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseFragmentGroupActivity;
import cn.solvavan.app.bean.MemberUserInfoBean;
import cn.solvavan.app.fragment.ChargeFragment;

/**
 * 我的钱包：余额、收支记录（ChargeFragment），微信或银联充值
 */
public class EvAccountActivity extends BaseFragmentGroupActivity implements View.OnClickListener {

    /**
     * data: 会员中心取到的用户信息，还没取到时为 null（余额显示 "--"）
     */
    public static void skiptoEvAccountActivity(Activity activity, MemberUserInfoBean.DataEntity data) {
        Intent intent = new Intent(activity, EvAccountActivity.class);
        intent.putExtra("entry", data);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_account);
        // The data is passed as a Serializable extra, so it arrives as a separate object, not the
        // caller's instance.
        MemberUserInfoBean.DataEntity data = (MemberUserInfoBean.DataEntity) getIntent().getSerializableExtra("entry");
        TextView tvMoney = (TextView) findViewById(R.id.tv_ev_account_money);
        // With no data or an empty amount, the view keeps its layout text. Otherwise an amount of
        // "12.50" shows as "¥12.50".
        if (data != null && !TextUtils.isEmpty(data.getRemainMoney())) {
            tvMoney.setText("¥" + data.getRemainMoney());
        }
        findViewById(R.id.tv_ev_account_weixin).setOnClickListener(this);
        findViewById(R.id.tv_ev_account_card).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two recharge views get this listener, so any view other than the weixin one is
        // the card view.
        if (v.getId() == R.id.tv_ev_account_weixin) {
            AccountRechargeActivity.skipToActivity(this, AccountRechargeActivity.CHARGE_TYPE_WEIXIN);
        } else {
            AccountRechargeActivity.skipToActivity(this, AccountRechargeActivity.CHARGE_TYPE_CARD);
        }
    }

    @Override
    protected void initPrimaryFragment() {
        // Fills the same container id that getPrimaryFragmentStubId reports; the two must stay in
        // step.
        switchPrimaryFragment(R.id.fl_content);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        return ChargeFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {
        // ChargeFragment is created with no arguments.
        return null;
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        return R.id.fl_content;
    }
}
