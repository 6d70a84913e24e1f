package com.melnoro.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;

import io.a.f_2;

import java.util.HashMap;
import java.util.Map;

public class ShareCountRepository {

    /**
     * Sends no parameters of its own, only what ParamsHelper adds from the application context.
     */
    public f_2<BaseResult<String>> fetchShareStatus(Context context) {
        Map<String, String> params = new HashMap<>();
        return ApiHelper.INSTANCE.getShareStatus(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .b(io.a.i.a_2.b())
                .a(io.a.a.b.a_2.a());
    }

}
