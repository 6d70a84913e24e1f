/*
 * Tests IndexCategoryPro2Fg against the StubServer. It covers the search box and its hot word,
 * level-one tabs and pages that follow each other, level-two taps that start a search, tab widths
 * that depend on pictures, dropping a late reply, and the error view. The fragment keeps tabLayout
 * and viewPager in static fields, so tests read them through the class and they hold the most
 * recently shown page. openLoaded waits until the reply's three categories are in the pager.
 */
package com.melnoro.shoppingguide.page.index.category;

import static com.melnoro.shoppingguide.TestSupport.await;
import static com.melnoro.shoppingguide.TestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnoro.shoppingguide.ServerTest;
import com.melnoro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melnoro.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.melnoro.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.melnoro.shoppingguide.util.common.DensityUtil;
import com.melnoro.shoppingguide.util.intent.SearchJumpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class IndexCategoryTest extends ServerTest {

    @Before
    public void prepare() {
        // hotSearchList is static, so it is reset before each test to keep one test's hot words
        // out of the next.
        IndexHomePresenter.hotSearchList = new ArrayList<>();
    }

    private static IndexCategoryPro2Fg openLoaded() {
        IndexCategoryPro2Fg page = show(IndexCategoryPro2Fg.newInstance());
        // Loaded means the category area is visible and the pager adapter holds three pages.
        await(() -> page.linearCategoryBase.getVisibility() == View.VISIBLE && IndexCategoryPro2Fg.viewPager.getAdapter().getCount() == 3);
        return page;
    }

    /**
     * Assumes the view sits in a LinearLayout; other parameters would fail the cast.
     */
    private static float weight(View view) {
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
    }

    @Test
    public void searchBoxShowsAssignedHotWordAndOpensSearch() {
        IndexCategoryPro2Fg empty = show(IndexCategoryPro2Fg.newInstance());
        // With an empty hot-word list the box keeps its default text.
        assertEquals("搜索", empty.tvSearch.getText().toString());

        // Only the entry with assign 1 is shown, so the second word is expected rather than the
        // first.
        IndexHomePresenter.hotSearchList = new Gson().fromJson("[{name:'围巾',assign:0},{name:'保温杯',assign:1}]",
                new TypeToken<List<Goods_Search_Hot_New>>() {
                }.getType());
        IndexCategoryPro2Fg page = show(IndexCategoryPro2Fg.newInstance());
        assertEquals("保温杯", page.tvSearch.getText().toString());
        page.linearSearchKeywordBac.performClick();
        // The tap starts the search action with the word and an event route in the extras.
        Intent search = Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(SearchJumpUtil.ACTION_SEARCH, search.getAction());
        assertEquals("保温杯", search.getStringExtra("intent_hot_word"));
        assertEquals("超级分类/超级分类搜索", search.getStringExtra("intent_event_route"));
    }

    @Test
    public void categoriesFillTabsAndPagesThatFollowEachOther() {
        IndexCategoryPro2Fg page = show(IndexCategoryPro2Fg.newInstance());
        // the skeleton stands in the category area's place while loading
        assertNull(page.linearCategoryBase.getParent());
        // Waits for the category area to be put back into the layout and for the pager to hold
        // three pages.
        await(() -> page.linearCategoryBase.getParent() != null && IndexCategoryPro2Fg.viewPager.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, page.linearCategoryBase.getVisibility());
        // With pictures the tabs take 0.30 of the weight and the pager 0.70, and each tab is 45 dp
        // tall.
        assertEquals(0.30f, weight(IndexCategoryPro2Fg.tabLayout), 0.001f);
        assertEquals(0.70f, weight(IndexCategoryPro2Fg.viewPager), 0.001f);
        assertEquals(DensityUtil.dp2px(45.0), IndexCategoryPro2Fg.tabLayout.getTabAt(0).getLayoutParams().height);

        // Clicking tab 2 moves the pager, and moving the pager checks tab 1 and unchecks tab 2, so
        // the link runs both ways.
        IndexCategoryPro2Fg.tabLayout.getTabAt(2).performClick();
        assertEquals(2, IndexCategoryPro2Fg.viewPager.getCurrentItem());
        IndexCategoryPro2Fg.viewPager.setCurrentItem(1);
        assertTrue(IndexCategoryPro2Fg.tabLayout.getTabAt(1).isChecked());
        assertTrue(!IndexCategoryPro2Fg.tabLayout.getTabAt(2).isChecked());
    }

    @Test
    public void levelTwoTapSearchesItsNameAndOnlyTabsWithPicturesShowOne() {
        IndexCategoryPro2Fg page = openLoaded();
        // A tab's first child is a container whose first child is the picture; tab 1's container
        // has a single child, so no picture view was added for it.
        ImageView picture = (ImageView) ((ViewGroup) IndexCategoryPro2Fg.tabLayout.getTabAt(0).getChildAt(0)).getChildAt(0);
        await(() -> picture.getDrawable() != null);
        assertEquals(1, ((ViewGroup) IndexCategoryPro2Fg.tabLayout.getTabAt(1).getChildAt(0)).getChildCount());

        // Pager child 0 is taken as the first page's grid; tapping item 0 searches for that item's
        // name, with a route built from the same name.
        GridView grid = (GridView) IndexCategoryPro2Fg.viewPager.getChildAt(0);
        grid.performItemClick(null, 0, 0);
        Intent search = Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(SearchJumpUtil.ACTION_SEARCH, search.getAction());
        assertEquals("连衣裙", search.getStringExtra("intent_hot_word"));
        assertEquals("超级分类/连衣裙", search.getStringExtra("intent_event_route"));
    }

    @Test
    public void categoriesWithoutPicturesGetNarrowerTabs() {
        openLoaded();
        // These categories carry only names, so setCategories is expected to narrow the tabs to
        // 0.25 and widen the pager to 0.75.
        List<CategoryLevel1> plain = new Gson().fromJson("[{name:'女装'},{name:'美食'}]",
                new TypeToken<List<CategoryLevel1>>() {
                }.getType());
        IndexCategoryPro2Fg.setCategories(plain);
        assertEquals(0.25f, weight(IndexCategoryPro2Fg.tabLayout), 0.001f);
        assertEquals(0.75f, weight(IndexCategoryPro2Fg.viewPager), 0.001f);
    }

    /**
     * Scans the log entries under the ShoppingGuide tag for a substring.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShoppingGuide")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void replyAfterThePageIsGoneIsDropped() {
        IndexCategoryPro2Fg page = show(IndexCategoryPro2Fg.newInstance());
        // Removes the fragment at once, then waits for the reply's log line; no HTTP_ERROR line is
        // expected for a reply that arrives after removal.
        page.getFragmentManager().beginTransaction().remove(page).commitNow();
        await(() -> logged("IndexCategoryProFragment--call"));
        assertFalse(logged("HTTP_ERROR"));
    }

    @Test
    public void failedLoadShowsErrorViewThatReloadsAndLinksToSettings() {
        // Requests point at the dead address before the page is shown, so its first load fails.
        failRequests();
        IndexCategoryPro2Fg page = show(IndexCategoryPro2Fg.newInstance());
        await(() -> page.linearErrorReload.getVisibility() == View.VISIBLE);
        // The settings link is expected to open the wireless settings screen.
        page.tvNetErrorGoNetSetting.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                Shadows.shadowOf(page.getActivity()).getNextStartedActivity().getAction());
        // The server is served again before the reload click, or the reload would fail as well.
        serveRequests();
        page.btnErrorReload.performClick();
        await(() -> page.linearCategoryBase.getVisibility() == View.VISIBLE && IndexCategoryPro2Fg.viewPager.getAdapter().getCount() == 3);
    }
}
