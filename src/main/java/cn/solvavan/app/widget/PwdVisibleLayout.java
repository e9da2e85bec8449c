/*
 * A horizontal row of a borderless single-line EditText and a text toggle. Each tap on the toggle
 * flips the visible flag and reapplies the input type and the toggle's label. The field starts
 * hidden. It takes its hint from the layout's android:hint.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 密码输入框 with a 显示/隐藏 switch at its end. The layout's android:hint goes to the field.
 */
public class PwdVisibleLayout extends LinearLayout {

    private final EditText editText;
    private boolean visible;

    public PwdVisibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine();
        // Only the android:hint attribute is read from the XML, and it is applied to the inner
        // field.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        final TextView toggle = new TextView(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        toggle.setPadding(pad, pad, pad, pad);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                visible = !visible;
                show(toggle);
            }
        });
        addView(toggle);
        // visible starts false, so the field opens masked and the toggle reads 显示.
        show(toggle);
    }

    private void show(TextView toggle) {
        // Both variations keep the text class. Only the masking changes between dots and plain
        // characters.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // The cursor is put back at the end of the text after the input type change.
        editText.setSelection(editText.length());
        toggle.setText(visible ? "隐藏" : "显示");
    }

    public String getPwd() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }
}
