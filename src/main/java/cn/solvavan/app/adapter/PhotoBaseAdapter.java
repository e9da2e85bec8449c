/*
 * Lists three fixed text options for a photo choice. Each item is its label string, and each item
 * id is its position.
 */
package cn.solvavan.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solvavan.app.R;

public class PhotoBaseAdapter extends BaseAdapter {
    private Context context;

    public PhotoBaseAdapter(Context context) {
        this.context = context;
    }

    private String[] photoSetting = new String[]{
            "拍照", "从手机相册选择", "取消"
    };

    @Override
    public int getCount() {
        return photoSetting.length;
    }

    @Override
    public Object getItem(int position) {
        return photoSetting[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated for every position and convertView is not used, so rows never
        // share a view.
        View view = View.inflate(context, R.layout.item_textview_center, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_member_item_photo);
        textView.setText(photoSetting[position]);
        return view;
    }
}
