/*
 * Widens ILoadingLayout with what a pull-to-refresh header or footer view is driven by: pull
 * progress, the pull, release, refreshing and reset states, hiding and showing its child views,
 * and access to its view and size.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ILoadingLayoutEx extends ILoadingLayout {

    void onPull(float scale);

    void refreshing();

    void hideAllViews();

    void showInvisibleViews();

    void pullToRefresh();

    void releaseToRefresh();

    void reset();

    View getView();

    void setWidth(int width);

    void setHeight(int height);

    int getContentSize();

    @Override
    void setPullLabel(CharSequence pullLabel);

    @Override
    void setReleaseLabel(CharSequence releaseLabel);

    @Override
    void setRefreshingLabel(CharSequence refreshingLabel);

    /**
     * 支持下拉刷新icon
     */
    @Override
    void setLoadingDrawable(Drawable imageDrawable);
}
