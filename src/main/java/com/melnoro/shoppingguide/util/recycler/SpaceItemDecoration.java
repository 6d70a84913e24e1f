/*
 * Gives every item the same offsets, chosen once from the kind code; both space and a 5dp gap are
 * turned into pixels in the constructor.
 */
package com.melnoro.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.display.ScreenUtils;

/**
 * Spacing between list items. The code names the list kind: 10024 a two-column goods grid,
 * 10018 a one-column goods list, 10026 an order list; space is in dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int kind;
    private final int space;
    private final int gap;

    public SpaceItemDecoration(Context context, int kind, int space) {
        this.kind = kind;
        this.space = ScreenUtils.dp2px(context, space);
        this.gap = ScreenUtils.dp2px(context, 5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (kind == 10024) {
            // A gap on all four sides, so two neighbouring items sit two gaps apart.
            outRect.set(gap, gap, gap, gap);
        } else if (kind == 10018) {
            outRect.set(0, 0, 0, space);
        } else {
            // Every other kind, 10026 included, gets space plus the gap below each item.
            outRect.set(0, 0, 0, space + gap);
        }
    }
}
