/*
 * Lays down the fragment lifecycle for pages: onCreate makes the presenter, onCreateView builds
 * and binds the views, and onViewCreated wires listeners and loads data. One private check turns
 * changes to the pager hint, hidden state, pause and view teardown into paired onVisible and
 * onInvisible calls. The isInitialized and isVisibleToUser flags are the shared state that stops
 * those calls from repeating.
 */
package com.melnoro.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * The base of the app's pages. initView makes rootView; once it exists, initListener and then
 * initData run. A page becomes visible only after its views are bound and while it is neither
 * hidden, off screen in a pager nor paused: onVisible (then lazyLoad) and onInvisible mark the changes.
 */
public abstract class BaseChildFragment extends Fragment {
    /** The host of the page attached or resumed last; the pages' static helpers use it. */
    protected static FragmentActivity activity;
    protected View rootView;
    /**
     * Holds the last visibility reported to the subclass; updateVisibility compares against it, so
     * each change fires only once.
     */
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isInitialized;

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initPresenter() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public void onNewIntent(Intent intent) {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must assign rootView, because the binding and the returned view both use it.
        initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
        initData();
        // Set only after the listeners and data are in place, so no visibility callback can reach
        // a page whose views are still unbound.
        isInitialized = true;
        // Handles a hint set before the view existed: a page that is already on screen becomes
        // visible here.
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flags are reset without calling onInvisible, so a rebuilt view starts as not visible
        // and reports its visibility afresh.
        isInitialized = false;
        isVisibleToUser = false;
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists; isInitialized is then false, so nothing
        // fires.
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
        // After a pause isVisibleToUser is false, so a page that is still selected and shown gets
        // onVisible and lazyLoad again.
        updateVisibility();
    }

    /** A page covered by another screen is not shown: coming back runs onVisible again. */
    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {
            isVisibleToUser = false;
            onInvisible();
        }
    }

    private void updateVisibility() {
        // All three must hold. For example, a page whose view is built but which sits off screen
        // in a pager has a false hint, so it stays invisible until it is swiped in.
        boolean visible = isInitialized && getUserVisibleHint() && !isHidden();
        if (visible != isVisibleToUser) {
            isVisibleToUser = visible;
            if (visible) {
                onVisible();
                // lazyLoad runs on every change to visible, not only the first one, so a subclass
                // that wants a single load must guard it itself.
                lazyLoad();
            } else {
                onInvisible();
            }
        }
    }
}
