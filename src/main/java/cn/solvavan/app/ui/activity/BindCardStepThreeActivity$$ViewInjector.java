/*
 * Binds the third card-binding screen's logo, title, card-number text, name input and done button
 * to BindCardStepThreeActivity. A click on the done button is routed to complete, and reset clears
 * the fields.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class BindCardStepThreeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindCardStepThreeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_card_logo, "field 'ivCardLogo'");
    target.ivCardLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard'");
    target.tvBindCard = (TextView) view;
    // Unlike the earlier steps, the card number here is a plain TextView rather than an editable
    // field.
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber'");
    target.tvCardNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = (ClearableEditText) view;
    // A click listener on the done button calls complete and ignores which view was clicked.
    view = finder.findRequiredView(source, R.id.ripple_done, "field 'rippleDone' and method 'complete'");
    target.rippleDone = (MaterialRippleLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.complete();
        }
      });
  }

  /**
   * Clears the five view references after inject; the listener remains on the button view.
   */
  public static void reset(BindCardStepThreeActivity target) {
    target.ivCardLogo = null;
    target.tvBindCard = null;
    target.tvCardNumber = null;
    target.etUserName = null;
    target.rippleDone = null;
  }
}
