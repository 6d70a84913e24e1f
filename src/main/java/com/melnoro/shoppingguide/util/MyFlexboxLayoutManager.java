/*
 * A FlexboxLayoutManager subclass that adds no behaviour beyond its context constructor.
 */
package com.melnoro.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
