/*
 * Keeps the user id in a private preferences file; being logged in means an id is stored there.
 */
package com.melnoro.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Who is logged in, kept in the app's preferences.
 */
public class LoginStateUtil {
    private static final String PREFS = "login_state";
    private static final String KEY_USER_ID = "user_id";

    public static boolean isLogin(Context context) {
        return getUserId(context) != null;
    }

    public static String getUserId(Context context) {
        // Returns null until login has stored an id.
        return prefs(context).getString(KEY_USER_ID, null);
    }

    public static void login(Context context, String userId) {
        // apply updates the in-memory values at once and writes to disk in the background, so
        // isLogin sees the id right away.
        prefs(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Goes through the application context, so the same file is reached whichever context the
        // caller passes.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
