/*
 * Fetches the questions asked about one goods and hands the list to the attached
 * GoodsQuestionView. loadQuestions sends the goods id as goodsid with the common parameters from
 * buildParams, does the network work on an IO thread and returns to the main thread for the result
 * or the error.
 */
package com.melnoro.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.melnoro.shoppingguide.page.comments.contract.GoodsQuestionContract.GoodsQuestionView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoodsQuestionPresenter extends MvpPresenter<GoodsQuestionView> {

    public void loadQuestions(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", tbId);
        ApiHelper.INSTANCE.getGoodsQuestions(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null getView() drops the reply; the error callback below checks the same
                    // way before calling onError.
                    if (getView() != null) {
                        getView().showQuestions(result.getData());
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().onError(e);
                    }
                });
    }
}
