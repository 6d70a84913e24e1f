/*
 * Shows the home page: a header with search, sign-in and message entries, a tab strip over a
 * paging view, a category pop-up grid, a floating ad and a network error layout. The overrides
 * split the setup: initPresenter creates the shared presenter, onCreateView binds the annotated
 * fields and sets the float ad margin, initView inflates the layout and stores the other views in
 * static fields, and initListener starts the loads and wires the clicks. The presenter reaches the
 * views through the IndexHomeView getters. Much of the state is static, so other classes use the
 * static getters, refreshData and onKeyBack, and these views are only valid between initView and
 * onDestroyView.
 */
package com.melnoro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.core.tag.PageTagUtils;
import com.melnoro.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.melnoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.melnoro.shoppingguide.page.personal.msg.MessageActivity;
import com.melnoro.shoppingguide.page.point.SignInActivity;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnoro.shoppingguide.ui.widget.HackyViewPager;
import com.melnoro.shoppingguide.ui.widget.MyGridView;
import com.melnoro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.melnoro.shoppingguide.util.analytics.EventTracker;
import com.melnoro.shoppingguide.util.analytics.EventBuilder;
import com.melnoro.shoppingguide.util.common.DensityUtil;
import com.melnoro.shoppingguide.util.common.LogUtil;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;
import com.melnoro.shoppingguide.util.net.NetSettingUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

// 首页——新

public class IndexHomeNewFragment extends BaseChildFragment implements OnClickListener,
        IndexHomeView {

    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;//搜索栏可点击区域
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;//搜索栏引导词
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;//签到状态区域总布局
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;//未签到状态区域布局
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;//签到状态图片
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;//签到状态提示语
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;//签到状态区域指定布局
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;//签到状态有气泡的GIF
    @Bind(R.id.v_p_holder)
    View v_p_holder;//占位
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;//消息区域总布局
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;//消息角标
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;//攻略区域总布局
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;//攻略按钮区域总布局
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;//首页标签区域总布局
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;//小角标
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;//小角标
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;//精选按钮的文字
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;//精选按钮区域总布局
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;//类目按钮区域总布局

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//悬浮广告关闭

    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;//悬浮广告图内容
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络错误重新加载布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//网络错误前往网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//网络错误按钮
    /**
     * The static view fields hold views from the most recently created view of any instance.
     * initView and onCreateView assign them and onDestroyView clears them, so the static getters
     * return null outside that span.
     */
    public static View bacBanner;
    public static View bacNor, bacNor1, bacNor2;
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    public static LinearLayout linearFloatBase;//悬浮广告布局外围
    /**
     * Holds the last show or dismiss animation loaded by setCategoryOpen; only the dismiss one
     * gets a listener.
     */
    private static Animation categoryAnimation;
    private static View snapTop, snapBottom;
    private static LinearLayout strategyBase;//攻略区域
    private LinearLayout topBase;//头部区域

    private static ImageView categoryPickPic;//类目箭头图片
    private static LinearLayout categoryPopBase, categoryPickRemind;//类目弹窗区域总布局
    private static MyGridView categoryGrid;//类目弹窗样式
    private static View categoryPopClose;//类目弹窗关闭
    private static TextView floatNumCurrent, floatNumTotal;//快速回顶按钮的此时数量和总数量
    private static LinearLayout floatBtnNum, floatBtnToTop;//按钮上半部分、下半部分
    static LinearLayout dragFloatView;//拖动悬浮窗
    private static RelativeLayout floatBtn;//快速回顶按钮和收缩右边
    public static HackyViewPager viewPager;
    /**
     * Told true from onVisible and false from onInvisible; both calls are skipped while it is
     * null.
     */
    private IndexHomeNewFragment.PageVisibilityListener pageVisibilityListener;
    private CustomTabLayout tabLayout;//首页标签布局
    /**
     * Shared by all instances. It is created in initPresenter and cleared in onDestroy, which
     * comes after onDestroyView, so static callers need a fragment that has not been destroyed.
     */
    private static IndexHomePresenter presenter;
    public static boolean isShowing = false;
    /**
     * Mirrors the last value passed to setCategoryOpen, even when a close finds the pop-up already
     * hidden.
     */
    public static boolean categoryOpen = false;//类目区域是否打开
    /**
     * 0 means closed and 1 means open. The category button reads it to choose between showing and
     * hiding, and only setCategoryOpen and initListener write it.
     */
    private static int categoryState;//类目弹窗状态

    /**
     * These static getters let other classes reach the current header and float views. Each
     * returns null before initView or after onDestroyView.
     */
    public static View getBacBanner() {
        return bacBanner;
    }

    public static View getBacNor() {
        return bacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    /**
     * Puts the tag in the arguments bundle under "tag", which Android keeps when it re-creates the
     * fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static View getSnapTop() {
        return snapTop;
    }

    public static View getSnapBottom() {
        return snapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**
     * Loads through the static presenter, so it only works between initPresenter and onDestroy.
     */
    public static void refreshData() {
        presenter.loadData();
    }

    /**
     * Returns whether the key was consumed. For back, it closes the category pop-up and returns
     * true if the pop-up is on screen, and otherwise returns false so the caller handles back. Any
     * other key code leaves result at its initial true.
     */
    public static boolean onKeyBack(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryOpen(false);
            } else {
                result = false;
            }
        }
        return result;
    }

    //打开或关闭类目弹窗
    private static void setCategoryOpen(boolean open) {
        // categoryOpen follows the argument at once, while categoryState changes only when the
        // open or close work actually runs.
        categoryOpen = open;
        if (open) {
            // Opening sets the fourth pick strip and bacNor2 to full alpha and visible, swaps the
            // arrow icon, shows the pop-up, and then plays the show animation on the grid.
            setPickBase4Alpha(1);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            // INVISIBLE keeps the quick-to-top button's space in the layout, while GONE removes
            // the drag float view. Closing brings back only the drag float view.
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            // The icon is reset on every close, but the rest runs only if the pop-up is on screen.
            // isShown also needs every ancestor to be visible and the view to be attached, so a
            // close while the page is hidden skips the animation and leaves categoryState as it
            // was.
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setPickBase4Alpha(0);
                dragFloatView.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The pop-up stays VISIBLE while the dismiss animation plays and becomes GONE only
                // in onAnimationEnd. The remind row disappears as soon as the animation starts.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                categoryState = 0;
            }
        }
    }

    /**
     * Exactly 1 makes the third pick strip and bacNor1 visible, and exactly 0 makes them GONE. Any
     * value in between only changes alpha and keeps the current visibility; for example, 0.5 on
     * hidden views sets alpha but they stay GONE. Any exception, such as a NullPointerException
     * while the static views are null, is caught and the call ends there.
     */
    private static void setPickBase3Alpha(float alpha) {
        try {
            if (alpha == 1.0) {
                bacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0) {
                bacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            bacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same rules as setPickBase3Alpha, but for the fourth strip and bacNor2, and is
     * driven by setCategoryOpen instead of page changes.
     */
    private static void setPickBase4Alpha(float alpha) {
        try {
            if (alpha == 1.0) {
                bacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0) {
                bacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            bacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // rootView is inherited. Inflating with attachToRoot false leaves adding the view to the
        // container to the caller.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, root, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);

        bacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        bacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        bacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        bacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both extra strips start hidden. These calls must follow the lookups above; otherwise the
        // swallowed exception would leave the strips as the layout had them.
        setPickBase3Alpha(0);
        setPickBase4Alpha(0);

        snapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        //类目弹窗相关
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        // viewPager is static and public, so other classes and onNewIntent switch pages through
        // it; it is null after onDestroyView.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        //快速回顶按钮相关
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        //拖动悬浮窗
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void initListener() {
        //首页标签
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate
                (R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        int xOffset = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(xOffset);
        //数据
        presenter.loadData();
        presenter.loadMenu();
        presenter.loadSignState();
        presenter.loadMsgBadge();
        //点击事件
        linear_index_home_search_base.setOnClickListener(this);//跳转搜索页
        relative_index_home_sign_base.setOnClickListener(this);//进入签到界面
        linear_index_home_msg_base.setOnClickListener(this);//消息中心
        //类目相关
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;
        categoryPopClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });
        categoryPopBase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category button toggles on categoryState. From 0 it prepares the grid and
                // opens; from 1 it closes and makes the pager unfocusable.
                if (categoryState == 0) {
                    showCategoryPop();
                    setCategoryOpen(true);
                } else if (categoryState == 1) {
                    setCategoryOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets color_white text and hides the third pick strip. Every other page
                // uses color_white_70 and shows the strip; for example, selecting page 2 sets the
                // strip to alpha 1.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setPickBase3Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setPickBase3Alpha(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the tab strip's scroll to the start before switchPage(0) closes the
                // pop-up and smooth-scrolls to page 0. If the page changes, onPageSelected then
                // hides the third strip.
                tabLayout.scrollTo(0, 0);
                switchPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        bindNetSettingClick();
    }

    /**
     * Wires only the go-to-settings text of the error layout. A second call replaces the listener
     * rather than adding one.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //事件上报——首页
        EventTracker.trackPage(getContext(), "");
        // Refresh errors are swallowed, for example while presenter is null after onDestroy, so
        // the visibility listener still hears true.
        try {
            presenter.refreshSignState();
            presenter.refreshTabBadge();
        } catch (Exception e) {
        }
        if (pageVisibilityListener != null) {
            pageVisibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (pageVisibilityListener != null) {
            pageVisibilityListener.onVisibilityChanged(false);
        }
        // The listener hears false before the presenter is told. Errors from the presenter are
        // swallowed.
        try {
            presenter.onPageInvisible();
        } catch (Exception e) {
        }
        // Logs only while the inherited isVisibleToUser flag is still set.
        if (isVisibleToUser) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the @Bind fields here gives later code such as initListener the header, tab
        // frame and error views it uses.
        ButterKnife.bind(this, view);
        linearFloatBase = (LinearLayout) view.findViewById(R.id.linear_float_base);//悬浮广告布局外围
        // The float ad base keeps its width and height and gets a 10 dp right margin. Existing
        // MarginLayoutParams are changed in place, and anything else is copied into new
        // MarginLayoutParams with margins (0, 0, 10 dp, 0). Without layout params it starts from
        // wrap_content in both directions.
        ViewGroup.LayoutParams lp = linearFloatBase.getLayoutParams();
        if (null == lp) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams mlp;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.rightMargin = DensityUtil.dp2px(10.0);
        } else {
            mlp = new ViewGroup.MarginLayoutParams(lp);
            mlp.setMargins(0, 0, DensityUtil.dp2px(10.0), 0);
        }
        // Called in both branches, so the in-place change also requests a new layout.
        linearFloatBase.setLayoutParams(mlp);
        return view;
    }


    @Override
    public void onDestroyView() {
        // The presenter is kept here and only dropped in onDestroy, so a rebuilt view gets new
        // static views but the same presenter.
        super.onDestroyView();
        ButterKnife.unbind(this);
        PageTagUtils.setPageTag("-1");
        isShowing = false;
        // The static views go with this view; a new view sets them again.
        bacBanner = bacNor = bacNor1 = bacNor2 = snapTop = snapBottom = categoryPopClose = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = linearFloatBase = null;
        strategyBase = categoryPopBase = categoryPickRemind = floatBtnNum = floatBtnToTop = dragFloatView = null;
        floatNumCurrent = floatNumTotal = null;
        categoryPickPic = null;
        categoryGrid = null;
        floatBtn = null;
        viewPager = null;
        categoryAnimation = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the shared presenter cleared, refreshData throws and onVisible skips its refreshes
        // until initPresenter runs again.
        presenter = null;
    }

    @Override
    public void initPresenter() {
        // 创建presenter
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        //收到指定push或者跳转处理
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Acts only when both the INTENT_FROM_TYPE string and the intentBean extra are present.
        // Type 13 jumps to page 0 without animation and passes the intent to the presenter's first
        // tab fragment. Type 6 closes the category pop-up and opens the bean's URL through the
        // presenter. Any other type is ignored.
        if (intent_from_type != null && null != intentBean) {
            switch (intentBean.getType()) {
                case 13:
                    viewPager.setCurrentItem(0, false);
                    presenter.getTabFragment(0).onNewIntent(intent);
                    break;
                case 6:
                    String dtk_url = intentBean.getUrl();
                    setCategoryOpen(false);
                    presenter.openUrl(dtk_url);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Every page switch closes the category pop-up first and then smooth-scrolls the pager.
     */
    private void switchPage(int position) {
        setCategoryOpen(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * The presenter prepares the grid first. Each grid position maps straight to the pager page
     * with the same index, so item 3 opens page 3, and the tap also hides the quick-to-top button.
     * The listener is set again on each open, replacing the previous one.
     */
    private void showCategoryPop() {
        presenter.prepareCategoryPop();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the three header areas registered in initListener reach here; other ids fall
        // through without action.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base://搜索
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base://签到
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base://消息
                onMsgClick();
                break;
        }
    }

    //点击搜索触发
    private void onSearchClick() {
        setCategoryOpen(false);
        presenter.toSearch();
    }

    //点击消息按钮
    private void onMsgClick() {
        // Closes the pop-up, reports the click, and builds a route from the same page and name. A
        // logged-in user gets MessageActivity with the route in an IntentDataBean under
        // "intentBean"; otherwise the login screen opens.
        setCategoryOpen(false);
        //事件上报
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventType("click");//点击
        eventBuilder.setEventName("");
        eventBuilder.setEventPage("");
        eventBuilder.setEventMode("normal");
        EventTracker.onEvent(getActivity().getApplicationContext(),
                eventBuilder.getEventType(), eventBuilder.getEventName(), eventBuilder.getEventPage(),
                eventBuilder.getEventMode(), eventBuilder.getEventExtra());
        String eventRoute = EventTracker.buildRoute(false, eventBuilder.getEventPage(), eventBuilder.getEventName());
        if (LoginStateUtil.isLogin(getContext())) {
            //登录状态进入消息页面
            Intent intentMessage = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentBean = new IntentDataBean();
            intentBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentBean);
            intentMessage.putExtras(bundle);
            activity.startActivity(intentMessage);
        } else {
            //未登录状态直接进入登录界面
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    private void onSignClick() {
        // Closes the pop-up and sends the same kind of click report as onMsgClick. Then it opens
        // SignInActivity for a logged-in user, or the login screen otherwise, with no extras.
        setCategoryOpen(false);
        //事件上报
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventType("click");//点击
        eventBuilder.setEventName("");
        eventBuilder.setEventPage("");
        eventBuilder.setEventMode("normal");
        EventTracker.onEvent(getActivity().getApplicationContext(),
                eventBuilder.getEventType(), eventBuilder.getEventName(), eventBuilder.getEventPage(),
                eventBuilder.getEventMode(), eventBuilder.getEventExtra());
        EventTracker.buildRoute(false, eventBuilder.getEventPage(), eventBuilder.getEventName());
        if (LoginStateUtil.isLogin(getContext())) {
            //登录状态进入签到页面
            Intent intentSign = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intentSign);
        } else {
            //未登录状态直接进入登录界面
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * These IndexHomeView getters hand the presenter the views it fills; the bound ones return
     * null after onDestroyView.
     */
    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        // Returns the static strategyBase found in initView, which uses the same id as the bound
        // index_home_strategy_base field.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        // activity is inherited from the base fragment.
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBaseLayout() {
        // linearFloatBase is looked up in onCreateView rather than set by the binder, and it is
        // static.
        return linearFloatBase;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }

    /**
     * Implementations receive true from onVisible and false from onInvisible.
     */
    public interface PageVisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

}
