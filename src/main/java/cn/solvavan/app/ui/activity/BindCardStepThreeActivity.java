/*
 * Last screen of the card-binding flow. It binds its views and, on the done tap, only shows a
 * toast. It sends no request and does not navigate.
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

public class BindCardStepThreeActivity extends BaseActivity {


    @InjectView(R.id.iv_card_logo)
    ImageView ivCardLogo;

    @InjectView(R.id.tv_bind_card)
    TextView tvBindCard;

    @InjectView(R.id.tv_card_number)
    TextView tvCardNumber;

    @InjectView(R.id.et_user_name)
    ClearableEditText etUserName;

    @InjectView(R.id.ripple_done)
    MaterialRippleLayout rippleDone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_step_three);
        ButterKnife.inject(this);
    }

    /**
     * Only shows the "完成" toast; the screen stays open and no field is read.
     */
    @OnClick({R.id.ripple_done})
    public void complete(){
        toast("完成");
    }
}
