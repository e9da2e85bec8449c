/*
 * Butter Knife binding for WebsiteLetterFragment: inject looks up the required refresh_list view
 * in source and stores it in refreshList, and reset sets that field back to null.
 */
package cn.solvavan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class WebsiteLetterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.solvavan.app.fragment.WebsiteLetterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = (PullToRefreshListView) view;
  }

  public static void reset(cn.solvavan.app.fragment.WebsiteLetterFragment target) {
    target.refreshList = null;
  }
}
