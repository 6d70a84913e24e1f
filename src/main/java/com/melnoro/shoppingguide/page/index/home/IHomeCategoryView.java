/*
 * Gives the category goods presenter the widgets of one home category page, plus the category id
 * and host activity that its requests are built from. The presenter reads every widget through
 * these getters at the moment it needs it.
 */
package com.melnoro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melnoro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melnoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * What the category goods presenter fills on a home category page. The floating button lives on
 * the home page.
 */
public interface IHomeCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Sent as the cid parameter of every goods request.
     */
    String getCategoryId();

    String getStatUrl();

    View getSnapTopView();

    View getSnapBottomView();

    /**
     * The presenter checks this for null before it applies a network result, and drops the result
     * when it is null.
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * Its last visible item position plus one is the count shown on the floating button while the
     * list scrolls.
     */
    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatView();

    /**
     * FloatButtonUtil.showPosition draws the position and the total into this view.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorLayout();

    /**
     * Its current order is sent as the sort parameter, and any change of order reloads the list.
     */
    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
