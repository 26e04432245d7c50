/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api), which
 * no registry serves: the refresh layout as its headers, footers and listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh: the header shows its finish and springs back. */
    RefreshLayout finishRefresh();

    /** Whether all data has loaded; the footer then shows so and loading more stops. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
