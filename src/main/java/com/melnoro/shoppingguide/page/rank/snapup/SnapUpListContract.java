/*
 * Declares the contract for one category's ranking list: SnapUpListApi requests it by page id, and
 * SnapUpListView receives the entity through showSnapUpList.
 */
package com.melnoro.shoppingguide.page.rank.snapup;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.MvpView;

import io.reactivex.Observable;

/**
 * 获取列表的数据
 */
public interface SnapUpListContract {


    interface SnapUpListView extends MvpView{
        void showSnapUpList(SnapUpListItemEntityPhp snapUpListItem);
    }

    interface SnapUpListApi{
        /**
         * The page id travels as a string; SnapUpListFragment turns its int id into one by
         * appending an empty string.
         */
        Observable<BaseResult<SnapUpListItemEntityPhp>> requestSnapUpList(Context context,String pageId);
    }

}
