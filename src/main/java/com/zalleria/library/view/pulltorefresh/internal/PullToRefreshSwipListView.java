/*
 * Pull-to-refresh shell whose inner list is a SwipeMenuListView, so its rows can also slide open a
 * menu.
 */
package com.zalleria.library.view.pulltorefresh.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.swipemenulistview.SwipeMenuListView;

/**
 * 可下拉刷新、上拉加载更多、行可侧滑出菜单的列表
 */
public class PullToRefreshSwipListView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshSwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        // Built without attrs; the menu creator and adapter are set through getRefreshableView().
        return new SwipeMenuListView(context);
    }
}
