/*
 * Converts dp to pixels using the system display density, and reads the platform's status bar
 * height.
 */
package com.melnoro.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(double dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 44dp at density 2.75 is 121.0,
        // which gives 121.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives 0, so callers add no inset.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The status bar and the 44dp title bar under it. */
    public static int getTopBarHeight() {
        return getStatusBarHeight() + dp2px(44.0);
    }
}
