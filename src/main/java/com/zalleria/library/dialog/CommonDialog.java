/*
 * Builds the dialog's views in code: a hidden title, a content text and a row of two buttons. Each
 * button click dismisses the dialog, then calls the listener field stored for its side. The longer
 * constructor and the setters fill in text and listeners afterwards, hiding any button whose text
 * is empty. Listeners are read at click time, so they can be replaced while the dialog is showing.
 */
package com.zalleria.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示框：标题（可无）、内容、左右两个按钮（文字为空的按钮不显示），点按钮先关闭再回调
 */
public class CommonDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final Button btnLeft;
    private final Button btnRight;
    private CallBackListener leftListener;
    private CallBackListener rightListener;

    public interface CallBackListener {
        void callBack();
    }

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes are given in dp and scaled by density. At density 2, the 280 dp minimum width is
        // 560 px, the 16 dp padding is 32 px and the 8 dp corners are 16 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (280 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        int pad = (int) (16 * dp);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, 0);
        // The title becomes visible only when a non-empty title is passed to the longer
        // constructor.
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle);

        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvContent.setTextColor(Color.DKGRAY);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(pad, pad, pad, pad);
        root.addView(tvContent);

        LinearLayout buttons = new LinearLayout(context);
        // These default labels stay unless setButtonText replaces them, so a dialog built with the
        // one-argument constructor shows both buttons.
        btnLeft = addButton(buttons, "取消");
        btnRight = addButton(buttons, "确定");
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            // A GradientDrawable with no colour draws nothing. It replaces the window's default
            // background, so only the rounded white root shows.
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (leftListener != null) {
                    leftListener.callBack();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (rightListener != null) {
                    rightListener.callBack();
                }
            }
        });
    }

    public CommonDialog(Context context, String title, String content, String leftText, String rightText,
                        CallBackListener leftListener, CallBackListener rightListener) {
        this(context);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        setContent(content);
        setLeftButton(leftText, leftListener);
        setRightButton(rightText, rightListener);
    }

    private Button addButton(LinearLayout parent, String text) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(Color.rgb(0xEB, 0x5A, 0x39));
        // Width 0 with weight 1 splits the row evenly between the visible buttons; when one is
        // gone, the other takes the full width.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private static void setButtonText(Button button, String text) {
        button.setText(text);
        // Null or empty text hides the button, and any other text shows it again.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
    }

    public void setLeftTitle(String text) {
        // Changes only the text and visibility; the left listener is kept.
        setButtonText(btnLeft, text);
    }

    public void setLeftButton(String text, CallBackListener listener) {
        setButtonText(btnLeft, text);
        leftListener = listener;
    }

    public void setRightButton(String text, CallBackListener listener) {
        setButtonText(btnRight, text);
        rightListener = listener;
    }

    /**
     * @param textColor 按钮文字颜色，0 为默认
     */
    public void setRightButton(String text, int textColor, CallBackListener listener) {
        setRightButton(text, listener);
        // Passing 0 leaves the current colour, so a colour set earlier is not reset by a later
        // call with 0.
        if (textColor != 0) {
            btnRight.setTextColor(textColor);
        }
    }
}
