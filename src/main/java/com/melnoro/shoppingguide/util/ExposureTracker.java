package com.melnoro.shoppingguide.util;

import android.support.v7.widget.RecyclerView;

import com.melnoro.shoppingguide.util.analytics.EventTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records which list items the user has seen, and reports them.
 */
public class ExposureTracker {

    /**
     * Adds every item up to the last visible position that is not yet recorded: its id, position
     * and the time it was seen.
     */
    public static void collectExposure(int lastVisible, String total, int limit, List<String> ids,
                                       List<String> positions, List<String> times, String pageName,
                                       RecyclerView recyclerView) {
        int count = Math.min(lastVisible, Integer.parseInt(total) - 1);
        for (int position = 0; position <= count; position++) {
            if (!positions.contains(String.valueOf(position))) {
                ids.add(pageName + "#" + position);
                positions.add(String.valueOf(position));
                times.add(String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    public static void reportExposure(int type, List<String> exposures, String pageName) {
        Map<String, String> extra = new HashMap<>();
        extra.put("exposures", String.valueOf(exposures));
        EventTracker.onEvent(null, "exposure", String.valueOf(type), pageName, "normal", extra);
    }
}
