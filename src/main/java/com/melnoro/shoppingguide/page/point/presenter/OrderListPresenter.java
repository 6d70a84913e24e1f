/*
 * Declares the two calls an order tab makes: initOrderList to set up the list, which must come
 * before loadOrderList.
 */
package com.melnoro.shoppingguide.page.point.presenter;

public interface OrderListPresenter {
    void initOrderList();

    /** 70004: first load, with the loading view; 70001: pull-to-refresh. */
    void loadOrderList(int type);
}
