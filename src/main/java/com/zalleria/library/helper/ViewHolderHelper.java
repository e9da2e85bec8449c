/*
 * Keeps one inflated row view and a cache of its child views by id, so each row is inflated once
 * and each child is looked up once. get reuses the holder stored in a recycled view's tag or
 * inflates a new row. getView caches findViewById results, and setText and loaderImage fill views.
 */
package com.zalleria.library.helper;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import commonlibrary.ApiRequest.AbstractApi;

/**
 * 列表行的 ViewHolder：缓存行内控件
 */
public class ViewHolderHelper {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolderHelper(Context context, ViewGroup parent, int layoutId) {
        // Inflates with the parent for layout params but without attaching, because the adapter
        // returns the row and the list attaches it. The tag links the view back to this holder for
        // later reuse.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // Only the tag's type is checked, not the layout id, so reuse holds when one adapter uses
        // one layout, as CommonAdapter does.
        if (convertView != null && convertView.getTag() instanceof ViewHolderHelper) {
            return (ViewHolderHelper) convertView.getTag();
        }
        return new ViewHolderHelper(context, parent, layoutId);
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for a type the view is not throws ClassCastException where
        // the result is assigned.
        return (T) view;
    }

    public ViewHolderHelper setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 加载服务器上的图片，url 为相对服务器地址的路径
     */
    public void loaderImage(ImageView imageView, String url, DisplayImageOptions options) {
        // The address is the server base from AbstractApi followed directly by url, with nothing
        // inserted between them.
        ImageLoader.getInstance().displayImage(AbstractApi.getSerurl(AbstractApi.IMAGE_URL) + url, imageView, options);
    }
}
