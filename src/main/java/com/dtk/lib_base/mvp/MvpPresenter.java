package com.dtk.lib_base.mvp;

/**
 * Holds its view between attachView and detachView; getView returns null outside that span, so
 * results must check it.
 */
public class MvpPresenter<V extends MvpView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
