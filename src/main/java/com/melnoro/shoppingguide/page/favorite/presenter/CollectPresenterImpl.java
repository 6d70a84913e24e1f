/*
 * Drives the favourites page through CollectView. initList builds the adapter and wires every
 * button, and loadData fetches the list for the logged-in user. Manage mode lets the user check
 * the invalid rows or all rows and delete them. The checked ids live in the adapter's set, which
 * this class edits directly and prunes after each reload. initList must run before loadData or any
 * button tap, since everything uses the adapter it creates.
 */
package com.melnoro.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.goods.CollectGoodsBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.melnoro.shoppingguide.page.favorite.CollectView;
import com.melnoro.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.melnoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The logged-in user's favourites, with manage mode: check the invalid ones or all of them, and
 * delete the checked ones.
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private CollectGoodsAdapter adapter;
    /**
     * Mirrors the adapter's mode; the manage toggle reads it to flip between the two.
     */
    private boolean manage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new CollectGoodsAdapter(null);
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getGoodsListView().setAdapter(adapter);
        // A reload after a network error uses type 70002, so the loading view shows again.
        view.getNetErrorReloadButton().setOnClickListener(v -> loadData(70002));
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(v ->
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class)));
        view.getCollectManageLayout().setOnClickListener(v -> setManage(!manage));
        view.getInvalidCheckboxLayout().setOnClickListener(v -> checkGoods(true));
        view.getAllCheckboxLayout().setOnClickListener(v -> checkGoods(false));
        view.getDeleteLayout().setOnClickListener(v -> deleteChecked());
        // Must come after the adapter is created, because setManage calls adapter.setManage; it
        // also hides the check bars and sets the toggle's text.
        setManage(false);
    }

    private void setManage(boolean manage) {
        this.manage = manage;
        view.getCollectManageTextView().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getInvalidBaseLayout().setVisibility(visibility);
        view.getAllBaseLayout().setVisibility(visibility);
        view.getDeleteLayout().setVisibility(visibility);
        // Both select-all boxes start unchecked on every mode change, matching the adapter
        // clearing its checks.
        view.getInvalidCheckBox().setChecked(false);
        view.getAllCheckBox().setChecked(false);
        adapter.setManage(manage);
    }

    /** Checks the invalid goods only, or every goods. */
    private void checkGoods(boolean invalidOnly) {
        adapter.getCheckedIds().clear();
        for (CollectGoodsBean goods : adapter.getData()) {
            if (!invalidOnly || goods.isInvalid()) {
                adapter.getCheckedIds().add(goods.getId());
            }
        }
        view.getInvalidCheckBox().setChecked(invalidOnly);
        view.getAllCheckBox().setChecked(!invalidOnly);
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts from the adapter's current data, so it must run after setNewData. Example: 5 rows
     * with 2 invalid show (2) for invalid and (5) for all.
     */
    private void showCounts() {
        int invalid = 0;
        for (CollectGoodsBean goods : adapter.getData()) {
            invalid += goods.isInvalid() ? 1 : 0;
        }
        view.getInvalidLeftBracketView().setText("(");
        view.getInvalidNumView().setText(String.valueOf(invalid));
        view.getInvalidRightBracketView().setText(")");
        view.getAllLeftBracketView().setText("(");
        view.getAllNumView().setText(String.valueOf(adapter.getData().size()));
        view.getAllRightBracketView().setText(")");
    }

    @Override
    public void loadData(int type) {
        // When not logged in, only the login panel shows and no request is made.
        boolean login = LoginStateUtil.isLogin(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(login ? View.GONE : View.VISIBLE);
        if (!login) {
            return;
        }
        if (type == 70002) {
            view.getLoadingMessageView().setText(R.string.loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hides an earlier error before retrying; a 70001 reload keeps the list on screen with no
        // loading view.
        view.getNetErrorLayout().setVisibility(View.GONE);
        ApiHelper.INSTANCE.getCollectList(ParamsHelper.buildParams(userParams(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null loading layout stops the reply before any view is touched.
                    if (view.getLoadingLayout() == null) {
                        return;
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    adapter.setNewData(result.getData());
                    // Drops the ids of favourites that are no longer in the list, so a later
                    // delete never sends them. Example: checked {A, D} with a new list of A, B and
                    // C leaves {A}.
                    adapter.getCheckedIds().retainAll(ids());
                    showCounts();
                }, e -> {
                    if (view.getLoadingLayout() == null) {
                        return;
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    view.getNetErrorLayout().setVisibility(View.VISIBLE);
                });
    }

    private java.util.Set<String> ids() {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (CollectGoodsBean goods : adapter.getData()) {
            ids.add(goods.getId());
        }
        return ids;
    }

    private void deleteChecked() {
        // Nothing is checked, so no request is sent.
        if (adapter.getCheckedIds().isEmpty()) {
            return;
        }
        Map<String, String> params = userParams();
        // The checked ids go out as one comma-joined string, for example 12 and 15 give "12,15";
        // the order follows the HashSet, so it is unspecified.
        params.put("ids", TextUtils.join(",", adapter.getCheckedIds()));
        ApiHelper.INSTANCE.deleteCollect(ParamsHelper.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.getAllCheckBox() == null) {
                        return;
                    }
                    // Clears the checks and both boxes, then reloads as 70001, with no loading
                    // view, to show the favourites that remain.
                    adapter.getCheckedIds().clear();
                    view.getInvalidCheckBox().setChecked(false);
                    view.getAllCheckBox().setChecked(false);
                    loadData(70001);
                }, e -> {
                    if (view.getNetErrorLayout() == null) {
                        return;
                    }
                    // A failed delete keeps the checks and shows the error panel, whose reload
                    // button reloads with 70002.
                    view.getNetErrorLayout().setVisibility(View.VISIBLE);
                });
    }

    /**
     * Every favourites request carries the logged-in user's id as user_id; callers add their own
     * keys to the returned map.
     */
    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", LoginStateUtil.getUserId(view.getHostActivity()));
        return params;
    }
}
