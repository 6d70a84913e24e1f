/*
 * The single entry point; retries come back through the error button.
 */
package com.melnoro.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {
    /** Loads the rounds: one page per round, the current one selected. */
    void loadData();
}
