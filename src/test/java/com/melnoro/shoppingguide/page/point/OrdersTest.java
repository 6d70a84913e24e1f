/*
 * Robolectric tests for the order list tabs (MyOrderListLocalFragment) and the order search screen
 * (MyOrderSearchActivity), run against the replies that ServerTest gives. Each test opens a
 * screen, waits for rows or a dialog, then reads the real views through the helpers here and
 * through Robolectric shadows for toasts, dialogs and started activities. The expected counts of 2
 * paid, 1 lapsed and 4 in all come from the data served to these tests. The order of steps matters
 * in places: loading views are checked before the await and again after it, and the looper is
 * idled before row views are read.
 */
package com.melnoro.shoppingguide.page.point;

import static com.melnoro.shoppingguide.TestSupport.await;
import static com.melnoro.shoppingguide.TestSupport.pullToRefresh;
import static com.melnoro.shoppingguide.TestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.ServerTest;
import com.melnoro.shoppingguide.page.detail.util.OrderStatusMapper;
import com.melnoro.shoppingguide.page.point.bean.OrderTabBean;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends ServerTest {

    @Before
    public void prepare() {
        // Runs before every test, so every fragment and activity below is opened with "u1" logged
        // in.
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "u1");
    }

    private static MyOrderListLocalFragment openTab(String name, String status) {
        // Builds the tab from a display name and a status code, passes 0 and "me" as the other
        // newInstance arguments, and returns whatever TestSupport.show hands back.
        return show(MyOrderListLocalFragment.newInstance(new OrderTabBean(name, status), 0, "me"));
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // row has no such id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabListsItsOrdersWithStatusText() {
        MyOrderListLocalFragment paid = openTab("已付款", "HAS_PAID");
        // Checked before the await, while the list is still empty; once the two rows arrive, the
        // same view must be GONE.
        assertEquals(View.VISIBLE, paid.linearLoading.getVisibility());
        await(() -> paid.recyclerOrderList.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, paid.linearLoading.getVisibility());
        // Runs the pending main-looper tasks so the RecyclerView lays out its rows; before that,
        // findViewHolderForAdapterPosition can return null.
        ShadowLooper.idleMainLooper();
        View row = paid.recyclerOrderList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("202612010001", text(row, R.id.tv_order_no));
        assertEquals("羽绒服", text(row, R.id.tv_order_goods));
        // The amount is shown with a ¥ sign and two decimals: 199 becomes "¥199.00".
        assertEquals("¥199.00", text(row, R.id.tv_order_amount));
        // Compares against the mapper's own output for the same code, so this line follows
        // whatever OrderStatusMapper returns instead of fixing a string.
        assertEquals(OrderStatusMapper.toDisplayText("HAS_PAID", true), text(row, R.id.tv_order_status));

        MyOrderListLocalFragment lost = openTab("已失效", "HAS_LOSE_EFFICACY");
        await(() -> lost.recyclerOrderList.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        // For a lapsed order the status column shows "--" instead of mapped text.
        assertEquals("--", text(lost.recyclerOrderList.findViewHolderForAdapterPosition(0).itemView, R.id.tv_order_status));

        MyOrderListLocalFragment all = openTab("全部状态", "ALL");
        await(() -> all.recyclerOrderList.getAdapter().getItemCount() == 4);
        pullToRefresh(all.mSwipeToLoadLayout);
        await(() -> !all.mSwipeToLoadLayout.isRefreshing());
        // Still 4 after the refresh, not 8, so a refresh replaces the rows instead of appending
        // them.
        assertEquals(4, ((BaseQuickAdapter) all.recyclerOrderList.getAdapter()).getData().size());
    }

    @Test
    public void failedLoadShowsErrorViewThatReloadsAndLinksToSettings() {
        // Set before the tab opens, so its very first load fails.
        failRequests();
        MyOrderListLocalFragment tab = openTab("全部状态", "ALL");
        await(() -> tab.linearErrorReload.getVisibility() == View.VISIBLE);
        tab.tvNetErrorGoNetSetting.performClick();
        // The net-settings link must start an activity with ACTION_WIRELESS_SETTINGS, read from
        // the shadow of the fragment's activity.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, Shadows.shadowOf(tab.getActivity()).getNextStartedActivity().getAction());
        // Requests are served again before the retry, so the reload fetches afresh, brings 4 rows
        // and hides the error view.
        serveRequests();
        tab.btnErrorReload.performClick();
        await(() -> tab.recyclerOrderList.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, tab.linearErrorReload.getVisibility());
    }

    private static MyOrderSearchActivity openSearch() {
        // setup() drives the activity through create, start and resume, so its views are ready
        // when this returns.
        return Robolectric.buildActivity(MyOrderSearchActivity.class).setup().get();
    }

    @Test
    public void searchFindsTheTypedOrder() {
        MyOrderSearchActivity search = openSearch();
        assertEquals("订单查询", search.tv_top_title.getText().toString());
        search.edt_order_search_order_no.setText("202612020002");
        search.linear_order_search_do_search.performClick();
        // The loading view shows as soon as the search is sent and must be gone once the result
        // dialog appears.
        assertEquals(View.VISIBLE, search.linearLoading.getVisibility());
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.GONE, search.linearLoading.getVisibility());
        String message = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The found order comes back in an AlertDialog whose message holds both the order number
        // and the goods name.
        assertTrue(message.contains("202612020002") && message.contains("保温杯"));

        search.linear_left_back.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void unknownNumberIsNotFoundAndEmptyFieldSendsNothing() {
        MyOrderSearchActivity search = openSearch();
        // Searching with an empty field shows the order_search_empty toast and sends nothing: no
        // loading view and no dialog.
        search.linear_order_search_do_search.performClick();
        assertEquals(search.getString(R.string.order_search_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.linearLoading.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        search.edt_order_search_order_no.setText("999");
        search.linear_order_search_do_search.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An unknown number such as "999" still opens a dialog, but with the order_not_found text.
        assertEquals(search.getString(R.string.order_not_found), Shadows.shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void clearButtonEmptiesTheField() {
        MyOrderSearchActivity search = openSearch();
        search.edt_order_search_order_no.setText("123");
        // Lays out the EditText first; without this getWidth() is 0, and x would be -2.
        ShadowLooper.idleMainLooper();
        // The touch lands two pixels in from the right edge and 5 down; an ACTION_UP there must
        // empty the field, so the test relies on the clear control sitting at that end.
        int x = search.edt_order_search_order_no.getWidth() - 2;
        long now = SystemClock.uptimeMillis();
        // obtain(downTime, eventTime, action, x, y, metaState) gives a lone ACTION_UP, with no
        // ACTION_DOWN before it.
        search.edt_order_search_order_no.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("", search.edt_order_search_order_no.getText().toString());
    }
}
