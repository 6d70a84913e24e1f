/*
 * Holds one empty-state row for a RecyclerView list. The constructor binds frame_empty_base from
 * the item view through ButterKnife, then keeps the given Activity and its application context.
 */
package com.melnoro.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app312375.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;
    private Activity activity;
    private Context appContext;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // Dereferences activity, so passing a null Activity fails here with a
        // NullPointerException.
        appContext = this.activity.getApplicationContext();
    }
}
