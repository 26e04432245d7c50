/*
 * Stand-in for SmartRefreshLayout 1.x's SimpleMultiPurposeListener
 * (com.scwang.smartrefresh.layout.listener), which no registry serves: a listener whose callbacks
 * do nothing until overridden.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {

    /** While the header moves: offset is how far it is pulled (px), percent that over its height. */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }
}
