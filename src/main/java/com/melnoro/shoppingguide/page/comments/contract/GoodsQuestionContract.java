/*
 * Declares the view callback for the questions page: showQuestions receives the loaded question
 * list, and failures go to the onError inherited from MvpView.
 */
package com.melnoro.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.mvp.MvpView;

import java.util.List;

public interface GoodsQuestionContract {

    interface GoodsQuestionView extends MvpView {
        void showQuestions(List<GoodsQuestionBean> questions);
    }
}
