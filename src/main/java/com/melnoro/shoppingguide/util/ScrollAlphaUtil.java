/*
 * Maps a vertical scroll offset to a view's alpha.
 */
package com.melnoro.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dtk.lib_base.display.ScreenUtils;

public class ScrollAlphaUtil {
    private static final float FADE_DP = 100f;

    /**
     * Fades the view in over the first 100dp scrolled down, and out again on the way back up.
     */
    public static void handleScroll(Context context, int t, int oldT, View view) {
        // Depends on t alone: at density 3 the span is 300px, so t of 150 gives 0.5, and t past
        // 300 or below 0 is clamped to 1 or 0.
        float alpha = Math.max(0f, Math.min(1f, t / (float) ScreenUtils.dp2px(context, FADE_DP)));
        view.setAlpha(alpha);
    }
}
