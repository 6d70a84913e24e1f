/*
 * Requests the snap-up categories with an empty parameter map passed through ParamsHelper. The
 * call runs on the io scheduler and results arrive on the main thread, so callers may update views
 * in their callbacks. The application context is handed on, so the request does not hold the
 * calling activity.
 */
package com.melnoro.shoppingguide.page.rank.snapup;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SnapUpCategoryRepository implements SnapUpCategoryContract.CategoryApi {

    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> requestCategories(Context context) {
        return ApiHelper.INSTANCE.getSnapUpCategories(ParamsHelper.buildParams(new HashMap<>(), context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
