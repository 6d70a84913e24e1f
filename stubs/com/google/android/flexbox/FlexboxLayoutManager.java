package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the flexbox library's layout manager (not served on Maven Central): items in rows
 * from the start, wrapped onto a new line when the row is full and wrapping is on.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexWrap;

    /**
     * The context is ignored and wrapping starts off (0), unlike the library, whose Context
     * constructor defaults to row direction with wrapping on.
     */
    public FlexboxLayoutManager(Context context) {
    }

    /** Only the row direction (0) is laid out. */
    public void setFlexDirection(int flexDirection) {
    }

    /** 0: one line; 1: wrap. */
    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    /** Only flex-start (0) is laid out. */
    public void setJustifyContent(int justifyContent) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Every item is laid out at once and nothing scrolls, unlike the library, which fills only the
     * visible area and scrolls.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            if (flexWrap == 1 && x > left && x + w > getWidth() - getPaddingRight()) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
