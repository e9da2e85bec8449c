/*
 * Binds a list of items to rows that all inflate from one layout id. getView fetches or creates a
 * ViewHolderHelper for the row, passes it and the item at that position to the subclass's convert,
 * and returns the row view. The list is kept by reference, not copied.
 */
package com.zalleria.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalleria.library.helper.ViewHolderHelper;

import java.util.List;

/**
 * 单一布局的列表适配器，子类在 convert 里填每一行
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder and is refilled, so convert has to set every view it
        // uses, or values from an earlier item stay on screen.
        ViewHolderHelper holder = ViewHolderHelper.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolderHelper holder, T item);
}
