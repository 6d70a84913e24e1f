/*
 * Abstract checkable tab item for the category page's vertical tab layout, built on a FrameLayout;
 * concrete subclasses must supply the Checkable methods.
 */
package com.melnoro.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 页面： 分类页-tab页的切换item
 */
public abstract class VerticalTabItem extends FrameLayout implements Checkable {

    public VerticalTabItem(Context context) {
        super(context);
    }
}
