/*
 * List view with a method that reveals its empty view.
 */
package com.zalleria.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * 列表控件：没有数据时显示空页面（HandlerRequestErr 传的类型：2 业务错误，4 网络异常）
 */
public class SolarBaoListView extends ListView {

    public SolarBaoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 列表数据：没有谁设置它，总是 null
     */
    public List<?> getList() {
        return null;
    }

    public void setEmptyType(int emptyType) {
        // Shows the view set with setEmptyView, if there is one; with none, the call does nothing.
        if (getEmptyView() != null) {
            getEmptyView().setVisibility(View.VISIBLE);
        }
    }
}
