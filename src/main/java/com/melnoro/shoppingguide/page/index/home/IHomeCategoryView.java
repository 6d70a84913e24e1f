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
 * the home page: getTitleLayout is the whole button, getSearchLayout its count part with
 * getTitleView (current) and getSubtitleView (total), getTopBarLayout its back-to-top part.
 */
public interface IHomeCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getStatUrl();

    View getHeaderView();

    View getBannerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getNoticeLayout();

    RelativeLayout getTitleLayout();

    LinearLayout getSearchLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getTopBarLayout();

    LinearLayout getErrorLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
