package cn.solvavan.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Wraps one clickable child (usually a Button) and shows the touch ripple over it. A click on the
 * layout is its child's click: a listener set here goes to the child, so it receives the child's
 * view and id.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
        // The ripple follows the pressed state of the child.
        setAddStatesFromChildren(true);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        getChildAt(0).setOnClickListener(l);
    }

    @Override
    public boolean performClick() {
        return getChildAt(0).performClick();
    }
}
