/*
 * Binds the password-recovery screen's views to FindPasswordActivity's fields and wires two clicks
 * to its methods. inject looks up each id in source through the ButterKnife finder, casts the view
 * to the field's type and stores it. The send-code text view gets a listener that calls
 * sendCodeNubber, and the confirm ripple gets one that calls comitPassword. reset sets the six
 * fields back to null.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class FindPasswordActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. findRequiredView fails with a
   * message built from the description string when an id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final FindPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_findpwd_phone, "field 'etFindpwdPhone'");
    target.etFindpwdPhone = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.tv_findpwd_sendmail, "field 'tvFindpwdSendmail' and method 'sendCodeNubber'");
    target.tvFindpwdSendmail = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.sendCodeNubber();
        }
      });
    view = finder.findRequiredView(source, R.id.et_findpwd_inputcode, "field 'etFindpwdInputcode'");
    target.etFindpwdInputcode = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_findpwd_inputpwd, "field 'etFindpwdInputpwd'");
    target.etFindpwdInputpwd = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_findpwd_confrimpwd, "field 'etFindpwdConfrimpwd'");
    target.etFindpwdConfrimpwd = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim' and method 'comitPassword'");
    target.rippleFindpwdConfrim = (MaterialRippleLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.comitPassword();
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(FindPasswordActivity target) {
    target.etFindpwdPhone = null;
    target.tvFindpwdSendmail = null;
    target.etFindpwdInputcode = null;
    target.etFindpwdInputpwd = null;
    target.etFindpwdConfrimpwd = null;
    target.rippleFindpwdConfrim = null;
  }
}
