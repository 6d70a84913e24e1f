/*
 * Shows the goods of a 9.9 gather list, filtered by the tag in the launching intent, in a vertical
 * list. A floating button counts the position reached against the number of goods loaded. initList
 * builds the adapter and wires the retry button, the back-to-top button and the scroll count.
 * loadGoodsList fetches up to 50 goods on an IO thread and replaces the list on the main thread.
 */
package com.melnoro.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.melnoro.shoppingguide.page.index.nine.GatherSnapView;
import com.melnoro.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melnoro.shoppingguide.util.FloatButtonUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of a 9.9 gather list: those with the tag the page was opened with.
 */
public class NineGatherPresenterImpl implements GoodsListPresenter {
    private final GatherSnapView view;
    private GoodsListAdapter adapter;

    public NineGatherPresenterImpl(GatherSnapView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        // Empty until the first load, so initList must run before loadGoodsList.
        adapter = new GoodsListAdapter(null);
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.provideActivity()));
        view.getRecyclerView().setAdapter(adapter);
        // A retry counts as a first load, so it shows the loading view.
        view.getErrorReloadButton().setOnClickListener(v -> loadGoodsList(70002));
        view.getFloatBtnToTopLayout().setOnClickListener(v -> view.getRecyclerView().scrollToPosition(0));
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The zero-based last visible position plus one: with items 0 to 9 visible and 50
                // goods loaded, the button shows 10 of 50. The total is the loaded count, not a
                // total from the server.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
                FloatButtonUtil.showPosition(view.getFloatBtnLayout(), position, adapter.getData().size());
            }
        });
    }

    @Override
    public void loadGoodsList(int type) {
        if (type == 70002) {
            view.getLoadingMessage().setText(R.string.loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // The tag that the navigation entry put into the launching intent; it decides which goods
        // come back.
        params.put("tag", view.provideActivity().getIntent().getStringExtra("intent_tag"));
        // One request for up to 50 goods with no page number, so each load replaces the whole
        // list.
        params.put("pageSize", "50");
        ApiHelper.INSTANCE.getGoodsList(ParamsHelper.buildParams(params, view.provideActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The loading and refresh indicators are cleared on both success and failure.
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    adapter.setNewData(result.getData().getList());
                }, e -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // The adapter is not cleared on failure, so the goods from an earlier load
                    // stay in it.
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }
}
