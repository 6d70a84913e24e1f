/*
 * Builds request parameters: buildParams copies the caller's map without its null values and adds
 * app_id and platform, and buildParamsBody turns an object map into strings and then, through
 * buildParams, into a form body.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Adds the common parameters that every request carries.
 */
public class ParamsHelper {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        // A new map, so the caller's map is left unchanged.
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                all.put(entry.getKey(), entry.getValue());
            }
        }
        // Put after the copy, so these two keys replace any caller value under the same name.
        all.put("app_id", context.getPackageName());
        all.put("platform", "android");
        return all;
    }

    public static RequestBody buildParamsBody(Map<String, Object> params, Context context) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Nulls pass through this step and are dropped by buildParams before they reach the
            // form.
            strings.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : buildParams(strings, context).entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return body.build();
    }
}
