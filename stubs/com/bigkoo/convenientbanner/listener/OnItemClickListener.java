package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the banner library's item click listener (not served on Maven Central).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
