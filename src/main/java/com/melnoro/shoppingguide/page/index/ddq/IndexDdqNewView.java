/*
 * The contract through which the deal-page presenter reaches the host fragment's views. It covers
 * the loading and error layouts, the tab background and indicator, the view pager, the host
 * activity and the child fragment manager.
 */
package com.melnoro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnoro.shoppingguide.ui.widget.HackyViewPager;
import com.melnoro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

}
