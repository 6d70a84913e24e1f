/*
 * Steps of the personal centre page. initPage wires the click targets and then runs both
 * refreshes, which can also be called on their own.
 */
package com.melnoro.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {
    /** Joins the entries to their pages and loads the page. */
    void initPage();

    /** Reloads the user part: login, sign state, points. */
    void refreshData();

    /** Reloads the module grids and the activity picture. */
    void refreshModules();
}
