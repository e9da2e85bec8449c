/*
 * Draws a vertical wheel of adapter entries centred on currentItem and moves the selection by drag
 * or fling. Drags come through GestureDetector to scrollBy, which adds to a pixel offset and steps
 * currentItem each time the offset passes half a row. Flings run a Scroller whose positions
 * computeScroll feeds to the same scrollBy. setCurrentItem clamps or wraps the index and notifies
 * listeners. onDraw paints rows around the selection shifted by the offset, and the offset returns
 * to 0 when a gesture or fling ends.
 */
package com.zalleria.library.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或快速滑动切换当前项，中间一行为选中值
 */
public class WheelView extends View {
    /** 文字大小(px)，可在设置数据前修改 */
    public int TEXT_SIZE;
    /**
     * Rows the default height is sized for; onDraw still fills whatever height it gets.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /** 拖动中的偏移(px)，正数为向下 */
    private float offset;
    /**
     * Scroller y already fed to scrollBy, so each frame passes only the change.
     */
    private int lastScrollY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18sp converted to pixels; every row is twice this tall.
        TEXT_SIZE = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous minus the current position, so it is negated: a finger
                // moving down gives a positive offset.
                scrollBy(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The fling starts at y 0 with wide bounds; only the per-frame change in y is
                // used.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Only the drag offset is reset; currentItem stays as it was.
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items the call is ignored.
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Cyclic wraps: -1 of 10 becomes 9 and 12 becomes 2; otherwise the index clamps to
            // 0..9.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners hear only real changes, after currentItem is updated.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    private int itemHeight() {
        return TEXT_SIZE * 2;
    }

    /** 移动 dy 像素，每过半行换一项；到头（非循环）时停住并返回 false */
    private boolean scrollBy(float dy) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return false;
        }
        boolean moved = true;
        offset += dy;
        int h = itemHeight();
        // With 100 px rows, offset 0 plus dy 130 is 130, past 50, so it becomes 30 and the
        // previous item is selected. A non-cyclic wheel at the first item instead holds the offset
        // at 50 and reports false.
        while (offset > h / 2f) {
            if (!cyclic && currentItem == 0) {
                offset = Math.min(offset, h / 2f);
                moved = false;
                break;
            }
            offset -= h;
            setCurrentItem(currentItem - 1);
        }
        // Moving up mirrors this toward later items, holding at -50 on the last item.
        while (offset < -h / 2f) {
            if (!cyclic && currentItem == count - 1) {
                offset = Math.max(offset, -h / 2f);
                moved = false;
                break;
            }
            offset += h;
            setCurrentItem(currentItem + 1);
        }
        invalidate();
        return moved;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        // The wheel keeps every gesture it receives, so a scrolling parent does not take vertical
        // drags.
        getParent().requestDisallowInterceptTouchEvent(true);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Released without a fling: snap the offset to 0 so the selected row is centred. A fling
        // from this ACTION_UP has already started the scroller, so computeScroll finishes instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            offset = 0;
            invalidate();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Reaching an end of a non-cyclic wheel stops the fling.
            if (!scrollBy(y - lastScrollY)) {
                scroller.forceFinished(true);
            }
            lastScrollY = y;
            // When the fling ends, the offset snaps back so the selection is centred.
            if (scroller.isFinished()) {
                offset = 0;
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(TEXT_SIZE);
        int length = adapter == null ? 2 : adapter.getMaximumLength();
        // Width is the width of the digit 0 times (longest entry + 2) plus the label: 10 px digits
        // and length 2, also used with no adapter, give 40 px before the label and padding.
        int width = (int) (paint.measureText("0") * (length + 2) + (label == null ? 0 : paint.measureText(label)));
        // Height asks for VISIBLE_ITEMS rows, e.g. 5 rows of 100 px make 500 px, subject to the
        // parent's spec.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setTextSize(TEXT_SIZE);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifts the baseline so text is vertically centred on each row's y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // Rows drawn on each side of the centre: 500 px high with 100 px rows gives 3, one more
        // than fits, so rows entering during a drag are drawn.
        int half = getHeight() / h / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // The drag offset moves every row; a positive offset moves them down.
            float y = centerY + i * h + offset;
            // Only the centre row is black, between the two lines drawn next.
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItem(index), centerX, y + baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
        if (label != null) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.LEFT);
            float textWidth = paint.measureText(adapter.getItem(currentItem));
            // The label sits 4 px right of the selected entry's text, on the centre row.
            canvas.drawText(label, centerX + textWidth / 2 + 4, centerY + baseline, paint);
        }
    }
}
