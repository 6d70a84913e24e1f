/*
 * Robolectric tests for the home fragment and its first category tab, run against the ServerTest
 * fixture. openHome shows the fragment and waits until the static viewPager has an adapter and the
 * first tab fragment exists. firstTab looks that tab up by the tag a FragmentPagerAdapter gives
 * page 0, and nextStarted pops the next activity the host started. The pager, the float counters
 * and buttons, categoryOpen and onKeyBack are static on IndexHomeNewFragment, so the tests read
 * them through the class rather than through the instance.
 */
package com.melnoro.shoppingguide.page.index.home;

import static com.melnoro.shoppingguide.TestSupport.await;
import static com.melnoro.shoppingguide.TestSupport.pullToRefresh;
import static com.melnoro.shoppingguide.TestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.melnoro.shoppingguide.ServerTest;
import com.melnoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.melnoro.shoppingguide.page.personal.msg.MessageActivity;
import com.melnoro.shoppingguide.page.point.SignInActivity;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;
import com.melnoro.shoppingguide.util.intent.SearchJumpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

public class IndexHomeTest extends ServerTest {

    private static IndexHomeNewFragment openHome() {
        IndexHomeNewFragment home = show(IndexHomeNewFragment.newInstance("home"));
        await(() -> IndexHomeNewFragment.viewPager.getAdapter() != null && firstTab(home) != null);
        return home;
    }

    /**
     * The tag format android:switcher:<pager id>:<position> is the one FragmentPagerAdapter uses.
     * It matches only while the pager uses that adapter under R.id.viewpager.
     */
    private static HomeCategoryNewFragment firstTab(IndexHomeNewFragment home) {
        return (HomeCategoryNewFragment) home.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewpager + ":0");
    }

    /**
     * Each call pops one intent, so it returns the start made after the previous call.
     */
    private static Intent nextStarted(IndexHomeNewFragment home) {
        return Shadows.shadowOf(home.getActivity()).getNextStartedActivity();
    }

    @Test
    public void homeConfigMakesTabsHotWordAndFloatingPicture() {
        IndexHomeNewFragment home = openHome();
        ViewPager pager = IndexHomeNewFragment.viewPager;
        // The home config yields three category pages, and the tab layout mirrors that count. The
        // title of page 1 and the search hint come from the same response.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("女装", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(3, home.getTabLayout().getTabCount());
        assertEquals("保温杯", home.tv_index_home_search_recommend.getText().toString());
        assertEquals(View.VISIBLE, home.getFloatBaseLayout().getVisibility());
        // The floating picture is loaded asynchronously, so its drawable is awaited before the
        // close button hides the layout.
        await(() -> home.imageFloatContent.getDrawable() != null);
        home.linearFloatClose.performClick();
        assertEquals(View.GONE, home.getFloatBaseLayout().getVisibility());
    }

    @Test
    public void failedLoadShowsErrorViewThatReloadsAndLinksToSettings() {
        failRequests();
        IndexHomeNewFragment home = show(IndexHomeNewFragment.newInstance("home"));
        await(() -> home.linearErrorReload.getVisibility() == View.VISIBLE);
        // The settings link fires ACTION_WIRELESS_SETTINGS while requests still fail. Serving
        // requests again before the reload click lets the retry build the pager.
        home.tvNetErrorGoNetSetting.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted(home).getAction());
        serveRequests();
        home.btnErrorReload.performClick();
        await(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        assertEquals(View.GONE, home.linearErrorReload.getVisibility());
    }

    @Test
    public void categoryPageListsGoodsResortsRefreshesAndScrollsBack() {
        HomeCategoryNewFragment tab = firstTab(openHome());
        // The tab's adapter appears only after its request, so the wait covers both the adapter
        // and its six rows.
        await(() -> tab.recyclerGoodsList.getAdapter() != null
                && ((BaseQuickAdapter) tab.recyclerGoodsList.getAdapter()).getData().size() == 6);
        BaseQuickAdapter goods = (BaseQuickAdapter) tab.recyclerGoodsList.getAdapter();
        assertEquals(2, tab.getLayoutManager().getSpanCount());
        // The float total mirrors the row count, which is six here.
        assertEquals("6", IndexHomeNewFragment.getFloatNumTotal().getText().toString());

        // Child 2 of orderView reorders the list. The wait for g16 at index 1 marks the resorted
        // data arriving, and the loop then checks that each neighbouring price, parsed as a
        // double, never decreases.
        tab.orderView.getChildAt(2).performClick();
        await(() -> "g16".equals(((NormGoodsBean) goods.getData().get(1)).getId()));
        List<NormGoodsBean> sorted = goods.getData();
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(Double.parseDouble(sorted.get(i - 1).getPrice()) <= Double.parseDouble(sorted.get(i).getPrice()));
        }

        // The refresh must end with the layout's refreshing flag cleared.
        pullToRefresh(tab.mSwipeToLoadLayout);
        await(() -> !tab.mSwipeToLoadLayout.isRefreshing());

        // Scrolling to the last of six rows sets the current counter to 6 and shows the float
        // button. The to-top click resets the counter to 1 and hides the button.
        tab.recyclerGoodsList.scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        assertEquals("6", IndexHomeNewFragment.getFloatNumCurrent().getText().toString());
        assertEquals(View.VISIBLE, IndexHomeNewFragment.getFloatBtn().getVisibility());
        IndexHomeNewFragment.getFloatBtnToTop().performClick();
        assertEquals("1", IndexHomeNewFragment.getFloatNumCurrent().getText().toString());
        assertEquals(View.GONE, IndexHomeNewFragment.getFloatBtn().getVisibility());
    }

    @Test
    public void categoryPopUpSwitchesTabAndBackKeyClosesItFirst() {
        IndexHomeNewFragment home = openHome();
        home.linear_index_home_category_pick_open.performClick();
        GridView grid = home.getCategoryGrid();
        View popUp = home.getView().findViewById(R.id.index_home_category_pop_base);
        assertEquals(View.VISIBLE, popUp.getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        // While the pop-up is open, onKeyBack consumes back by closing it and returns true. Once
        // it is closed, onKeyBack returns false, as the last assertion checks.
        assertTrue(IndexHomeNewFragment.onKeyBack(KeyEvent.KEYCODE_BACK, null));
        assertFalse(IndexHomeNewFragment.categoryOpen);

        home.linear_index_home_category_pick_open.performClick();
        // Clicking grid item 2 switches the pager to page 2 and clears categoryOpen at once. The
        // pop-up view is hidden only after the looper advances one second.
        grid.performItemClick(grid, 2, 2);
        assertEquals(2, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertFalse(IndexHomeNewFragment.categoryOpen);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, popUp.getVisibility());
        assertFalse(IndexHomeNewFragment.onKeyBack(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void signAndMessagesAskForLoginWhenLoggedOut() {
        IndexHomeNewFragment home = openHome();
        // Logged out, the not-signed view shows and the message dot stays hidden. Both the sign
        // and message entries start UserLoginActivity.
        assertEquals(View.VISIBLE, home.linear_index_home_not_sign_base.getVisibility());
        assertEquals(View.GONE, home.v_index_home_msg_point.getVisibility());
        home.relative_index_home_sign_base.performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.linear_index_home_msg_base.performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void signAndMessagesFollowTheServerWhenLoggedIn() {
        // Login comes before openHome so the first load includes user state. The message dot is
        // awaited separately because the pager becoming ready does not guarantee it.
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "u1");
        IndexHomeNewFragment home = openHome();
        await(() -> home.v_index_home_msg_point.getVisibility() == View.VISIBLE);
        // Logged in, the not-signed view still shows and the signed view stays hidden. The same
        // two clicks now open SignInActivity and MessageActivity instead of login.
        assertEquals(View.VISIBLE, home.linear_index_home_not_sign_base.getVisibility());
        assertEquals(View.GONE, home.linear_index_home_sign_base.getVisibility());
        home.relative_index_home_sign_base.performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.linear_index_home_msg_base.performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void searchTapCarriesHotWordAndRoute() {
        IndexHomeNewFragment home = openHome();
        // The search intent carries the hot word shown in the bar, and the route extra is an empty
        // string rather than null.
        home.linear_index_home_search_base.performClick();
        Intent search = nextStarted(home);
        assertEquals(SearchJumpUtil.ACTION_SEARCH, search.getAction());
        assertEquals("保温杯", search.getStringExtra("intent_hot_word"));
        assertEquals("", search.getStringExtra("intent_event_route"));
    }

    @Test
    public void pushTypesSelectFirstTabOrOpenUrl() {
        IndexHomeNewFragment home = openHome();
        // Page 2 is selected first, so the later check for page 0 proves that push type 13 moves
        // the pager.
        IndexHomeNewFragment.viewPager.setCurrentItem(2, false);
        home.onNewIntent(push(13, null));
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());

        // Push type 6 with a URL starts an ACTION_VIEW whose data is exactly that URL.
        home.onNewIntent(push(6, "http://www.shop.example/activity"));
        Intent view = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.shop.example/activity", view.getDataString());
    }

    /**
     * This builds the intent shape that onNewIntent reads: the from-type extra set to push, and
     * the bean under intentBean. The url may be null.
     */
    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }
}
