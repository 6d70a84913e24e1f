/*
 * Builds an implicit intent for the search action and starts it; the hot-word overload reduces to
 * the plain-word one.
 */
package com.melnoro.shoppingguide.util.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.melnoro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melnoro.shoppingguide.util.common.LogUtil;

/**
 * Opens the search page, which lies outside this part of the app: the Intent carries where the
 * search starts from, the tracking route and the word to search.
 */
public class SearchJumpUtil {
    public static final String ACTION_SEARCH = "com.dataoke.shoppingguide.app312375.SEARCH";

    public static void jumpToSearch(Context context, String from, String eventRoute, Goods_Search_Hot_New hotSearch) {
        // A null hot search sends a null word.
        jumpToSearch(context, from, eventRoute, hotSearch == null ? null : hotSearch.getName());
    }

    public static void jumpToSearch(Context context, String from, String eventRoute, String word) {
        Intent intent = new Intent(ACTION_SEARCH)
                .putExtra("intent_search_from", from)
                .putExtra("intent_event_route", eventRoute)
                .putExtra("intent_hot_word", word);
        // If no activity answers the action, the error is logged and nothing opens.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.error("SearchJumpUtil-jumpToSearch-->" + e);
        }
    }
}
