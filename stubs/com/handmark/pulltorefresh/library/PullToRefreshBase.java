/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library),
 * which no registry serves: the layout that holds the refreshable view (made by the subclass) and
 * lays it out along the subclass's scroll direction. The subclass tells whether its view is at the
 * start or the end, where a pull may begin.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    protected T mRefreshableView;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The view the layout holds, made once, while the layout is constructed. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    /** Whether the view is scrolled to its start, so a pull from the start may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view is scrolled to its end, so a pull from the end may begin. */
    protected abstract boolean isReadyForPullEnd();
}
