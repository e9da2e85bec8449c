/*
 * Binds CouponListDialogFragment's four views and its two click handlers. inject requires each id
 * to exist and stores each view in the target's field. It routes clicks on the confirm text to
 * comitSelectedContent and clicks on the backdrop view to dismissDialog. reset nulls the four
 * fields, but the listeners stay attached to the views.
 */
package cn.solvavan.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.CouponPickerView;

public class CouponListDialogFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final cn.solvavan.app.fragment.CouponListDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_couponlist_comit, "field 'tvCouponlistComit' and method 'comitSelectedContent'");
    target.tvCouponlistComit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.comitSelectedContent();
        }
      });
    view = finder.findRequiredView(source, R.id.lineview, "field 'lineview'");
    target.lineview = view;
    view = finder.findRequiredView(source, R.id.pick_view, "field 'pickView'");
    target.pickView = (CouponPickerView) view;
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
  }

  public static void reset(cn.solvavan.app.fragment.CouponListDialogFragment target) {
    target.tvCouponlistComit = null;
    target.lineview = null;
    target.pickView = null;
    target.viewHalf = null;
  }
}
