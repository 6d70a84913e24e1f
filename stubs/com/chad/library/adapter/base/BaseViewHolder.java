package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the quick-adapter library's view holder (not served on Maven Central).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // Looks the view up again on every call; the library's holder keeps found views in a
        // cache.
        return (V) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /** A click on this child view goes to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            if (adapter.getOnItemChildClickListener() != null) {
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, v,
                        getAdapterPosition() - adapter.getHeaderLayoutCount());
            }
        });
        return this;
    }
}
