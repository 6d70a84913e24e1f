/*
 * One tab page of goods inside a tabbed index screen. newInstance creates one per tab, and the
 * page loads its data lazily. The tab bean, tab position and source label travel in the arguments
 * Bundle. initView reads them, and onVisible reads them again if title has been lost. initListener
 * marks the page as prepared and calls lazyLoad, which loads only once the page is both visible
 * and prepared and its list still has no adapter. The fragment serves as the NineNewListView for
 * NineNewListPresenterImpl, lending it its own views plus float-button layouts fetched from
 * IndexNineNewFragment.
 */
package com.melnoro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.melnoro.shoppingguide.page.index.nine.presenter.NineNewListPresenter;
import com.melnoro.shoppingguide.page.index.nine.presenter.NineNewListPresenterImpl;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.melnoro.shoppingguide.util.net.NetSettingUtil;
import com.melnoro.shoppingguide.util.analytics.EventTracker;

public class NineNewListFragment extends BaseChildFragment implements OnItemClickListener, NineNewListView {

    /**
     * Starts as an empty bean and is replaced by the page_obj argument in initView. getTabBean
     * hands it to the presenter.
     */
    private NineNewTabBean tabBean = new NineNewTabBean();
    private int tabId;
    private String title;
    /**
     * Zero-based tab position. Stats use this value plus one, so the first tab reports "1".
     */
    private int pageIndex;
    private String statPageName;

    // 控件
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.scroll_load_status_base)
    NestedScrollView scrollLoadStatusBase;

    // 错误重试
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private NineNewListPresenter presenter;

    /**
     * Static, so every instance of this fragment shares it. onResume sets it to 0 and onPause sets
     * it to 1, so it reflects whichever instance changed it last.
     */
    public static int visibleState = 0;

    /**
     * page_index is stored with putSerializable as an Integer and read back with getInt, which
     * yields the int. A missing page_obj makes initView throw when it calls tabBean.getTitle().
     */
    public static NineNewListFragment newInstance(NineNewTabBean tabBean, int tabIndex, String fromStat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", tabBean);
        args.putSerializable("page_index", tabIndex);
        args.putSerializable("page_from_stat", fromStat);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void requestFirstPage() {
        // Builds a separate presenter bound to this fragment and asks it for request code 70001,
        // without using the presenter field.
        new NineNewListPresenterImpl(this).loadGoodsList(70001);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    // 设置
    public void bindNetErrorSettings() {
        // Tapping the network-settings text passes the host activity from getActivity() to
        // NetSettingUtil.openNetSetting.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it to container, then unpacks the arguments that
        // newInstance placed in the Bundle.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);

        tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
        title = tabBean.getTitle();
        tabId = tabBean.getId();
        pageIndex = getArguments().getInt("page_index");
        // For page index 2, the route is built from the page_from_stat argument and the text "3",
        // with false as the first argument.
        statPageName = EventTracker.buildRoute(false, getArguments().getString("page_from_stat"), "" + (pageIndex + 1));

    }

    @Override
    protected void initListener() {
        // isPrepared must be set before lazyLoad runs, because lazyLoad returns early unless both
        // this flag and isVisibleToUser are true.
        isPrepared = true;
        lazyLoad();
        // 网络错误
        bindNetErrorSettings();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class. The @Bind fields therefore hold views only
        // from this call until unbind in onDestroyView.
        ButterKnife.bind(NineNewListFragment.this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, so the view getters below return null until the
        // next onCreateView.
        ButterKnife.unbind(NineNewListFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();

        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();

        visibleState = 1;
    }

    @Override
    protected void onVisible() {
        super.onVisible();


        // Tracking runs only once isInitialized is set. When title is null, the arguments are read
        // again so that the tracked title, tab id and index come from the Bundle.
        if (isInitialized) {
            // 参数丢失时重新读取
            if (null == title) {
                tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");

                title = tabBean.getTitle();
                tabId = tabBean.getId();
                pageIndex = getArguments().getInt("page_index");
                statPageName = EventTracker.buildRoute(false, getArguments().getString("page_from_stat"), "" + (pageIndex + 1));
            }
            // Concatenating with "" turns a null title into the text "null" instead of passing
            // null.
            EventTracker.trackPage(getContext(), "" + title);
            // Reports the one-based position, for example "1" for pageIndex 0, together with the
            // title and the tab id as text.
            EventTracker.trackTab(getContext(), "" + (pageIndex + 1), "", title, "" + tabId);
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags are required: a page that is visible but not yet prepared skips loading, and
        // so does one that is prepared but off screen.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // Resets the presenter to page 1 on every call that passes the guard, even when the first
        // load below is skipped.
        presenter.setPage(1);
        // 数据
        if (recyclerGoodsList.getAdapter() == null && null != activity) {
            // The first load runs only while the list has no adapter and the host activity is
            // known, so showing the tab again after loading does not reload it. 70004 is the
            // request code for this load.
            presenter.initList();
            presenter.loadGoodsList(70004);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewListPresenterImpl(this);
    }

    @Override
    public Activity provideActivity() {
        // activity is a field of the base fragment. lazyLoad skips loading while it is null.
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public String getStatPageName() {
        return statPageName;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        // The float buttons are not part of this page's bound views. They come from static getters
        // on IndexNineNewFragment.
        return IndexNineNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexNineNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public NestedScrollView getScrollLayout() {
        return scrollLoadStatusBase;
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
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
