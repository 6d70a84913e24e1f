package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for the swipe-to-load library's layout (not served on Maven Central): pull-to-refresh
 * is support's SwipeRefreshLayout; turning refresh off stops the pull gesture and leaves touches
 * to the layout's own listeners; load-more is not offered, so turning it off does nothing.
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {
    private boolean refreshEnabled = true;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return refreshEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return refreshEnabled && super.onTouchEvent(ev);
    }

    /**
     * Does nothing here, unlike the swipe-to-load library, whose layout turns load-more swiping on
     * or off.
     */
    public void setLoadMoreEnabled(boolean enabled) {
    }
}
