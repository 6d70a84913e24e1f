/*
 * Listens to its own tab selection: every select and unselect applies the two text sizes again
 * across all tabs, and a select also scrolls the strip. The text views are found by walking the
 * first child as the row of tab views, so the sizes reach only the tabs that exist at that moment.
 */
package com.melnoro.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A scrollable TabLayout whose selected and normal tab texts have their own sizes (sp), and which
 * keeps the selected tab the given offset away from the left edge.
 */
public class CustomTabLayout extends TabLayout {
    /**
     * Both sizes stay at 14sp until setTabTextSize is called.
     */
    private float selectedTextSize = 14f;
    private float normalTextSize = 14f;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                applyTextSizes();
                View tabView = ((ViewGroup) getChildAt(0)).getChildAt(tab.getPosition());
                if (tabView != null) {
                    // Scrolls to the tab's left edge plus the offset: a tab at 480 with an offset
                    // of -100 scrolls to 380, leaving the tab 100 pixels from the left edge.
                    smoothScrollTo(tabView.getLeft() + scrollOffset, 0);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                applyTextSizes();
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setTabTextSize(float selectedSize, float normalSize) {
        this.selectedTextSize = selectedSize;
        this.normalTextSize = normalSize;
        // The sizes apply at once to existing tabs; tabs added later get their sizes at the next
        // selection change.
        applyTextSizes();
    }

    public void setScrollOffset(int offset) {
        this.scrollOffset = offset;
    }

    private void applyTextSizes() {
        for (int i = 0; i < getTabCount(); i++) {
            View tabView = ((ViewGroup) getChildAt(0)).getChildAt(i);
            if (tabView instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) tabView).getChildCount(); j++) {
                    View child = ((ViewGroup) tabView).getChildAt(j);
                    if (child instanceof TextView) {
                        ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                getTabAt(i).isSelected() ? selectedTextSize : normalTextSize);
                    }
                }
            }
        }
    }
}
