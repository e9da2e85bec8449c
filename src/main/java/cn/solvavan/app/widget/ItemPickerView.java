/*
 * Draws every item of the list at a vertical offset from the selected index plus the current drag
 * offset mMoveLen. Each item shrinks and fades with its distance from the middle. Touch events
 * change mMoveLen and move mCurrentSelected whenever the drag passes half an item height. On lift
 * they snap back to zero offset and report the selected item. Subclasses only supply textOf, the
 * text drawn and reported for an item.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical scrolling picker: the chosen item sits in the middle, its neighbours fade above and
 * below. Dragging moves through the items, a tap above or below the middle steps one item; when
 * the finger lifts, the item in the middle is reported to the OnSelectListener.
 */
public abstract class ItemPickerView<T> extends View {

    /**
     * Index of the item in the middle. setData starts it at the middle of the list.
     */
    public int mCurrentSelected;
    /**
     * setData stores the caller's list itself. Later changes to that list show up at the next draw
     * or touch.
     */
    private List<T> mDataList = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private final float mTextSize;
    private final int mTouchSlop;
    /**
     * The pixel distance the items are dragged from their resting place. After each move it stays
     * within plus or minus half an item height, and it is 0 when no drag is in progress.
     */
    private float mMoveLen;
    private float mDownY;
    private float mLastY;
    private OnSelectListener<T> mSelectListener;

    public ItemPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 44 * density;
        mTextSize = 20 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFF333333);
    }

    protected abstract String textOf(T item);

    public void setOnSelectListener(OnSelectListener<T> listener) {
        mSelectListener = listener;
    }

    public void setData(List<T> list) {
        mDataList = list;
        // The selection starts at the middle item: 5 items give index 2, 4 give 2. An empty list
        // gives 0, and nothing is drawn or reported.
        mCurrentSelected = list.size() / 2;
        mMoveLen = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mDataList.size(); i++) {
            // For example, with centerY 300, item height 132, selected 2 and no drag, item 3 is
            // drawn at 432.
            float y = centerY + (i - mCurrentSelected) * mItemHeight + mMoveLen;
            // Scale falls linearly from 1 at the middle to 0 at three item heights away. Items
            // that far or farther are not drawn at all.
            float scale = Math.max(0f, 1 - Math.abs(y - centerY) / (3 * mItemHeight));
            if (scale == 0f) {
                continue;
            }
            // The text size ranges from 60% of mTextSize at the far edge to 100% in the middle.
            mPaint.setTextSize(mTextSize * (0.6f + 0.4f * scale));
            mPaint.setAlpha((int) (255 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Offsetting the baseline by half of ascent plus descent centres the glyphs vertically
            // on y.
            canvas.drawText(textOf(mDataList.get(i)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // Each time the drag passes half an item, the selection steps one item and the
                // offset moves back by a full item height. For example, with height 132, a
                // mMoveLen of 150 becomes index-1 and 18.
                while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mItemHeight;
                }
                while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemHeight;
                }
                // At the first or last item the loops stop, so this clamp keeps the list from
                // being dragged more than half an item past its end.
                mMoveLen = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A touch that moved less than the touch slop counts as a tap. A tap more than
                // half an item above or below the middle steps one item that way.
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    float offset = event.getY() - getHeight() / 2f;
                    if (offset < -mItemHeight / 2 && mCurrentSelected > 0) {
                        mCurrentSelected--;
                    } else if (offset > mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                        mCurrentSelected++;
                    }
                }
                mMoveLen = 0;
                invalidate();
                // The selection is reported on every lift, including taps and drags that end on
                // the same item.
                if (!mDataList.isEmpty() && mSelectListener != null) {
                    T item = mDataList.get(mCurrentSelected);
                    mSelectListener.onSelect(textOf(item), item);
                }
                break;
        }
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }

    public interface OnSelectListener<T> {
        void onSelect(String text, T item);
    }
}
