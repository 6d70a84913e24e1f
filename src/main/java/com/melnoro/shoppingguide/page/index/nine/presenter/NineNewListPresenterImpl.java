/*
 * Loads one 9.9 tab's goods for the page number set by setPage, and keeps a floating position
 * count that several tab lists share. setPage hands the shared button over by putting this
 * presenter in the button's tag. The scroll listener updates the count only while the tag still
 * points here. loadGoodsList fetches on an IO thread and writes into whatever adapter the recycler
 * view holds, not into its own field.
 */
package com.melnoro.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.melnoro.shoppingguide.page.index.nine.NineNewListView;
import com.melnoro.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melnoro.shoppingguide.util.FloatButtonUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of one 9.9 tab, page by page, with the floating button's count while the tab is shown.
 */
public class NineNewListPresenterImpl implements NineNewListPresenter {
    private final NineNewListView view;
    private GoodsListAdapter adapter;
    /**
     * Sent as pageNo. It is 1 until setPage changes it.
     */
    private int page = 1;

    public NineNewListPresenterImpl(NineNewListView view) {
        this.view = view;
    }

    /** Called as the list comes into view: the shared floating button now serves this list. */
    @Override
    public void setPage(int page) {
        this.page = page;
        // The scroll listener compares this tag by reference, so a list that scrolls while it is
        // not the owner leaves the count alone.
        floatButton().setTag(this);
        // Replaces the back-to-top listener, so the button scrolls whichever list last called
        // setPage.
        view.getFloatBtnToTopLayout().setOnClickListener(v -> view.getRecyclerView().scrollToPosition(0));
        // Before initList there is no adapter to count, so the count waits for the first scroll.
        if (adapter != null) {
            showPosition();
        }
    }

    private View floatButton() {
        // The shared button is reached as the parent of its number layout.
        return (View) view.getFloatBtnNumLayout().getParent();
    }

    private void showPosition() {
        // With items 0 to 4 visible and 20 goods loaded, the button shows 5 of 20. The total is
        // the loaded count.
        int position = ((LinearLayoutManager) view.getRecyclerView().getLayoutManager()).findLastVisibleItemPosition() + 1;
        FloatButtonUtil.showPosition(floatButton(), position, adapter.getData().size());
    }

    @Override
    public void initList() {
        adapter = new GoodsListAdapter(null);
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.provideActivity()));
        view.getRecyclerView().setAdapter(adapter);
        // A retry is a reload, so the loading view stays hidden.
        view.getErrorReloadButton().setOnClickListener(v -> loadGoodsList(70001));
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (floatButton().getTag() == NineNewListPresenterImpl.this) {
                    showPosition();
                }
            }
        });
    }

    @Override
    public void loadGoodsList(int type) {
        // Every request starts by resetting the loading, error and empty views; the loading view
        // shows only for a first load.
        view.getScrollLayout().setVisibility(View.VISIBLE);
        view.getLoadingLayout().setVisibility(type == 70004 ? View.VISIBLE : View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getEmptyLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("tab", String.valueOf(view.getTabBean().getId()));
        // The page number comes from setPage, but each result still replaces the whole list and
        // never appends to it.
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", "20");
        ApiHelper.INSTANCE.getGoodsList(ParamsHelper.buildParams(params, view.provideActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null loading layout means the list's views are gone, so a late result is
                    // dropped.
                    if (view.getLoadingLayout() == null) {
                        return;
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    boolean empty = result.getData().getList().isEmpty();
                    view.getEmptyLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
                    view.getScrollLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
                    // A presenter made for a reload (requestFirstPage) fills the list's own adapter.
                    ((GoodsListAdapter) view.getRecyclerView().getAdapter()).setNewData(result.getData().getList());
                }, e -> {
                    if (view.getLoadingLayout() == null) {
                        return;
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // The adapter is not cleared on failure, so the goods from an earlier load
                    // stay in it.
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }
}
