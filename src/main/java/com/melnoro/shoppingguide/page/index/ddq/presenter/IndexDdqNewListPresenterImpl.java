/*
 * Loads the goods of the view's round into a GoodsListAdapter and keeps the shared floating button
 * in step with this list. The button's tag records which presenter owns it: setPosition claims it,
 * and the scroll listener updates the count only while the tag is still this presenter. initList
 * creates the adapter and must come before loadData.
 */
package com.melnoro.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.melnoro.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.melnoro.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melnoro.shoppingguide.util.FloatButtonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of one rush-buy round, with the floating button's count while the round is shown.
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {
    private final IndexDdqNewListView view;
    /**
     * Null before initList; until then showPosition reports a total of 0.
     */
    private GoodsListAdapter adapter;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    /** Called as the list comes into view: the shared floating button now serves this list. */
    @Override
    public void setPosition(int position) {
        // Claiming the button by tag lets several round lists share it without overwriting each
        // other's counts.
        view.getRelativeFloatBtn().setTag(this);
        view.getLinearFloatBtnToTop().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            // After the jump to the top, the count shows item 1.
            showPosition(1);
        });
        showPosition(position);
    }

    private void showPosition(int position) {
        FloatButtonUtil.showPosition(view.getRelativeFloatBtn(), position, adapter == null ? 0 : adapter.getData().size());
    }

    @Override
    public void initList() {
        adapter = new GoodsListAdapter(null);
        view.getRecyclerView().setAdapter(adapter);
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70004));
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (view.getRelativeFloatBtn().getTag() == IndexDdqNewListPresenterImpl.this) {
                    // findLastVisibleItemPosition is 0-based, so adding 1 gives the count to show:
                    // with last visible index 9 in 40 goods, it passes 10 with a total of 40.
                    showPosition(view.getLayoutManager().findLastVisibleItemPosition() + 1);
                }
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Only 70004 shows the loading view; a 70001 pull-to-refresh relies on the swipe spinner.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("round", view.getRoundBean().getRound());
        ApiHelper.INSTANCE.getRushBuyGoods(ParamsHelper.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null loading layout stops the reply before any view is touched.
                    if (view.getLoadingLayout() == null) {
                        return;
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    // A null or empty list shows the empty panel and clears the adapter; otherwise
                    // the list is copied before it is handed over.
                    boolean empty = result.getData().getList() == null || result.getData().getList().isEmpty();
                    view.getEmptyLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
                    adapter.setNewData(empty ? null : new ArrayList<>(result.getData().getList()));
                }, e -> {
                    if (view.getLoadingLayout() == null) {
                        return;
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }
}
