/*
 * Drives the list of one rush-buy round: initList must run before loadData, and setPosition runs
 * whenever this list becomes the visible one.
 */
package com.melnoro.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewListPresenter {
    /** Shows the position reached in the list on the floating button. */
    void setPosition(int position);

    void initList();

    /** 70004: first load, with the loading view; 70001: pull-to-refresh. */
    void loadData(int type);
}
