/*
 * Binds ChargeFragment's pull-to-refresh list and its empty-state view from an inflated layout,
 * and clears them again. inject looks up each view by id, fails if it is missing, and casts it
 * into the target field. reset nulls the same two fields so that the fragment stops holding the
 * views.
 */
package cn.solvavan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class ChargeFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final cn.solvavan.app.fragment.ChargeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_charge_detail, "field 'refreshList'");
    target.refreshList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.ndv_chongzhi_nodata, "field 'ndvChongzhiNodata'");
    target.ndvChongzhiNodata = (NoDataView) view;
  }

  public static void reset(cn.solvavan.app.fragment.ChargeFragment target) {
    target.refreshList = null;
    target.ndvChongzhiNodata = null;
  }
}
