/*
 * Fills the empty menu given for each newly created row.
 */
package com.zalleria.library.view.swipemenulistview;

/**
 * 给每一行建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
