/*
 * Shows a goods item's comments in a pull-to-refresh list headed by a foldable block of comment
 * tags. initView reads the id, wires refresh and retry to loadData and installs the adapter with
 * its header. loadData asks the CommentsPresenter, which answers through showComments; that method
 * fills the tag adapter and the comment list, and adds or drops the header depending on whether
 * tags came back.
 */
package com.melnoro.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.melnoro.shoppingguide.page.comments.contract.CommentsContract.CommentsView;
import com.melnoro.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.melnoro.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.melnoro.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 商品评论列表
 */
public class FragmentComments extends BaseMvpFragment implements CommentsView {

    public static String KEY_TB_ID = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private String tbId;

    /**
     * Set in onAttach and cleared in onDetach; it is the Context for the layout manager and the
     * inflater, so views can only be built while the fragment is attached.
     */
    private GoodsDetailsCommentsActivity activity;

    private GoodsCommentsAdapter commentsAdapter;

    //以下为评论标签的header 折叠变量
    private boolean expanded = false;
    /**
     * singleLineRecycler and commentsRecycler show the same tags through one adapter. expanded
     * picks which of them is visible, and it is never reset when the header is rebuilt.
     */
    private RecyclerView singleLineRecycler;
    private RecyclerView commentsRecycler;
    private AppCompatImageButton arrowButton;
    private CommentsTagFlexBoxAdapter tagAdapter;

    /**
     * Both hooks return a new CommentsPresenter, the type that loadData casts getPresenter() to.
     */
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    protected CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();
        Bundle args = new Bundle();
        args.putString(KEY_TB_ID, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is GoodsDetailsCommentsActivity. Both
        // overloads assign the field, so it is set whichever one the framework calls.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * A null bundle leaves tbId null, and loadData then passes null to the presenter.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(KEY_TB_ID);
        }
    }

    @Override
    protected void initView(View rootView) {

        // The id is read before the final loadData so the request carries it, and the header is
        // added before setAdapter.
        readArguments(getArguments());

        load_status_view.showLoading();
        /** 加载更多和刷新事件 */
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadData());

        load_status_view.setRetryClickListener(v -> loadData());

        // 初始化 Adapter
        commentsAdapter = new GoodsCommentsAdapter(null);

        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));

        initHeaderView();

        swipeTarget.setAdapter(commentsAdapter);

        loadData();
    }

    /**********
     * 初始化评论标签头部
     *********/
    private void initHeaderView() {
        // Inflated with no parent, so the adapter's header container supplies the layout params.
        // showComments may call this again after the header was removed, which re-creates all
        // header views and a fresh tag adapter.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);

        // 暂不分页
        commentsAdapter.setOnLoadMoreListener(() -> {
        }, swipeTarget);

        singleLineRecycler = (RecyclerView) headerView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = (RecyclerView) headerView.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(view -> {
            expanded = !expanded;
            updateArrowState();
        });
        // Applied at once so the initial visibility matches expanded.
        updateArrowState();

        // 一行内评论标签布局
        MyFlexboxLayoutManager singleLineLayoutManager = new MyFlexboxLayoutManager(activity);
        singleLineLayoutManager.setFlexDirection(0);
        singleLineLayoutManager.setFlexWrap(1);
        singleLineLayoutManager.setJustifyContent(0);

        // 展开评论标签布局
        MyFlexboxLayoutManager expandedLayoutManager = new MyFlexboxLayoutManager(activity);
        // Each RecyclerView needs its own layout manager, because a LayoutManager can be attached
        // to only one; both get identical settings.
        expandedLayoutManager.setFlexDirection(0);
        expandedLayoutManager.setFlexWrap(1);
        expandedLayoutManager.setJustifyContent(0);

        commentsRecycler.setLayoutManager(expandedLayoutManager);
        singleLineRecycler.setLayoutManager(singleLineLayoutManager);
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        // Sharing tagAdapter lets one setNewData call update both the collapsed and the expanded
        // tag lists.
        singleLineRecycler.setAdapter(tagAdapter);
    }

    /**********
     * 加载数据
     **********/
    private void loadData() {
        ((CommentsPresenter) getPresenter()).loadComments(getActivity(), tbId);
    }

    /**********
     * 展示评论数据
     ********/

    @Override
    public void showComments(GoodsDCommentsResponse response) {
        // response must be non-null. Success is shown first, so a reply with tags [a, b] but no
        // comments still fills the tags and then ends on the empty state.
        load_status_view.showSuccess();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        //header 展示
        if (response.getKeywords() != null && !response.getKeywords().isEmpty()) {
            // A header count of zero means an earlier reply without tags removed it, so it is
            // rebuilt before tags are set.
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initHeaderView();
            }
            tagAdapter.setNewData(response.getKeywords());
        } else {
            commentsAdapter.removeAllHeaderView();
        }

        //数据展示
        if (response.getComments() != null && !response.getComments().isEmpty()) {
            commentsAdapter.setNewData(response.getComments());
            // The new list replaces the old one, and the footer is marked finished because no
            // further page is ever requested.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        } else {
            load_status_view.showEmpty();
        }
    }

    /**
     * Collapsed shows the single-line tag list with a down arrow; expanded shows the full list
     * with an up arrow.
     */
    private void updateArrowState() {

        if (!expanded) {
            singleLineRecycler.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineRecycler.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
