/*
 * Contract for a tabbed screen's view. It exposes the host Activity and its FragmentManager, the
 * refresh container, a top navigation list, the app bar, the loading and error-reload views, and
 * the tab strip with its ViewPager. Accessor names drop the get prefix, except for
 * getSupportFragmentManager.
 */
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
    Activity activity();

    /**
     * This method has the same name and signature as FragmentActivity's own, so an implementing
     * support activity already satisfies it.
     */
    FragmentManager getSupportFragmentManager();

    SwipeToLoadLayout swipeToLoadLayout();

    RecyclerView recyclerViewTopNavigation();

    AppBarLayout appBarLayout();

    LinearLayout loadingLayout();

    LinearLayout errorReloadLayout();

    FrameLayout selectViewPagerTitleLayout();

    Button errorReloadButton();
    // 滑动栏和ViewPager
    CustomTabLayout selectViewPagerTitle();

    ViewPager viewPager();

}
