/*
 * Base of the MVP fragments: onCreateView builds the view, binds it, and creates and attaches the
 * presenter before initView runs, and onDestroyView undoes this by detaching the presenter and
 * unbinding the views. The loading callbacks do nothing unless a page overrides them.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * Inflates getLayoutId(), binds the views, attaches the presenter to this fragment, then hands
 * the root view to initView. Unless a page says otherwise, an error shows the page's
 * load_status_view in its error state.
 */
public abstract class BaseMvpFragment extends Fragment implements MvpView {
    /**
     * Created anew on every onCreateView; null when createPresenter returns null.
     */
    private MvpPresenter presenter;

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract MvpPresenter createPresenter();

    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // Attached before initView, so initView may already start requests through the presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable e) {
        // getView() is null once the view is destroyed; then, or when the layout has no
        // LoadStatusView under that id, the error is dropped without a sign.
        View status = getView() == null ? null : getView().findViewById(R.id.load_status_view);
        if (status instanceof LoadStatusView) {
            ((LoadStatusView) status).showError();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After detaching, a result that arrives once the view is gone finds a null view instead
        // of a destroyed one.
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
