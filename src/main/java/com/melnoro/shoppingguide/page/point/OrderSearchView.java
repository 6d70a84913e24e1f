/*
 * Gives OrderSearchPresenterImpl the page's activity, the order-number input, the search button
 * and the loading layout with its message text.
 */
package com.melnoro.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.shoppingguide.ui.activity.base.BaseActivity;
import com.melnoro.shoppingguide.ui.widget.CleanableEditText;

/**
 * What the order search presenter uses on the order search page.
 */
public interface OrderSearchView {
    BaseActivity getBaseActivity();

    CleanableEditText getEdtOrderNo();

    LinearLayout getLinearDoSearch();

    LinearLayout getLoadingLayout();

    TextView getProgressMessage();
}
