/*
 * Steps of a 9.9 tab list. setPage sets the page number that the next loadGoodsList requests.
 */
package com.melnoro.shoppingguide.page.index.nine.presenter;

public interface NineNewListPresenter {
    void setPage(int page);

    void initList();

    /** 70004: first load, with the loading view; 70001: reload. */
    void loadGoodsList(int type);
}
