/*
 * Maps order-status labels to server status codes and maps codes back to display strings. Null,
 * empty or unmatched input gives "" in both directions.
 */
package com.melnoro.shoppingguide.page.detail.util;

import android.text.TextUtils;

public class OrderStatusMapper {
    /**
     * Matches exact label text via String equality in the switch. A label with extra spaces or
     * other wording falls through to "".
     */
    public static String toStatusCode(String order_status) {
        String status = "";
        if (TextUtils.isEmpty(order_status))
            return status;
        switch (order_status) {
            case "全部状态":
                status = "ALL";
                break;
            case "已失效":
                status = "HAS_LOSE_EFFICACY";
                break;
            case "已付款":
                status = "HAS_PAID";
                break;
            case "已结算":
                status = "HAS_ACCOUNT";
                break;
            case "已到账":
                status = "HAS_ARRIVE";
                break;
        }
        return status;
    }


    // 请确保 order_status_code 是标准的服务端字符串
    public static String toDisplayText(String order_status_code, boolean desensitization) {
        String status = "";
        if (TextUtils.isEmpty(order_status_code))
            return status;
        // Every code maps to "" except HAS_LOSE_EFFICACY with desensitization true, which yields
        // "--".
        switch (order_status_code) {
            case "HAS_LOSE_EFFICACY":
                status = desensitization ? "--" : "";
                break;
            case "HAS_PAID":
                status = "";
                break;
            case "HAS_ACCOUNT":
                status = "";
                break;
            case "HAS_ARRIVE":
                status = "";
                break;
            case "ALL":
                status = "";
                break;
        }
        return status;
    }
}
