/*
 * Builds the requests behind the share history screen: statistics with no extra parameters, and a
 * paged history list filtered by status and date. Both are subscribed on io and observed on the
 * main thread. It also supplies the labels for the status filter.
 */
package com.melnoro.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @desc 分享历史数据的repository
 */

public class ShareHistoryRepository {

    public Observable<BaseResult<ShareGoodsStatitasRespionse>> fetchShareStatistics(Context context) {
        HashMap<String, String> params = new HashMap<>();
        return ApiHelper.INSTANCE.getShareStatistics(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ShareHistoryListResponse>> fetchShareHistory(Context context, String status, String date, int pageNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        params.put("status", status);
        // Numbers are formatted as plain digits with Locale.CHINESE. The page size is fixed at 10,
        // so a caller pages forward by raising pageNumber.
        params.put("pageNo", String.format(Locale.CHINESE, "%d", pageNumber));
        params.put("pageSize", String.format(Locale.CHINESE, "%d", 10));
        return ApiHelper.INSTANCE.getShareHistoryList(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns a new list of five labels on each call, with "全部状态" first, so a caller can modify it
     * without affecting later calls.
     */
    public List<String> getStatusFilters() {
        List<String> titles = new ArrayList<>();
        titles.add("全部状态");
        titles.add("已结算");
        titles.add("已失效");
        titles.add("已付款");
        titles.add("已到账");
        return titles;
    }

}
