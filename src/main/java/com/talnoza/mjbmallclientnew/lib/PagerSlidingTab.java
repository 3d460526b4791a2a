/*
 * Builds one equal-width TextView tab per adapter page inside a horizontal scroll view, and draws
 * an underline under the current tab. Tab clicks move the pager. The pager's scroll callbacks feed
 * position and offset into onDraw, which slides the underline between tabs, and page selection
 * recolours the tab texts. setViewPager must be called after the pager has its adapter.
 */
package com.talnoza.mjbmallclientnew.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.my.NoScrollViewPager;

/**
 * Tab strip for a ViewPager: one tab per page title, with an underline that follows the pager.
 */
public class PagerSlidingTab extends HorizontalScrollView {

    /**
     * Once set, tabs also switch a NoScrollViewPager (whose steps are otherwise reached only by code).
     */
    private static boolean tag;

    /**
     * Holds exactly one TextView per page, in page order; select and onDraw index into it by page
     * position.
     */
    private LinearLayout tabsContainer;
    private Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Needed so that onDraw runs for this container even when it has no background.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(getResources().getColor(R.color.mjb));
    }

    /**
     * tag is static, so one call affects every strip in the process.
     */
    public static void getTag(boolean b) {
        tag = b;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tag || !(pager instanceof NoScrollViewPager)) {
                        pager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // This replaces any listener already set on the pager.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left of the view, and positionOffset, in [0, 1), is
                // how far the view has moved toward the next page.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Colours the tabs for the pager's current page right away, before any scroll event
        // arrives.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentPosition = position;
        currentOffset = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position
                    ? getResources().getColor(R.color.mjb) : 0xff333333);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Skips drawing until tabs exist and the position falls within them.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Interpolates toward the next tab. With tab 0 spanning 0–100 px, tab 1 spanning 100–200
        // px and an offset of 0.5, the line spans 50–150 px.
        if (currentOffset > 0 && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // The underline is 3 dp high, for example 6 px at density 2, and sits along the bottom
        // edge.
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
