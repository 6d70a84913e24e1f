package com.melnoro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melnoro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineTabView {
    Activity provideActivity();

    FragmentManager getFragmentManager();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getRecyclerView();

    AppBarLayout getAppBarLayout();

    LinearLayout getHeaderLayout();

    LinearLayout getFooterLayout();

    FrameLayout getContentFrame();

    Button getActionButton();
    // 滑动栏和ViewPager
    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

}
