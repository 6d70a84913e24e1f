/*
 * Writes the list position and the total into the button's two counters and turns the button on or
 * off.
 */
package com.melnoro.shoppingguide.util;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app312375.R;

/**
 * The floating back-to-top button of the goods lists (layout_float_btn).
 */
public class FloatButtonUtil {

    /**
     * Shows how far the list has come, current/total, and shows the button once past the fourth
     * item.
     */
    public static void showPosition(View button, int position, int total) {
        ((TextView) button.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
        ((TextView) button.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
        // Position 5 shows the button; position 4 or less sets it to GONE, which also removes it
        // from the layout.
        button.setVisibility(position > 4 ? View.VISIBLE : View.GONE);
    }
}
