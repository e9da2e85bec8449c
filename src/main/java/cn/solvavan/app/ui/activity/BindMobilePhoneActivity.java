/*
 * Mobile-binding screen that only inflates activity_bind_mobile and binds its views; it has no
 * click handling, sends no request and does no validation.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class BindMobilePhoneActivity extends BaseActivity {


    @InjectView(R.id.et_phone)
    ClearableEditText etPhone;

    @InjectView(R.id.tv_sendmail)
    TextView tvSendmail;

    @InjectView(R.id.et_inputcode)
    ClearableEditText etInputcode;

    @InjectView(R.id.et_inputpwd)
    ClearableEditText etInputpwd;

    @InjectView(R.id.ripple_confrim)
    MaterialRippleLayout rippleConfrim;

    /**
     * ButterKnife.inject must follow setContentView, because the views are looked up in the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        ButterKnife.inject(this);
    }
}
