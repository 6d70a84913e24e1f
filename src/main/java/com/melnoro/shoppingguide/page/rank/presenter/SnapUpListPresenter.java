/*
 * Loads one category's snap-up list for the attached view: it shows the loading state, requests
 * the list by page id through SnapUpListRepository, and hands the data or the error to the view.
 */
package com.melnoro.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.MvpPresenter;
import com.melnoro.shoppingguide.page.rank.snapup.SnapUpListContract;
import com.melnoro.shoppingguide.page.rank.snapup.SnapUpListRepository;

public class SnapUpListPresenter extends MvpPresenter<SnapUpListContract.SnapUpListView> {
    private final SnapUpListContract.SnapUpListApi api = new SnapUpListRepository();

    public void loadSnapUpList(Context context, String pageId) {
        // With no view attached, nothing is requested.
        if (getView() == null) {
            return;
        }
        getView().showLoading("");
        api.requestSnapUpList(context, pageId).subscribe(result -> {
            // The view is checked again on delivery because it may have been detached while the
            // request ran; a late result or error is then dropped.
            if (getView() != null) {
                getView().hideLoading();
                getView().showSnapUpList(result.getData());
            }
        }, e -> {
            if (getView() != null) {
                getView().onError(e);
            }
        });
    }
}
