/*
 * Contract that the tab page fulfils for NineNewListPresenterImpl. It supplies the host Activity,
 * the list, the tab bean and the stat route name, plus the empty, scroll, loading and error-reload
 * views and the float-button layouts.
 */
package com.melnoro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnoro.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.melnoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface NineNewListView {

    Activity provideActivity();

    BetterRecyclerView getRecyclerView();

    NineNewTabBean getTabBean();

    String getStatPageName();

    RelativeLayout getEmptyLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    NestedScrollView getScrollLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

}
