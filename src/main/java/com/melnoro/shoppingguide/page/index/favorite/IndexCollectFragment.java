/*
 * Hosts a list screen whose loading and management are handed to a CollectPresenter through the
 * CollectView accessors. initView inflates the layout and pads the top bar, onCreateView binds the
 * views with ButterKnife, and initData wires pull-to-refresh and asks the presenter to init its
 * list and load with code 70002. When isInitialized is set, each visible pass reloads with code
 * 70001 and runs the one-time login check, and each pull refresh reloads with 70001 too.
 * onDestroyView unbinds, after which the accessors return null until the view is bound again.
 */
package com.melnoro.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.favorite.CollectView;
import com.melnoro.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.melnoro.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.melnoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnoro.shoppingguide.util.common.DensityUtil;
import com.melnoro.shoppingguide.util.common.LogUtil;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;
import com.melnoro.shoppingguide.util.analytics.EventTracker;

/**
 * Package: com.melnoro.shoppingguide.page.index.favorite
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    /**
     * Overwritten with an empty string in initData before it is shown in tvGoodsListTitle.
     */
    private String title = "Title";
    /**
     * Only assigned in initPresenter, yet initData, onVisible and onRefresh all dereference it, so
     * initPresenter must run before any of them.
     */
    private CollectPresenter presenter;
    private LinearLayout topBar;
    /**
     * A fresh container is created in each initView call, replacing any earlier instance.
     */
    protected io.reactivex.disposables.CompositeDisposable subscriptions;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /*----------Local Variable Start----------*/
    /**
     * 是否检查过登陆状态
     */
    private boolean loginChecked = false;
    /*-----------Local Variable End-----------*/

    public static IndexCollectFragment newInstance(String lastFragmentTag) {
        Bundle bundle = new Bundle();
        // setArguments keeps the bundle with the fragment, so the "tag" value survives when the
        // system recreates the fragment from its arguments.
        bundle.putString("tag", lastFragmentTag);
        IndexCollectFragment instance = new IndexCollectFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // machinery attaches the returned view itself; rootView is an inherited field.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
        // topBar is found with findViewById on rootView rather than bound through the binder.
        topBar = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        int height = DensityUtil.getStatusBarHeight();
        // The status bar height becomes the bar's top padding, so its content starts that much
        // lower; a height of 72 shifts the title down by 72.
        topBar.setPadding(0, height, 0, 0);
    }

    @Override
    protected void initData() {
        // Sets the inherited isPrepared flag before lazyLoad, whose body runs only when both
        // isPrepared and isVisibleToUser are true.
        isPrepared = true;
        // From now on a pull on mSwipeToLoadLayout calls onRefresh; mSwipeToLoadLayout must
        // already be bound, or this throws a NullPointerException.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        // initList is called before the first loadData; code 70002 is passed only here, while
        // onVisible and onRefresh pass 70001.
        presenter.initList();
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the CollectView, so the presenter reaches the screen's views
        // through the accessor methods below.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Both the reload and the login check wait for the inherited isInitialized flag, so a
        // visibility change before initialization does nothing beyond the superclass call.
        if (isInitialized) {
            presenter.loadData(70001);
            LogUtil.log("IndexPersonalFragment-onVisible->");
            checkLogin();
            // Records a page view with an empty page name on each initialized visible pass.
            EventTracker.trackPage(getContext(), "");
        }
    }

    /**
     * 检测登陆
     */
    private void checkLogin() {
        // loginChecked latches to true on the first call whatever the login state, so the login
        // screen opens at most once per fragment instance: being logged out on the first visit
        // launches UserLoginActivity, and a second visit while still logged out launches nothing.
        if (!loginChecked) {
            if (!LoginStateUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                // Started with startActivity rather than for a result, so this fragment receives
                // no callback when the login screen closes.
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
            LogUtil.log("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {
        }
        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by the superclass, so the @Bind fields stay null until
        // super.onCreateView has returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView runs before the unbind; afterwards every @Bind field is null and the
        // accessors below return null until onCreateView binds again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public Activity getHostActivity() {
        // Returns the fragment's current Activity, which is null while the fragment is not
        // attached.
        return getActivity();
    }

    /**
     * These accessors return the bound fields as they stand; none of them hands out the title,
     * back, floating button, network setting or btn_to_login views.
     */
    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageTextView() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindView() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidLeftBracketView() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumView() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidRightBracketView() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindView() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllLeftBracketView() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumView() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllRightBracketView() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getNetErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public void onRefresh() {
        // Uses the same load code as onVisible; this method itself does not stop the refresh
        // indicator, and the presenter holds mSwipeToLoadLayout through getSwipeLayout.
        presenter.loadData(70001);

    }
}
