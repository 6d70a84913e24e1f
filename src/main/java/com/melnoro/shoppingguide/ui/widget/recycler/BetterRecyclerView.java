/*
 * A RecyclerView subclass that adds no behaviour; it offers only the constructor used when
 * inflating from layout XML.
 */
package com.melnoro.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
