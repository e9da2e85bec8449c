/*
 * Drives a paged list. The subclass builds the view and returns the pull-to-refresh widget; this
 * class listens to that widget and tracks currentpage. Every refresh calls refrestListModel for
 * the page currentpage then holds. Results come in through loadNetData, are dropped once the view
 * is gone, and otherwise go to loadData.
 */
package com.zalleria.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.InterfaceLoadData;

/**
 * 分页列表：打开时取第一页，下拉重取第一页，上拉取下一页（currentpage 从 1 起）；
 * 请求由子类的 refrestListModel 按 currentpage 发出，结果交给 loadData。
 */
public abstract class PageListFragment extends BaseFragment implements InterfaceLoadData,
        PullToRefreshBase.OnRefreshListener {
    /** 当前页，从 1 开始 */
    protected int currentpage = 1;

    /** 返回列表控件（onCreateFragmentView 之后调用） */
    protected abstract PullToRefreshBase initRefreshIdView();

    protected abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstanceState);

    /** 按 currentpage 发出请求（model 建好即发出） */
    public abstract AbstractModel refrestListModel();

    /** 总页数，currentpage 到此不再上拉加载 */
    public abstract int getTotalPage();

    public abstract void loadData(Object data, int actionId);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateFragmentView(inflater, container, savedInstanceState);
        // initRefreshIdView runs only after the subclass view is built, so the widget it returns
        // can come from that view.
        initRefreshIdView().setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load takes the same path as a pull-down, which resets currentpage to 1.
        onPullDownToRefresh();
    }

    @Override
    public void onPullDownToRefresh() {
        currentpage = 1;
        refrestListModel();
    }

    @Override
    public void onPullUpToRefresh() {
        // With getTotalPage at 3, pulls move currentpage from 1 to 2 to 3, and a fourth pull only
        // shows the toast. A total of 0 or 1 shows the toast on the first pull.
        if (currentpage < getTotalPage()) {
            currentpage++;
            refrestListModel();
        } else {
            toast("没有更多数据");
        }
    }

    @Override
    public void loadNetData(Object data, int actionId) {
        // 界面已销毁时不再处理
        if (getView() != null) {
            loadData(data, actionId);
        }
    }
}
