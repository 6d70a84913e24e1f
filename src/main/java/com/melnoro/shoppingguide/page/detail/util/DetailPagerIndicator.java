/*
 * Page-change listener that highlights the dot matching the selected ViewPager page. On each
 * selection every dot is resized: the current dot becomes 15×5dp with the selected background and
 * the rest 5×5dp with the normal one. All dots get 2.5dp left and right margins. The two scroll
 * callbacks do nothing.
 */
package com.melnoro.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.util.common.DensityUtil;

import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {

    private int pageCount;
    private List<View> dotViews;

    public DetailPagerIndicator(List<View> dotViews) {
        this.dotViews = dotViews;
        // The dot count is taken once here. Dots added to or removed from the list later are not
        // reflected. With an empty list the modulo in onPageSelected throws ArithmeticException.
        this.pageCount = dotViews.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 改变小点的位置
        for (int j = 0; j < pageCount; j++) {
            // The modulo wraps positions past the dot count, so position 7 with 3 dots highlights
            // dot 1.
            if (position % pageCount == j) {
                // A fresh LinearLayout params object is built for each dot on every call. This
                // assumes the dots sit in a LinearLayout.
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mParams.leftMargin = DensityUtil.dp2px(2.5);// 左右边距
                mParams.rightMargin = DensityUtil.dp2px(2.5);// 左右边距
                mParams.height = DensityUtil.dp2px(5.0);
                mParams.width = DensityUtil.dp2px(15.0);
                dotViews.get(j).setLayoutParams(mParams);
                dotViews.get(j).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mParams.leftMargin = DensityUtil.dp2px(2.5);// 左右边距
                mParams.rightMargin = DensityUtil.dp2px(2.5);// 左右边距
                mParams.height = DensityUtil.dp2px(5.0);
                mParams.width = DensityUtil.dp2px(5.0);
                dotViews.get(j).setLayoutParams(mParams);
                dotViews.get(j).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
