/*
 * Declares the network call that saves a share poster: given a context and five string fields
 * about the poster, the goods and its states, it returns an Observable of the server's BaseResult
 * that wraps a SaveSharePicResponse.
 */
package com.melnoro.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Observable;

public interface SharePicContract {

    interface SharePicApi {
        Observable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String sharePosterId, String itemId,
                                                                  String goodsUrl, String receiveCouponStatus,
                                                                  String itemOffLineState);
    }
}
