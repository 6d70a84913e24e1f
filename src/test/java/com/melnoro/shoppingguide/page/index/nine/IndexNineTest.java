/*
 * Robolectric tests for the nine page, covering its navigation row, its tabbed goods lists and the
 * two gather list activities, run against the ServerTest fixture. openNine waits until both the
 * pager and the navigation adapters are set. tab() scans the child fragment manager for the
 * NineNewListFragment whose page_index argument matches and returns null until that page exists,
 * so callers always await it. swipeToLoadLayout, appBarLayout and the float button are static on
 * IndexNineNewFragment, so tests that switch tabs drive these shared controls through the class.
 */
package com.melnoro.shoppingguide.page.index.nine;

import static com.melnoro.shoppingguide.TestSupport.await;
import static com.melnoro.shoppingguide.TestSupport.pullToRefresh;
import static com.melnoro.shoppingguide.TestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import com.melnoro.shoppingguide.ServerTest;

public class IndexNineTest extends ServerTest {

    private static IndexNineNewFragment openNine() {
        IndexNineNewFragment nine = show(IndexNineNewFragment.newInstance("nine"));
        await(() -> nine.viewpager.getAdapter() != null && nine.recyclerNineNewNavigation.getAdapter() != null);
        return nine;
    }

    /**
     * The first child whose page_index equals index wins. Null means no such page has been created
     * yet.
     */
    private static NineNewListFragment tab(IndexNineNewFragment nine, int index) {
        for (Fragment f : nine.getChildFragmentManager().getFragments()) {
            if (f instanceof NineNewListFragment && f.getArguments().getInt("page_index") == index) {
                return (NineNewListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void ninePageShowsNavigationTabsAndRefreshesWhileExpanded() {
        IndexNineNewFragment nine = openNine();
        assertEquals(View.GONE, nine.linearLoading.getVisibility());
        assertEquals(2, nine.recyclerNineNewNavigation.getAdapter().getItemCount());
        assertEquals(3, nine.viewpager.getAdapter().getCount());
        assertEquals(3, nine.selectViewPagerTitle().getTabCount());
        assertEquals("居家", nine.selectViewPagerTitle().getTabAt(1).getText().toString());

        // Idling first lets the fragment finish its setup before private state is read.
        ShadowLooper.idleMainLooper();
        // refreshEnabled is private, so ReflectionHelpers reads it. Refresh is enabled at rest,
        // and after the first app bar offset listener is called with -30 it must be disabled.
        assertTrue(ReflectionHelpers.<Boolean>getField(IndexNineNewFragment.swipeToLoadLayout, "refreshEnabled"));
        ReflectionHelpers.<java.util.List<android.support.design.widget.AppBarLayout.OnOffsetChangedListener>>getField(
                IndexNineNewFragment.appBarLayout, "listeners").get(0).onOffsetChanged(IndexNineNewFragment.appBarLayout, -30);
        assertFalse(ReflectionHelpers.<Boolean>getField(IndexNineNewFragment.swipeToLoadLayout, "refreshEnabled"));

        pullToRefresh(IndexNineNewFragment.swipeToLoadLayout);
        await(() -> !IndexNineNewFragment.swipeToLoadLayout.isRefreshing());
    }

    @Test
    public void pushWithUrlOpensIt() {
        IndexNineNewFragment nine = openNine();
        // No type is set on the bean; the URL alone is expected to start ACTION_VIEW with that
        // data.
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("http://www.shop.example/nine");
        nine.onNewIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        Intent view = Shadows.shadowOf(nine.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.shop.example/nine", view.getDataString());
    }

    @Test
    public void failedLoadShowsErrorViewThatReloads() {
        failRequests();
        IndexNineNewFragment nine = show(IndexNineNewFragment.newInstance("nine"));
        await(() -> nine.linearErrorReload.getVisibility() == View.VISIBLE);
        serveRequests();
        nine.btnErrorReload.performClick();
        await(() -> nine.viewpager.getAdapter() != null);
    }

    @Test
    public void tabListsItsGoodsAndAnEmptyTabShowsTheEmptyView() {
        IndexNineNewFragment nine = openNine();
        await(() -> tab(nine, 0) != null && tab(nine, 0).recyclerGoodsList.getAdapter() != null
                && ((BaseQuickAdapter) tab(nine, 0).recyclerGoodsList.getAdapter()).getData().size() == 8);
        assertEquals(View.GONE, tab(nine, 0).scrollLoadStatusBase.getVisibility());

        nine.viewpager.setCurrentItem(2, false);
        await(() -> tab(nine, 2) != null && tab(nine, 2).relativeEmptyBase.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backToTopScrollsTheTabShownAfterComingBackToIt() {
        IndexNineNewFragment nine = openNine();
        await(() -> tab(nine, 0) != null && tab(nine, 0).recyclerGoodsList.getAdapter() != null);
        // The test visits tab 1 and comes back to tab 0. This checks that to-top acts on the tab
        // now shown, not on the last one created.
        nine.viewpager.setCurrentItem(1, false);
        await(() -> tab(nine, 1) != null && tab(nine, 1).recyclerGoodsList.getAdapter() != null);
        nine.viewpager.setCurrentItem(0, false);
        NineNewListFragment first = tab(nine, 0);
        await(() -> first.recyclerGoodsList.getAdapter().getItemCount() == 8);
        // Scrolling to the last of eight rows shows the float layout. After the to-top click and
        // an idle, the first visible position must be 0.
        first.recyclerGoodsList.scrollToPosition(7);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, IndexNineNewFragment.getFloatBtnLayout().getVisibility());
        IndexNineNewFragment.getLinearFloatBtnToTop().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((LinearLayoutManager) first.recyclerGoodsList.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void pullToRefreshReloadsTheFailedTabShown() {
        IndexNineNewFragment nine = openNine();
        // Requests start failing only after the first page has loaded, so only tab 1's list fails.
        // Pull-to-refresh on the shared static layout must then reload the tab that is shown.
        failRequests();
        nine.viewpager.setCurrentItem(1, false);
        await(() -> tab(nine, 1) != null && tab(nine, 1).linearErrorReload.getVisibility() == View.VISIBLE);
        serveRequests();
        pullToRefresh(IndexNineNewFragment.swipeToLoadLayout);
        await(() -> ((BaseQuickAdapter) tab(nine, 1).recyclerGoodsList.getAdapter()).getData().size() == 8);
        assertEquals(View.GONE, tab(nine, 1).linearErrorReload.getVisibility());
    }

    @Test
    public void tabListFailureShowsErrorView() {
        IndexNineNewFragment nine = openNine();
        // This is the same failing tab as above, but the retry goes through the tab's own reload
        // button instead of pull-to-refresh.
        failRequests();
        nine.viewpager.setCurrentItem(1, false);
        await(() -> tab(nine, 1) != null && tab(nine, 1).linearErrorReload.getVisibility() == View.VISIBLE);
        serveRequests();
        tab(nine, 1).btnErrorReload.performClick();
        await(() -> ((BaseQuickAdapter) tab(nine, 1).recyclerGoodsList.getAdapter()).getData().size() == 8);
    }

    /**
     * Builds the activity from the given intent and runs setup, taking it through create, start
     * and resume.
     */
    private static NineGatherGoodsListActivity openGather(Intent intent) {
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void navigationEntryOpensGatherListForItsTag() {
        IndexNineNewFragment nine = openNine();
        ShadowLooper.idleMainLooper();
        // Navigation item 0 opens the plain gather list and item 1 opens the snap variant. The
        // first intent is kept and replayed into a real activity below.
        nine.recyclerNineNewNavigation.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = Shadows.shadowOf(nine.getActivity()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), opened.getComponent().getClassName());
        nine.recyclerNineNewNavigation.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(NineGatherSnapGoodsListActivity.class.getName(),
                Shadows.shadowOf(nine.getActivity()).getNextStartedActivity().getComponent().getClassName());

        NineGatherGoodsListActivity gather = openGather(opened);
        // The title is taken from the extras of the intent that navigation item 0 built.
        assertEquals("9.9精选", gather.tvGoodsListTitle.getText().toString());
        await(() -> ((BaseQuickAdapter) gather.recyclerGoodsList.getAdapter()).getData().size() == 8);
        assertEquals(View.GONE, gather.linearLoading.getVisibility());

        gather.recyclerGoodsList.scrollToPosition(7);
        ShadowLooper.idleMainLooper();
        // After scrolling to the last of eight rows, the float button shows a total of 8. The
        // to-top click then hides it.
        assertEquals(View.VISIBLE, gather.relativeFloatBtn.getVisibility());
        assertEquals("8", gather.tvFloatBtnNumTotal.getText().toString());
        gather.linearFloatBtnToTop.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, gather.relativeFloatBtn.getVisibility());

        pullToRefresh(gather.mSwipeToLoadLayout);
        await(() -> !gather.mSwipeToLoadLayout.isRefreshing());
        // The back arrow finishes the activity.
        gather.linearLeftBack.performClick();
        assertTrue(gather.isFinishing());
    }

    @Test
    public void gatherListFailureShowsErrorViewWithReloadAndSettings() {
        failRequests();
        // The snap activity is built directly with title and tag extras, so its title shows even
        // while the list request fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherSnapGoodsListActivity.class)
                .putExtra("intent_title", "限时抢").putExtra("intent_tag", "t2");
        NineGatherSnapGoodsListActivity snap = Robolectric.buildActivity(NineGatherSnapGoodsListActivity.class, intent).setup().get();
        assertEquals("限时抢", snap.tvGoodsListTitle.getText().toString());
        await(() -> snap.linearErrorReload.getVisibility() == View.VISIBLE);
        snap.tvNetErrorGoNetSetting.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, Shadows.shadowOf(snap).getNextStartedActivity().getAction());
        serveRequests();
        snap.btnErrorReload.performClick();
        await(() -> ((BaseQuickAdapter) snap.recyclerGoodsList.getAdapter()).getData().size() == 8);
    }
}
