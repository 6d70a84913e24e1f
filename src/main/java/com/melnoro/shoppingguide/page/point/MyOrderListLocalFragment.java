/*
 * Shows one tab of an order list in a pull-to-refresh RecyclerView, with loading and network-error
 * panels bound from the layout. Tab data arrives as fragment arguments set by newInstance and is
 * read in initView, or in onVisible if that runs first. The fetching itself is left to an
 * OrderListPresenter built with this fragment, which reaches the views and tab data through the
 * OrderListView getters. initPresenter must run before initListener, which marks the fragment
 * prepared and triggers lazyLoad. The first load happens only once the fragment is both prepared
 * and visible.
 */
package com.melnoro.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.point.presenter.OrderListPresenter;
import com.melnoro.shoppingguide.page.point.presenter.OrderListPresenterImpl;
import com.melnoro.shoppingguide.page.point.bean.OrderTabBean;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.melnoro.shoppingguide.util.net.NetSettingUtil;
import com.melnoro.shoppingguide.util.common.LogUtil;
import com.melnoro.shoppingguide.util.recycler.SpaceItemDecoration;

public class MyOrderListLocalFragment extends BaseChildFragment implements OnRefreshListener, OnItemClickListener, OrderListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Created in initListener and null until then.
     */
    private LinearLayoutManager layoutManager;

    private OrderListPresenter presenter;
    /**
     * Static, so every instance of this fragment shares this one value. onPause sets it to 1 and onResume
     * sets it to 0.
     */
    public static int visibleFlag = 0;

    /**
     * Replaced by the argument copy in initView or onVisible; the default instance only serves
     * reads made before that.
     */
    private OrderTabBean orderTab = new OrderTabBean();

    private String tabName; // Tab名字
    private int pageIndex; // Tab索引
    private String pageFrom; // 来源

    private int pageNumber = 0;

    // 绑定设置网络点击事件
    public void bindNetSettingClick() {
        // The error panel's settings text opens the device network settings from the host
        // activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * Arguments are kept in a Bundle so they come back when the system recreates the fragment. The
     * keys must match the ones read in initView and onVisible. page_index is stored as a
     * boxed Integer, which getInt reads back.
     */
    public static MyOrderListLocalFragment newInstance(OrderTabBean orderTabBean, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", orderTabBean);
        args.putSerializable("page_index", pageIndex);
        args.putString("page_from", pageFrom);
        MyOrderListLocalFragment fragment = new MyOrderListLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        // Requires the fragment to have come from newInstance: without arguments getArguments
        // returns null and these reads fail, and a missing page_obj leaves orderTab null so
        // getTabName throws.
        orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = orderTab.getTabName();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    @Override
    protected void initListener() {
        // The layout manager has to be in place before lazyLoad, because the presenter it triggers
        // can fetch it through getLayoutManager. setHasFixedSize tells RecyclerView that adapter
        // changes do not resize the list view itself.
        recyclerOrderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10026, 0));
        // Setting isPrepared here and calling lazyLoad at once covers a fragment that was already
        // visible when its views were set up, since any earlier lazyLoad call would have been
        // skipped.
        isPrepared = true;
        lazyLoad();
        // Pull-to-refresh is wired only after the first load has been started, and each pull goes
        // to onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(MyOrderListLocalFragment.this);
        bindNetSettingClick();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A null tabName means initView has not yet filled these fields, so they are read
        // from the arguments here.
        if (tabName == null) {
            orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = orderTab.getTabName();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = getArguments().getString("page_from");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }
    }

    // 重写懒加载
    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Both flags are needed. isPrepared is only set in initListener, so a call made before the
        // views exist does nothing.
        if (isVisibleToUser && isPrepared) {
            // Loading only when no adapter is set makes this a one-time fetch: once the list has
            // an adapter, becoming visible again does not reload it, and further reloads are left
            // to onRefresh.
            if (recyclerOrderList != null && recyclerOrderList.getAdapter() == null) {
                if (getActivity() != null) {
                    // initOrderList runs before the first loadOrderList, which passes 70004; a
                    // pull-to-refresh passes 70001 instead.
                    presenter.initOrderList();
                    presenter.loadOrderList(70004);
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        // lazyLoad dereferences presenter, so this has to run before initListener.
        presenter = new OrderListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int state) {

    }

    /**
     * These getters make up OrderListView, the interface the presenter receives in initPresenter.
     * The view getters return null before binding and after onDestroyView.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerOrderList;
    }

    @Override
    public OrderTabBean getOrderTab() {
        return orderTab;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout on a pull; it reloads through the presenter without calling
        // initOrderList, unlike the first load.
        presenter.loadOrderList(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the content view, then ButterKnife fills the @Bind fields from it
        // through the generated ViewBinder.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all bound view fields, so neither this fragment nor the presenter should
        // use them until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 1;
    }
}
