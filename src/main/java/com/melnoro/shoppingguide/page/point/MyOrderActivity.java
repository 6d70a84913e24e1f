/*
 * Shows the user's orders in tabs, one per name in the order_tab_names array. Each name is turned
 * into a status code by OrderStatusMapper and handed to a list fragment with the tab's position
 * and the "personal" page origin. The back button closes the page, and the search entry opens
 * MyOrderSearchActivity.
 */
package com.melnoro.shoppingguide.page.point;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.detail.util.OrderStatusMapper;
import com.melnoro.shoppingguide.page.point.bean.OrderTabBean;

/**
 * 我的订单: one MyOrderListLocalFragment per order status, in tabs; the search entry opens the
 * order search.
 */
public class MyOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // The tab order, titles and count all come from this array, and the status each tab lists
        // is derived from its name, so a new tab starts here.
        final String[] names = getResources().getStringArray(R.array.order_tab_names);
        ViewPager viewPager = findViewById(R.id.pager_my_order);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it holds no fragment for that
                // position, so each tab's fragment and OrderTabBean are built once per fragment
                // manager.
                OrderTabBean tab = new OrderTabBean(names[position], OrderStatusMapper.toStatusCode(names[position]));
                return MyOrderListLocalFragment.newInstance(tab, position, "personal");
            }

            @Override
            public int getCount() {
                return names.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_my_order)).setupWithViewPager(viewPager);
        findViewById(R.id.linear_left_back).setOnClickListener(v -> finish());
        findViewById(R.id.linear_my_order_search).setOnClickListener(v ->
                startActivity(new Intent(this, MyOrderSearchActivity.class)));
    }
}
