/*
 * Robolectric tests for the personal centre fragment, run against the ServerTest fixture. open()
 * shows the fragment and waits for skeleton_root to hide, which these tests treat as the end of
 * the first load whether it succeeded or failed. started() turns the next started intent into one
 * string to compare, preferring its component class, then its data URL, then its action. Logged-in
 * tests call LoginStateUtil.login before open so the first load sees the user. The orders test
 * instead runs the real IndexActivity and MyOrderActivity lifecycles.
 */
package com.melnoro.shoppingguide.page.index.personal;

import static com.melnoro.shoppingguide.TestSupport.await;
import static com.melnoro.shoppingguide.TestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.ServerTest;
import com.melnoro.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.melnoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.melnoro.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.melnoro.shoppingguide.page.point.MyOrderActivity;
import com.melnoro.shoppingguide.page.point.MyOrderListLocalFragment;
import com.melnoro.shoppingguide.page.point.MyOrderSearchActivity;
import com.melnoro.shoppingguide.page.point.SignInActivity;
import com.melnoro.shoppingguide.ui.activity.IndexActivity;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class IndexPersonalCenterTest extends ServerTest {

    private static IndexPersonalCenterFragment open() {
        IndexPersonalCenterFragment page = show(IndexPersonalCenterFragment.newInstance("personal"));
        await(() -> page.skeleton_root.getVisibility() == View.GONE);
        return page;
    }

    /**
     * Each call pops one intent, so it reads the start caused by the click just before it. A start
     * must have happened, since the intent is dereferenced without a null check.
     */
    private static String started(IndexPersonalCenterFragment page) {
        Intent intent = Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getDataString() != null ? intent.getDataString() : intent.getAction();
    }

    @Test
    public void loggedOutShowsLoginEntryAndModules() {
        IndexPersonalCenterFragment page = open();
        // Logged out, the title shows the login_register string and the point block is hidden. The
        // three grids show 3, 2 and 4 entries from the module config.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_register),
                page.tv_personal_login_register.getText().toString());
        assertEquals(View.GONE, page.linear_personal_point_info.getVisibility());
        assertEquals(3, page.grid_personal_center_tk_tools.getAdapter().getCount());
        assertEquals(2, page.grid_personal_center_activity.getAdapter().getCount());
        assertEquals(4, page.grid_personal_center_tools.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.linear_personal_center_config_act_base.getVisibility());
        page.tv_personal_login_register.performClick();
        assertEquals(UserLoginActivity.class.getName(), started(page));
    }

    @Test
    public void loggedInShowsUserSignStateAndPoints() {
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "u1");
        IndexPersonalCenterFragment page = open();
        // Nickname and avatar are awaited on their own. The point figures are expected as 120,
        // 12.50 and 30.20, with the month estimates keeping two decimals.
        await(() -> "购物达人".equals(page.tv_personal_login_register.getText().toString()));
        await(() -> page.img_personal_user_logo.getDrawable() != null);
        assertEquals(View.VISIBLE, page.linear_not_sign_remind.getVisibility());
        assertEquals(View.GONE, page.linear_personal_sign_in.getVisibility());
        assertEquals("120", page.tv_personal_module_point_info_num.getText().toString());
        assertEquals("12.50", page.tv_personal_module_point_info_estimate_this_month.getText().toString());
        assertEquals("30.20", page.tv_personal_module_point_info_estimate_last_month.getText().toString());
        page.relative_sign_base.performClick();
        assertEquals(SignInActivity.class.getName(), started(page));
    }

    @Test
    public void entriesOpenTheirTargets() {
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "u1");
        IndexPersonalCenterFragment page = open();
        // The point block becoming visible marks the user data as loaded before its links are
        // clicked.
        await(() -> page.linear_personal_point_info.getVisibility() == View.VISIBLE);
        page.linear_to_footprint.performClick();
        // Footprint starts an action built from ACTION_PREFIX. The rules, withdraw and store links
        // and grid item 1 each start their configured URL as the intent data.
        assertEquals(PersonalCenterPresenterImpl.ACTION_PREFIX + "FOOTPRINT", started(page));
        page.linear_personal_module_point_info_rules.performClick();
        assertEquals("http://www.shop.example/point/rules", started(page));
        page.linear_personal_module_point_info_withdraw.performClick();
        assertEquals("http://www.shop.example/point/withdraw", started(page));
        page.linear_personal_module_point_info_store.performClick();
        assertEquals("http://www.shop.example/point/store", started(page));
        page.linear_personal_to_setting.performClick();
        assertEquals(UserSettingNewActivity.class.getName(), started(page));
        // performItemClick with a null view, position 1 and id 1 is enough to reach the grid's
        // item listener.
        page.grid_personal_center_tools.performItemClick(null, 1, 1);
        assertEquals("http://www.shop.example/module/feedback", started(page));
    }

    @Test
    public void myOrdersListsTheOrdersAndMyFavouritesShowsTheFavouritesTab() {
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "u1");
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity launcher = controller.get();
        ViewGroup bar = launcher.findViewById(R.id.linear_index_bottom_bar);
        // Child 5 of the bottom bar is taken as the personal tab. The orders link is found through
        // the launcher because the fragment's views live inside it.
        bar.getChildAt(5).performClick();
        launcher.findViewById(R.id.linear_to_my_order).performClick();
        Intent opened = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), opened.getComponent().getClassName());
        // The launcher is paused and stopped while orders runs, and restarted only after the
        // orders activity is destroyed.
        controller.pause().stop();
        ActivityController<MyOrderActivity> ordersController = Robolectric.buildActivity(MyOrderActivity.class, opened).setup();
        MyOrderActivity orders = ordersController.get();
        ViewPager pager = orders.findViewById(R.id.pager_my_order);
        // instantiateItem returns the fragment for page 0. Its ALL tab is expected to list four
        // orders.
        MyOrderListLocalFragment all = (MyOrderListLocalFragment) pager.getAdapter().instantiateItem(pager, 0);
        await(() -> all.getRecyclerView().getAdapter() != null && all.getRecyclerView().getAdapter().getItemCount() == 4);
        assertEquals("ALL", all.getOrderTab().getStatus());
        orders.findViewById(R.id.linear_my_order_search).performClick();
        assertEquals(MyOrderSearchActivity.class.getName(), Shadows.shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        ordersController.pause().stop().destroy();
        controller.restart().start().resume();

        // The favourites link does not start an activity; it selects bottom bar child 4 in the
        // launcher.
        launcher.findViewById(R.id.linear_to_collect).performClick();
        assertTrue(bar.getChildAt(4).isSelected());
    }

    @Test
    public void scrollingFadesTheTitleBar() {
        IndexPersonalCenterFragment page = open();
        assertEquals(0f, page.linear_personal_title_base.getAlpha(), 0.01f);
        // Measuring and laying out the scroll view at 480 by 200 gives it a size to scroll within.
        // The title alpha is expected at 1 after scrolling to 1000 and back at 0 at the top, each
        // within 0.01.
        page.scrollPersonal.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        page.scrollPersonal.layout(0, 0, 480, 200);
        page.scrollPersonal.scrollTo(0, 1000);
        assertEquals(1f, page.linear_personal_title_base.getAlpha(), 0.01f);
        page.scrollPersonal.scrollTo(0, 0);
        assertEquals(0f, page.linear_personal_title_base.getAlpha(), 0.01f);
    }

    @Test
    public void failedLoadEndsTheSkeletonAndSaysSo() {
        failRequests();
        // With requests failing, open() still returns because the skeleton hides. The tools base
        // stays hidden and the latest toast carries the load_status_error string.
        IndexPersonalCenterFragment page = open();
        assertEquals(View.GONE, page.linear_personal_center_tools_base.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_status_error), ShadowToast.getTextOfLatestToast());
    }
}
