/*
 * A ListView whose rows slide left to reveal a per-row menu of buttons. setAdapter wraps the
 * caller's adapter so each row is a SwipeMenuLayout holding the real row view plus a menu built by
 * the creator. dispatchTouchEvent picks the row under the finger on down and claims the gesture
 * once a horizontal move passes the slop. It then drags that row's offset and, on release, snaps
 * it open or closed. Only one row is tracked as open, and touching a different row closes it.
 */
package com.zalleria.library.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 行可左滑出菜单的 ListView：左滑超过菜单一半松手即展开，点菜单项回调 OnMenuItemClickListener
 * （position 为数据位置，不含 header）；回调返回 false 时收起菜单。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * Row under the current gesture's down point, or null when that point is not a wrapped row
     * (header, footer or empty space).
     */
    private SwipeMenuLayout mTouchRow;
    /**
     * Row left open by the last swipe release; cleared when another row is touched or a release
     * closes the row.
     */
    private SwipeMenuLayout mOpenRow;
    /**
     * Offset of mTouchRow at down, so a drag continues from where an already open row sits.
     */
    private int mStartOffset;
    private boolean mSwiping;
    /**
     * Whether this gesture has passed the slop and been classified; it is classified only once.
     */
    private boolean mDecided;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wrapping makes every data row a SwipeMenuLayout; null is passed through unwrapped.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mSwiping = false;
                mDecided = false;
                // pointToPosition gives -1 off any row, and getChildAt then returns null, so
                // mTouchRow becomes null.
                int position = pointToPosition((int) mDownX, (int) mDownY);
                View row = getChildAt(position - getFirstVisiblePosition());
                mTouchRow = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
                // Touching any other row, or outside the rows, closes the open menu at once
                // without animation.
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    mOpenRow.setOffset(0);
                    mOpenRow = null;
                }
                mStartOffset = mTouchRow == null ? 0 : mTouchRow.offset;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (!mDecided && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDecided = true;
                    // A row swipe needs a row and a mostly horizontal move; otherwise the list
                    // keeps the gesture as a normal scroll or click.
                    mSwiping = mTouchRow != null && Math.abs(dx) > Math.abs(dy);
                    if (mSwiping) {
                        // Ancestors are asked not to intercept and the list itself gets a cancel,
                        // so it neither scrolls nor clicks while the row moves.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mSwiping) {
                    // Leftward travel raises the offset: start 0 with dx -80 gives 80; setOffset
                    // clamps it to the menu width.
                    mTouchRow.setOffset((int) (mStartOffset - dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Past half the menu width the row opens fully, otherwise it closes: with a
                    // 200 px menu, 101 opens and 100 closes.
                    boolean open = mTouchRow.offset > mTouchRow.menuWidth() / 2;
                    mTouchRow.setOffset(open ? mTouchRow.menuWidth() : 0);
                    mOpenRow = open ? mTouchRow : null;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 一行：内容在左占满，菜单紧挨在右边（屏外），左滑时两者一起左移 offset
     */
    private class SwipeMenuLayout extends ViewGroup {
        /**
         * Adapter-supplied row view, kept as child 0; null until the first setContent.
         */
        View content;
        final LinearLayout menuView;
        final SwipeMenu menu = new SwipeMenu();
        /**
         * Adapter position of the last bind, read when a menu button is clicked.
         */
        int position;
        /**
         * How far the row is slid left, kept in 0..menuWidth().
         */
        int offset;

        SwipeMenuLayout(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            // The menu is built once per wrapper and recycled wrappers keep it, so a creator set
            // later reaches only newly made rows. With no creator the menu is empty, its width is
            // 0, and every swipe clamps to 0.
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView view = new TextView(context);
                view.setText(item.getTitle());
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                view.setTextColor(item.getTitleColor());
                view.setBackground(item.getBackground());
                view.setGravity(Gravity.CENTER);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is read at click time, so a recycled row reports the item it
                        // now shows.
                        if (mOnMenuItemClickListener == null
                                || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            setOffset(0);
                        }
                    }
                });
                // Each button is exactly its item's width and the full row height.
                menuView.addView(view, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        void setContent(View view) {
            // Passing the same view again does nothing; a new view replaces the old one at index
            // 0, so the menu is drawn above it.
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view, 0);
            }
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void setOffset(int value) {
            // Clamped to 0..menuWidth(): with a 200 px menu, 250 gives 200 and -30 gives 0.
            // Content and menu move together, so the menu slides in from beyond the right edge;
            // content must already be set.
            offset = Math.max(0, Math.min(menuWidth(), value));
            content.setTranslationX(-offset);
            menuView.setTranslationX(-offset);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content takes the list's width spec and its own layout height; the menu is
            // forced to the total item width and the content's measured height; the row takes the
            // content's size.
            LayoutParams lp = content.getLayoutParams();
            content.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0,
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(content.getMeasuredWidth(), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, b - t);
            // The menu sits just past the right edge, off screen until translated left.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
        }
    }

    /**
     * 把每一行包进 SwipeMenuLayout 的适配器
     */
    private class SwipeMenuAdapter implements ListAdapter {
        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only wrappers come back as convertView because the adapter reports one view type;
            // the old content is offered to the wrapped adapter for reuse.
            SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout
                    ? (SwipeMenuLayout) convertView : new SwipeMenuLayout(parent.getContext());
            layout.setContent(adapter.getView(position, layout.content, parent));
            layout.position = position;
            // Each bind shows the row closed, whatever offset the recycled wrapper had.
            layout.setOffset(0);
            return layout;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // A single view type keeps all wrappers in one recycle pool; the wrapped adapter's own
            // view types are not passed to the list.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
