/*
 * Settings screen that opens account pages, dials the service line and logs the user out. onCreate
 * inflates the layout, binds the views through ButterKnife, registers this activity as click
 * listener on eight rows and shows the app version; onClick then routes by view id. Logging out
 * takes two paths: the exit row clears user data and finishes at once, while the cancel text asks
 * for confirmation and then opens MainActivity.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.userdata.UserData;

import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.utils.DeviceUtils;

/**
 * 设置相关的界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.inject and stay null until onCreate has run it.
     */
    @InjectView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @InjectView(R.id.rl_edi_pass)
    RelativeLayout rlEdiPass;
    @InjectView(R.id.rl_set_one)
    RelativeLayout rlSetOne;
    @InjectView(R.id.rl_set_two)
    RelativeLayout rlSetTwo;
    @InjectView(R.id.rl_bind_card)
    RelativeLayout rlBindCard;
    @InjectView(R.id.rl_exit)
    RelativeLayout rlExit;
    @InjectView(R.id.rl_user_xieyi)
    RelativeLayout rlUserXieyi;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.version)
    TextView version;
    @InjectView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, and injection must run before setClickListener,
        // or the lookups fail or listeners are set on null fields.
        setContentView(R.layout.activity_seting);
        ButterKnife.inject(this);
        setClickListener();
        setVersionNum();
    }

    /**
     * 设置版本号
     *
     */
    private void setVersionNum() {
        // String.valueOf turns a null version name into the text "null" instead of throwing; the
        // suffix is then removed wherever it appears, so "1.4.2-debug" is shown as "1.4.2".
        String code = String.valueOf(DeviceUtils.getCurrentAppVersionName(this));
        if (code.contains("-debug")) {
            code = code.replace("-debug", "");
        }
        version.setText(code);
    }

    /**
     * 设置监听
     */
    private void setClickListener() {
        rlBindPhone.setOnClickListener(this);
        rlBindCard.setOnClickListener(this);
        rlEdiPass.setOnClickListener(this);
        rlExit.setOnClickListener(this);
        rlUserXieyi.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlSetOne.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bind_phone://绑定手机
                gotoActivity(BindMobilePhoneActivity.class);
                break;
            case R.id.rl_edi_pass://修改密码
                gotoActivity(UpdatePassWordActivity.class);
                break;
            case R.id.rl_set_one://客服热线
                callPhone();
                break;
            case R.id.rl_bind_card://绑定银行卡
                gotoActivity(BindCardStepOneActivity.class);
                break;
            // Clears stored user data and closes this screen without asking, unlike the tv_cancel
            // branch.
            case R.id.rl_exit://退出登录
                UserData.clearUserData();
                finish();
                break;
            case R.id.rl_user_xieyi://用户协议
                gotoActivity(AgreeMentActivity.class);
                break;
            case R.id.rl_about_us://关于我们
                gotoActivity(AboutUsActivity.class);
                break;
            case R.id.tv_cancel://退出
                isExit();
                break;
        }
    }


    /**
     * 是否退出
     */
    private void isExit(){
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确定退出吗");
        dialog.setLeftButton("取消",null);
        // Only the right button has a callback; it clears user data and opens MainActivity, while
        // the left button gets no callback.
        dialog.setRightButton("确定", new CommonDialog.CallBackListener() {
            @Override
            public void callBack() {
                UserData.clearUserData();
                SettingActivity.this.gotoActivity(MainActivity.class);
            }
        });
        dialog.show();
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("拨打客服热线 : 400-000-0000");
        dialog.setLeftButton("取消", null);
        dialog.setRightButton("拨打", new CommonDialog.CallBackListener() {
            @Override
            public void callBack() {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; if no app handles it, startActivity throws and the toast asks the user
                    // to dial by hand.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + "4000000000"));
                    startActivity(intent);
                } catch (Exception e) {
                    toast("请手动拨打客服电话！");
                }
            }
        });
        dialog.show();
    }


}
