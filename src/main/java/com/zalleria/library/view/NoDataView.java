/*
 * Centred grey text view for an empty list. It shows a default message unless text was set in the
 * layout.
 */
package com.zalleria.library.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 列表无数据时显示的提示
 */
public class NoDataView extends TextView {

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("暂无数据");
        }
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
    }
}
