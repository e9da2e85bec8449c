/*
 * Binds the phone, code, password and confirm views of the mobile-binding screen to
 * BindMobilePhoneActivity. Unlike the other screens, it registers no click handler, so inject only
 * fills the fields and reset only clears them.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class BindMobilePhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindMobilePhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.tv_sendmail, "field 'tvSendmail'");
    target.tvSendmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_inputcode, "field 'etInputcode'");
    target.etInputcode = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_inputpwd, "field 'etInputpwd'");
    target.etInputpwd = (ClearableEditText) view;
    // The confirm button is only stored; no listener is attached here, so taps do nothing through
    // this binding.
    view = finder.findRequiredView(source, R.id.ripple_confrim, "field 'rippleConfrim'");
    target.rippleConfrim = (MaterialRippleLayout) view;
  }

  /**
   * Nulls the five references set by inject.
   */
  public static void reset(BindMobilePhoneActivity target) {
    target.etPhone = null;
    target.tvSendmail = null;
    target.etInputcode = null;
    target.etInputpwd = null;
    target.rippleConfrim = null;
  }
}
