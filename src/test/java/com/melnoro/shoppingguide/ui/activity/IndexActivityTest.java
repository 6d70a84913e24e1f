/*
 * Robolectric tests for IndexActivity and its bottom bar, where child i of linear_index_bottom_bar
 * shows PAGES[i]. shownPage checks that exactly one fragment is not hidden and returns it. The
 * tests cover switching tabs, back presses while the home category pop-up is open, replies that
 * arrive after the activity is destroyed, recreation with saved state, and routing of a new
 * intent. IndexHomeNewFragment keeps viewPager and categoryOpen as static state that every test
 * reads, so each test waits for a fresh home pager before using it.
 */
package com.melnoro.shoppingguide.ui.activity;

import static com.melnoro.shoppingguide.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.melnoro.shoppingguide.ServerTest;
import com.melnoro.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.melnoro.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.melnoro.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.melnoro.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.melnoro.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.melnoro.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IndexActivityTest extends ServerTest {
    /**
     * Ordered like the bottom bar's children: clicking child i must show a page of class PAGES[i].
     */
    private static final Class<?>[] PAGES = {IndexHomeNewFragment.class, IndexCategoryPro2Fg.class,
            IndexDdqNewFragment.class, IndexNineNewFragment.class, IndexCollectFragment.class,
            IndexPersonalCenterFragment.class};

    private static Fragment shownPage(IndexActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // Fails the test as soon as a second fragment is found that is not hidden; if none
                // is visible, this returns null.
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void eachTabShowsItsPageAndBackClosesTheHomePopUpFirst() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        assertTrue(shownPage(activity) instanceof IndexHomeNewFragment);
        ViewGroup bar = activity.findViewById(R.id.linear_index_bottom_bar);
        // Walks the tabs from last to first, so each page is created on its first visit and home
        // is shown again at the end, at index 0.
        for (int i = PAGES.length - 1; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            assertEquals(PAGES[i], shownPage(activity).getClass());
            assertTrue(bar.getChildAt(i).isSelected());
        }
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        // Six fragments, one per tab: going back to a tab reuses its page instead of adding
        // another.
        assertEquals(6, all.size());

        await(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(IndexHomeNewFragment.categoryOpen);
        // The first back press with the pop-up open only closes it and leaves the activity
        // running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(IndexHomeNewFragment.categoryOpen);
        assertFalse(activity.isFinishing());
        // The looper clock moves on one second, then the second back press finishes the activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // once closed, the home page keeps none of its views
        controller.pause().stop().destroy();
        // After destroy, the static fields hold null, so no view of the closed activity is left in
        // them.
        assertNull(IndexHomeNewFragment.viewPager);
        assertNull(IndexHomeNewFragment.getFloatBtn());
    }

    @Test
    public void repliesThatLandAfterTheLauncherClosesAreDropped() throws InterruptedException {
        // Logs in so that pages which need a user send their requests too.
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "u1");
        List<Throwable> crashes = new ArrayList<>();
        // RxJava sends errors that reach no subscriber to this handler; collecting them lets the
        // test assert that none occurred.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
            ViewGroup bar = controller.get().findViewById(R.id.linear_index_bottom_bar);
            // Opens tabs 1 to 5 so every page has started loading before the activity is
            // destroyed.
            for (int i = 1; i < PAGES.length; i++) {
                bar.getChildAt(i).performClick();
            }
            controller.pause().stop().destroy();
            // About a second of real time in 20 ms steps, running the main looper each time so
            // that callbacks posted after destroy do run.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            // Restores the default RxJava handler even if the test fails, so later tests are
            // unaffected.
            RxJavaPlugins.reset();
        }
        // Comparing with an empty list puts any collected Throwables into the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void recreateKeepsOnePagePerTabAndTheTabShown() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.linear_index_bottom_bar)).getChildAt(5).performClick();
        // the replies land before the recreate
        await(() -> IndexHomeNewFragment.viewPager.getAdapter() != null
                && controller.get().findViewById(R.id.skeleton_root).getVisibility() == View.GONE);
        // recreate destroys the activity and rebuilds it from saved state; the personal tab, index
        // 5, must still be shown and selected.
        controller.recreate();
        IndexActivity activity = controller.get();
        ViewGroup bar = activity.findViewById(R.id.linear_index_bottom_bar);
        assertTrue(shownPage(activity) instanceof IndexPersonalCenterFragment);
        assertTrue(bar.getChildAt(5).isSelected());
        // The static pager was cleared when the old activity was destroyed, so the test waits for
        // the new home page's pager.
        await(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        for (int i = 0; i < PAGES.length; i++) {
            bar.getChildAt(i).performClick();
            assertEquals(PAGES[i], shownPage(activity).getClass());
        }
        // Still six, not twelve: the restored pages are reused instead of being added a second
        // time.
        assertEquals(6, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void newIntentGoesToTheShownPage() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        await(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        IntentDataBean bean = new IntentDataBean();
        bean.setType(6);
        bean.setUrl("http://www.shop.example/push");
        // newIntent hands the intent to the running activity; a push with a bean of type 6 must
        // start an activity whose data is the bean's URL.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        Intent opened = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("http://www.shop.example/push", opened.getDataString());
    }
}
