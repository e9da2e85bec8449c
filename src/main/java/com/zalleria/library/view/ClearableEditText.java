/*
 * Edit text whose right compound drawable acts as a clear button. The constructor picks the
 * drawable, updateClearIcon shows or hides it whenever text or focus changes, and onTouchEvent
 * clears the text when a touch ends over it. The other compound drawables are left in place.
 */
package com.zalleria.library.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点它清空
 */
public class ClearableEditText extends EditText {
    private Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable drawable = getCompoundDrawables()[2];
        if (drawable == null) {
            // Without a right drawable from XML, the system clear icon is used. mutate keeps the
            // grey tint off the shared copy, and the size is 1.2 times the text size, so 40 px
            // text gives a 48 px icon.
            drawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel).mutate();
            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            int size = (int) (getTextSize() * 1.2f);
            drawable.setBounds(0, 0, size, size);
        }
        clearDrawable = drawable;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // The super constructor can call onTextChanged before clearDrawable is assigned, so this
        // guard is needed.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
