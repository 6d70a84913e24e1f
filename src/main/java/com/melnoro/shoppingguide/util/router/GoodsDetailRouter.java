/*
 * Starts the goods detail screen through an implicit action and passes the goods bean as an extra.
 */
package com.melnoro.shoppingguide.util.router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.melnoro.shoppingguide.model.IntentGoodsDetailBean;
import com.melnoro.shoppingguide.util.common.LogUtil;

/**
 * Opens the goods detail page, which lies outside this part of the app: the Intent carries the
 * goods under EXTRA_GOODS.
 */
public class GoodsDetailRouter {
    public static final String ACTION_GOODS_DETAIL = "com.dataoke.shoppingguide.app312375.GOODS_DETAIL";
    public static final String EXTRA_GOODS = "intent_goods";

    public static void toGoodsDetail(Context context, IntentGoodsDetailBean goods) {
        try {
            context.startActivity(new Intent(ACTION_GOODS_DETAIL).putExtra(EXTRA_GOODS, goods));
        } catch (ActivityNotFoundException e) {
            LogUtil.error("GoodsDetailRouter-toGoodsDetail-->" + e);
        }
    }
}
