/*
 * Binds the six view fields of WeekRentalDialogFragment to views found by resource id in a given
 * source, and clears them again. inject looks up each id as a required view and casts it to the
 * field's type, while reset nulls the same six fields when the fragment's views are torn down.
 */
package cn.solvavan.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

public class WeekRentalDialogFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids makes injection fail, with the
   * quoted field description in the error. A view of another type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final WeekRentalDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fragment_dialog_durence, "field 'tvFragmentDialogDurence'");
    target.tvFragmentDialogDurence = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fragment_dialog_adress, "field 'tvFragmentDialogAdress'");
    target.tvFragmentDialogAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.rbtn_super_values, "field 'rbtnSuperValues'");
    target.rbtnSuperValues = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbtn_busines, "field 'rbtnBusines'");
    target.rbtnBusines = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) view;
  }

  /**
   * Nulls exactly the fields that inject sets, so the fragment holds no view references after its
   * view is destroyed.
   */
  public static void reset(WeekRentalDialogFragment target) {
    target.tvFragmentDialogDurence = null;
    target.tvFragmentDialogAdress = null;
    target.rbtnSuperValues = null;
    target.rbtnBusines = null;
    target.radioGroup = null;
    target.flContent = null;
  }
}
