/*
 * Binds the second card-binding screen's views, including an enterprise-account CheckBox, to
 * BindCardStepTwoActivity. Taps on the next-step button are forwarded to nextStep, and reset nulls
 * all five fields.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class BindCardStepTwoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindCardStepTwoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_card_logo, "field 'ivCardLogo'");
    target.ivCardLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard'");
    target.tvBindCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = (ClearableEditText) view;
    // Stored as a CheckBox, so the layout's view for this id must be a CheckBox or one of its
    // subclasses.
    view = finder.findRequiredView(source, R.id.switch_enterprise_account, "field 'switchEnterpriseAccount'");
    target.switchEnterpriseAccount = (CheckBox) view;
    // The button both fills a field and gets a listener that calls nextStep on every click.
    view = finder.findRequiredView(source, R.id.ripple_next_step, "field 'rippleNextStep' and method 'nextStep'");
    target.rippleNextStep = (MaterialRippleLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.nextStep();
        }
      });
  }

  /**
   * Resets the fields only; the click listener stays attached to the button view.
   */
  public static void reset(BindCardStepTwoActivity target) {
    target.ivCardLogo = null;
    target.tvBindCard = null;
    target.etUserName = null;
    target.switchEnterpriseAccount = null;
    target.rippleNextStep = null;
  }
}
