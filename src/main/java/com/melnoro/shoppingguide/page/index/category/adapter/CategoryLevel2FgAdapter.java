/*
 * Pages the level-2 grids, one CategoryLevel2Fragment per level-1 category, built on demand by
 * position. It keeps its own copy of the category list, which updateCategories replaces as a
 * whole.
 */
package com.melnoro.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.melnoro.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.melnoro.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per level-1 category, showing its level-2 categories.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private final List<CategoryLevel1> categories = new ArrayList<>();
    private final String fromStat;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories, ViewPager viewPager, String fromStat) {
        super(fm);
        // Copies the entries, so later changes to the caller's list do not reach the pager.
        this.categories.addAll(categories);
        this.fromStat = fromStat;
    }

    public void updateCategories(List<CategoryLevel1> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(categories.get(position), fromStat);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
     * updateCategories shows new categories even at positions that already had a page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
