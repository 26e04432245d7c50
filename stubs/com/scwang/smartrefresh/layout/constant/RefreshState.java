/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh.layout.constant),
 * which no registry serves: the states the layout passes through.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, false),
    ReleaseToRefresh(true, false),
    Refreshing(true, false),
    PullUpToLoad(false, true),
    ReleaseToLoad(false, true),
    Loading(false, true);

    /** A state of the header (pull down, refresh) or of the footer (pull up, load more). */
    public final boolean isHeader;
    public final boolean isFooter;

    RefreshState(boolean isHeader, boolean isFooter) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
    }
}
