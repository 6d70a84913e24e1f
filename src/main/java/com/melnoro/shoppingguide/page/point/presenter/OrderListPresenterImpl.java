/*
 * Fetches the logged-in user's orders for one tab and shows them in that tab's recycler.
 * initOrderList must run first, because it builds the adapter that loadOrderList fills and it
 * wires the error view's reload button. loadOrderList sends the user id and the tab's status code.
 * On the main thread it then hides the loading view and the refresh indicator, and either replaces
 * the rows or shows the error view.
 */
package com.melnoro.shoppingguide.page.point.presenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.melnoro.shoppingguide.page.detail.util.OrderStatusMapper;
import com.melnoro.shoppingguide.page.point.OrderListView;
import com.melnoro.shoppingguide.page.point.bean.OrderBean;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The logged-in user's orders with the tab's status, one row each.
 */
public class OrderListPresenterImpl implements OrderListPresenter {
    private final OrderListView view;
    /**
     * Created in initOrderList and written by loadOrderList's success path, so a load before init
     * has no adapter to fill.
     */
    private BaseQuickAdapter<OrderBean, BaseViewHolder> adapter;

    public OrderListPresenterImpl(OrderListView view) {
        this.view = view;
    }

    @Override
    public void initOrderList() {
        // Starts with no data; rows appear only when loadOrderList calls setNewData.
        adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order, null) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                // Each row shows the order number, the goods title, the amount with a ¥ prefix and
                // the status code turned into text by OrderStatusMapper; for example, an amount
                // "12.50" shows as "¥12.50".
                helper.setText(R.id.tv_order_no, item.getOrder_no())
                        .setText(R.id.tv_order_goods, item.getGoods_title())
                        .setText(R.id.tv_order_amount, "¥" + item.getAmount())
                        .setText(R.id.tv_order_status, OrderStatusMapper.toDisplayText(item.getStatus(), true));
            }
        };
        view.getRecyclerView().setAdapter(adapter);
        // A reload from the error view uses 70004, so the loading view comes back as on a first
        // load, unlike a pull-to-refresh.
        view.getBtnErrorReload().setOnClickListener(v -> loadOrderList(70004));
    }

    @Override
    public void loadOrderList(int type) {
        // Only a first load shows the loading view; any other type, such as 70001, leaves it as it
        // is.
        if (type == 70004) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // The error view is hidden before the request, so a retry does not leave the old error on
        // screen while it waits.
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", LoginStateUtil.getUserId(view.getHostActivity()));
        params.put("status", view.getOrderTab().getStatus());
        ApiHelper.INSTANCE.getOrderList(ParamsHelper.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null loading view is taken to mean the page's views are gone, so the late
                    // result is dropped instead of touching them.
                    if (view.getLinearLoading() == null) {
                        return;
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    // Both indicators are reset on every outcome, whichever type started the load.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // A response with no data counts as a failure: the error view is shown and the
                    // list keeps whatever rows it had.
                    if (result.getData() == null) {
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    } else {
                        // setNewData replaces the rows rather than appending, so each load shows
                        // only the latest response.
                        adapter.setNewData(result.getData());
                    }
                }, e -> {
                    if (view.getLinearLoading() == null) {
                        return;
                    }
                    // A failed request ends like an empty response: both indicators are cleared
                    // and the error view with its reload button is shown.
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                });
    }
}
