/*
 * Exposes every widget of the favourites page that CollectPresenterImpl reads or wires. These are
 * the manage toggle, the invalid and all check rows with their bracketed counts, the delete bar,
 * the list and swipe layout, and the error, loading and not-logged-in panels. The presenter
 * fetches each view through these getters every time instead of keeping references.
 */
package com.melnoro.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What the favourites presenter fills on the favourites page.
 */
public interface CollectView {
    /**
     * Serves as the Context for login checks, request parameters, the list's layout manager and
     * starting the login page.
     */
    Activity getHostActivity();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageTextView();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCheckboxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindView();

    TextView getInvalidLeftBracketView();

    TextView getInvalidNumView();

    TextView getInvalidRightBracketView();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCheckboxLayout();

    CheckBox getAllCheckBox();

    TextView getAllRemindView();

    TextView getAllLeftBracketView();

    TextView getAllNumView();

    TextView getAllRightBracketView();

    LinearLayout getDeleteLayout();

    RecyclerView getGoodsListView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getNetErrorLayout();

    Button getNetErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();

    LinearLayout getNotLoginLayout();
}
