package com.dallevex.niko.homepage.util;

import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The function guide tip of the home screen's bottom tabs: type 0 over the home tab, type 1 over
 * the nearby tab. {@link #getTipsStatusSubject()} tells whether one is up, so other popups wait
 * until it is gone.
 */
public class StatisticFunctionGuideTipsHelper {
    public static final int TYPE_NONE = -1;

    /** True while a tip is up; starts false, as none is. */
    private static final BehaviorSubject<Boolean> sTipsStatusSubject = BehaviorSubject.createDefault(false);

    private final FrameLayout mContainer;
    private View mTipsView;
    private int mShowingType = TYPE_NONE;

    public StatisticFunctionGuideTipsHelper(FrameLayout container) {
        mContainer = container;
    }

    public static BehaviorSubject<Boolean> getTipsStatusSubject() {
        return sTipsStatusSubject;
    }

    public void dismiss() {
        if (mTipsView != null && mContainer != null) {
            mContainer.removeView(mTipsView);
        }
        boolean wasShowing = mTipsView != null;
        mTipsView = null;
        mShowingType = TYPE_NONE;
        if (wasShowing) {
            sTipsStatusSubject.onNext(false);
        }
    }

    public boolean isShowing() {
        return mTipsView != null;
    }

    public int getShowingType() {
        return mShowingType;
    }
}
