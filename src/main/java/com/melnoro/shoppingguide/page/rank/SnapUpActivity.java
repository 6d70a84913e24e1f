/*
 * Shows the snap-up ranking as tabs, one list fragment per category fetched from the server.
 * onCreate ties the tabs to the pager and asks for the categories. While it waits, the load status
 * view shows loading; it then shows content when the list arrives, or an error with a toast when
 * the request fails, and a tap on the error asks again. The activity also holds three parallel
 * lists of ids, positions and times, which list fragments can fill through the getters and which
 * are joined into one string per entry.
 */
package com.melnoro.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.melnoro.shoppingguide.page.rank.snapup.SnapUpCategoryContract;
import com.melnoro.shoppingguide.page.rank.snapup.SnapUpCategoryRepository;
import com.melnoro.shoppingguide.ui.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 疯抢榜: one SnapUpListFragment per category, in tabs; a failed category request shows an error
 * view whose tap asks again. Keeps what the lists report as seen.
 */
public class SnapUpActivity extends AppCompatActivity implements SnapUpCategoryContract.CategoryView {
    /**
     * getExposureList reads the three lists by the same index, so they must grow together: entry i
     * of each describes the same item.
     */
    private final List<String> exposureIds = new ArrayList<>();
    private final List<String> exposurePositions = new ArrayList<>();
    private final List<String> exposureTimes = new ArrayList<>();
    private ViewPager viewPager;
    private LoadStatusView loadStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up);
        viewPager = findViewById(R.id.pager_snap_up);
        ((TabLayout) findViewById(R.id.tab_snap_up)).setupWithViewPager(viewPager);
        loadStatusView = findViewById(R.id.load_status_view);
        // Set before the first request, so a failure of that very request can already be retried.
        loadStatusView.setRetryClickListener(v -> requestCategories());
        requestCategories();
    }

    private void requestCategories() {
        loadStatusView.showLoading();
        // The repository delivers on the main thread, so both callbacks may touch the views
        // directly.
        new SnapUpCategoryRepository().requestCategories(this).subscribe(
                result -> showCategories(result.getData()), this::onError);
    }

    @Override
    public void showCategories(final List<SnapUpCategoryEntityPhp> categories) {
        loadStatusView.showContent();
        // A new adapter is set after each successful request, so a retry rebuilds the tabs from
        // the latest category list; the TabLayout set up in onCreate follows the pager's adapter.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SnapUpCategoryEntityPhp category = categories.get(position);
                // Each list gets its category's id and name, its tab position and the page name
                // used for exposure entries.
                return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, getExposurePageName());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
    }

    /**
     * Loading is shown through loadStatusView in requestCategories, so this method and hideLoading
     * do nothing.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable e) {
        loadStatusView.showError();
        ToastUtil.show(getString(R.string.load_status_error));
    }

    /**
     * Returns the live list, not a copy, so items added through it appear in getExposureList.
     */
    public List<String> getExposureIds() {
        return exposureIds;
    }

    public List<String> getExposurePositions() {
        return exposurePositions;
    }

    public List<String> getExposureTimes() {
        return exposureTimes;
    }

    /**
     * The same fixed page name is passed to every list fragment.
     */
    public String getExposurePageName() {
        return "疯抢榜";
    }

    /** One entry per seen item: id, position and time. */
    public List<String> getExposureList() {
        // Joins entry i of each list with "|"; for example, id "42", position "3" and time "t"
        // become "42|3|t". The loop runs over the id list, so the position and time lists need at
        // least as many entries.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < exposureIds.size(); i++) {
            list.add(exposureIds.get(i) + "|" + exposurePositions.get(i) + "|" + exposureTimes.get(i));
        }
        return list;
    }
}
