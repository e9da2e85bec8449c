/*
 * Binds two fields of an order list fragment to views found by id in the given source, and clears
 * them again. findRequiredView fails at bind time when a view is missing, instead of leaving the
 * field null.
 */
package cn.solvavan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class OrderListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_order_list, "field 'refreshOrderList'");
    target.refreshOrderList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.ndv_order_nodata, "field 'ndvOrderNodata'");
    target.ndvOrderNodata = (NoDataView) view;
  }

  public static void reset(OrderListFragment target) {
   target.refreshOrderList = null;
    target.ndvOrderNodata = null;
  }
}
