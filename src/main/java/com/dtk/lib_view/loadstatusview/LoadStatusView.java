/*
 * A frame layout that adds its own loading, empty and error views after the layout's child, and
 * show switches visibility so that one state is on screen at a time. showSuccess and showContent
 * lead to the same state.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app312375.R;

/**
 * Wraps its content (the child given in the layout) and shows one state at a time: loading,
 * content, empty or error. A tap on the error view calls the retry listener.
 */
public class LoadStatusView extends FrameLayout {
    private View loadingView;
    private View emptyView;
    private View errorView;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children from XML exist, so the status views are added after the content
        // child.
        LayoutInflater.from(getContext()).inflate(R.layout.view_load_status, this, true);
        loadingView = findViewById(R.id.load_status_loading);
        emptyView = findViewById(R.id.load_status_empty);
        errorView = findViewById(R.id.load_status_error);
        // Starts in the content state, with all status views gone.
        showContent();
    }

    public void setRetryClickListener(OnClickListener listener) {
        // Needs onFinishInflate to have run first; before that errorView is null and this throws.
        errorView.setOnClickListener(listener);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showSuccess() {
        showContent();
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /** Shows the given status view over the content, or the content alone for null. */
    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == loadingView || child == emptyView || child == errorView;
            // Content children turn INVISIBLE, not GONE, under a status view, so they keep their
            // size; for showError the error view is VISIBLE and the loading and empty views are
            // GONE.
            child.setVisibility(isStatus ? (child == status ? VISIBLE : GONE) : (status == null ? VISIBLE : INVISIBLE));
        }
    }
}
