/*
 * Converts dp to whole pixels by screen density, rounding half up: 3 dp at density 1.5 gives 5.
 */
package com.dtk.lib_base.display;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
