/*
 * Shows one category tab of the snap-up ranking as a list: the first three goods go into a single
 * header item and each later good becomes its own row. initView reads the arguments, builds the
 * routes, wires the list, adapter and listeners, marks the view prepared and calls lazyLoad, which
 * asks SnapUpListPresenter for data only while the tab is visible and still empty. The presenter
 * answers through showLoading, hideLoading, showSnapUpList and onError, which switch
 * LoadStatusView between skeleton, content, empty and error states. Taps open the goods detail
 * page tagged with eventRoute, and scrolling feeds exposure data into the hosting SnapUpActivity.
 */
package com.melnoro.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.model.IntentGoodsDetailBean;
import com.melnoro.shoppingguide.model.SnapUpListMultiItemPhp;
import com.melnoro.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.melnoro.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.melnoro.shoppingguide.page.rank.snapup.SnapUpListContract;
import com.melnoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.melnoro.shoppingguide.util.ExposureTracker;
import com.melnoro.shoppingguide.util.router.GoodsDetailRouter;
import com.melnoro.shoppingguide.util.analytics.EventBuilder;
import com.melnoro.shoppingguide.util.analytics.EventTracker;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购榜的页面
 */
public class SnapUpListFragment extends BaseMvpLazyFragment implements SnapUpListContract.SnapUpListView {
    // UI
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    /**
     * Category id sent to the presenter as a string; it is -1 when the argument is missing.
     */
    private int pageId;
    private String pageName;
    /**
     * Zero-based tab position, used only to build categoryName (index 0 gives the suffix 1); it
     * defaults to 1 when absent.
     */
    private int pageIndex;
    /**
     * Rows handed to the adapter; a fresh list replaces it on each showSnapUpList, and whether it
     * is empty decides if lazyLoad fetches again.
     */
    private List<SnapUpListMultiItemPhp> items = new ArrayList<>();
    private SnapUpListMultiAdapter adapter;
    private SkeletonScreen skeletonScreen;
    /**
     * Counts adapter rows, not goods: the header counts as one, so 12 goods give 1 + 9 = 10.
     */
    private int itemCount = 0; // 保存一共有多少个数据
    /**
     * Host activity, set by both onAttach overloads and cleared in onDetach; the casts require the
     * host to be a SnapUpActivity, and load calls are skipped while it is null.
     */
    private SnapUpActivity activity;
    private String categoryName;
    private String fromStat;
    /**
     * Route made of fromStat plus categoryName, attached to every goods detail intent opened from
     * this tab.
     */
    private String eventRoute;

    /**
     * Packs the four values into the arguments Bundle under the keys initView reads back, so they
     * survive fragment re-creation.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putInt("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", fromStat);
        SnapUpListFragment snapUpListFragment = new SnapUpListFragment();
        snapUpListFragment.setArguments(bundle);
        return snapUpListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the retry and load callbacks stop using an activity the fragment has left.
        activity = null;
    }

    @Override
    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View view) {

        // 获取数据
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        // fromStat extends the incoming route with the column name, and eventRoute then appends
        // the category name, so eventRoute nests both levels.
        fromStat = EventTracker.buildRoute(false, getArguments().getString("page_from_stat", ""), "疯抢榜栏目页");
        categoryName = "疯抢榜分类" + (pageIndex + 1);
        eventRoute = EventTracker.buildRoute(false, fromStat, categoryName);

        // Pull-to-refresh is off; data reloads only through lazyLoad or the two retry listeners.
        swipeToLoadLayout.setRefreshEnabled(false);
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
                }
            }
        });
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SnapUpListMultiAdapter(items, pageId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        // Row items start at adapter position 1 because position 0 is the header
                        // holding ranks 1 to 3, so adding 3 gives the rank: position 1 holds the
                        // fourth good, rank 4.
                        openGoodsDetail(position + 3,
                                SnapUpListFragment.this.adapter.getData().get(position)
                                        .getRankListSnap());
                        break;
                    // Header taps index into the header's list of top goods: rank 1 is element 0,
                    // rank 2 element 1, rank 3 element 2.
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1,
                                SnapUpListFragment.this.adapter.getData().get(position)
                                        .getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2,
                                SnapUpListFragment.this.adapter.getData().get(position)
                                        .getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3,
                                SnapUpListFragment.this.adapter.getData().get(position)
                                        .getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });
        adapter.setOnRetryListener(() -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        // The listener does nothing, because the list is loaded in one request and showSnapUpList
        // calls loadMoreEnd after each load, so the footer shows the end text.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);

        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initView installed a LinearLayoutManager; the last
                // visible position becomes the exposure position, with a limit of 10.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findLastVisibleItemPosition();
                trackExposure(position, 10);
            }
        });

        // Set before lazyLoad so its readiness check can pass on this first call when the tab is
        // already visible.
        isViewPrepared = true;
        lazyLoad();
    }

    // 列表数据超过 limit 条时才上报曝光，异常直接忽略
    private void trackExposure(int position, int limit) {
        try {
            // Because the header counts as one row, at least 11 rows (13 goods) are needed before
            // anything is collected or reported.
            if (itemCount > limit) {
                ExposureTracker.collectExposure(position, itemCount + "", limit, activity.getExposureIds(),
                        activity.getExposurePositions(), activity.getExposureTimes(), activity.getExposurePageName(),
                        recyclerGoodsList);
                ExposureTracker.reportExposure(0, activity.getExposureList(), activity.getExposurePageName());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Fetches only when the view is visible and prepared and nothing is loaded yet. A
        // successful load always leaves the header in items, so returning to the tab does not
        // refetch, while a null or empty result leaves items empty and allows another try.
        if (isViewVisible && isViewPrepared && (items == null || items.size() == 0)) {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        }
    }

    /**
     * Builds the detail intent from the good's id, image and title plus eventRoute, then opens the
     * detail page.
     */
    private void openGoodsDetail(int position, NormGoodsBean data) {
        IntentGoodsDetailBean intent = new IntentGoodsDetailBean();
        intent.setId(data.getId());
        intent.setImage(data.getImage());
        intent.setGoodsName(data.getTitle());
        EventBuilder build = new EventBuilder();
        build.setEventName("");
        build.setEventRoute(eventRoute);
        intent.setEventRoute(eventRoute);
        GoodsDetailRouter.toGoodsDetail(getActivity(), intent);
    }


    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp snapUpListItem) {
        // Reset first so that a null or empty response leaves items empty, letting lazyLoad try
        // again later.
        items = new ArrayList<>();
        itemCount = 0;
        if (snapUpListItem == null) {
            loadStatusView.showEmpty();
            return;
        }
        // A new entity carries the response's banner, deadline and server time together with only
        // the top goods, and becomes the header item's data.
        SnapUpListItemEntityPhp rawData = new SnapUpListItemEntityPhp();
        rawData.setBanner(snapUpListItem.getBanner());
        rawData.setDeadline(snapUpListItem.getDeadline());
        rawData.setServer_time(snapUpListItem.getServer_time());
        // 处理数据
        List<NormGoodsBean> goods = snapUpListItem.getData();
        if (goods == null || goods.size() <= 0) {
            loadStatusView.showEmpty();
            return;
        }
        // With more than three goods, the first three form the header (type 1) and goods from
        // index 3 on become type 2 rows; for example, 7 goods give 1 header and 4 rows.
        if (goods.size() > 3) {
            // 前三项数据
            SnapUpListMultiItemPhp topItem = new SnapUpListMultiItemPhp(1);
            List<NormGoodsBean> topGoods = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                topGoods.add(goods.get(i));
            }
            rawData.setData(topGoods);
            topItem.setRankTopSnap(rawData);
            items.add(topItem);

            // 后面的item
            int itemSize = goods.size();
            for (int i = 3; i < itemSize; i++) {
                SnapUpListMultiItemPhp rowItem = new SnapUpListMultiItemPhp(2);
                rowItem.setRankListSnap(goods.get(i));
                items.add(rowItem);
            }
            adapter.setNewData(items);
            adapter.loadMoreEnd("没有更多宝贝了");
            itemCount = items.size();

        } else {

            // 只有前三项数据
            SnapUpListMultiItemPhp topItem = new SnapUpListMultiItemPhp(1);
            // With one to three goods, all of them go into the header and no rows are added, so
            // itemCount ends as 1.
            List<NormGoodsBean> topGoods = new ArrayList<>();
            for (NormGoodsBean data : goods) {
                topGoods.add(data);
            }
            rawData.setData(topGoods);
            topItem.setRankTopSnap(rawData);
            items.add(topItem);
            adapter.setNewData(items);
            adapter.loadMoreEnd("没有更多宝贝了");
            itemCount = items.size();
        }
    }

    @Override
    public void showLoading(String msg) {
        // Content is shown first, then the skeleton is bound over loadStatusView, where it stays
        // until hideLoading.
        loadStatusView.showContent();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // Acts only after showLoading has created a skeleton; otherwise the status view is left as
        // it is.
        if (skeletonScreen != null) {
            loadStatusView.showContent();
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The skeleton is removed before the error state so that the error view and its retry
        // listener are reachable.
        hideLoading();
        loadStatusView.showError();
    }
}
