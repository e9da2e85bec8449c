/*
 * Binds the first card-binding screen's logo, title, name and card-number views to
 * BindCardStepOneActivity and wires its next-step button. inject fills the package-visible fields
 * from source by resource id, and reset nulls them again.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class BindCardStepOneActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes inject fail.
   */
  public static void inject(ButterKnife.Finder finder, final BindCardStepOneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_card_logo, "field 'ivCardLogo'");
    target.ivCardLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard'");
    target.tvBindCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'");
    target.etCardNumber = (ClearableEditText) view;
    // The button is stored as a field, and it also gets a listener that forwards every click,
    // regardless of view, to clickNextStep.
    view = finder.findRequiredView(source, R.id.ripple_next_step, "field 'rippleNextStep' and method 'clickNextStep'");
    target.rippleNextStep = (MaterialRippleLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickNextStep();
        }
      });
  }

  /**
   * Nulls only the fields; the listener stays attached to the button view.
   */
  public static void reset(BindCardStepOneActivity target) {
    target.ivCardLogo = null;
    target.tvBindCard = null;
    target.etUserName = null;
    target.etCardNumber = null;
    target.rippleNextStep = null;
  }
}
