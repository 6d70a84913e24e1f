/*
 * Saves a created share image for a goods item. saveSharePic maps its arguments onto the server's
 * form fields and posts them through a Retrofit client built for a fixed base address. The call
 * runs on the io scheduler and its result arrives on the main thread.
 */
package com.melnoro.shoppingguide.page.detail.share;

import android.content.Context;

import com.melnoro.shoppingguide.network.RetrofitClient;
import com.melnoro.shoppingguide.page.detail.contract.SharePicContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.ParamsHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 创建分享图片的repository
 */

public class SharePicRepository implements SharePicContract.SharePicApi {
    @Override
    public Observable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String sharePosterId, String itemId, String goodsUrl, String receiveCouponStatus, String itemOffLineState) {
        // Field names differ from argument names: itemId goes as "goodsid", sharePosterId as "id",
        // goodsUrl as "imgs", itemOffLineState as "type" and receiveCouponStatus as "has_quan".
        // The "r" field carries a fixed route value, and buildParamsBody turns the whole map into
        // the request body.
        Map<String, Object> params = new HashMap<>();
        params.put("r", "details/save-goods-share-img");
        params.put("goodsid", itemId);
        params.put("id", sharePosterId);
        params.put("imgs", goodsUrl);
        params.put("type", itemOffLineState);
        params.put("has_quan", receiveCouponStatus);
        return RetrofitClient.create("http://mapi.shop.example/")
                .saveGoodsShareImg(ParamsHelper.buildParamsBody(params, context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
