/*
 * collectExposure walks the snap-up adapter from the top down to the last visible row and appends
 * unseen rows to three lists owned by the caller, which stay index-aligned. reportExposure sends
 * one list as a single logged event.
 */
package com.melnoro.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.melnoro.shoppingguide.model.SnapUpListMultiItemPhp;
import com.melnoro.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.melnoro.shoppingguide.util.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records which goods of the snap-up list the user has seen, and reports them.
 */
public class ExposureTracker {

    /**
     * Adds every item up to the last visible position that is not yet recorded: the goods id from
     * the list's adapter, the position and the time it was seen.
     */
    public static void collectExposure(int lastVisible, String total, int limit, List<String> ids,
                                       List<String> positions, List<String> times, String pageName,
                                       RecyclerView recyclerView) {
        List<SnapUpListMultiItemPhp> items = ((SnapUpListMultiAdapter) recyclerView.getAdapter()).getData();
        // Capped at the last valid index: lastVisible 7 with total "5" gives 4, so rows 0 to 4 are
        // checked. total must parse as an int.
        int count = Math.min(lastVisible, Integer.parseInt(total) - 1);
        for (int position = 0; position <= count; position++) {
            // The positions list is the record of what has been seen, so running this again after
            // each scroll adds only new rows.
            if (!positions.contains(String.valueOf(position))) {
                ids.add(goodsId(items.get(position)));
                positions.add(String.valueOf(position));
                // All three lists grow together, so entry i in each describes the same row.
                times.add(String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /** The goods id of a row; the top item stands for its three goods, ids joined by commas. */
    private static String goodsId(SnapUpListMultiItemPhp item) {
        // Any item type other than 1 is read as a single ranked goods item.
        if (item.getItemType() != 1) {
            return item.getRankListSnap().getId();
        }
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean goods : item.getRankTopSnap().getData()) {
            ids.add(goods.getId());
        }
        return TextUtils.join(",", ids);
    }

    public static void reportExposure(int type, List<String> exposures, String pageName) {
        Map<String, String> extra = new HashMap<>();
        // The list is sent in its toString form, for example [a, b].
        extra.put("exposures", String.valueOf(exposures));
        EventTracker.onEvent(null, "exposure", String.valueOf(type), pageName, "normal", extra);
    }
}
