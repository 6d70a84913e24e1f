/*
 * Binds the six annotated view fields of MyOrderListLocalFragment to views looked up by id in the
 * inflated layout, and clears them again on unbind. bind must run after the layout exists, and
 * unbind is reached from the fragment's onDestroyView so the fields stop holding the old view
 * tree.
 */
package com.melnoro.shoppingguide.page.point;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class MyOrderListLocalFragment$$ViewBinder<T extends MyOrderListLocalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair finds a required view and casts it to the field type. A missing id or a wrong
        // widget type makes ButterKnife throw, and the quoted text names the field in that
        // message.
        View view;
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerOrderList'");
        target.recyclerOrderList = (BetterRecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerOrderList'");
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = (LinearLayout) finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field means the fragment's view getters return null once the view
        // has been destroyed.
        target.mSwipeToLoadLayout = null;
        target.recyclerOrderList = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
    }
}
