/*
 * Shows a titled goods list with pull-to-refresh and hands its views to a NineGatherPresenterImpl
 * through the GatherSnapView getters. The title and page tag come from intent extras. initView
 * wires the refresh, back and network-setting listeners, and initData starts the first load only
 * while the list has no adapter. onRefresh reloads through the presenter with a different
 * argument. The presenter reaches the bound views only through the getters, so it depends on
 * binding having happened before it calls them.
 */
package com.melnoro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.index.nine.presenter.GoodsListPresenter;
import com.melnoro.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.melnoro.shoppingguide.ui.activity.base.BaseActivity;
import com.melnoro.shoppingguide.util.net.NetSettingUtil;
import com.melnoro.shoppingguide.util.statusbar.StatusBarHelper;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, GatherSnapView {
    /**
     * ============================================================================================
     * View
     */
    //下拉刷新
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //商品列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    //悬浮按钮布局
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    //网络异常
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    //加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    //标题
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    /**
     * ============================================================================================
     * 控制
     */
    private GoodsListPresenter presenter;

    /**
     * ============================================================================================
     * 标识
     */
    private String title = "Title";

    /**
     * ============================================================================================
     */
    public void initNetErrorClick() {
        // tvNetErrorGoNetSetting must already be bound, and initView calls this after binding. A
        // click passes this activity to NetSettingUtil.openNetSetting.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Created as the concrete NineGatherPresenterImpl but held through the GoodsListPresenter
        // interface. initData and onRefresh call methods on it.
        presenter = new NineGatherPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPageTag() {
        // Prefixes the intent_tag extra with an underscore. A missing extra gives "_null" through
        // string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void initData() {
        // The adapter check stops a second initial load once the list has content. initList runs
        // before loadGoodsList so the list is set up before data is requested.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.loadGoodsList(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Replaces the placeholder "Title" with the intent_title extra before it is shown in
        // tvGoodsListTitle.
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself is the listener. onClick closes the screen for this view and ignores
        // every other id.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        initNetErrorClick();
        StatusBarHelper.adjustTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Activity provideActivity() {
        // The getters return the @Bind fields directly, so they return null after unbinding.
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the same loadGoodsList used by initData, but with 70001
        // instead of 70002.
        presenter.loadGoodsList(70001);
    }
}
