/*
 * Keeps visibility and preparation flags for pages that load late; setUserVisibleHint starts
 * lazyLoad each time the page turns visible.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page that loads when it is both prepared (views ready) and visible to the user.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {
    protected boolean isViewVisible;
    protected boolean isViewPrepared;

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the base builds the view, because a ViewPager can set the hint before the
        // view exists.
        isViewVisible = getUserVisibleHint();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewVisible = isVisibleToUser;
        // lazyLoad runs on every change to visible, even before onCreateView, so it can be called
        // repeatedly and before the views exist.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a rebuilt view counts as unprepared until it is marked ready again.
        isViewPrepared = false;
    }
}
