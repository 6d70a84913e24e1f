/*
 * Shows the personal center page. It inflates the layout, sizes two top bar views to
 * DensityUtil.getTopBarHeight(), and exposes its bound widgets through the IndexPersonalCenterView
 * getters to the PersonalCenterPresenterImpl it creates with itself as the view. ButterKnife fills
 * the widget fields in onCreateView once super.onCreateView returns the root view, and clears them
 * in onDestroyView. Scrolling the page passes the vertical offsets to ScrollAlphaUtil for two top
 * views. Each time the page becomes visible after initialization, the presenter reloads its data
 * and its modules. A tap on the settings row opens the user settings screen.
 */
package com.melnoro.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.melnoro.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.melnoro.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnoro.shoppingguide.ui.widget.MyGridView;
import com.melnoro.shoppingguide.ui.widget.NotifyingScrollView;
import com.melnoro.shoppingguide.util.common.DensityUtil;
import com.melnoro.shoppingguide.util.ScrollAlphaUtil;
import com.melnoro.shoppingguide.util.analytics.EventTracker;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Registers itself as the click listener for the settings row. Each widget field below has package
 * access so the ViewBinder in this package can assign it directly.
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalCenterView {

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;

    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;

    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;

    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;

    /**
     * Set by initPresenter with this fragment as its view; initListener uses it unchecked, while
     * onVisible checks it for null first.
     */
    private PersonalCenterPresenter presenter;

    /**
     * Returns true for every key code except KEYCODE_BACK, e.g. false for the back key and true
     * for the menu key; the event itself is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Puts the tag under the key "tag" in the arguments bundle, which Android keeps when it
     * re-creates the fragment, instead of passing it to a constructor.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    View topBase, topBaseSecond;

    /**
     * Inflates without attaching to container, then finds the two top views by id on the fresh
     * root and gives them the top bar height.
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int topHeight = DensityUtil.getTopBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBaseSecond = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(topHeight);
    }

    /**
     * Builds one LayoutParams with full width and the given height in pixels and gives that same
     * object to both views, so a height of 72 makes both views 72 pixels tall.
     */
    private void setTopBaseHeight(int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        topBase.setLayoutParams(params);
        topBaseSecond.setLayoutParams(params);
    }

    /**
     * presenter must already exist, so initPresenter has to run before this method or initPage
     * throws a NullPointerException. The page is initialized before the scroll listener is
     * attached and before isPrepared is set.
     */
    @Override
    protected void initListener() {
        linear_personal_to_setting.setOnClickListener(this);
        presenter.initPage();
        setScrollListener();

        // lazyLoad acts only when both isPrepared and isVisibleToUser are true, so the flag is set
        // just before the call.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Uses scrollPersonal, so it must run after ButterKnife has filled that field.
     */
    private void setScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldL, int oldT) {
                // t and oldT are the new and previous vertical offsets, and both views get the
                // same pair so they change in step; a scroll from 0 to 120 passes t = 120 and oldT
                // = 0 to each call.
                ScrollAlphaUtil.handleScroll(getContext(), t, oldT, topBase);
                ScrollAlphaUtil.handleScroll(getContext(), t, oldT, linear_personal_title_base);
            }
        });
    }

    /**
     * Passes this fragment as the IndexPersonalCenterView that the presenter gets its widgets
     * from.
     */
    @Override
    public void initPresenter() {
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Reloads on every return to view, not only the first, but only once the base class has marked
     * the fragment initialized.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            // presenter is null until initPresenter runs.
            if (presenter != null) {
                presenter.refreshData();
                presenter.refreshModules();
            }
            EventTracker.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * unbind runs after super and nulls all widget fields, so from then on every widget getter
     * returns null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the settings row is registered here; any other id falls through the switch with no
        // action.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                // 进入设置页面
                goToSettings();
                break;
        }
    }

    /**
     * Starts UserSettingNewActivity from the host activity with an Intent that carries no extras.
     */
    private void goToSettings() {
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Returns the activity field held by the base class rather than getActivity().
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * The getters from here down return the bound widgets as they are, so each returns null before
     * bind and after unbind.
     */
    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindView() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindView() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumView() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthView() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthView() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    /**
     * Typed as SuperDraweeView, the same type the ViewBinder casts img_personal_center_config_act
     * to.
     */
    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

}
