/*
 * Dialog anchored to the bottom that wraps a ListView. Builder collects an adapter, a click
 * listener and an expanded flag, and create builds the dialog. show and dismiss pass through to
 * it. A click forwards the DialogPlus, the adapter's item, the row view and the position, and does
 * not close the dialog.
 */
package com.zalleria.library.view.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 从底部弹出的列表对话框，点一项回调 OnItemClickListener
 */
public class DialogPlus {
    private final Dialog dialog;

    /**
     * Adapter and expanded are read only here, but the click listener is read from the builder on
     * each click, so setting it after create still takes effect.
     */
    private DialogPlus(final Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(builder.context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(builder.adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (builder.onItemClickListener != null) {
                    builder.onItemClickListener.onItemClick(DialogPlus.this,
                            parent.getItemAtPosition(position), view, position);
                }
            }
        });
        dialog.setContentView(listView);
        Window window = dialog.getWindow();
        // The transparent background removes the default dialog frame, so only the white list
        // shows, spanning the full width at the bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // 不展开时按内容高度，展开时占满
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                builder.expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static Builder newDialog(Context context) {
        return new Builder(context);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private ListAdapter adapter;
        private OnItemClickListener onItemClickListener;
        private boolean expanded;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
