/*
 * Fetches the rush-buy rounds and turns them into one pager page per round, each an
 * IndexDdqNewListFragment, with the indicator labelled by each round's display text. On failure it
 * shows the error panel and sets its button to call loadData again.
 */
package com.melnoro.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.melnoro.shoppingguide.model.RushBuyRoundBean;
import com.melnoro.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.melnoro.shoppingguide.page.index.ddq.IndexDdqNewView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {
    private final IndexDdqNewView view;

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiHelper.INSTANCE.getRushBuyRounds(ParamsHelper.buildParams(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showRounds(result.getData()), e -> {
                    if (view.getLoadingLayout() == null) {
                        return;
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    // This listener is attached only on failure.
                    view.getErrorReloadButton().setOnClickListener(v -> loadData());
                });
    }

    /**
     * A null loading layout stops here before any view is touched.
     */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        // The last round with status 1 becomes the current page, otherwise the first. Example:
        // statuses 2, 1, 0 select page 1, and with no 1 at all, page 0.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            titles.add(rounds.get(i).getRound_show());
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getHostFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are built on demand from the captured list, and each fragment gets its
                // round and its index.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Set without animation; the indicator is bound last, after the adapter and the current
        // item are in place.
        view.getViewPager().setCurrentItem(current, false);
        view.getIndicatorView().bind(view.getViewPager(), titles);
    }
}
