package cn.solvavan.app.utils;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.solvavan.app.R;

/**
 * Puts a screen's layout under the shared Toolbar (R.layout.toolbar, with the title image
 * R.id.iv_title).
 */
public class ToolBarHelper {

    private final LinearLayout mContentView;
    private final Toolbar mToolBar;

    public ToolBarHelper(Activity activity, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        mContentView = new LinearLayout(activity);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mToolBar = (Toolbar) inflater.inflate(R.layout.toolbar, mContentView, false);
        // A toolbar that has a navigation icon when setSupportActionBar takes it shows the up
        // button, and a tap on it arrives as android.R.id.home.
        mToolBar.setNavigationIcon(R.drawable.btn_back);
        mContentView.addView(mToolBar);
        inflater.inflate(layoutId, mContentView, true);
    }

    public View getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    /**
     * View.GONE hides the toolbar and lets the screen take its place.
     */
    public void setVisbileView(int visibility) {
        mToolBar.setVisibility(visibility);
    }
}
