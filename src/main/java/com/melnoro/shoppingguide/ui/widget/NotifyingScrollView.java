/*
 * Passes each change of scroll position to one optional listener, after the scroll view has
 * handled it.
 */
package com.melnoro.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener every scroll change.
 */
public class NotifyingScrollView extends ScrollView {
    private ScrollChangedListener listener;

    public interface ScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets, oldL and oldT the previous
         * ones, and who is the view that scrolled.
         */
        void onScrollChanged(ScrollView who, int l, int t, int oldL, int oldT);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        // With no listener set, changes are simply not reported.
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldL, oldT);
        }
    }
}
