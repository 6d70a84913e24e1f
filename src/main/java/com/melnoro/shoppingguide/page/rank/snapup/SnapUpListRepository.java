/*
 * Requests one category's snap-up list, sending the given page id as the "cid" parameter. The call
 * runs on the io scheduler and results arrive on the main thread, so the presenter's callbacks can
 * touch views. Only the application context is handed on.
 */
package com.melnoro.shoppingguide.page.rank.snapup;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SnapUpListRepository implements SnapUpListContract.SnapUpListApi {

    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> requestSnapUpList(Context context, String pageId) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", pageId);
        return ApiHelper.INSTANCE.getSnapUpList(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
