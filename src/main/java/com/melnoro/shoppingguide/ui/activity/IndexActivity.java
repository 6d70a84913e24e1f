/*
 * Hosts the six main pages under a bottom bar whose children map by index to pages 0 to 5.
 * showPage hides the page shown, then shows the picked page or creates it and adds it with its
 * index as tag. It commits at once and marks the matching bar child as selected. The shown index
 * is saved, so after a recreate the pages are found by tag and the same one is shown again. The
 * back key goes to the shown page first and otherwise closes the activity; new intents go to the
 * shown page.
 */
package com.melnoro.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.melnoro.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.melnoro.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.melnoro.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.melnoro.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.melnoro.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.melnoro.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * The launcher: a bottom bar over the six pages. A page is made when its tab is first picked; the
 * picked page is shown and the others hidden. A recreate keeps the pages and the page shown.
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * Indexed like the bar's children; an entry stays null until its tab is first picked or the
     * page is restored.
     */
    private final BaseChildFragment[] pages = new BaseChildFragment[6];
    /**
     * -1 means no page is shown yet, so the first showPage hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        ViewGroup bar = findViewById(R.id.linear_index_bottom_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            final int position = i;
            // Bar child i opens page i, so the bar may have at most six children.
            bar.getChildAt(i).setOnClickListener(v -> showPage(position));
        }
        // After a recreate the fragment manager has brought the pages back: find them by tag.
        for (int i = 0; i < pages.length; i++) {
            // Indexes with no restored page stay null, so showPage creates them on first pick.
            pages[i] = (BaseChildFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
        }
        // A fresh start shows the home page, and a restore shows the saved index; current is still
        // -1 here, so showPage never skips this call.
        showPage(savedInstanceState == null ? 0 : savedInstanceState.getInt("current"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to show the same page after a recreate.
        outState.putInt("current", current);
    }

    private BaseChildFragment newPage(int position) {
        // The index picks the page type, and any index above 4 gives the personal center.
        switch (position) {
            case 0:
                return IndexHomeNewFragment.newInstance("home");
            case 1:
                return IndexCategoryPro2Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance("ddq");
            case 3:
                return IndexNineNewFragment.newInstance("nine");
            case 4:
                return IndexCollectFragment.newInstance("collect");
            default:
                return IndexPersonalCenterFragment.newInstance("personal");
        }
    }

    public void showPage(int position) {
        // Picking the tab already shown does nothing, so a repeated tap commits no transaction.
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        if (pages[position] == null) {
            pages[position] = newPage(position);
            // The index used as tag is what onCreate looks up to find the page after a recreate.
            transaction.add(R.id.frame_index_page, pages[position], String.valueOf(position));
        } else {
            transaction.show(pages[position]);
        }
        // commitNow applies the change before it returns, so the page is attached or shown before
        // the bar and current are updated.
        transaction.commitNow();
        ViewGroup bar = findViewById(R.id.linear_index_bottom_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).setSelected(i == position);
        }
        // Set last, after the commit, so it names the page that is actually shown.
        current = position;
    }

    /** Whether the shown page keeps the back key for itself. */
    private boolean pageKeepsBackKey(int keyCode, KeyEvent event) {
        // Page 4 has no case and falls to the default, so on that page back always closes the
        // activity; page 0 is asked through onKeyBack, the others through isNotBackKey.
        switch (current) {
            case 0:
                return IndexHomeNewFragment.onKeyBack(keyCode, event);
            case 1:
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
            case 2:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case 3:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case 5:
                return IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed: either the page keeps it or the activity finishes, so the
            // default back handling never runs.
            if (!pageKeepsBackKey(keyCode, event)) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the shown page receives the new intent; current is already set, because onCreate
        // always ends with a showPage.
        pages[current].onNewIntent(intent);
    }
}
