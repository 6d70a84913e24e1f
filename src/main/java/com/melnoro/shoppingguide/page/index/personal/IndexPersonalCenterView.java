/*
 * Lists the host objects and widgets a presenter needs from the personal center page, so it can
 * work through getters alone. IndexPersonalCenterFragment implements it by returning its bound
 * fields.
 */
package com.melnoro.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface IndexPersonalCenterView {

    /**
     * The fragment implements this with its base class's activity field, not getActivity().
     */
    Activity getHostActivity();

    Fragment getFragment();

    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    RelativeLayout getSignBaseLayout();

    TextView getSignRemindView();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindView();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumView();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateThisMonthView();

    TextView getEstimateLastMonthView();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImage();

    /**
     * Like every widget getter here, returns null once the fragment has unbound its views.
     */
    LinearLayout getSkeletonRoot();

    LinearLayout getTkToolsLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsLayout();

    MyGridView getToolsGrid();

}
