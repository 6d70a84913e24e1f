/*
 * Shows a two-pane category screen: a vertical tab list of top-level categories on the left and a
 * pager of second-level pages on the right, kept on the same index by a pair of listeners.
 * initView inflates the layout, stores the tab layout, pager and host activity in static fields,
 * then triggers lazyLoad. lazyLoad fills the search hint from IndexHomePresenter's hot-search list
 * and, while the pager has no adapter, calls loadCategories. loadCategories shows a skeleton,
 * installs an empty adapter and requests the category list off the main thread. On the main thread
 * it either fills the tabs and adapter or shows a reload panel. The static fields are shared with
 * the static setCategories and updateCategoryList, so those work only between initView and
 * onDestroyView.
 */
package com.melnoro.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melnoro.shoppingguide.network.RetrofitClient;
import com.melnoro.shoppingguide.page.index.category.adapter.CategoryLevel1TabAdapter;
import com.melnoro.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.melnoro.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.melnoro.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.melnoro.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.melnoro.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItem;
import com.melnoro.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.melnoro.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnoro.shoppingguide.util.analytics.EventTracker;
import com.melnoro.shoppingguide.util.analytics.EventBuilder;
import com.melnoro.shoppingguide.util.common.DensityUtil;
import com.melnoro.shoppingguide.util.common.LogUtil;
import com.melnoro.shoppingguide.util.net.NetSettingUtil;
import com.melnoro.shoppingguide.util.intent.SearchJumpUtil;
import com.dtk.lib_net.params.RequestParams;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超级分类首页
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    /**
     * Looked up by hand in initView rather than bound, so unbind leaves it set.
     */
    LinearLayout topBase;
    /**
     * Static, so setCategories can reach it without an instance. The most recent initView's view
     * is the one used.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    // 默认搜索框搜索词
    Goods_Search_Hot_New hotSearch;
    /**
     * Set in initView and read by the static setCategories and the click tracking; cleared in
     * onDestroyView.
     */
    static FragmentActivity activity;
    // 二级分类页面适配器
    static CategoryLevel2FgAdapter level2Adapter;
    // 骨架屏
    private SkeletonScreen skeletonScreen;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static IndexCategoryPro2Fg newInstance() {

        Bundle args = new Bundle();

        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 视图文件
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        // top编辑距离状态栏高度
        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        // Pads the top bar by the status bar height so its content starts below the status bar.
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);

        // 分类
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        // 商品列表
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Kept for the static methods, which need a context and the support fragment manager.
        activity = getActivity();
        // Marks the view as created; lazyLoad checks this flag together with visibility.
        isPrepared = true;
        // 加载数据
        lazyLoad();
    }

    @Override
    protected void initListener() {
        // 跳转搜索框
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page and name set here are reused below to build the route string handed to
                // the search screen.
                EventBuilder builder = new EventBuilder();
                builder.setEventType("click");
                builder.setEventName("超级分类搜索");
                builder.setEventPage("超级分类");
                builder.setEventMode("normal");
                EventTracker.onEvent(
                        activity.getApplicationContext(),
                        builder.getEventType(), builder.getEventName(),
                        builder.getEventPage(), builder.getEventMode(),
                        builder.getEventExtra());
                // 埋点统计所需信息
                String trackInfo = EventTracker.buildRoute(false, builder.getEventPage(), builder.getEventName());
                SearchJumpUtil.jumpToSearch(activity,
                        "intent_search_from_normal_start",
                        trackInfo,
                        hotSearch);
            }
        });
        // 设置一级分类监听
        setTabListeners();
        setNetErrorListener();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Returns true for every key code except back; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 跳转网络设置
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * 刷新热搜关键字
     */
    private void refreshHotSearch() {
        // 搜索框
        if (tvSearch != null) {
            // Reads the static list filled elsewhere by IndexHomePresenter.
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.log("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            // Starts from an empty entry, so a list with no assigned item leaves the name empty
            // and the hint falls back to the default text.
            hotSearch = new Goods_Search_Hot_New();
            // No break, so the last entry with assign 1 wins. For assign values [0, 1, 1] the
            // third entry becomes the hint.
            for (Goods_Search_Hot_New goodsSearchHotNew : hotSearchList) {
                if (goodsSearchHotNew.getAssign() == 1) {
                    hotSearch = goodsSearchHotNew;
                }
            }
            String name = hotSearch.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * 设置左侧分类监听
     */
    private void setTabListeners() {
        // Tapping a tab moves the pager, and the page listener below moves the tab selection when
        // the user swipes.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItem tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItem tab, int position) {
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载一级分类，显示骨架屏，加载数据
     */
    private void loadCategories() {
        // 显示骨架屏
        showSkeleton();
        // Stays hidden until a reply arrives; the reply path makes it visible again.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        // 加载数据
        List<CategoryLevel1> categories = new ArrayList<>();
        // Every call starts from an empty list. The reply then fills this adapter through
        // updateCategoryList.
        level2Adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categories, viewPager, "超级分类");
        viewPager.setAdapter(level2Adapter);
        // Puts an 80dp white gap between adjacent pages.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        // Clears the error panel from an earlier failure before retrying.
        linearErrorReload.setVisibility(View.GONE);
        // 请求分类数据
        Map<String, String> params = new HashMap<>();
        params.put("r", "list/cates");
        // Subscribes on the IO scheduler and observes on the main thread, so both callbacks can
        // touch views directly.
        RetrofitClient.create("http://mapi.example/")
                .getCategoryList(RequestParams.build(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryPro) {
                        LogUtil.log("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                        // A reply that lands after the views are unbound is dropped, as the error path does.
                        if (responseCategoryPro != null && linearCategoryBase != null) {
                            // Tabs are built first and then the pager adapter is given the same
                            // list, so tab positions match page positions.
                            List<CategoryLevel1> categories = responseCategoryPro.getData();
                            // 关闭骨架屏
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // 设置一级分类
                            setCategories(categories);
                            // 查询二级分类
                            updateCategoryList(categories);

                        } else {
                            // 显示网络异常
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or parse failures end here and show the same reload panel as an
                    // empty reply.
                    @Override
                    public void accept(Throwable throwable) {
                        // 显示网络异常
                        showErrorView();
                        LogUtil.log("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 设置一级分类
     */
    public static void setCategories(List<CategoryLevel1> categories) {
        // 设置适配器宽度适配
        boolean checkImageFlag = false;
        // Stops at the first category with a non-empty image. For ten categories with one image,
        // the tabs get weight 0.30 and the pager 0.70; with no images, 0.25 and 0.75.
        for (CategoryLevel1 categoryLevel1 : categories) {
            if (!TextUtils.isEmpty(categoryLevel1.getImage())) {
                checkImageFlag = true;
                break;
            }
        }
        if (checkImageFlag) {
            // Width 0 with a weight makes the parent split its width by the weights.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.30f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.70f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0));
        // Builds a fresh tab adapter from the list on each call, replacing the previous tabs.
        CategoryLevel1TabAdapter tabAdapter = new CategoryLevel1TabAdapter(activity, categories);
        // 设置一级分类适配器
        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * 更新二级分类列表
     */
    public static void updateCategoryList(List<CategoryLevel1> categoryLevel1List) {
        // The adapter is null once onDestroyView has run.
        if (null != level2Adapter) {
            level2Adapter.updateCategories(categoryLevel1List);
        }
    }

    /**
     * 显示网络异常布局
     */
    private void showErrorView() {
        // Null after unbind, so a failure that arrives after the view is gone does nothing.
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            // 重新加载
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategories();
                }
            });
        }
    }


    /**
     * 显示骨架屏
     */
    private void showSkeleton() {
        // Hides any earlier skeleton before a new one replaces the reference, so a retry does not
        // leave the old one showing.
        hideSkeleton();
        // 加载骨架屏
        skeletonScreen = Skeleton
                .bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    /**
     * 关闭骨架屏
     */
    private void hideSkeleton() {
        // Null before the first showSkeleton call.
        if (null != skeletonScreen) {
            skeletonScreen.hide();
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        // Loading needs both visibility and a created view. initView sets isPrepared and then
        // calls lazyLoad itself, so the load runs on whichever of the two conditions arrives last.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        //加载数据
        refreshHotSearch();
        try {
            // Categories are fetched only while the pager has no adapter. loadCategories installs
            // one before its request, so later visibility changes never refetch; only the reload
            // button and onRefresh call it again.
            if (viewPager.getAdapter() == null) {
                loadCategories();
            }
        } catch (Exception e) {
            // Any exception from the first load is logged and swallowed, leaving the screen as it
            // was.
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }


    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the six bound views to null, which is why the reply, error and hot-search
        // paths check for null. The static views, host and adapter are released with them.
        ButterKnife.unbind(this);
        // Static references are cleared so the next initView starts from fresh views and a fresh
        // host.
        tabLayout = null;
        viewPager = null;
        activity = null;
        level2Adapter = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible.
        EventTracker.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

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
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Reloads unconditionally, unlike lazyLoad, which loads only while the pager has no adapter.
     */
    @Override
    public void onRefresh() {
        // 刷新加载数据
        loadCategories();
    }
}
