/*
 * Handles the order search page. A tap on the search button reads the typed order number, trimmed,
 * and either warns that it is empty or asks the server for that order of the logged-in user. While
 * the request runs, a loading layout is shown. The answer appears in a dialog with the order's
 * number, goods and amount, or saying that nothing was found; a failed request shows a toast.
 */
package com.melnoro.shoppingguide.page.point.presenter;

import android.app.AlertDialog;
import android.view.View;

import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.melnoro.shoppingguide.page.point.OrderSearchView;
import com.melnoro.shoppingguide.page.point.bean.OrderBean;
import com.melnoro.shoppingguide.ui.widget.toast.ToastUtil;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Looks up the typed order number among the logged-in user's orders and tells the user what it
 * found.
 */
public class OrderSearchPresenterImpl implements OrderSearchPresenter {
    private final OrderSearchView view;

    public OrderSearchPresenterImpl(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearch() {
        // The text is read when the button is tapped, so the latest input is searched, and after
        // trimming an input of only spaces counts as empty.
        view.getLinearDoSearch().setOnClickListener(v -> search(view.getEdtOrderNo().getText().toString().trim()));
    }

    private void search(String orderNo) {
        // No request is made for an empty number, and the loading layout is not shown in this
        // case.
        if (orderNo.isEmpty()) {
            ToastUtil.show(view.getBaseActivity().getString(R.string.order_search_empty));
            return;
        }
        // The message is set each time because the loading layout is shared, so it always reads as
        // loading during a search.
        view.getProgressMessage().setText(R.string.loading);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", LoginStateUtil.getUserId(view.getBaseActivity()));
        params.put("order_no", orderNo);
        ApiHelper.INSTANCE.searchOrder(ParamsHelper.buildParams(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    OrderBean order = result.getData();
                    // Null data means no match and is shown as not found, not as an error; only a
                    // failed request reaches the toast below.
                    String message = order == null ? view.getBaseActivity().getString(R.string.order_not_found)
                            : view.getBaseActivity().getString(R.string.order_found, order.getOrder_no(),
                            order.getGoods_title(), order.getAmount());
                    // The OK button has no listener, so a tap on it only closes the dialog.
                    new AlertDialog.Builder(view.getBaseActivity()).setMessage(message)
                            .setPositiveButton(android.R.string.ok, null).show();
                }, e -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    ToastUtil.show(view.getBaseActivity().getString(R.string.load_status_error));
                });
    }
}
