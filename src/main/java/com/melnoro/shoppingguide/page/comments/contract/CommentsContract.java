/*
 * Declares the one callback the comments page needs: showComments receives the whole comments
 * response, and failures go to the onError inherited from MvpView.
 */
package com.melnoro.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.MvpView;

public interface CommentsContract {

    interface CommentsView extends MvpView {
        void showComments(GoodsDCommentsResponse response);
    }
}
