/*
 * Shows a short toast without needing a context from the caller.
 */
package com.melnoro.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

import com.melnoro.shoppingguide.util.common.LogUtil;

public class ToastUtil {

    public static void show(String msg) {
        try {
            // Gets the running application through reflection on ActivityThread; any failure there
            // or in the toast is only logged.
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogUtil.error("ToastUtil-show-->" + e);
        }
    }
}
