/*
 * First screen of the card-binding flow: it shows its layout and binds its views. Tapping next
 * opens BindCardStepTwoActivity.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class BindCardStepOneActivity extends BaseActivity {


    @InjectView(R.id.iv_card_logo)
    ImageView ivCardLogo;

    @InjectView(R.id.tv_bind_card)
    TextView tvBindCard;

    @InjectView(R.id.et_user_name)
    ClearableEditText etUserName;

    @InjectView(R.id.et_card_number)
    ClearableEditText etCardNumber;

    @InjectView(R.id.ripple_next_step)
    MaterialRippleLayout rippleNextStep;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_step_one);
        ButterKnife.inject(this);
    }


    /**
     * No input is read, checked or passed along here; the name and card-number fields have no
     * effect on the navigation.
     */
    @OnClick({R.id.ripple_next_step})
    public void clickNextStep() {
        gotoActivity(BindCardStepTwoActivity.class);
    }
}
