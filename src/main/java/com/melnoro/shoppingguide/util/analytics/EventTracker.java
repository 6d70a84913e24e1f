/*
 * Formats page, tab and event data into one log line each, and builds routes separated by slashes.
 */
package com.melnoro.shoppingguide.util.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.melnoro.shoppingguide.util.common.LogUtil;

import java.util.Map;

/**
 * Page and event tracking. Analytics has no backend here: every event is written through LogUtil.
 */
public class EventTracker {

    public static void trackPage(Context context, String pageName) {
        LogUtil.log("EventTracker-page-->" + pageName);
    }

    public static void trackTab(Context context, String index, String parent, String name, String id) {
        // The fields are joined with | in argument order, so an empty field still keeps its place
        // between separators.
        LogUtil.log("EventTracker-tab-->" + index + "|" + parent + "|" + name + "|" + id);
    }

    public static void onEvent(Context context, String type, String name, String page, String mode,
                               Map<String, String> extra) {
        LogUtil.log("EventTracker-event-->" + type + "|" + name + "|" + page + "|" + mode + "|" + extra);
    }

    /**
     * The route of a page or event: the name under its parent route, or the name alone for a root
     * or when there is no parent.
     */
    public static String buildRoute(boolean isRoot, String parent, String name) {
        // A parent of home and a name of list give home/list; a null or empty parent, or isRoot,
        // gives list alone.
        return isRoot || TextUtils.isEmpty(parent) ? name : parent + "/" + name;
    }
}
