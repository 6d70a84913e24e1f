/*
 * Declares the contract for loading snap-up ranking categories: CategoryApi returns an Observable
 * of a BaseResult wrapping the category list, and CategoryView receives that list through
 * showCategories.
 */
package com.melnoro.shoppingguide.page.rank.snapup;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 抢购榜
 */
public interface SnapUpCategoryContract {

    interface CategoryView extends MvpView{
        void showCategories(List<SnapUpCategoryEntityPhp> categories);
    }

    interface CategoryApi{
        Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> requestCategories(Context context);
    }

}
