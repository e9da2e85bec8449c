/*
 * Binds the pull-to-refresh list of a TotalConsumptionActivity and nulls it on reset;
 * findRequiredView fails, naming the field, when the id ref_total_money is absent from the layout.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class TotalConsumptionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.solvavan.app.ui.activity.TotalConsumptionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ref_total_money, "field 'refTotalMoney'");
    target.refTotalMoney = (PullToRefreshListView) view;
  }

  public static void reset(cn.solvavan.app.ui.activity.TotalConsumptionActivity target) {
    target.refTotalMoney = null;
  }
}
