/*
 * Copies ten views of the settings screen into the fields of a SettingActivity and clears them
 * again. ButterKnife.inject reaches inject when SettingActivity calls it in onCreate after
 * setContentView, so every id must already exist in the inflated layout. reset nulls the same ten
 * fields so the activity stops holding the views.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

public class SettingActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, whose last argument names the field in the error raised
   * when the id is absent; the cast then assumes the view has the declared widget type.
   */
  public static void inject(ButterKnife.Finder finder, final cn.solvavan.app.ui.activity.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone'");
    target.rlBindPhone = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_edi_pass, "field 'rlEdiPass'");
    target.rlEdiPass = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_set_one, "field 'rlSetOne'");
    target.rlSetOne = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_set_two, "field 'rlSetTwo'");
    target.rlSetTwo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_bind_card, "field 'rlBindCard'");
    target.rlBindCard = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_exit, "field 'rlExit'");
    target.rlExit = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_user_xieyi, "field 'rlUserXieyi'");
    target.rlUserXieyi = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs'");
    target.rlAboutUs = (RelativeLayout) view;
  }

  /**
   * Only the fields are nulled; click listeners already set on the views stay in place.
   */
  public static void reset(cn.solvavan.app.ui.activity.SettingActivity target) {
    target.rlBindPhone = null;
    target.rlEdiPass = null;
    target.rlSetOne = null;
    target.rlSetTwo = null;
    target.rlBindCard = null;
    target.rlExit = null;
    target.rlUserXieyi = null;
    target.tvCancel = null;
    target.version = null;
    target.rlAboutUs = null;
  }
}
