package com.zalleria.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * 列表控件：持有列表数据；没有数据时按类型（2 业务错误，4 网络异常）显示空页面
 */
public class SolarBaoListView extends ListView {

    private List<?> list;
    private int emptyType;

    public SolarBaoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
        if (getEmptyView() != null) {
            getEmptyView().setVisibility(View.VISIBLE);
        }
    }
}
