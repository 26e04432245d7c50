/*
 * Snaps a RecyclerView so that the visible child with the smallest start coordinate has its start
 * edge moved to coordinate 0, and reports the position chosen on a fling to an optional listener.
 * SnapHelper drives the three overrides: findTargetSnapPosition on a fling, findSnapView once
 * scrolling settles, and calculateDistanceToFinalSnap for the offsets to the chosen view. All
 * three locate the child through findStartView, measured by an OrientationHelper cached per axis.
 * Only the fling path notifies the listener.
 */
package com.dallevex.niko.dynamic.view.custom_ui;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class NikoLinearSnapHelper extends SnapHelper {
    /**
     * One helper is cached per axis and reused across snap calls; the getters replace it when a
     * different layout manager is passed in.
     */
    @Nullable
    private androidx.recyclerview.widget.OrientationHelper mVerticalHelper;
    @Nullable
    private androidx.recyclerview.widget.OrientationHelper mHorizontalHelper;

    private OnPageSelectListener mListener;

    public interface OnPageSelectListener {

        void onPageSelect(int position);
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull
                    RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Each axis gets the target's decorated start when the layout manager scrolls that way,
        // and 0 otherwise. Example: a horizontal snap view starting at -120 gives {-120, 0}, so
        // the list scrolls back 120 px and the view lands flush at coordinate 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView,
                    getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical is checked first, so a layout manager that scrolls both ways snaps by vertical
        // starts only.
        if (layoutManager.canScrollVertically()) {
            return findStartView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findStartView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        View currentView = null;

        // Uses the same axis order as findSnapView, so the fling target and the settle snap start
        // from the same child.
        if (layoutManager.canScrollVertically()) {
            currentView = findStartView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            currentView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
        }

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        int position = layoutManager.getPosition(currentView);
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        // Only the velocity on the scrolling axis is read, and zero counts as not forward, so a
        // zero-velocity fling keeps the start view's own position.
        boolean forwardDirection = layoutManager.canScrollHorizontally() ?
                velocityX > 0 : velocityY > 0;
        boolean reverseLayout = false;
        // A negative component in the vector toward the last item means later items lie toward the
        // start, so the layout is treated as reversed. Without a provider or a vector, the layout
        // is treated as normal.
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                    (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null) {
                reverseLayout = vectorForEnd.x < 0 || vectorForEnd.y < 0;
            }
        }

        // The target moves at most one item from the start view. With the start view at 3, a
        // forward fling gives 4 in a normal layout and 2 in a reversed one; a backward fling gives
        // 3 in either.
        if (reverseLayout) {
            if (forwardDirection) {
                position--;
            }
        } else {
            if (forwardDirection) {
                position++;
            }
        }
        // The listener receives exactly the value that is returned.
        if (mListener != null) {
            mListener.onPageSelect(position);
        }
        return position;

    }

    /**
     * Returns the child's decorated start along the helper's axis rather than a distance to a
     * centre, so snaps align start edges.
     */
    private int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
                                 @NonNull View targetView, androidx.recyclerview.widget.OrientationHelper helper) {
        return helper.getDecoratedStart(targetView);
    }

    @Nullable
    private View findCenterView(RecyclerView.LayoutManager layoutManager,
                                androidx.recyclerview.widget.OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getEnd() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            /** if child center is closer than previous closest, set it as closest  **/
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * Picks the child with the smallest decorated start, including one partly scrolled past the
     * edge. On a tie, the first child in layout order wins, and null is returned when nothing is
     * laid out. Example: starts of -80, 240 and 560 select the first child.
     */
    @Nullable
    private View findStartView(RecyclerView.LayoutManager layoutManager,
                               androidx.recyclerview.widget.OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int startest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);

            /** if child start is before the previous startest, set it as closest  **/
            if (childStart < startest) {
                startest = childStart;
                closestChild = child;
            }
        }
        return closestChild;
    }


    @NonNull
    private androidx.recyclerview.widget.OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Checking identity rebuilds the helper after the RecyclerView gets a new layout manager,
        // because a helper measures through the manager it was created with.
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    @NonNull
    private androidx.recyclerview.widget.OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager)
    {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

}
