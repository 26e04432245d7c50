/*
 * Stand-in for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh.library), which
 * no registry serves: the texts and icon of the view shown while pulling.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
