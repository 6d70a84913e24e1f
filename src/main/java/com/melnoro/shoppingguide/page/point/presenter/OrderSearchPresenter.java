/*
 * Declares the one setup call the order search page makes on its presenter.
 */
package com.melnoro.shoppingguide.page.point.presenter;

public interface OrderSearchPresenter {
    /** Makes the search button look up the typed order number. */
    void initSearch();
}
