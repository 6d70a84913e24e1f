/*
 * The contract through which the round-list presenter reaches its fragment's views and data: the
 * recycler, layout manager, swipe layout, status layouts and round bean. It also exposes the
 * floating button, coordinator and app bar, which the list fragment takes from its host's static
 * fields. Those can therefore be null whenever no host view exists.
 */
package com.melnoro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melnoro.shoppingguide.model.RushBuyRoundBean;
import com.melnoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    /**
     * The list fragment returns null for this and the next two methods.
     */
    String getCategoryName();

    String getSubtitle();

   String getFooterText();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

}
