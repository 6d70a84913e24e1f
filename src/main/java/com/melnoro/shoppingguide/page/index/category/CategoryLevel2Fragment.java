/*
 * Shows the level-2 category names of one level-1 category as a grid and turns a tap into a
 * category search for that name. newInstance stores the category and the stat source in the
 * arguments, and onCreateView reads them back, so the fragment must be created through
 * newInstance.
 */
package com.melnoro.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.melnoro.shoppingguide.util.analytics.EventTracker;
import com.melnoro.shoppingguide.util.intent.SearchJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The level-2 categories of one level-1 category, in a grid; a tap searches for the entry's name.
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * Arguments are restored when the fragment is recreated, which is why the category goes in as
     * a Serializable rather than a field.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category, String fromStat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", category);
        args.putString("page_from_stat", fromStat);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_category_level2, container, false);
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable("page_obj");
        List<String> names = new ArrayList<>();
        // A category whose children are null gives an empty grid instead of failing.
        if (category.getChildren() != null) {
            for (CategoryLevel1.Level2 level2 : category.getChildren()) {
                names.add(level2.getName());
            }
        }
        grid.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.item_index_home_category_pop, names));
        String fromStat = getArguments().getString("page_from_stat");
        // The tapped name is both the search keyword and the last step of the tracking route built
        // from page_from_stat.
        grid.setOnItemClickListener((parent, view, position, id) -> SearchJumpUtil.jumpToSearch(getActivity(),
                "intent_search_from_category", EventTracker.buildRoute(false, fromStat, names.get(position)), names.get(position)));
        return grid;
    }
}
