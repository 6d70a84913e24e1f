/*
 * Tests IndexDdqNewFragment against the StubServer, where the reply's four rounds become pager
 * pages. Each page is an IndexDdqNewListFragment that learns its position from the page_index
 * argument. Tests wait for the pager adapter, then for a page to finish loading, before checking
 * the indicator, goods lists, refresh, back-to-top, pulls while the app bar is collapsed, an empty
 * round and the error view. Several views are reached through static getters and fields, so they
 * reflect the page shown last.
 */
package com.melnoro.shoppingguide.page.index.ddq;

import static com.melnoro.shoppingguide.TestSupport.await;
import static com.melnoro.shoppingguide.TestSupport.pullToRefresh;
import static com.melnoro.shoppingguide.TestSupport.show;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalTime;
import com.melnoro.shoppingguide.ServerTest;

public class IndexDdqTest extends ServerTest {
    /**
     * The start hour of each of the four rounds, in the order of the pages.
     */
    private static final int[] ROUND_HOURS = {0, 10, 15, 20};

    private static int currentRound() {
        int current = 0;
        for (int i = 0; i < ROUND_HOURS.length; i++) {
            // The last round whose hour has been reached wins; at 16:00 hours 0, 10 and 15 pass,
            // so round 2 is current.
            if (ROUND_HOURS[i] <= LocalTime.now().getHour()) {
                current = i;
            }
        }
        return current;
    }

    /**
     * Finds the child list fragment with that page_index, or returns null while the pager has not
     * created it yet.
     */
    private static IndexDdqNewListFragment page(IndexDdqNewFragment ddq, int position) {
        for (Fragment f : ddq.getChildFragmentManager().getFragments()) {
            if (f instanceof IndexDdqNewListFragment && f.getArguments().getInt("page_index") == position) {
                return (IndexDdqNewListFragment) f;
            }
        }
        return null;
    }

    /**
     * A page counts as loaded once it exists, its goods list has an adapter and its loading layout
     * is GONE.
     */
    private static IndexDdqNewListFragment loadedPage(IndexDdqNewFragment ddq, int position) {
        await(() -> page(ddq, position) != null && page(ddq, position).recyclerGoodsList.getAdapter() != null
                && page(ddq, position).linearLoading.getVisibility() == View.GONE);
        return page(ddq, position);
    }

    @Test
    public void roundsBecomePagesWithTheCurrentOneSelected() {
        IndexDdqNewFragment ddq = show(IndexDdqNewFragment.newInstance("ddq"));
        assertEquals(View.VISIBLE, ddq.linearLoading.getVisibility());
        await(() -> ddq.viewpager.getAdapter() != null);
        assertEquals(View.GONE, ddq.linearLoading.getVisibility());
        assertEquals(4, ddq.viewpager.getAdapter().getCount());
        assertEquals(currentRound(), ddq.viewpager.getCurrentItem());
        assertEquals(currentRound(), ddq.recIndicator.getSelected());

        // Picks a round other than the current one: 2 when the current is 1, otherwise 1.
        int other = currentRound() == 1 ? 2 : 1;
        // Idling first lets the indicator lay out its rows, so the view holder lookup does not
        // return null.
        ShadowLooper.idleMainLooper();
        ddq.recIndicator.findViewHolderForAdapterPosition(other).itemView.performClick();
        assertEquals(other, ddq.viewpager.getCurrentItem());
        assertEquals(other, ddq.recIndicator.getSelected());
    }

    @Test
    public void roundListShowsGoodsRefreshesAndFloatsBackToTop() {
        IndexDdqNewFragment ddq = show(IndexDdqNewFragment.newInstance("ddq"));
        await(() -> ddq.viewpager.getAdapter() != null);
        ddq.viewpager.setCurrentItem(0, false);
        IndexDdqNewListFragment round0 = loadedPage(ddq, 0);
        BaseQuickAdapter goods = (BaseQuickAdapter) round0.recyclerGoodsList.getAdapter();
        // Round 0 is expected to hold six goods, and still six after a refresh, so the reload
        // replaces rather than appends.
        assertEquals(6, goods.getData().size());
        assertEquals(View.GONE, round0.relativeEmptyBase.getVisibility());

        pullToRefresh(round0.mSwipeToLoadLayout);
        await(() -> !round0.mSwipeToLoadLayout.isRefreshing());
        assertEquals(6, goods.getData().size());

        // round 0, round 1, back to round 0: the floating button serves the round shown
        ddq.viewpager.setCurrentItem(1, false);
        loadedPage(ddq, 1);
        ddq.viewpager.setCurrentItem(0, false);
        // Scrolling to the last of the six goods shows the floating button, and its back-to-top
        // click hides it again and returns to position 0.
        round0.recyclerGoodsList.scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, IndexDdqNewFragment.getRelativeFloatBtn().getVisibility());
        IndexDdqNewFragment.getLinearFloatBtnToTop().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, IndexDdqNewFragment.getRelativeFloatBtn().getVisibility());
        assertEquals(0, ((LinearLayoutManager) round0.recyclerGoodsList.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void pullingDownWhileCollapsedExpandsTheAppBarFirst() {
        IndexDdqNewFragment ddq = show(IndexDdqNewFragment.newInstance("ddq"));
        await(() -> ddq.viewpager.getAdapter() != null);
        IndexDdqNewListFragment list = loadedPage(ddq, ddq.viewpager.getCurrentItem());
        // Sets the static offset as if the app bar were collapsed by 100 pixels.
        IndexDdqNewFragment.verticalOffset = -100;
        View.OnTouchListener touch = Shadows.shadowOf(list.mSwipeToLoadLayout).getOnTouchListener();
        // offsets count from where each drag starts: a drag up leaves the bar collapsed
        drag(touch, list.mSwipeToLoadLayout, 500, 450);
        assertEquals(0, pendingExpand());
        // A drag down from 100 to 200 is expected to set the pending expand bit.
        drag(touch, list.mSwipeToLoadLayout, 100, 200);
        assertEquals(1, pendingExpand());
    }

    private static void drag(View.OnTouchListener touch, View view, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        // Down and move share the same timestamps; only the y coordinate differs between them.
        touch.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        touch.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, toY, 0));
    }

    private static int pendingExpand() {
        // getPendingAction is read by reflection, and its lowest bit is the one the test treats as
        // a pending expand.
        int pending = ReflectionHelpers.callInstanceMethod(IndexDdqNewFragment.getAppBarLayout(), "getPendingAction");
        return pending & 1;
    }

    @Test
    public void emptyRoundShowsEmptyLayout() {
        IndexDdqNewFragment ddq = show(IndexDdqNewFragment.newInstance("ddq"));
        await(() -> ddq.viewpager.getAdapter() != null);
        // Round 3 is expected to come back with no goods, so its empty layout becomes visible.
        ddq.viewpager.setCurrentItem(3, false);
        await(() -> page(ddq, 3) != null && page(ddq, 3).relativeEmptyBase.getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedLoadShowsErrorViewThatReloads() {
        // Requests point at the dead address before the page is shown, so its first load fails and
        // the error view appears.
        failRequests();
        IndexDdqNewFragment ddq = show(IndexDdqNewFragment.newInstance("ddq"));
        await(() -> ddq.linearErrorReload.getVisibility() == View.VISIBLE);
        serveRequests();
        ddq.btnErrorReload.performClick();
        await(() -> ddq.viewpager.getAdapter() != null);
        // After a successful reload the error view is expected to be hidden again.
        assertEquals(View.GONE, ddq.linearErrorReload.getVisibility());
    }
}
