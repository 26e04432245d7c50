/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh.layout.api), which
 * no registry serves: the view shown below the content while it is pulled up to load more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** @return whether the footer shows the no-more-data state itself */
    boolean setNoMoreData(boolean noMoreData);
}
