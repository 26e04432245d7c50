/*
 * Tracks whether a fragment is really visible to the user by combining the user-visible hint, the
 * resumed and visible state, and a parent visibility flag, and reports each change once. Lifecycle
 * callbacks, the hint setter, view attach and detach, and onVisibilityChanged each call
 * checkVisibleToUser with the direction they expect. Only a result that matches that direction and
 * differs from the last report fires onVisibleToUser or onInVisibleToUser, then the registered
 * listeners. Subclasses that override those two hooks must call super.
 */
package com.dallevex.niko.im.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.KLog;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUserVisibleFragment<T, R extends AbsBasePresenter<T>> extends BaseFragment<T, R> implements FragmentVisibilityListener {

    private static final String TAG = "BaseUserVisibleFragment";
    private static final String KEY_USER_VISIBLE_HINT = "user_visible_hint";
    /**
     * Starts true and is restored from saved state, so a fragment whose hint was never set counts
     * as hint-visible.
     */
    private boolean mUserVisibleHint = true;
    private boolean mParentVisible = true;
    private boolean mCalled;
    /**
     * Last reported visibility; it starts false, so the first visible result fires.
     */
    private boolean mLastVisibleToUser;
    private List<FragmentVisibilityListener> mFragmentVisibilityListeners = new ArrayList<>();

    /**
     * 获取和上次不同的 isVisibleToUser 变化
     */
    private void checkVisibleToUser(boolean last) {
        final boolean visible = isVisibleToUser();
        // Example: onResume passes true, but an off-screen page with hint false computes false, so
        // nothing fires. A later setUserVisibleHint(true) computes true, which matches and differs
        // from the stored false, so onVisibleToUser runs. Repeated calls with an unchanged result
        // fail the second test.
        if (visible == last && visible != mLastVisibleToUser) {
            KLog.debug(TAG, "[checkVisibleToUser] isVisibleToUser = %b, this = %s", visible, this);
            mLastVisibleToUser = visible;
            // Cleared before the hook so it shows whether the override reached super, which sets
            // it back to true.
            mCalled = false;
            if (visible) {
                onVisibleToUser();

                if (!mCalled) {
                    ArkUtils.crashIfDebug("Fragment " + getClass()
                            + "-" + getTag()
                            + "did not call through to super.onVisibleToUser()");
                }
            } else {
                onInVisibleToUser();

                if (!mCalled) {
                    ArkUtils.crashIfDebug("Fragment " + getClass()
                            + "-" + getTag()
                            + "did not call through to super.onVisibleToUser()");
                }
            }
            notifyListeners(visible);
        }
    }

    public boolean isVisibleToUser() {
        // On these SDKs the hint is read from the framework on every call; otherwise the field set
        // by setUserVisibleHint or restored state is used.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mUserVisibleHint = getUserVisibleHint();
        }
        return mUserVisibleHint && isResumed() && isVisible() && mParentVisible;
    }

    public void onVisibleToUser() {
        mCalled = true;
    }

    public void onInVisibleToUser() {
        mCalled = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A failure in the framework setter is logged and crashes only in debug; the field and the
        // check still update.
        try {
            super.setUserVisibleHint(isVisibleToUser);
        } catch (Exception ex) {
            KLog.error(TAG, this + " setUserVisibleHint failed");
            KLog.error(TAG, ex);
            ArkUtils.crashIfDebug(TAG, ex);
        }
        mUserVisibleHint = isVisibleToUser;
        checkVisibleToUser(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Defaults to true when the key was not saved.
            mUserVisibleHint = savedInstanceState.getBoolean(KEY_USER_VISIBLE_HINT, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            savedInstanceState.putBoolean(KEY_USER_VISIBLE_HINT, mUserVisibleHint);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Attach and detach are checked because isVisible() depends on the view having a
                // window, which can change without a lifecycle callback.
                checkVisibleToUser(true);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                checkVisibleToUser(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisibleToUser(true);
    }

    @Override
    public void onPause() {
        // The check is posted instead of run here. If isVisibleToUser() still read true at this
        // point, a check expecting false would fail the visible == last test and be dropped.
        super.onPause();
        // 延后到主线程再检查
        BaseApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                checkVisibleToUser(false);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown maps to an expected true, hidden to false.
        checkVisibleToUser(!hidden);
    }

    @Override
    public void onVisibilityChanged(boolean show) {
        // The stored parent flag feeds every later isVisibleToUser, so while it is false this
        // fragment is reported invisible whatever its own state.
        mParentVisible = show;
        checkVisibleToUser(mParentVisible);
    }

    private void notifyListeners(boolean show) {
        // Listeners are called in insertion order, after the hook has run.
        for (FragmentVisibilityListener fragmentVisibilityListener : mFragmentVisibilityListeners) {
            fragmentVisibilityListener.onVisibilityChanged(show);
        }
    }
}
