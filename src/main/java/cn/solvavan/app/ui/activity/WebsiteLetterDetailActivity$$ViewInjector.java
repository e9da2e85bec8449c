/*
 * Binds tv_websiteletter_detail into the detail activity's text field when ButterKnife.inject
 * runs, throwing if the layout lacks it, and nulls the field in reset.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

public class WebsiteLetterDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WebsiteLetterDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_websiteletter_detail, "field 'tvWebsiteletterDetail'");
        target.tvWebsiteletterDetail = (TextView) view;
    }

    public static void reset(WebsiteLetterDetailActivity target) {
        target.tvWebsiteletterDetail = null;
    }
}
