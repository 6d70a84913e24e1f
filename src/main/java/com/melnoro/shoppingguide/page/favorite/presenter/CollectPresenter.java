/*
 * initList wires the page once; loadData then fetches the favourites, chosen by type code.
 */
package com.melnoro.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void initList();

    /** 70002: first load, with the loading view; 70001: reload. */
    void loadData(int type);
}
