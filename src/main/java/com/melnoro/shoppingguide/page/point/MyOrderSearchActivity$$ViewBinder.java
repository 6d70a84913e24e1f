/*
 * Binds eleven view fields of MyOrderSearchActivity by resource id and nulls them on unbind, in
 * the same way as the order list binder. The fields cover the title bar, the order number input
 * with its search trigger, the loading panel with its progress text, and the network-error panel.
 */
package com.melnoro.shoppingguide.page.point;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.ui.widget.CleanableEditText;

public class MyOrderSearchActivity$$ViewBinder<T extends MyOrderSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup uses findRequiredView, so a layout missing any of these ids makes binding
        // throw instead of leaving a field null. The quoted strings only label the field in that
        // error.
        View view;
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = (LinearLayout) finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = (TextView) finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        view = finder.findRequiredView(source, R.id.view_title_cut_line, "field 'view_title_cut_line'");
        // No cast is needed here because the field is declared as a plain View, so any widget type
        // at this id is accepted.
        target.view_title_cut_line = view;
        view = finder.findRequiredView(source, R.id.edt_order_search_order_no, "field 'edt_order_search_order_no'");
        // castView checks the found view against the field type. A view of another class at this
        // id makes binding fail, with the field named in the message.
        target.edt_order_search_order_no = (CleanableEditText) finder.castView(view, R.id.edt_order_search_order_no, "field 'edt_order_search_order_no'");
        view = finder.findRequiredView(source, R.id.linear_order_search_do_search, "field 'linear_order_search_do_search'");
        target.linear_order_search_do_search = (LinearLayout) finder.castView(view, R.id.linear_order_search_do_search, "field 'linear_order_search_do_search'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = (LinearLayout) finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'custom_dialog_progress_message'");
        target.custom_dialog_progress_message = (TextView) finder.castView(view, R.id.custom_dialog_progress_message, "field 'custom_dialog_progress_message'");
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        // The field name differs from the id: layout_title is filled from
        // layout_title_order_search, so renaming the id in the layout means changing both
        // arguments here.
        view = finder.findRequiredView(source, R.id.layout_title_order_search, "field 'layout_title'");
        target.layout_title = (LinearLayout) finder.castView(view, R.id.layout_title_order_search, "field 'layout_title'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every field is null, so the activity's getters return null from then on.
        target.linear_left_back = null;
        target.tv_top_title = null;
        target.view_title_cut_line = null;
        target.edt_order_search_order_no = null;
        target.linear_order_search_do_search = null;
        target.linearLoading = null;
        target.custom_dialog_progress_message = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.layout_title = null;
    }
}
