/*
 * Shows a goods item's questions in a pull-to-refresh list built on the same layout as the
 * comments fragment. initView reads the id, wires refresh and retry to loadData and installs the
 * adapter. loadData asks GoodsQuestionPresenter, which answers through showQuestions. Clicks on
 * any item's child views are forwarded to the host activity.
 */
package com.melnoro.shoppingguide.page.comments;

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
import com.melnoro.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.melnoro.shoppingguide.page.comments.contract.GoodsQuestionContract.GoodsQuestionView;
import com.melnoro.shoppingguide.page.comments.presenter.GoodsQuestionPresenter;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_base.entity.GoodsQuestionBean;

import java.util.List;

/**
 * 商品问答列表
 */
public class FragmentGoodsQuestionList extends BaseMvpFragment implements GoodsQuestionView {

    public static String KEY_TB_ID = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private GoodsQEListAdapter questionAdapter;

    private String tbId;

    private GoodsDetailsCommentsActivity activity;

    /**
     * Both presenter hooks return a new GoodsQuestionPresenter, the type that loadData casts
     * getPresenter() to.
     */
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle args = new Bundle();
        args.putString(KEY_TB_ID, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bundle leaves tbId null, and loadData then passes it on unchanged.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(KEY_TB_ID);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is GoodsDetailsCommentsActivity;
        // onDetach nulls the field again.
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

    protected GoodsQuestionPresenter createPresenter() {
        return new GoodsQuestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the comments list layout, so the same three view IDs are bound.
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View rootView) {
        // The id is read before the first loadData so the request carries it; load-more is
        // disabled, so only pull-to-refresh reloads.
        readArguments(getArguments());
        load_status_view.showLoading();
        /** 加载更多和刷新事件 */
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadData());

        load_status_view.setRetryClickListener(v -> loadData());

        // 初始化 Adapter
        questionAdapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(questionAdapter);

        questionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Neither the clicked position nor the view is passed on, so the activity cannot
                // tell which question was tapped.
                activity.onQuestionChildClick();
            }
        });

        loadData();
    }

    /**********
     * 加载数据
     * *********/
    private void loadData() {
         ((GoodsQuestionPresenter) getPresenter()).loadQuestions(activity,tbId);
    }

    @Override
    public void showQuestions(List<GoodsQuestionBean> questions) {
        // Success is shown and the refresh spinner stopped first. A null or empty list then
        // switches to the empty state and keeps the previous adapter data, while a non-empty list
        // replaces that data entirely.
        load_status_view.showSuccess();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (questions != null && !questions.isEmpty()) {
            questionAdapter.setNewData(questions);
        } else {
            load_status_view.showEmpty();
        }
    }



}
