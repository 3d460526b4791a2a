// Stand-in for the com.cjj MaterialRefreshLayout library: a layout around a list; swiping down at its top refreshes, swiping up at its end loads more.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private float downY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    // The stand-in draws no progress, so there is nothing to hide.
    public void finishRefresh() {
    }

    public void finishRefreshLoadMore() {
    }

    // Sees every touch of the gesture, even after the list has taken it over.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            float slop = 48 * getResources().getDisplayMetrics().density;
            View child = getChildAt(0);
            if (dy > slop && (child == null || !child.canScrollVertically(-1))) {
                listener.onRefresh(this);
            } else if (dy < -slop && loadMore && (child == null || !child.canScrollVertically(1))) {
                listener.onRefreshLoadMore(this);
            }
        }
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
