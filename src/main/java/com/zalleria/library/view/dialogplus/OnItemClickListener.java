/*
 * Callback fired when a row of a DialogPlus list is clicked.
 */
package com.zalleria.library.view.dialogplus;

import android.view.View;

/**
 * DialogPlus 列表项点击
 */
public interface OnItemClickListener {
    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
