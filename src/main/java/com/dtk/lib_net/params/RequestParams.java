/*
 * Delegates to ParamsHelper.buildParams, so null values are dropped and app_id and platform are
 * added.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.util.Map;

/**
 * Request parameters with the common ones added, as ParamsHelper adds them.
 */
public class RequestParams {

    public static Map<String, String> build(Map<String, String> params, Context context) {
        return ParamsHelper.buildParams(params, context);
    }
}
