/*
 * Gives the home presenter the home page's widgets and its host activity and fragment. The
 * presenter writes the search hint, the tabs, the sign state, the message dot and the floating
 * picture into them.
 */
package com.melnoro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.melnoro.shoppingguide.ui.widget.HackyViewPager;
import com.melnoro.shoppingguide.ui.widget.MyGridView;
import com.melnoro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the home presenter fills on the home page.
 */
public interface IndexHomeView {
    TextView getSearchRecommendText();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    /**
     * Visible only when the user is signed in and has signed; getNotSignBase is visible in every
     * other case.
     */
    LinearLayout getSignLayout();

    View getPlaceHolderView();

    View getMsgPointView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    /**
     * Its child fragment manager holds the category tab pages.
     */
    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    /**
     * Must contain a view with id btn_net_error_reload. When it is null, the presenter drops late
     * config results.
     */
    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatBaseLayout();

    LinearLayout getFloatCloseLayout();

    SuperDraweeView getFloatContentView();
}
