/*
 * Stand-in for Android-PullToRefresh's Orientation (com.handmark.pulltorefresh.library), which no
 * registry serves: the direction a PullToRefreshBase scrolls and is pulled in.
 */
package com.handmark.pulltorefresh.library;

public enum Orientation {
    VERTICAL,
    HORIZONTAL
}
