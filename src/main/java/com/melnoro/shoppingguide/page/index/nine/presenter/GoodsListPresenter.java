/*
 * Steps of a goods list page. initList must run first, because loadGoodsList fills the adapter it
 * creates.
 */
package com.melnoro.shoppingguide.page.index.nine.presenter;

public interface GoodsListPresenter {
    void initList();

    /** 70002: first load, with the loading view; 70001: pull-to-refresh. */
    void loadGoodsList(int type);
}
