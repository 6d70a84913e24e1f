/*
 * Screen for looking up an order by its number. It sets up the title bar and network-error link,
 * then hands control to an OrderSearchPresenter built with this activity. The presenter reaches
 * the input, search trigger, loading panel and progress text through the OrderSearchView getters,
 * and initSearch is its entry point. Only the back button is handled here, and it closes the
 * screen.
 */
package com.melnoro.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.melnoro.shoppingguide.page.point.presenter.OrderSearchPresenterImpl;
import com.melnoro.shoppingguide.ui.activity.base.BaseActivity;
import com.melnoro.shoppingguide.ui.widget.CleanableEditText;
import com.melnoro.shoppingguide.util.net.NetSettingUtil;
import com.melnoro.shoppingguide.util.statusbar.StatusBarHelper;

public class MyOrderSearchActivity extends BaseActivity implements OrderSearchView{

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.view_title_cut_line)
    View view_title_cut_line;
    @Bind(R.id.edt_order_search_order_no)
    CleanableEditText edt_order_search_order_no;
    @Bind(R.id.linear_order_search_do_search)
    LinearLayout linear_order_search_do_search;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView custom_dialog_progress_message;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.layout_title_order_search)
    LinearLayout layout_title;


    /**
     * The default is overwritten in initView before it is shown.
     */
    private String title = "Title";
    private OrderSearchPresenter presenter;

    // 绑定设置网络点击事件
    public void bindNetSettingClick() {
        // Opens the device network settings when the error panel's settings text is tapped.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(MyOrderSearchActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout returned here has to hold every id that MyOrderSearchActivity$$ViewBinder
        // looks up, since each one is required.
        return R.layout.activity_my_order_search;
    }

    @Override
    public void initPresenter() {
        // Must run before initView, which calls presenter.initSearch.
        presenter = new OrderSearchPresenterImpl(this);
    }

    // 退出页面
    public void closePage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = "订单查询";
        tv_top_title.setText(title); // 顶部导航
        view_title_cut_line.setVisibility(View.GONE);
        // 顶部返回
        linear_left_back.setOnClickListener(this);
        // 状态栏统一
        StatusBarHelper.adjustTitleBar(this, layout_title,false);
        // Listeners and the title are set first and the presenter is started last, so initSearch
        // finds the screen already configured; presenter must already exist at this point.
        bindNetSettingClick();
        presenter.initSearch();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is matched; clicks from any other view routed here are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public CleanableEditText getEdtOrderNo() {
        return edt_order_search_order_no;
    }

    @Override
    public LinearLayout getLinearDoSearch() {
        return linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getProgressMessage() {
        return custom_dialog_progress_message;
    }
}
