package com.aspsine.swipetoloadlayout;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Stand-in for the swipe-to-load library's refresh listener (not served on Maven Central): it is
 * support's SwipeRefreshLayout listener under the library's name.
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
