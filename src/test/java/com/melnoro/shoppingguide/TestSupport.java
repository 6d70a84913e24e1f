/*
 * Helpers shared by the tests. show hosts a fragment in a bare FragmentActivity. pullToRefresh
 * fires a SwipeRefreshLayout's listener directly. await polls a condition while draining the main
 * looper, so replies posted from background threads get handled between checks.
 */
package com.melnoro.shoppingguide;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Shared test steps: show a fragment in an activity, wait for replies from the server stand-in. */
public class TestSupport {

    public static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist by the time show
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A base URL where nothing listens: every request fails. */
    public static final String DEAD_SERVER = "http://127.0.0.1:1";

    /** Runs the pull-to-refresh listener as a pull would. */
    public static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) {
        // Setting the refreshing state first matches what a real pull leaves behind, so tests can
        // later wait for it to turn false.
        layout.setRefreshing(true);
        // The listener is read from the private mListener field through reflection.
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener listener =
                org.robolectric.util.ReflectionHelpers.getField(layout, "mListener");
        listener.onRefresh();
    }

    /** Idles the main looper in a bounded loop until the condition holds. */
    public static void await(BooleanSupplier done) {
        // At most 500 rounds of a 20 ms sleep, roughly ten seconds plus idle time, before giving
        // up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling rather than leaving the loop.
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked once more, so a timeout fails with this message instead of
        // passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }
}
