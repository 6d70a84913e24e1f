/*
 * Lists what an order tab hands to OrderListPresenterImpl: the host activity for context and user
 * id, the tab whose status is queried, the recycler that gets the adapter, and the views whose
 * visibility the presenter switches.
 */
package com.melnoro.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melnoro.shoppingguide.page.point.bean.OrderTabBean;
import com.melnoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * What the order list presenter fills on an order tab.
 */
public interface OrderListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    OrderTabBean getOrderTab();

    String getTabName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    /**
     * OrderListPresenterImpl treats null here as the page's views being gone and then drops a late
     * result.
     */
    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
