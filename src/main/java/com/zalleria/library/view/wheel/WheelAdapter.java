/*
 * Source of a wheel's entries: count, text by index and widest entry length.
 */
package com.zalleria.library.view.wheel;

/**
 * 滚轮的数据
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    /**
     * 最长条目的字符数，用来定滚轮的宽度
     */
    int getMaximumLength();
}
