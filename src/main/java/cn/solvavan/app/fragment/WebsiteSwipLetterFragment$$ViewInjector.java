/*
 * Butter Knife binding for WebsiteSwipLetterFragment: inject looks up two required views in source
 * and stores them in the fragment's fields. These are the swipe list at swip_list and the
 * empty-state view at ndv_website_nodata. reset sets both fields back to null.
 */
package cn.solvavan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.internal.PullToRefreshSwipListView;

public class WebsiteSwipLetterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.solvavan.app.fragment.WebsiteSwipLetterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_list, "field 'refreshSwipListView'");
    target.refreshSwipListView = (PullToRefreshSwipListView) view;
    view = finder.findRequiredView(source, R.id.ndv_website_nodata, "field 'ndv_website_nodata'");
    target.ndv_website_nodata = (NoDataView) view;
  }

  public static void reset(cn.solvavan.app.fragment.WebsiteSwipLetterFragment target) {
    target.refreshSwipListView = null;
    target.ndv_website_nodata = null;
  }
}
