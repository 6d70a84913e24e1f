package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds the views, attaches the presenter to this fragment when it is
 * an MvpView, then hands the root view to initView.
 */
public abstract class BaseMvpFragment extends Fragment {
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
        presenter = createPresenter();
        if (presenter != null && this instanceof MvpView) {
            presenter.attachView((MvpView) this);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
