/*
 * Loads the first page of one home category's goods in the order picked on the order view, and
 * keeps the floating button's position and total in step with scrolling. initView builds the
 * adapter and wires the order view, the reload button, the back-to-top button and the scroll
 * listener. initData resets the count. loadData fetches on an IO thread and applies the result on
 * the main thread. The total field links the load result to every later count update.
 */
package com.melnoro.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.melnoro.shoppingguide.page.index.home.IHomeCategoryView;
import com.melnoro.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melnoro.shoppingguide.util.FloatButtonUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of one home category in the chosen order, with the floating button's count.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final IHomeCategoryView view;
    private GoodsListAdapter adapter;
    /**
     * Goods count the server reported for the last successful load. It is zero until then and is
     * the denominator on the floating button.
     */
    private int total;

    public HomeCategoryPresenterImpl(IHomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void updateLastPosition(int position) {
        FloatButtonUtil.showPosition(view.getFloatBtnLayout(), position, total);
    }

    @Override
    public void initView() {
        // Starts empty. Each loadData response replaces its items, so initView must run before
        // loadData.
        adapter = new GoodsListAdapter(null);
        view.getRecyclerView().setAdapter(adapter);
        // Any order change reloads from page one with the new sort.
        view.getOrderView().setOnOrderChangeListener(order -> loadData(70002));
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
        // Jumps to the top and resets the shown position to 1 at once, without waiting for a
        // scroll event.
        view.getFloatBtnToTopLayout().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            updateLastPosition(1);
        });
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findLastVisibleItemPosition is zero-based, so adding one gives the count seen so
                // far. With items 0 to 7 visible, the button shows 8.
                updateLastPosition(view.getLayoutManager().findLastVisibleItemPosition() + 1);
            }
        });
    }

    @Override
    public void initData() {
        // Resets the count before any data arrives, so the button reads position 1 of 0.
        total = 0;
        updateLastPosition(1);
    }

    @Override
    public void loadData(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", view.getCategoryId());
        params.put("sort", view.getOrderView().getOrder());
        params.put("pageNo", "1");
        // Always the first page of 20, so each load replaces the list and never appends to it.
        params.put("pageSize", "20");
        ApiHelper.INSTANCE.getGoodsList(ParamsHelper.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null swipe layout means the page's views are gone, so a result that
                    // arrives after that is dropped.
                    if (view.getSwipeLayout() == null) {
                        return;
                    }
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorLayout().setVisibility(View.GONE);
                    // total is set before updateLastPosition so the button shows the new count.
                    total = result.getData().getTotal();
                    adapter.setNewData(result.getData().getList());
                    updateLastPosition(1);
                }, e -> {
                    if (view.getSwipeLayout() == null) {
                        return;
                    }
                    view.getSwipeLayout().setRefreshing(false);
                    // The adapter is not cleared on failure, so the goods from an earlier load
                    // stay in it.
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                });
    }
}
