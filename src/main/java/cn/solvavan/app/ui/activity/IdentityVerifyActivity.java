/*
 * Shows the identity verification form and looks up its two text inputs, two upload text views and
 * submit ripple with findViewById. initView registers the activity as the click listener on the
 * two upload views and the ripple. onClick then switches on the clicked view's id.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

/**
 *
 * 类描述：认证界面
 */
public class IdentityVerifyActivity extends BaseActivity implements View.OnClickListener {

    private ClearableEditText et_identity_verify_name;
    private ClearableEditText et_identity_verify_idcardnumber;
    private TextView tv_identity_verify_uploaddrivinglicence;
    private TextView tv_identity_verify_uploadidcard;
    private MaterialRippleLayout ripple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        // initView must run after setContentView, since findViewById searches the layout set
        // there.
        initView();
    }

    private void initView() {
        et_identity_verify_name = (ClearableEditText) findViewById(R.id.et_identity_verify_name);
        et_identity_verify_idcardnumber = (ClearableEditText) findViewById(R.id.et_identity_verify_idcardnumber);
        tv_identity_verify_uploaddrivinglicence = (TextView) findViewById(R.id.tv_identity_verify_uploaddrivinglicence);
        tv_identity_verify_uploaddrivinglicence.setOnClickListener(this);
        tv_identity_verify_uploadidcard = (TextView) findViewById(R.id.tv_identity_verify_uploadidcard);
        tv_identity_verify_uploadidcard.setOnClickListener(this);
        ripple = (MaterialRippleLayout) findViewById(R.id.ripple_identity_verify_submit);
        ripple.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each upload case ends at break with no other action. The ripple's id,
        // R.id.ripple_identity_verify_submit, has no case of its own.
        switch (v.getId()) {
            case R.id.tv_identity_verify_uploaddrivinglicence:
                break;
            case R.id.tv_identity_verify_uploadidcard:
                break;
        }
    }
}
