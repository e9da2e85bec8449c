/*
 * Binds the dialog's tap area and content container by id and routes taps on the tap area to
 * onClick, which dismisses the dialog. reset nulls both fields when the dialog's view is
 * destroyed.
 */
package cn.solvavan.app.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

public class OrderLineDetailDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderLineDetailDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_half, "field 'llHalf' and method 'onClick'");
    target.llHalf = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // This is the same container the dialog names as the stub for its primary fragment.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) view;
  }

  public static void reset(OrderLineDetailDialogFragment target) {
    target.llHalf = null;
    target.flContent = null;
  }
}
