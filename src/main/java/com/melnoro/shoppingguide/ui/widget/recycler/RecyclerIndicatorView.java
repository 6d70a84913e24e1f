/*
 * Keeps a pager and a title strip in step. bind attaches a page listener and an adapter, and both
 * taps and page changes end in select, which stores the index, redraws every title and scrolls
 * that title into view. The titles list and the selected index are the state the adapter reads
 * each time it binds a row.
 */
package com.melnoro.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A horizontal row of titles over a pager: a tap pages to its title, paging marks the title.
 */
public class RecyclerIndicatorView extends RecyclerView {
    private List<String> titles;
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Must run before anything calls select, since select uses the adapter that is set here.
     */
    public void bind(final ViewPager pager, List<String> titles) {
        this.titles = titles;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView title = new TextView(parent.getContext());
                title.setGravity(Gravity.CENTER);
                title.setPadding(40, 20, 40, 20);
                // An empty subclass, because the ViewHolder base class is abstract and cannot be
                // created directly.
                return new ViewHolder(title) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                TextView title = (TextView) holder.itemView;
                title.setText(RecyclerIndicatorView.this.titles.get(position));
                // The selected title is plain white and the others a see-through white.
                title.setTextColor(position == selected ? Color.WHITE : Color.argb(0xB3, 0xFF, 0xFF, 0xFF));
                // Reads the holder's position at tap time, since a recycled holder may have moved
                // since it was bound.
                title.setOnClickListener(v -> pager.setCurrentItem(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return RecyclerIndicatorView.this.titles.size();
            }
        });
        // Marks the page the pager already shows; for example, a pager restored on page 2
        // highlights title 2.
        select(pager.getCurrentItem());
    }

    public int getSelected() {
        return selected;
    }

    private void select(int position) {
        selected = position;
        // Redraws all rows, because both the old and the new selected title change colour.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }
}
