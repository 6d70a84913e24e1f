/*
 * Robolectric tests for the snap-up screen: SnapUpActivity loads categories into a ViewPager of
 * SnapUpListFragment pages, and each page loads its own list of goods. The helpers find a page by
 * its "page_index" argument, show one list page alone, or check a load-status child. The tests
 * cover the tabs, the error and empty views with their retries, and the list shape: one item for
 * the top three goods, then one row per good, then a tappable end text. They also cover opening
 * goods detail and the exposure records the activity keeps.
 */
package com.melnoro.shoppingguide.page.rank;

import static com.melnoro.shoppingguide.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.ServerTest;
import com.melnoro.shoppingguide.model.IntentGoodsDetailBean;
import com.melnoro.shoppingguide.util.router.GoodsDetailRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class SnapUpTest extends ServerTest {

    private static SnapUpListFragment page(SnapUpActivity activity, int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first SnapUpListFragment whose "page_index" matches. It returns null
            // until the pager has created that page, and a list fragment with no arguments would
            // throw here.
            if (f instanceof SnapUpListFragment && f.getArguments().getInt("page_index") == index) {
                return (SnapUpListFragment) f;
            }
        }
        return null;
    }

    /** A list page shown alone in the activity, as the pager shows its current page. */
    private static SnapUpListFragment showAlone(SnapUpActivity activity, int categoryId) {
        // The category id picks the served list: in these tests 2 gives a single top item, 3 gives
        // an empty list and 1 gives the full 13 items.
        SnapUpListFragment f = SnapUpListFragment.newInstance(categoryId, "", 0, "");
        // commitNow attaches the fragment at once, so its views exist on return; replacing
        // android.R.id.content puts it over the activity's own layout.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        return f;
    }

    private static boolean shows(SnapUpListFragment f, int statusId) {
        // Looks only at the child with this id inside loadStatusView, so other status views may be
        // visible at the same time.
        return f.loadStatusView.findViewById(statusId).getVisibility() == View.VISIBLE;
    }

    @Test
    public void categoriesBecomeTabsWithOneListEach() {
        SnapUpActivity activity = Robolectric.buildActivity(SnapUpActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager_snap_up);
        // Waits for both, because the adapter is set only after the categories reply and page 0 is
        // created after that.
        await(() -> pager.getAdapter() != null && page(activity, 0) != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("美食", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // After the pager moves to page 1 and the looper runs, page 1 must have been told it is
        // visible.
        assertTrue(page(activity, 1).getUserVisibleHint());
    }

    @Test
    public void failedCategoriesShowErrorViewWhoseTapAsksAgain() {
        failRequests();
        SnapUpActivity activity = Robolectric.buildActivity(SnapUpActivity.class).setup().get();
        View error = activity.findViewById(R.id.load_status_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        serveRequests();
        // Tapping the error view asks for the categories again; with requests served, 4 pages
        // appear and the error view goes GONE.
        error.performClick();
        ViewPager pager = activity.findViewById(R.id.pager_snap_up);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void listShowsTopThreeThenRowsAndOpensGoodsWithRank() {
        SnapUpActivity activity = Robolectric.buildActivity(SnapUpActivity.class).setup().get();
        await(() -> page(activity, 0) != null && page(activity, 0).recyclerGoodsList.getAdapter().getItemCount() > 0);
        SnapUpListFragment f = page(activity, 0);
        BaseQuickAdapter adapter = (BaseQuickAdapter) f.recyclerGoodsList.getAdapter();
        // top item, 11 rows, end text
        assertEquals(13, adapter.getItemCount());
        ShadowLooper.idleMainLooper();

        // Row 1 is the first good after the top three, so it opens detail for "a4".
        f.recyclerGoodsList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailRouter.ACTION_GOODS_DETAIL, opened.getAction());
        assertEquals("a4", ((IntentGoodsDetailBean) opened.getSerializableExtra(GoodsDetailRouter.EXTRA_GOODS)).getId());
        // Inside the top item, the rank-2 block opens the second good, "a2".
        f.recyclerGoodsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_rank_2_base).performClick();
        assertEquals("a2", ((IntentGoodsDetailBean) Shadows.shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(GoodsDetailRouter.EXTRA_GOODS)).getId());

        // Scrolling to the end text at position 12 binds every goods row, so all of them are
        // recorded as exposed.
        f.recyclerGoodsList.scrollToPosition(12);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getExposurePositions().contains("11"));
        // Entry 0 joins the top item's three ids with commas; entry 1 starts with the id "a4" and
        // its position 1.
        assertEquals("a1,a2,a3", activity.getExposureIds().get(0));
        assertTrue(activity.getExposureList().get(1).startsWith("a4|1|"));

        // the end text asks again: the skeleton covers the list until the reply
        int children = f.loadStatusView.getChildCount();
        // Tapping the end text adds the skeleton as one more child of loadStatusView; the reply
        // removes it again and leaves 13 items, not 26.
        f.recyclerGoodsList.findViewHolderForAdapterPosition(12).itemView.performClick();
        assertEquals(children + 1, f.loadStatusView.getChildCount());
        await(() -> f.loadStatusView.getChildCount() == children);
        assertEquals(13, adapter.getItemCount());
    }

    @Test
    public void threeGoodsOrFewerMakeOneTopItem() {
        SnapUpActivity activity = Robolectric.buildActivity(SnapUpActivity.class).setup().get();
        SnapUpListFragment f = showAlone(activity, 2);
        BaseQuickAdapter adapter = (BaseQuickAdapter) f.recyclerGoodsList.getAdapter();
        // Three goods or fewer collapse into a single data item, the top item.
        await(() -> adapter.getData().size() == 1);
        ShadowLooper.idleMainLooper();
        View top = f.recyclerGoodsList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, top.findViewById(R.id.relative_rank_2_base).getVisibility());
        // The second place shows and the third is INVISIBLE, so that place stays empty but keeps
        // its space in the layout.
        assertEquals(View.INVISIBLE, top.findViewById(R.id.relative_rank_3_base).getVisibility());
    }

    @Test
    public void emptyListShowsEmptyView() {
        SnapUpListFragment f = showAlone(Robolectric.buildActivity(SnapUpActivity.class).setup().get(), 3);
        await(() -> shows(f, R.id.load_status_empty));
    }

    @Test
    public void errorShowsErrorViewWhoseRetryReloads() {
        failRequests();
        // Category 1 loads 13 items once requests succeed; the first load fails because requests
        // are failed beforehand.
        SnapUpListFragment f = showAlone(Robolectric.buildActivity(SnapUpActivity.class).setup().get(), 1);
        await(() -> shows(f, R.id.load_status_error));
        serveRequests();
        f.loadStatusView.findViewById(R.id.load_status_error).performClick();
        await(() -> f.recyclerGoodsList.getAdapter().getItemCount() == 13);
        assertFalse(shows(f, R.id.load_status_error));
    }
}
