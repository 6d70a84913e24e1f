/*
 * The callbacks a presenter makes on its view: loading shown, loading hidden, or a failure.
 */
package com.dtk.lib_base.mvp;

public interface MvpView {
    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable e);
}
