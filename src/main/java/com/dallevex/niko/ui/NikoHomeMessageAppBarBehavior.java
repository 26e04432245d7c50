/*
 * An AppBarLayout behavior that remembers the direction of the latest nested pre-scroll and uses
 * it during a fling. onNestedPreScroll records the sign of dy in isPositive. onNestedFling, which
 * comes later in the same gesture, reads that flag to correct the fling's sign, may unwrap a
 * SwipeRefreshLayout to its first child, and checks how far the list is from its top before
 * delegating to the superclass.
 */
package com.dallevex.niko.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public class NikoHomeMessageAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * The first visible row's adapter position must exceed this for a negative-velocity fling to
     * be passed on as consumed; with 3, position 4 or more counts as consumed.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    /**
     * True when the last pre-scroll had dy > 0; it starts false, so a fling before any pre-scroll
     * is treated as if the last move had dy <= 0.
     */
    private boolean isPositive;

    public NikoHomeMessageAppBarBehavior() {
        super();
    }

    public NikoHomeMessageAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 让 fling 方向与最近一次滚动方向一致；列表尚未回到顶部附近时按已消费处理，避免 AppBar 提前展开
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // After this, a non-zero velocityY is positive exactly when isPositive is true, e.g.
        // isPositive false and velocityY 1200 becomes -1200; zero stays zero.
        if ((!isPositive && velocityY > 0) || (isPositive && velocityY < 0)) {
            velocityY = velocityY * -1;
        }
        View scrollTarget = target;
        // Only negative flings swap the SwipeRefreshLayout for its child at index 0, so the
        // RecyclerView check below can reach the list; positive flings keep the wrapper as the
        // target.
        if (target instanceof SwipeRefreshLayout) {
            if (velocityY < 0) {
                scrollTarget = ((SwipeRefreshLayout) target).getChildAt(0);
            }
        }
        boolean canScroll = consumed;
        if (scrollTarget instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) scrollTarget;
            final View firstChild = recyclerView.getChildAt(0);
            // getChildAt(0) is the topmost attached child, so this is the adapter position of the
            // first visible row.
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            canScroll = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, scrollTarget, velocityX, velocityY, canScroll);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Set after the superclass call from the raw dy, whatever the app bar consumed; a dy of 0
        // sets it false.
        isPositive = (dy > 0);
    }
}
