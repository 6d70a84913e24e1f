/*
 * Loads the 9.9 page from one config request. The result holds the horizontal navigation entries,
 * each of which opens a gather list, and the tabs for a pager with one list page per tab. loadData
 * shows the loading or error view around the request, applies the result on the main thread, and
 * builds the tabs only the first time. refresh reloads the config and asks the visible list page
 * to load its first page again.
 */
package com.melnoro.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.NineConfigResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.melnoro.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.melnoro.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.melnoro.shoppingguide.page.index.nine.NineNewListFragment;
import com.melnoro.shoppingguide.page.index.nine.NineTabView;
import com.melnoro.shoppingguide.page.index.nine.bean.NineNewTabBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the 9.9 page: its navigation entries and one NineNewListFragment per tab.
 */
public class IndexNineNewPresenter {
    private final NineTabView view;

    public IndexNineNewPresenter(NineTabView view) {
        this.view = view;
    }

    /** 70002: first load or reload, with the loading view; 70001: pull-to-refresh. */
    public void loadData(final int type) {
        // Only a first load or a reload shows the loading view; a pull-to-refresh relies on the
        // swipe layout's own indicator.
        if (type == 70002) {
            view.loadingLayout().setVisibility(View.VISIBLE);
        }
        view.errorReloadLayout().setVisibility(View.GONE);
        ApiHelper.INSTANCE.getNineConfig(ParamsHelper.buildParams(new HashMap<>(), view.activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null loading layout means the page is gone, so the late result is dropped.
                    if (view.loadingLayout() == null) {
                        return;
                    }
                    view.loadingLayout().setVisibility(View.GONE);
                    view.swipeToLoadLayout().setRefreshing(false);
                    // The navigation entries are rebuilt on every load, including a refresh.
                    showNavigation(result.getData().getNavs());
                    // Tabs are set only once. A refresh keeps the existing pager and its pages,
                    // and any new tab list from the server is not applied.
                    if (view.viewPager().getAdapter() == null) {
                        showTabs(result.getData().getTabs());
                    }
                }, e -> {
                    if (view.loadingLayout() == null) {
                        return;
                    }
                    view.loadingLayout().setVisibility(View.GONE);
                    view.swipeToLoadLayout().setRefreshing(false);
                    view.errorReloadLayout().setVisibility(View.VISIBLE);
                    // Each failure sets a new listener, which retries as a first load.
                    view.errorReloadButton().setOnClickListener(v -> loadData(70002));
                });
    }

    /** Pull-to-refresh: the entries, and the first page of the tab shown. */
    public void refresh() {
        loadData(70001);
        // Uses the activity's fragment manager, the same one the pager adapter is built on. Only
        // the list page the user can see reloads its first page; hidden tabs keep their data.
        for (Fragment fragment : view.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NineNewListFragment && fragment.getUserVisibleHint()) {
                ((NineNewListFragment) fragment).requestFirstPage();
            }
        }
    }

    /** Opens a pushed URL. */
    public void jumpPage(String url) {
        view.activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void showNavigation(List<NineConfigResponse.Nav> navs) {
        RecyclerView navigation = view.recyclerViewTopNavigation();
        // A new horizontal layout manager and a new adapter are made on every load.
        navigation.setLayoutManager(new LinearLayoutManager(view.activity(), LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<NineConfigResponse.Nav, BaseViewHolder> adapter =
                new BaseQuickAdapter<NineConfigResponse.Nav, BaseViewHolder>(R.layout.item_nine_navigation, navs) {
                    @Override
                    protected void convert(BaseViewHolder helper, NineConfigResponse.Nav item) {
                        // The click is registered on the title view only, so the child-click
                        // listener below handles it.
                        helper.setText(R.id.tv_nine_navigation_title, item.getTitle()).addOnClickListener(R.id.tv_nine_navigation_title);
                    }
                };
        adapter.setOnItemChildClickListener((a, v, position) -> {
            // Reads the list the adapter was built from, so click positions line up with entries.
            NineConfigResponse.Nav nav = navs.get(position);
            // Type snap opens the snap list page; any other type, null included, opens the plain
            // gather list. Both get the entry's title and tag, and NineGatherPresenterImpl filters
            // its goods by that tag.
            Class<?> page = "snap".equals(nav.getType()) ? NineGatherSnapGoodsListActivity.class : NineGatherGoodsListActivity.class;
            view.activity().startActivity(new Intent(view.activity(), page)
                    .putExtra("intent_title", nav.getTitle()).putExtra("intent_tag", nav.getTag()));
        });
        navigation.setAdapter(adapter);
    }

    private void showTabs(final List<NineNewTabBean> tabs) {
        view.viewPager().setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each tab's page gets its bean, its position and the fixed label 9.9.
                return NineNewListFragment.newInstance(tabs.get(position), position, "9.9");
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        // Runs after the adapter is set, so the tab titles come from getPageTitle.
        view.selectViewPagerTitle().setupWithViewPager(view.viewPager());
    }
}
