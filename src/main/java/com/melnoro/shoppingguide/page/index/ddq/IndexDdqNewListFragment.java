/*
 * Shows the goods list for one deal round inside the host deal fragment's pager. The round bean
 * and page index come from the arguments written by newInstance. lazyLoad builds and loads the
 * list on the first visible, prepared pass, and only updates the presenter's position on later
 * passes. onRefresh reloads when the user pulls down. The presenter reaches this fragment's views
 * through IndexDdqNewListView, and the floating button, coordinator and app bar are borrowed from
 * IndexDdqNewFragment's static fields. A touch listener on the swipe layout uses the host's static
 * app-bar offset to choose between expanding the header and allowing pull-to-refresh.
 */
package com.melnoro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.model.RushBuyRoundBean;
import com.melnoro.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.melnoro.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.melnoro.shoppingguide.util.common.LogUtil;
import com.melnoro.shoppingguide.util.analytics.EventTracker;
import com.melnoro.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseChildFragment implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {

    /**
     * Static, so it is shared by every list fragment: 0 after the latest onResume and 1 after the
     * latest onPause, whichever instance ran it.
     */
    public static int fragmentVisible = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 加载数据失败，连接网络界面
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // 正在加载数据loading界面
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;
    int lastTouchX = 0;
    int lastTouchY = 0;

    private IndexDdqNewListPresenter presenter;
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;
    private int pageIndex;
    private int loadedCount = 0;

    /**
     * The page index is boxed into an Integer by putSerializable, and initView reads it back with
     * getInt.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", roundBean);
        bundle.putSerializable("page_index", pageIndex);
        final IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the view first, then the @Bind fields are bound against it. They
        // must not be used before this point.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentVisible = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentVisible = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // "page_obj" must be present, because getRound_show is called on the result at once.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initListener() {
        // Layout manager and item spacing are set before lazyLoad, because lazyLoad may build the
        // adapter straight away and later reads layoutManager.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Raw screen coordinates are used so the values stay stable while the layout moves under
        // the finger. Returning false lets the swipe layout and the list handle every event as
        // usual.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;
                        // The last point is updated on every move, so each offset is relative to
                        // the previous event rather than to the initial touch.
                        lastTouchX = x;
                        lastTouchY = y;
                        // Example: the last y is 400 and the new y is 430, so offsetY is 30, a
                        // downward drag. If the host offset is -120, the app bar is expanded with
                        // animation and refresh is disabled, so this drag opens the header instead
                        // of refreshing. If the offset is 0, refresh is re-enabled.
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.getAppBarLayout().setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else
                              mSwipeToLoadLayout.setRefreshEnabled(true);
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            // roundBean is reloaded from the arguments if it is null, before it is used for
            // tracking.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            EventTracker.trackPage(getContext(), "" + roundShow);
            // The tab position is reported 1-based; for example, pageIndex 0 is sent as "1".
            EventTracker.trackTab(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized && roundBean.getRound_show() != null) {

        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // The position is reset to 1 on every visible, prepared pass. On a first load it stays
            // 1, and later passes overwrite it with the last visible item.
            presenter.setPosition(1);
            // The adapter is still null until the first load builds it, so the list is created and
            // loaded once. Later visits only tell the presenter how far the list has been
            // scrolled.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    // Loads with code 70004, which differs from the 70001 used by onRefresh. The
                    // presenter receives these codes unchanged.
                    presenter.loadData(70004);
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getCategoryName() {
        // Returns null for the category name, subtitle and footer text.
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getFooterText() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // Delegates to the host fragment's static views. These return null whenever the host has
        // no live view, for example after its onDestroyView.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout when the user pulls down to refresh. It reloads with code
        // 70001.
        presenter.loadData(70001);
    }
}
