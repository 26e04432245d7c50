/*
 * Slides a target view out of sight when the user scrolls content one way and brings it back when
 * the direction reverses. A caller passes a container to onScrollerObservableChanged, which finds
 * the first RecyclerView or ScrollWebView inside it and registers this object as that view's
 * scroll listener. Both scroll callbacks lead into onContentScrolled, which animates the target's
 * translationY. Only one observed view is bound at a time, and the previous one is unhooked before
 * a new one is searched.
 */
package com.dallevex.niko.usersystem.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.usersystem.view.ScrollWebView;

public class ScrollBehavior extends RecyclerView.OnScrollListener implements ScrollWebView.OnScrollChangeListener {

    private View mObservable; //可响应滑动事件的子view
    private View mTargetView; //作用于该view上
    /**
     * Only the sign matters: a negative value means the target is shown and the next downward
     * scroll will hide it.
     */
    private int mLastScrollY = -1;//上次滚动的y坐标


    public ScrollBehavior(View targetView) {
        mTargetView = targetView;
    }

    public void onScrollerObservableChanged(View observable) {
        onScrollerObservableChanged(observable, true);
    }


    public void onScrollerObservableChanged(View observable, boolean useDefaultDecoration) {
        removeOldObservable();

        // The old listener is already removed at this point, so passing false, or calling while
        // the target is not visible, leaves nothing bound.
        if (!useDefaultDecoration || mTargetView.getVisibility() != View.VISIBLE) {
            return;
        }
        mObservable = findScrollableView(observable);
        if (mObservable != null) {
            bindScrollableView(mObservable);
        }
    }

    private void removeOldObservable() {
        if (mObservable instanceof RecyclerView) {
            ((RecyclerView) mObservable).removeOnScrollListener(this);
        } else if (mObservable instanceof ScrollWebView) {
            ((ScrollWebView) mObservable).setOnScrollListener(null);
        }
    }

    /**
     * 查找可滚动的子view
     */
    private View findScrollableView(View observable) {
        // Depth-first search over the hierarchy; the first match in child order wins, and null
        // means nothing was found.
        if (observable instanceof RecyclerView || observable instanceof ScrollWebView) {
            return observable;
        } else if (observable instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) observable;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                View scrollableView = findScrollableView(child);
                if (scrollableView != null) {
                    return scrollableView;
                }
            }
        }
        return null;
    }

    /**
     * 绑定可滚动的view
     */
    private void bindScrollableView(View observable) {
        if (observable instanceof RecyclerView) {
            ((RecyclerView) observable).addOnScrollListener(this);
        } else if (observable instanceof ScrollWebView) {
            ((ScrollWebView) observable).setOnScrollListener(this);
            //默认隐藏控件
            mTargetView.setTranslationY(mTargetView.getHeight());
            return;
        }

        if (observable != null) {
            observable.post(() -> {
                // Deferred with post so it runs after the work already queued on the UI thread.
                // The target stays visible when scrollY is 0 or the view can still scroll toward
                // its end, and mLastScrollY is primed so that the next scroll in the opposite
                // sense toggles it.
                boolean canScrollUp = observable.getScrollY() == 0 || observable.canScrollVertically(10);
                mTargetView.setTranslationY(canScrollUp ? 0 : mTargetView.getHeight());
                mLastScrollY = canScrollUp ? -1 : 1;
            });

        }
    }


    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onContentScrolled(v, scrollX - oldScrollX, scrollY - oldScrollY);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onContentScrolled(recyclerView, dx, dy);
    }

    private void onContentScrolled(View view, int dx, int dy) {
        // A change of direction shows as a negative product. With mLastScrollY at -1 and dy 12 the
        // target hides, while a further dy of 5 gives 60 and is ignored; a dy of 0 never toggles.
        if (mTargetView != null && mLastScrollY * dy < 0) {
            mLastScrollY = dy;
            showOrHideBottomView(dy);
        }
    }

    /**
     * 控制底部控件的展示与隐藏
     */
    private void showOrHideBottomView(int deltaY) {
        mTargetView.animate().cancel();
        // Duration scales with the remaining distance, so a full slide takes 300 ms. With height
        // 100 and translationY 40, hiding covers 60 and lasts 180 ms.
        float distance = deltaY > 0 ? mTargetView.getHeight() - mTargetView.getTranslationY() : mTargetView.getTranslationY();
        ViewPropertyAnimator animate = mTargetView.animate().translationY(deltaY > 0 ? mTargetView.getHeight() : 0);
        animate.setDuration((long) (distance * 300 / mTargetView.getHeight())).start();
    }
}
