/*
 * Extends an activity's content under the status bar and moves its title bar down by the height of
 * that bar.
 */
package com.melnoro.shoppingguide.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.melnoro.shoppingguide.util.common.DensityUtil;

public class StatusBarHelper {

    /**
     * Lays the page under a see-through status bar and pads the title bar below it; darkIcons
     * asks for dark status-bar icons over a light title bar.
     */
    public static void adjustTitleBar(Activity activity, View titleBar, boolean darkIcons) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The light status bar flag exists from Android M onward; older systems keep light icons.
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        // Adds to the current top padding, so each call pushes the bar down once more; call it
        // once per title bar.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DensityUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
