/*
 * Feeds the vertical tab strip from a list of level-1 categories: the tab count, each title and
 * each picture come straight from the list by position. The list is kept by reference and read
 * only when the strip runs setTabAdapter, so later edits show only after a rebuild.
 */
package com.melnoro.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.melnoro.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.melnoro.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * One tab per level-1 category, titled with its name, with its picture where it has one.
 */
public class CategoryLevel1TabAdapter implements VerticalTabLayout.TabAdapter {
    private final List<CategoryLevel1> categories;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public String getTitle(int position) {
        return categories.get(position).getName();
    }

    @Override
    public String getImage(int position) {
        return categories.get(position).getImage();
    }
}
