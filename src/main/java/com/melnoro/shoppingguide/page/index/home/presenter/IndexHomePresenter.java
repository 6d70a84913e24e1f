/*
 * Drives the home page from one config request. It stores the hot search words in a static list,
 * shows the chosen word as the search hint, builds a pager adapter over the config's tabs, and
 * shows or hides the floating picture. The pager adapter reads the tabs field at each call and
 * records each instantiated page in tabFragments, so that a tab's page can be reached by position.
 * Sign state and the unread-message dot come from separate requests, which run only for logged-in
 * users. Every request runs on an IO thread and is applied on the main thread, where a null view
 * means the page is gone.
 */
package com.melnoro.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.HomeConfigResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.melnoro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melnoro.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.melnoro.shoppingguide.page.index.home.IndexHomeView;
import com.melnoro.shoppingguide.util.analytics.EventTracker;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;
import com.melnoro.shoppingguide.util.intent.SearchJumpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the home page: its category tabs (one HomeCategoryNewFragment each), the hot search word,
 * the floating picture, the sign state and the unread-message dot.
 */
public class IndexHomePresenter {
    /** The hot search words of the last home config; the category page reads them too. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * Pages the pager has instantiated, keyed by position. It is filled only in instantiateItem,
     * so a position the pager has not created yet maps to null.
     */
    private final Map<Integer, HomeCategoryNewFragment> tabFragments = new HashMap<>();
    /**
     * Tabs of the last config. The pager adapter and prepareCategoryPop read this field at call
     * time, so replacing it changes what they return.
     */
    private List<HomeConfigResponse.Tab> tabs = new ArrayList<>();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadData() {
        // Hidden first so that a retry starts clean. showError shows it again if the request
        // fails.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiHelper.INSTANCE.getHomeConfig(ParamsHelper.buildParams(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showConfig(result.getData()), e -> showError());
    }

    private void showConfig(HomeConfigResponse config) {
        // A null error layout means the page's views are gone, so a late result is dropped.
        if (view.getErrorReloadLayout() == null) {
            return;
        }
        if (config == null) {
            showError();
            return;
        }
        // A null word list becomes an empty one, so hotWord and the category pages always get a
        // list.
        hotSearchList = config.getHot_words() == null ? new ArrayList<>() : config.getHot_words();
        view.getSearchRecommendText().setText(hotWord().getName());
        tabs = config.getTabs();
        // Cleared before the new adapter is set, because the old pages no longer match the new tab
        // positions.
        tabFragments.clear();
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for positions that have no page in the
                // fragment manager yet. Every tab gets the same empty last argument.
                HomeConfigResponse.Tab tab = tabs.get(position);
                return HomeCategoryNewFragment.newInstance(tab.getName(), tab.getId(), position, "");
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super may return a fragment the manager already holds rather than a new one from
                // getItem. Recording the result here lets getTabFragment find restored pages too.
                Object fragment = super.instantiateItem(container, position);
                tabFragments.put(position, (HomeCategoryNewFragment) fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        // Tab titles come from getPageTitle, so this runs after the adapter is set.
        view.getTabLayout().setupWithViewPager(view.getViewPager());
        if (TextUtils.isEmpty(config.getFloat_pic())) {
            view.getFloatBaseLayout().setVisibility(View.GONE);
        } else {
            view.getFloatBaseLayout().setVisibility(View.VISIBLE);
            ImageLoadHelper.load(config.getFloat_pic(), view.getFloatContentView(), 0f);
            // Closing hides the picture only until the next config load shows it again.
            view.getFloatCloseLayout().setOnClickListener(v -> view.getFloatBaseLayout().setVisibility(View.GONE));
        }
    }

    private void showError() {
        if (view.getErrorReloadLayout() == null) {
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // A new listener is set on every error, and each one just calls loadData.
        view.getErrorReloadLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
    }

    /** The word marked with assign 1, else the first; an empty word when there is none. */
    private Goods_Search_Hot_New hotWord() {
        // With words A (assign 0), B (assign 1) and C (assign 1), B is returned, because the first
        // marked word wins.
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return hotSearchList.isEmpty() ? new Goods_Search_Hot_New() : hotSearchList.get(0);
    }

    /** The home menu has no data of its own in this part of the app: the layout's stays. */
    public void loadMenu() {
    }

    public void loadSignState() {
        // A signed-out user gets the not-signed layout with no request.
        if (!LoginStateUtil.isLogin(view.getHostActivity())) {
            showSigned(false);
            return;
        }
        // Only a data value of exactly 1 counts as signed. A null, a 0, any other number or a
        // failed request shows the not-signed layout.
        ApiHelper.INSTANCE.getSignState(userParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showSigned(Integer.valueOf(1).equals(result.getData())), e -> showSigned(false));
    }

    private void showSigned(boolean signed) {
        if (view.getSignLayout() == null) {
            return;
        }
        view.getSignLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    public void loadMsgBadge() {
        // Hidden first, so a signed-out user or a failed request leaves no dot from earlier.
        view.getMsgPointView().setVisibility(View.GONE);
        if (LoginStateUtil.isLogin(view.getHostActivity())) {
            ApiHelper.INSTANCE.getUnreadCount(userParams())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (view.getMsgPointView() != null) {
                            // A null or zero count keeps the dot hidden.
                            view.getMsgPointView().setVisibility(result.getData() != null && result.getData() > 0 ? View.VISIBLE : View.GONE);
                        }
                    }, e -> {
                    });
        }
    }

    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        // Adds the logged-in user's id to the common request parameters that ParamsHelper builds.
        params.put("user_id", LoginStateUtil.getUserId(view.getHostActivity()));
        return ParamsHelper.buildParams(params, view.getHostActivity());
    }

    public void refreshSignState() {
        loadSignState();
    }

    public void refreshTabBadge() {
        loadMsgBadge();
    }

    /** Nothing of the home page runs while it is hidden. */
    public void onPageInvisible() {
    }

    public HomeCategoryNewFragment getTabFragment(int position) {
        // Null for any position the pager has not instantiated since the last config.
        return tabFragments.get(position);
    }

    public void openUrl(String url) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Fills the category pop-up with the tab names. */
    public void prepareCategoryPop() {
        // Names follow tab order, so a grid position matches the pager position of the same tab.
        List<String> names = new ArrayList<>();
        for (HomeConfigResponse.Tab tab : tabs) {
            names.add(tab.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_index_home_category_pop, names));
    }

    public void toSearch() {
        // Passes the same word hotWord picked for the search hint.
        SearchJumpUtil.jumpToSearch(view.getHostActivity(), "intent_search_from_normal_start",
                EventTracker.buildRoute(false, "", ""), hotWord());
    }
}
