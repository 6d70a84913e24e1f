/*
 * Builds its tabs from two string arrays, display names and order values matched by index, and
 * keeps the chosen value in order. Taps and the constructor both go through select, which
 * recolours every tab and notifies only on a real change.
 */
package com.melnoro.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app312375.R;

/**
 * The order bar over a goods list: one tab per order; a tap selects it and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {
    private final String[] orders;
    private String order;
    private OnOrderChangeListener listener;

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = getResources().getStringArray(R.array.goods_order_by_names);
        orders = getResources().getStringArray(R.array.goods_order_by_values);
        // The first value is the default order.
        order = orders[0];
        // Loops over names but reads orders at the same index, so the values array needs at least
        // as many entries as the names array.
        for (int i = 0; i < names.length; i++) {
            final String value = orders[i];
            TextView tab = new TextView(context);
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            tab.setOnClickListener(v -> select(value));
            // Zero width with weight 1 splits the bar evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Only colours the default tab: the value equals order, so no change is reported.
        select(order);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getOrder() {
        return order;
    }

    private void select(String value) {
        // Tapping the current tab recolours the tabs but does not call the listener.
        boolean changed = !value.equals(order);
        order = value;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(orders[i].equals(value) ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x61, 0x61, 0x61));
        }
        if (changed && listener != null) {
            listener.onOrderChange(value);
        }
    }
}
