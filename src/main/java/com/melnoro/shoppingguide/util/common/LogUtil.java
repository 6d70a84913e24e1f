/*
 * Sends debug and error lines under one shared tag.
 */
package com.melnoro.shoppingguide.util.common;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text null instead of passing null on to
        // Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
