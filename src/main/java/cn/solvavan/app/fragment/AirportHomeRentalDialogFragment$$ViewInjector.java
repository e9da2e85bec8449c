/*
 * Binds the six views of the airport rental dialog layout to AirportHomeRentalDialogFragment's
 * fields by id, and clears those fields again on reset.
 */
package cn.solvavan.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

public class AirportHomeRentalDialogFragment$$ViewInjector {
  /**
   * ButterKnife's findRequiredView fails when the id is absent from the source, using the given
   * field description in its error, so each binding requires its view to exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final cn.solvavan.app.fragment.AirportHomeRentalDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fragment_dialog_durence, "field 'tvFragmentDialogDurence'");
    target.tvFragmentDialogDurence = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fragment_dialog_adress, "field 'tvFragmentDialogAdress'");
    target.tvFragmentDialogAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.rbtn_set_out, "field 'rbtnSetOut'");
    target.rbtnSetOut = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbtn_arrive, "field 'rbtnArrive'");
    target.rbtnArrive = (RadioButton) view;
  }

  /**
   * Reached through ButterKnife.reset from the fragment's onDestroyView; it nulls all six fields
   * so they no longer point at the destroyed views.
   */
  public static void reset(cn.solvavan.app.fragment.AirportHomeRentalDialogFragment target) {
    target.tvFragmentDialogDurence = null;
    target.tvFragmentDialogAdress = null;
    target.radioGroup = null;
    target.flContent = null;
    target.rbtnSetOut = null;
    target.rbtnArrive = null;
  }
}
