/*
 * Wraps a ListView supplied by a subclass in a frame and turns vertical drags at the list's ends
 * into pull gestures. The constructor adds two zero-height TextView indicators as the list's first
 * header and last footer. dispatchTouchEvent watches each gesture and, once it passes the touch
 * slop, decides whether it is a pull down, a pull up or left to the list. For a pull it grows the
 * matching indicator by half the finger travel. On release the indicator collapses, and if the
 * pull reached the trigger distance the listener's refresh or load-more method runs.
 */
package com.zalleria.library.view.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的列表外壳。
 * 列表顶部下拉、底部上拉超过一定距离后松手，分别回调 OnRefreshListener；
 * 下拉提示是列表的第一个 header（position 0），上拉提示是 footer。
 */
public abstract class PullToRefreshBase<T extends ListView> extends FrameLayout {

    public interface OnRefreshListener {
        /** 下拉：刷新第一页 */
        void onPullDownToRefresh();

        /** 上拉：加载下一页 */
        void onPullUpToRefresh();
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    /**
     * Pull height needed to trigger on release, in pixels: 60dp, so 120 px at density 2.
     */
    private final int mTriggerDistance;
    private OnRefreshListener mListener;
    private float mDownX, mDownY;
    /** 本次手势：0 未定，1 下拉，-1 上拉，2 交给列表 */
    private int mDirection;
    /**
     * Current pull height in pixels, half the finger travel since the shell took over the gesture.
     */
    private float mPull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        // Called from this constructor, which runs before a subclass's own field initializers, so
        // implementations must not rely on those fields.
        mRefreshableView = createRefreshableView(context, attrs);
        mHeader = createIndicator(context, Gravity.BOTTOM);
        mFooter = createIndicator(context, Gravity.TOP);
        // Added before any adapter can be set and marked not selectable, so the header is always
        // position 0 and the footer the last position.
        mRefreshableView.addHeaderView(mHeader, null, false);
        mRefreshableView.addFooterView(mFooter, null, false);
        addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView createIndicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_HORIZONTAL | gravity);
        view.setTextColor(Color.GRAY);
        // ListView measures a row of layout height 0 at its natural height, so the pull's height is the
        // TextView's own (0 while hidden).
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Zero height hides the indicator until a pull sets its height in showIndicator.
        view.setHeight(0);
        return view;
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    // 收起的提示高 0，列表重新布局时可能不放入它：紧挨提示的一行（position 1 / count - 2）到边也算到头
    private boolean isAtTop() {
        // An empty list has no child, so it counts as being at the top and any downward drag
        // becomes a pull.
        View first = mRefreshableView.getChildAt(0);
        return first == null || (mRefreshableView.getFirstVisiblePosition() <= 1
                && first.getTop() >= mRefreshableView.getPaddingTop());
    }

    private boolean isAtBottom() {
        View last = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
        // With N rows including header and footer, the last data row is N - 2; it must be visible,
        // and its bottom must not pass the bottom padding.
        return last == null || (mRefreshableView.getLastVisiblePosition() >= mRefreshableView.getCount() - 2
                && last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom());
    }

    private void showIndicator(float distance) {
        boolean down = mDirection == 1;
        TextView view = down ? mHeader : mFooter;
        // At or past the trigger distance the text switches to the release prompt, e.g. a 130 px
        // pull against a 120 px trigger.
        boolean release = distance >= mTriggerDistance;
        view.setText(down ? (release ? "松开刷新" : "下拉刷新") : (release ? "松开加载更多" : "上拉加载更多"));
        view.setHeight((int) distance);
        // Scrolls to the indicator row so the growing header or footer stays on screen.
        mRefreshableView.setSelection(down ? 0 : mRefreshableView.getCount() - 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without a listener no pull is tracked and every event goes straight to the list.
        if (mListener == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDirection = 0;
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (mDirection == 0 && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // A drag down at the top gives 1, a drag up at the bottom gives -1, and
                    // anything else gives 2 for the rest of the gesture; vertical travel must
                    // exceed horizontal.
                    mDirection = dy > 0 && isAtTop() ? 1 : dy < 0 && isAtBottom() ? -1 : 2;
                    if (mDirection != 2) {
                        // 由外壳接管这次手势，列表取消按下状态
                        mDownY = event.getY();
                        // The list gets a copy turned into ACTION_CANCEL so it drops its pressed
                        // row and scroll; later moves of this gesture return true without reaching
                        // it.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                } else if (mDirection == 0 && Math.abs(dx) > mTouchSlop) {
                    mDirection = 2;
                }
                if (mDirection == 1 || mDirection == -1) {
                    // Finger travel is halved and floored at 0: 240 px down after takeover gives
                    // 120 px, and moving back above the start gives 0 rather than a negative
                    // height.
                    mPull = Math.max(0, (event.getY() - mDownY) * mDirection / 2);
                    showIndicator(mPull);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDirection == 1 || mDirection == -1) {
                    // ACTION_CANCEL never triggers; only ACTION_UP with the pull at or past the
                    // trigger distance does.
                    boolean trigger = mPull >= mTriggerDistance && event.getActionMasked() == MotionEvent.ACTION_UP;
                    int direction = mDirection;
                    // Collapse before resetting mDirection, because showIndicator picks the header
                    // or footer from it.
                    showIndicator(0);
                    mDirection = 0;
                    if (trigger && direction == 1) {
                        mListener.onPullDownToRefresh();
                    } else if (trigger) {
                        mListener.onPullUpToRefresh();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
