/*
 * Binds HomeActivity's pager, tab strip and divider view from the layout by id; reset nulls the
 * same three fields. viewLine is stored as a plain View, so it needs no cast.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.NoScollViewPager;
import cn.solvavan.app.widget.PagerSlidingTitleIconTabStrip;

public class HomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (NoScollViewPager) view;
    view = finder.findRequiredView(source, R.id.psti_tab, "field 'pstiTab'");
    target.pstiTab = (PagerSlidingTitleIconTabStrip) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  public static void reset(HomeActivity target) {
    target.viewPager = null;
    target.pstiTab = null;
    target.viewLine = null;
  }
}
