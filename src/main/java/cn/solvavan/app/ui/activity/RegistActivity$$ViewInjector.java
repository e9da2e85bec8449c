/*
 * Binds RegistActivity's three annotated view fields: each view is found in source by resource id
 * through the finder and cast to the field's type, and reset clears the same fields.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.PwdVisibleLayout;

public class RegistActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.solvavan.app.ui.activity.RegistActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.ll_register_first_step, "field 'llRegisterFirstStep'");
    target.llRegisterFirstStep = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_register_second_step, "field 'llRegisterSecondStep'");
    target.llRegisterSecondStep = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pvl_regist_invite_code, "field 'pvlRegistInviteCode'");
    target.pvlRegistInviteCode = (PwdVisibleLayout) view;
    }
    public static void reset(cn.solvavan.app.ui.activity.RegistActivity target) {
        target.llRegisterFirstStep = null;
        target.llRegisterSecondStep = null;
        target.pvlRegistInviteCode = null;
    }
}
