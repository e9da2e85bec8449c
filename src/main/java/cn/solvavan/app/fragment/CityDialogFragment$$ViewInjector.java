/*
 * Binds CityDialogFragment's four views and its two click handlers. inject requires each id to be
 * present and stores each view in the target's field. It wires the backdrop view to dismissDialog,
 * and the confirm text to comitSelectedContent with the clicked view passed in. reset nulls the
 * four fields but leaves the click listeners on the views.
 */
package cn.solvavan.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.CityPickerView;

public class CityDialogFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final cn.solvavan.app.fragment.CityDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_half, "field 'viewHalf' and method 'dismissDialog'");
    target.viewHalf = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.dismissDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_park_comit, "field 'tvParkComit' and method 'comitSelectedContent'");
    target.tvParkComit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The clicked view is passed through, which matches the handler's View parameter.
          target.comitSelectedContent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lineview, "field 'lineview'");
    target.lineview = view;
    view = finder.findRequiredView(source, R.id.pick_view, "field 'pickView'");
    target.pickView = (CityPickerView) view;
  }

  public static void reset(cn.solvavan.app.fragment.CityDialogFragment target) {
    target.viewHalf = null;
    target.tvParkComit = null;
    target.lineview = null;
    target.pickView = null;
  }
}
