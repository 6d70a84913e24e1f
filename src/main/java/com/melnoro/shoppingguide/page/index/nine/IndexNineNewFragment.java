/*
 * Builds a page made of a top navigation list, a custom tab strip and a view pager under a
 * collapsible AppBarLayout with pull-to-refresh, and hands these views to IndexNineNewPresenter
 * through the NineTabView accessors. initView inflates the layout and finds the refresh,
 * coordinator and app bar views. initListener then adds the tab strip, wires the listeners, marks
 * the fragment prepared and calls lazyLoad, which asks the presenter for data only when the
 * fragment is both visible and prepared and the pager has no adapter yet. Several views and the
 * presenter live in static fields shared by all instances; onDestroyView and onDestroy clear them.
 * Pushed intents are passed on to the presenter as page jumps.
 */
package com.melnoro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnoro.shoppingguide.ui.widget.HackyViewPager;
import com.melnoro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.melnoro.shoppingguide.util.common.DensityUtil;
import com.melnoro.shoppingguide.util.common.LogUtil;
import com.melnoro.shoppingguide.util.net.NetSettingUtil;
import com.melnoro.shoppingguide.util.analytics.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, NineTabView {

    /**
     * ==========================================================================================
     * View控件
     */
    //下拉刷新
    public static SwipeToLoadLayout swipeToLoadLayout;
    //列表
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    /**
     * This is a container, not the tab strip itself. initListener inflates the tab layout into it
     * and then finds customTabLayout inside it.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    //顶部布局
    private LinearLayout topBaseLayout;
    /**
     * Found inside indicatorBase in initListener, so it is null until that method has run. The
     * presenter reaches it through selectViewPagerTitle.
     */
    private CustomTabLayout customTabLayout;
    /**
     * ===========================================================================================
     * Presenter
     */
    private static IndexNineNewPresenter presenter;

    /**
     * ===========================================================================================
     * 标识
     */
    //appBarLayout
    public static CoordinatorLayout coordinatorLayout;
    /**
     * Static like coordinatorLayout: set in initView, used by the offset listener and the
     * presenter accessor, and reset to null in onDestroyView.
     */
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last vertical offset the app bar reported: 0 when fully expanded and negative as
     * it collapses. Being static, it is shared by every instance and is not reset when the view is
     * destroyed.
     */
    public static int scrollOffset = 0;
    //跳转
    private String pendingUrl = "";
    /**
     * Set together with pendingUrl in onNewIntent and cleared right after the jump is requested.
     */
    private boolean pendingJump = false;
    //悬浮按钮
    private static RelativeLayout floatBtnLayout;
    /**
     * The float button views are static. initListener finds them, the static getters read them and
     * onDestroyView nulls them, so the getters return null before the view exists and after it is
     * destroyed.
     */
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    //加载中和网络异常
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * 构造
     */
    public static IndexNineNewFragment newInstance(String tag) {
        // The tag is kept in the arguments Bundle, which the framework restores when it re-creates
        // the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code. The event argument
     * plays no part in the result.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public LinearLayout loadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager viewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout errorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button errorReloadButton() {
        return btnErrorReload;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public void initNetErrorClick() {
        // tvNetErrorGoNetSetting is a @Bind field, so this must run after binding. initListener
        // calls it last, and a click passes the hosting activity to NetSettingUtil.openNetSetting.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * ===========================================================================================
     * FragmentLifeCycle
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView runs first, then unbind clears the seven @Bind fields. The static
        // views are nulled by hand because unbind does not touch them, and otherwise the class
        // would keep the destroyed view hierarchy reachable.
        super.onDestroyView();
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    /**
     * ===========================================================================================
     * Fragment---Base
     */

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view to EventTracker each time the fragment becomes visible.
        EventTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (this.isInitialized) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is static, so it is cleared here rather than in onDestroyView.
        // onNewIntent, lazyLoad and onRefresh call methods on it.
        presenter = null;
    }


    /**
     * ===========================================================================================
     * ClickListener
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * ===========================================================================================
     * Override
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView belongs to the base class. Every find call below and in initListener reads from
        // it, so it must be assigned first.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        //适配沉浸式状态栏
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        // initListener attaches its refresh and offset listeners to these static views, so
        // initView must run before initListener.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initListener() {
        // The tab layout is inflated with attachToRoot set to false and then added explicitly.
        // Passing the parent gives it indicatorBase's layout params, and addView makes it a child.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        customTabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14.0F, 14.0F);
        customTabLayout.setScrollOffset(5);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled. The offset listener below turns it on once the app bar reports
        // that it is fully expanded.
        swipeToLoadLayout.setRefreshEnabled(false);
        //悬浮按钮
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        //AppBarLayout展开折叠事件监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout1, int offSet) {
                IndexNineNewFragment.scrollOffset = offSet;

                // Pull-to-refresh is allowed only while the bar is fully expanded. For example, an
                // offset of 0 enables it and an offset of -120 disables it, so a pull cannot start
                // while content is scrolled under the bar.
                if (scrollOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before lazyLoad, which does nothing unless both isPrepared and
        // isVisibleToUser are true. If the fragment is not yet visible, this call loads nothing
        // and loading waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
        //无网络跳转
        initNetErrorClick();
    }

    @Override
    public void initPresenter() {
        //初始化Presenter
        presenter = new IndexNineNewPresenter(this);
    }

    /**
     * NineFragment的onNewIntent方法
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both the source type and the IntentDataBean extra must be present. An intent lacking
        // either one is only logged.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean mIntentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && mIntentBean != null) {
            pendingUrl = mIntentBean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + pendingUrl);
            if (pendingJump) {
                // Asks the presenter to jump to the URL carried by the bean, then clears the flag.
                presenter.jumpPage(pendingUrl);
                pendingJump = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // The adapter check keeps repeated visibility changes from reloading once the pager
        // already has content.
        if (isVisibleToUser && isPrepared) {
            // Any exception thrown while checking the adapter or starting the load is logged
            // rather than propagated.
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    /**
     * =================================================================================================================
     * 实现接口
     * NineTabView
     * <p>
     * Activity activity();
     */
    @Override
    public Activity activity() {
        return activity;
    }

    /**
     * FragmentManager getSupportFragmentManager();
     */
    @Override
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        // Returns the child fragment manager, so fragments added through it are nested in this
        // fragment and follow its lifecycle.
        return getChildFragmentManager();
    }

    /**
     * SwipeToLoadLayout swipeToLoadLayout();
     */
    @Override
    public SwipeToLoadLayout swipeToLoadLayout() {
        // Returns the static field, so the result is null after onDestroyView.
        return swipeToLoadLayout;
    }

    /**
     * RecyclerView recyclerViewTopNavigation();
     */
    @Override
    public RecyclerView recyclerViewTopNavigation() {
        return recyclerNineNewNavigation;
    }

    /**
     * AppBarLayout appBarLayout();
     */
    @Override
    public AppBarLayout appBarLayout() {
        return appBarLayout;
    }

    /**
     * FrameLayout selectViewPagerTitleLayout();
     */
    @Override
    public FrameLayout selectViewPagerTitleLayout() {
        return indicatorBase;
    }

    /**
     * CustomTabLayout selectViewPagerTitle();
     */
    @Override
    public CustomTabLayout selectViewPagerTitle() {
        return customTabLayout;
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on a pull, which can only start while the offset listener
        // has refresh enabled. The reload itself is left to the presenter.
        presenter.refresh();
    }
}
