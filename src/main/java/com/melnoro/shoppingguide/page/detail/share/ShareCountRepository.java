/*
 * Requests the share status from the server with no parameters beyond those ParamsHelper adds. The
 * request runs on the io scheduler and its result arrives on the Android main thread.
 */
package com.melnoro.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ShareCountRepository {

    public Observable<BaseResult<String>> fetchShareStatus(Context context) {
        Map<String, String> params = new HashMap<>();
        return ApiHelper.INSTANCE.getShareStatus(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
