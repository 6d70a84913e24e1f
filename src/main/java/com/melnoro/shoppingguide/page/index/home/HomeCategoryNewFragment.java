/*
 * Shows the goods of one category in a two-column grid inside a pull-to-refresh layout, and hands
 * loading to a presenter that reaches the views through the IHomeCategoryView getters. newInstance
 * stores the name, id, tab index and source in the arguments. onCreateView binds the views, and
 * initListener reads the arguments, sets up the grid and refresh listener, marks the page prepared
 * and calls lazyLoad. lazyLoad sets the presenter up and loads data only on the first visible,
 * prepared display; later displays only record the scroll position. The floating buttons and snap
 * views come from static getters on IndexHomeNewFragment, so they are shared with the parent page.
 */
package com.melnoro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.melnoro.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnoro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melnoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.melnoro.shoppingguide.util.common.LogUtil;
import com.melnoro.shoppingguide.util.net.NetSettingUtil;
import com.melnoro.shoppingguide.util.analytics.EventTracker;
import com.melnoro.shoppingguide.util.recycler.SpaceItemDecoration;

public class HomeCategoryNewFragment extends BaseChildFragment
        implements OnRefreshListener, OnItemClickListener, IHomeCategoryView {


    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.content_layout)
    FrameLayout contentLayout;
    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();
    /**
     * Starting as an empty string lets onVisible tell whether the arguments have been read yet.
     */
    private String categoryId = "";
    private String categoryName = "";
    private HomeCategoryPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Zero-based tab position; tracking reports it plus one, so tab 0 is reported as "1". The
     * default of 1 applies when the argument is absent.
     */
    private int pageIndex = 1;
    private String fromStat = "";
    private String statUrl = "";

    /**
     * 构造分类Fragment
     */
    public static HomeCategoryNewFragment newInstance(String categoryName, int categoryId, int pageIndex, String fromStat) {

        Bundle args = new Bundle();
        // Concatenation turns a null name into the text "null" and the int id into a string, for
        // example 12 becomes "12", which is why getCategoryId returns a String.
        args.putString("page_name", "" + categoryName);
        args.putString("page_id", "" + categoryId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", fromStat);

        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isPrepared is set only at the end of initListener, and isVisibleToUser follows
        // visibility. Loading waits until both are true, whichever happens second.
        if (isVisibleToUser && isPrepared) {
            // The position is reset to 1 before either branch, so a first load starts from 1.
            presenter.updateLastPosition(1);
            // A missing adapter marks the first display, so views, data and the first load are set
            // up once. Later displays pass the last visible row instead, for example 9 when rows 0
            // to 9 are shown.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initView();
                presenter.initData();
                presenter.loadData(70002);
            } else {
                presenter.updateLastPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //动态埋点分类名称
        if (TextUtils.isEmpty(this.categoryId)) {
            this.categoryName = getArguments().getString("page_name");
            this.categoryId = getArguments().getString("page_id");
            this.pageIndex = getArguments().getInt("page_index", 1);
            this.fromStat = getArguments().getString("page_from_stat", "");
            // Java evaluates left to right, so pageIndex + 1 is added before the string is joined;
            // index 2 gives "3", not "21".
            statUrl = EventTracker.buildRoute(false, fromStat, pageIndex + 1 + "");
        }
        //传递来源动态分类埋点
        EventTracker.onEvent(getHostActivity().getApplicationContext(), "click", pageIndex + 1 + "", fromStat, "normal", null);
        EventTracker.trackPage(getContext(), categoryName);
        // Unlike the event above, the tab is reported with the raw index, so index 2 gives "2".
        EventTracker.trackTab(getContext(), pageIndex + "", "", categoryName, categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters; the base class
        // keeps the view in rootView.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initListener() {

        // The local variable shadows the field. The field is only overwritten when the argument is
        // non-empty, so an earlier value is not replaced by an empty one.
        String categoryId = getArguments().getString("page_id");
        //判空处理
        if (!TextUtils.isEmpty(categoryId)) {
            this.categoryId = categoryId;
        }
        String categoryName = getArguments().getString("page_name");
        //判空处理
        if (!TextUtils.isEmpty(categoryName)) {
            this.categoryName = categoryName;
        }
        pageIndex = getArguments().getInt("page_index", 1);

        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + this.categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + this.categoryName);

        fromStat = getArguments().getString("page_from_stat", "");
        statUrl = EventTracker.buildRoute(false, fromStat, pageIndex + 1 + "");

        // Marks the recycler's size as independent of its content, so item changes need not
        // trigger a relayout of the list itself.
        recyclerGoodsList.setHasFixedSize(true);
        //两列网格
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 边距
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);
        // Pulling the layout now calls onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        //标记已准备好，并触发懒加载
        isPrepared = true;
        // This must come after the layout manager is set, because lazyLoad's second branch calls
        // findLastVisibleItemPosition on it.
        lazyLoad();
        //网络异常时可跳转网络设置
        setNetErrorClickListener();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view. It must exist before lazyLoad or
        // onRefresh, since both call it without a null check.
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field kept by the base fragment.
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getStatUrl() {
        return statUrl;
    }

    @Override
    public View getSnapTopView() {
        // A static getter, so every category page gets the same view from the parent home page.
        return IndexHomeNewFragment.getSnapTop();
    }

    @Override
    public View getSnapBottomView() {
        return IndexHomeNewFragment.getSnapBottom();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void onRefresh() {
        // A pull refresh loads with code 70001, while the first display in lazyLoad uses 70002.
        presenter.loadData(70001);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The @Bind fields stay null until this call has bound them against the view created by
        // the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls every bound field, so they cannot be used again
        // until the next onCreateView.
        ButterKnife.unbind(this);
    }
}
