/*
 * Steps of a home category page. initView must run first, because loadData and the scroll count
 * use the adapter that initView creates.
 */
package com.melnoro.shoppingguide.page.index.home.presenter;

public interface HomeCategoryPresenter {
    /** Shows the position reached in the list on the floating button. */
    void updateLastPosition(int position);

    void initView();

    void initData();

    /** 70002: first load or reload; 70001: pull-to-refresh. */
    void loadData(int type);
}
