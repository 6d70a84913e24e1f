/*
 * Host fragment for the deal page: it inflates the layout with the app bar, tab indicator and view
 * pager, then gives its presenter those views through IndexDdqNewView. Its presenter is created in
 * initPresenter, and lazyLoad asks it to load data once the view is prepared and visible. The
 * floating-button views, coordinator, app bar and app-bar offset are kept in static fields, so the
 * per-round list fragments can reach them through the static getters without a reference to this
 * fragment. These statics describe whichever instance inflated its view last, and they are null
 * again after onDestroyView.
 */
package com.melnoro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.melnoro.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnoro.shoppingguide.ui.widget.HackyViewPager;
import com.melnoro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.melnoro.shoppingguide.util.common.LogUtil;
import com.melnoro.shoppingguide.util.analytics.EventTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {


    /**
     * Static so the list fragments can reach these views; they are set in initView and cleared in
     * onDestroyView.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * An AppBarLayout reports 0 when fully expanded and a negative value as it collapses.
     * IndexDdqNewListFragment therefore reads any value below 0 as "not fully expanded".
     */
    public static int verticalOffset = 0;// 竖直偏移量，用来判断appBarLayout是展开还是合上

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;// 整个tab的背景
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    // 正在加载数据loading界面
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // 加载数据失败，连接网络界面

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private IndexDdqNewPresenter presenter;


    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The tag is stored in the arguments Bundle under the key "tag".
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        final Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        final IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // 返回键
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key and true for every other key code. The event itself
        // is not consulted.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated with attachToRoot set to false, because the fragment framework
        // attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // These views are looked up by hand into the static fields rather than through @Bind, so
        // they can be shared with the list fragments.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initListener() {
        /*
         * appBarLayout的偏移量监听，用来判断appBarLayout是否为展开状态
         */
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffsetVal) {
                verticalOffset = verticalOffsetVal;
            }
        });
        // isPrepared is set only after the listener is attached, so lazyLoad cannot start a load
        // before the view is wired. If the page is already visible, the call below loads straight
        // away.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty page name each time this fragment becomes visible.
        EventTracker.trackPage(getContext(), "");// 页面埋点
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }
    }

    @Override
    protected void lazyLoad() {
        // Both the base-class visibility flag and isPrepared must be true, so a page that is not
        // shown, or whose view is not set up, never loads.
        if (isVisibleToUser && isPrepared) {
            try {
                // Loads only while the pager has no adapter, so showing the page again after a
                // successful load does not fetch again. Any exception from the presenter is caught
                // and logged instead of crashing the fragment.
                if (viewpager.getAdapter() == null && viewpager != null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The @Bind fields are cleared first, then the static shared views. After this, the list
        // fragments' delegating getters return null until a view is inflated again.
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Uses the child fragment manager, so the round pages shown in the pager are nested under
        // this fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        // These getters return the bound fields directly, so they are null before binding and
        // after onDestroyView.
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
