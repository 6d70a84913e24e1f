/*
 * Robolectric tests for the favourites page fragment, run against the ServerTest fixture. Most
 * tests go through openLoggedIn, which logs in as u1, shows the fragment and waits until the list
 * holds five favourites with the loading view hidden. The tests then drive the page through its
 * view fields and read the checked ids back through the CollectGoodsAdapter that adapter() casts
 * out of the list. Manage mode has to be switched on before the invalid, all and delete controls
 * are clicked. Login state is set before the fragment is shown, because the page reacts to it as
 * soon as it appears.
 */
package com.melnoro.shoppingguide.page.index.favorite;

import static com.melnoro.shoppingguide.TestSupport.await;
import static com.melnoro.shoppingguide.TestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.ServerTest;
import com.melnoro.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.melnoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.melnoro.shoppingguide.ui.activity.IndexActivity;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;

public class IndexCollectTest extends ServerTest {

    /**
     * Logging in before show() makes the fragment load favourites instead of the not-logged-in
     * layout. Waiting for both five rows and a hidden loading view keeps later assertions from
     * running while the load is still in progress.
     */
    private static IndexCollectFragment openLoggedIn() {
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "u1");
        IndexCollectFragment page = show(IndexCollectFragment.newInstance("collect"));
        await(() -> page.recyclerGoodsList.getAdapter().getItemCount() == 5 && page.linearLoading.getVisibility() == View.GONE);
        return page;
    }

    /**
     * The cast only holds while the list uses CollectGoodsAdapter; getCheckedIds and getData are
     * read through it.
     */
    private static CollectGoodsAdapter adapter(IndexCollectFragment page) {
        return (CollectGoodsAdapter) page.recyclerGoodsList.getAdapter();
    }

    @Test
    public void notLoggedInOpensSignInOnceAndShowsNotLoggedInLayout() {
        IndexCollectFragment page = show(IndexCollectFragment.newInstance("collect"));
        assertEquals(View.VISIBLE, page.linear_not_login.getVisibility());
        // getNextStartedActivity pops the recorded intent, so the null check below sees only
        // starts made after this point.
        Intent login = Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // commitNow runs the hide and show transactions synchronously. The null check that follows
        // shows that becoming visible again does not start sign-in a second time.
        page.getFragmentManager().beginTransaction().hide(page).commitNow();
        page.getFragmentManager().beginTransaction().show(page).commitNow();
        assertNull(Shadows.shadowOf(page.getActivity()).getNextStartedActivity());
    }

    @Test
    public void loginFromTheLauncherListsFavouritesOnReturn() {
        ActivityController<IndexActivity> launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        ViewGroup bar = launcher.get().findViewById(R.id.linear_index_bottom_bar);
        // The test relies on bottom bar child 4 being the favourites tab, and on that page being
        // fragment index 1 in the launcher's manager.
        bar.getChildAt(4).performClick();
        IndexCollectFragment page = (IndexCollectFragment) launcher.get().getSupportFragmentManager().getFragments().get(1);
        ShadowActivity shadow = Shadows.shadowOf(launcher.get());
        // Starts recorded during launcher setup are cleared so that the next intent is the one
        // from the login button.
        shadow.clearNextStartedActivities();
        page.btn_to_login.performClick();
        Intent login = shadow.getNextStartedActivity();
        // The launcher is paused and stopped while the login screen runs, then restarted, started
        // and resumed. The test expects the list to fill after that return trip.
        launcher.pause().stop();
        Robolectric.buildActivity(UserLoginActivity.class, login).setup().get().findViewById(R.id.btn_login).performClick();
        launcher.restart().start().resume();
        await(() -> page.recyclerGoodsList.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, page.linear_not_login.getVisibility());
    }

    @Test
    public void failedLoadShowsErrorViewThatReloads() {
        // Requests fail from the start, so the first load ends on the error view. serveRequests
        // runs before the reload click so the retry succeeds.
        failRequests();
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "u1");
        IndexCollectFragment page = show(IndexCollectFragment.newInstance("collect"));
        await(() -> page.linearErrorReload.getVisibility() == View.VISIBLE);
        serveRequests();
        page.btnErrorReload.performClick();
        await(() -> page.recyclerGoodsList.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, page.linearErrorReload.getVisibility());
    }

    @Test
    public void manageModeShowsCheckBoxesAndCounts() {
        IndexCollectFragment page = openLoggedIn();
        // The label is captured before entering manage mode, so the toggle can be checked in both
        // directions without hardcoding the text.
        String normalText = page.tv_collect_manage.getText().toString();
        page.linear_collect_manage.performClick();
        // Idling the main looper lets posted view updates land before the counters are read.
        ShadowLooper.idleMainLooper();
        assertTrue(!normalText.equals(page.tv_collect_manage.getText().toString()));
        assertEquals(View.VISIBLE, page.linear_invalid_base.getVisibility());
        assertEquals(View.VISIBLE, page.linear_all_base.getVisibility());
        // The fixture yields two invalid goods among five. The all counter is wrapped in brackets,
        // as the opening bracket check shows.
        assertEquals("2", page.tv_collect_invalid_num.getText().toString());
        assertEquals("5", page.tv_collect_all_num.getText().toString());
        assertEquals("(", page.tv_collect_all_bracket1.getText().toString());
        // Row 0's view holder exists only after the list has laid out. Its checkbox is expected to
        // be visible in manage mode.
        CheckBox rowBox = page.recyclerGoodsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbx_collect_goods);
        assertEquals(View.VISIBLE, rowBox.getVisibility());

        // A second click leaves manage mode, restores the captured label and hides the select-all
        // bar.
        page.linear_collect_manage.performClick();
        assertEquals(normalText, page.tv_collect_manage.getText().toString());
        assertEquals(View.GONE, page.linear_all_base.getVisibility());
    }

    @Test
    public void invalidChecksOnlyInvalidGoodsAndAllChecksEveryRow() {
        IndexCollectFragment page = openLoggedIn();
        page.linear_collect_manage.performClick();
        // Invalid select checks exactly g5 and g11 and ticks the invalid box. Select-all then
        // checks all five rows.
        page.linear_invalid_cbx.performClick();
        assertEquals(new HashSet<>(Arrays.asList("g5", "g11")), adapter(page).getCheckedIds());
        assertTrue(page.checkbox_collect_invalid.isChecked());
        page.linear_all_cbx.performClick();
        assertEquals(5, adapter(page).getCheckedIds().size());
        assertTrue(page.checkbox_collect_all.isChecked());
    }

    @Test
    public void deleteRemovesCheckedGoodsAndNothingCheckedDeletesNothing() {
        IndexCollectFragment page = openLoggedIn();
        page.linear_collect_manage.performClick();
        // Delete with nothing checked must leave all five rows.
        page.linear_collect_delete.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, adapter(page).getData().size());

        // After the two invalid goods are checked, delete drops the list from 5 to 3. Both
        // counters follow, the invalid count to 0 and the all count to 3.
        page.linear_invalid_cbx.performClick();
        page.linear_collect_delete.performClick();
        await(() -> adapter(page).getData().size() == 3);
        assertEquals("0", page.tv_collect_invalid_num.getText().toString());
        assertEquals("3", page.tv_collect_all_num.getText().toString());
    }
}
