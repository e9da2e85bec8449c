/*
 * setViewPager builds one equal-width TextView tab per adapter page and subscribes to the pager.
 * Page scrolls store the position and offset that onDraw uses to slide the indicator, and forward
 * all three callbacks to the listener given to setOnPageChangeListener. Page selection and
 * text-size changes go through updateTabs, which resets each tab's selected state, text size and
 * top icon from the adapter. The pager's adapter must be set and must implement
 * TitleIconTabProvider before setViewPager is called. The colour and height setters only trigger a
 * redraw.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, each with the page title under its icon. The adapter, a
 * TitleIconTabProvider, gives the icon of a selected and of an unselected tab. A tap on a tab
 * shows its page; the strip draws an underline, dividers between tabs and an indicator under the
 * current one.
 */
public class PagerSlidingTitleIconTabStrip extends LinearLayout {

    /**
     * updateTabs casts the pager's adapter to this interface. An adapter that doesn't implement it
     * throws ClassCastException when the tabs are built.
     */
    public interface TitleIconTabProvider {
        int getPageIconResId(int position);

        int getPageUnSelectedIconResId(int position);
    }

    private ViewPager pager;
    /**
     * The strip registers its own listener on the pager. Callers who also need page events set
     * theirs here and receive every callback after the strip has handled it.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private final Paint paint = new Paint();
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int textSize;
    /**
     * The page to the left of the current scroll and how far, from 0 to 1, the scroll has moved
     * toward the next page. Together they place the indicator.
     */
    private int scrollPosition;
    private float scrollOffset;

    public PagerSlidingTitleIconTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Layouts skip onDraw by default, and the underline, dividers and indicator are drawn
        // there.
        setWillNotDraw(false);
        // The defaults are a 3dp indicator, a 1dp underline and 12sp text, each converted to
        // pixels for the current display.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                scrollOffset = positionOffset;
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Existing tabs are removed so the strip holds exactly one tab per adapter page, in page
        // order.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only changes the pager's page. The strip then updates through
                    // onPageSelected.
                    PagerSlidingTitleIconTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives every tab the same share of the strip's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The indicator starts under the page already shown, before any scroll event arrives.
        scrollPosition = pager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        TitleIconTabProvider provider = (TitleIconTabProvider) pager.getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == pager.getCurrentItem();
            tab.setSelected(selected);
            // The size is applied in pixels because textSize already holds a converted pixel
            // value.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The icon goes in the top slot, above the title. The selected tab uses
            // getPageIconResId and the others use getPageUnSelectedIconResId.
            tab.setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? provider.getPageIconResId(i) : provider.getPageUnSelectedIconResId(i), 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the full width along the bottom edge, and the indicator is drawn
        // over it afterwards.
        canvas.drawRect(0, height - underlineHeight, getWidth(), height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < count - 1; i++) {
            View tab = getChildAt(i);
            // Each tab except the last gets a 1px divider at its right edge, covering the middle
            // half of the height. For example, a height of 100 draws it from 25 to 75.
            canvas.drawRect(tab.getRight(), height / 4, tab.getRight() + 1, height * 3 / 4, paint);
        }
        View current = getChildAt(scrollPosition);
        // The indicator slides by the scroll fraction of the current tab's width. For example, a
        // tab at left 200 with width 200 and offset 0.5 starts the indicator at 300.
        float left = current.getLeft() + scrollOffset * current.getWidth();
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, left + current.getWidth(), height, paint);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        // Before setViewPager there are no tabs to update. The stored size is applied when the
        // tabs are built.
        if (pager != null) {
            updateTabs();
        }
    }
}
