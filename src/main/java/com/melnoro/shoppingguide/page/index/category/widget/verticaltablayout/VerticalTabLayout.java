/*
 * Builds a vertical, scrollable column of tabs from a TabAdapter and tracks which tab is checked.
 * setTabAdapter rebuilds the column and checks the first tab without notifying. Taps go through
 * select, which unchecks the old tab, checks the new one and tells the listeners, reporting a
 * reselect when the same tab is tapped again.
 */
package com.melnoro.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of tabs from a TabAdapter; one tab is selected at a time.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Read only while setTabAdapter builds the tabs, so setTabHeight must be called before it to
     * take effect.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Index of the checked tab; -1 means none, as right after a rebuild.
     */
    private int selected = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItem tab, int position);

        void onTabReselected(VerticalTabItem tab, int position);
    }

    public interface TabAdapter {
        int getCount();

        String getTitle(int position);

        String getImage(int position);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabHeight(int height) {
        this.tabHeight = height;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset first, so the old index does not point at one of the new tabs.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            VerticalTabView tab = new VerticalTabView(getContext(), adapter.getTitle(i), adapter.getImage(i));
            tab.setOnClickListener(v -> select(position, true));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    /** Marks the tab without telling the listeners. */
    public void setTabSelected(int position) {
        select(position, false);
    }

    public VerticalTabItem getTabAt(int position) {
        return (VerticalTabItem) tabStrip.getChildAt(position);
    }

    /**
     * Example: with tab 2 checked, tapping 0 unchecks 2, checks 0 and calls onTabSelected(0);
     * tapping 0 again calls onTabReselected(0). An index with no tab is ignored, since getChildAt
     * returns null for it.
     */
    private void select(int position, boolean notify) {
        VerticalTabItem tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        boolean reselected = position == selected;
        if (selected >= 0 && getTabAt(selected) != null) {
            getTabAt(selected).setChecked(false);
        }
        tab.setChecked(true);
        selected = position;
        if (notify) {
            for (OnTabSelectedListener listener : listeners) {
                if (reselected) {
                    listener.onTabReselected(tab, position);
                } else {
                    listener.onTabSelected(tab, position);
                }
            }
        }
    }
}
