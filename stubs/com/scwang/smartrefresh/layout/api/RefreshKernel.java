/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshKernel (com.scwang.smartrefresh.layout.api), which
 * no registry serves: the handle a header or footer is given in onInitialized (the app's headers
 * and footers call nothing on it).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
