/*
 * Binds the confirm button and the three password inputs of an UpdatePassWordActivity, and wires a
 * click on the button to comitPassWorld.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;
import cn.solvavan.app.widget.PwdVisibleLayout;

public class UpdatePassWordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.solvavan.app.ui.activity.UpdatePassWordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim' and method 'comitPassWorld'");
    target.rippleFindpwdConfrim = (MaterialRippleLayout) view;
    // The listener is attached here, so the activity sets up nothing of its own for the confirm
    // click; the clicked view p0 is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.comitPassWorld();
        }
      });
    view = finder.findRequiredView(source, R.id.et_ond_pas, "field 'etOndPas'");
    target.etOndPas = (PwdVisibleLayout) view;
    view = finder.findRequiredView(source, R.id.et_new_pas, "field 'etNewPas'");
    target.etNewPas = (PwdVisibleLayout) view;
    view = finder.findRequiredView(source, R.id.et_update_pas_again, "field 'etUpdatePasAgain'");
    target.etUpdatePasAgain = (PwdVisibleLayout) view;
  }

  /**
   * Only the four fields are nulled; the click listener stays on the button view and still refers
   * to the target.
   */
  public static void reset(cn.solvavan.app.ui.activity.UpdatePassWordActivity target) {
    target.rippleFindpwdConfrim = null;
    target.etOndPas = null;
    target.etNewPas = null;
    target.etUpdatePasAgain = null;
  }
}
