/*
 * Fills the personal centre. It wires the click targets for login, sign-in, orders, collection,
 * footprints and the point links, then loads the user part and the module grids with two separate
 * requests. The user data from the last response is kept in a field, and the point links open its
 * URLs; a signed-out state clears it and hides the user part. Both requests run on an IO thread
 * and are applied on the main thread, where a null view means the page is gone. Every page start
 * goes through one helper that logs a missing handler instead of throwing.
 */
package com.melnoro.shoppingguide.page.index.personal.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.PersonalModulesResponse;
import com.dtk.lib_base.entity.UserCenterResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.melnoro.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.melnoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.melnoro.shoppingguide.page.point.MyOrderActivity;
import com.melnoro.shoppingguide.page.point.SignInActivity;
import com.melnoro.shoppingguide.ui.activity.IndexActivity;
import com.melnoro.shoppingguide.ui.widget.MyGridView;
import com.melnoro.shoppingguide.ui.widget.toast.ToastUtil;
import com.melnoro.shoppingguide.util.common.LogUtil;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fills the personal centre from the server: the user (or the login entry), the sign state, the
 * points, the module grids and the activity picture.
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    /** Pages outside this part of the app are opened by an action of the app's. */
    public static final String ACTION_PREFIX = "com.dataoke.shoppingguide.app312375.";

    private final IndexPersonalCenterView view;
    /**
     * The last user data shown. It is null while signed out or before the first response, and the
     * point links read their URLs from it.
     */
    private UserCenterResponse user;

    public PersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initPage() {
        // A click does nothing once the user is logged in; only signed-out users are sent to
        // login.
        view.getLoginRegisterView().setOnClickListener(v -> {
            if (!LoginStateUtil.isLogin(view.getHostActivity())) {
                start(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        // Login state is checked at click time, not when the listener is set.
        view.getSignBaseLayout().setOnClickListener(v -> start(new Intent(view.getHostActivity(),
                LoginStateUtil.isLogin(view.getHostActivity()) ? SignInActivity.class : UserLoginActivity.class)));
        view.getMyOrderLayout().setOnClickListener(v -> start(new Intent(view.getHostActivity(), MyOrderActivity.class)));
        // The host activity must be an IndexActivity for this cast to hold.
        view.getCollectLayout().setOnClickListener(v -> ((IndexActivity) view.getHostActivity()).showPage(4));
        // An implicit action built from ACTION_PREFIX. If no activity matches it, start only logs.
        view.getFootprintLayout().setOnClickListener(v -> start(new Intent(ACTION_PREFIX + "FOOTPRINT")));
        // Before the user data arrives the URL is null, and openUrl ignores the click.
        view.getPointRulesLayout().setOnClickListener(v -> openUrl(user == null ? null : user.getRules_url()));
        view.getPointWithdrawLayout().setOnClickListener(v -> openUrl(user == null ? null : user.getWithdraw_url()));
        view.getPointStoreLayout().setOnClickListener(v -> openUrl(user == null ? null : user.getStore_url()));
        refreshData();
        refreshModules();
    }

    @Override
    public void refreshData() {
        if (!LoginStateUtil.isLogin(view.getHostActivity())) {
            // When signed out, the user part is reset and hidden with no request, and user is
            // cleared so the point links do nothing.
            user = null;
            view.getLoginRegisterView().setText(R.string.login_register);
            view.getUserLogoView().setImageDrawable(null);
            view.getSignBaseLayout().setVisibility(View.GONE);
            view.getPointInfoLayout().setVisibility(View.GONE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", LoginStateUtil.getUserId(view.getHostActivity()));
        // A failed request leaves the previous user data on screen and only shows a toast.
        ApiHelper.INSTANCE.getUserCenter(ParamsHelper.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showUser(result.getData()), e -> ToastUtil.show(view.getHostActivity().getString(R.string.load_status_error)));
    }

    private void showUser(UserCenterResponse user) {
        // A null view means the page is gone, so the late result is dropped.
        if (view.getLoginRegisterView() == null) {
            return;
        }
        // Saved before the views are filled, so the point links use the newest URLs.
        this.user = user;
        view.getLoginRegisterView().setText(user.getName());
        ImageLoadHelper.load(user.getAvatar(), (SuperDraweeView) view.getUserLogoView(), 30f);
        view.getSignBaseLayout().setVisibility(View.VISIBLE);
        // The signed and not-signed layouts are always the opposite of each other, and the remind
        // text follows the same flag.
        view.getSignInLayout().setVisibility(user.isSigned() ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(user.isSigned() ? View.GONE : View.VISIBLE);
        view.getSignRemindView().setText(user.isSigned() ? R.string.signed : R.string.not_signed);
        view.getNotSignRemindView().setText(R.string.not_signed_remind);
        view.getPointInfoLayout().setVisibility(View.VISIBLE);
        view.getPointNumView().setText(String.valueOf(user.getPoints()));
        view.getEstimateThisMonthView().setText(user.getEstimate_this_month());
        view.getEstimateLastMonthView().setText(user.getEstimate_last_month());
    }

    @Override
    public void refreshModules() {
        // The skeleton covers the modules while loading and is hidden on both success and failure.
        view.getSkeletonRoot().setVisibility(View.VISIBLE);
        ApiHelper.INSTANCE.getPersonalModules(ParamsHelper.buildParams(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.getSkeletonRoot() == null) {
                        return;
                    }
                    PersonalModulesResponse modules = result.getData();
                    view.getSkeletonRoot().setVisibility(View.GONE);
                    // Each grid and its frame are hidden when their list is null or empty.
                    showGrid(view.getTkToolsLayout(), view.getTkToolsGrid(), modules.getTk_tools());
                    showGrid(view.getActivityLayout(), view.getActivityGrid(), modules.getActivities());
                    showGrid(view.getToolsLayout(), view.getToolsGrid(), modules.getTools());
                    // The activity picture shows only for a non-empty URL.
                    boolean hasPicture = !TextUtils.isEmpty(modules.getConfig_act_pic());
                    view.getConfigActLayout().setVisibility(hasPicture ? View.VISIBLE : View.GONE);
                    if (hasPicture) {
                        ImageLoadHelper.load(modules.getConfig_act_pic(), view.getConfigActImage(), 6f);
                    }
                }, e -> {
                    if (view.getSkeletonRoot() == null) {
                        return;
                    }
                    view.getSkeletonRoot().setVisibility(View.GONE);
                    ToastUtil.show(view.getHostActivity().getString(R.string.load_status_error));
                });
    }

    private void showGrid(LinearLayout base, MyGridView grid, List<PersonalModulesResponse.Module> modules) {
        // A null list and an empty list are handled the same way.
        boolean empty = modules == null || modules.isEmpty();
        base.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Setting a null adapter when the list is empty removes the items of an earlier load.
        grid.setAdapter(empty ? null : new ArrayAdapter<>(view.getHostActivity(), R.layout.item_index_home_category_pop, modules));
        // The listener reads the list passed to this call, so each load's grid opens its own
        // module URLs. An empty grid has no items to click.
        grid.setOnItemClickListener((parent, item, position, id) -> openUrl(modules.get(position).getUrl()));
    }

    private void openUrl(String url) {
        // Null and empty URLs are ignored, which covers the point links before any user data
        // exists.
        if (!TextUtils.isEmpty(url)) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void start(Intent intent) {
        // A missing handler is logged instead of ending the page; any other exception still
        // propagates.
        try {
            view.getHostActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.error("PersonalCenterPresenterImpl-start-->" + e);
        }
    }
}
