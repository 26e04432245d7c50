/*
 * Once a tab item view has been laid out, this listener stores its measured size in the shared
 * TabViewHolder and pins the layout params to that size.
 */
package com.dallevex.niko.dynamic;

import android.view.ViewTreeObserver;

class NikoNearbyMainFragmentUnselectedTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NikoNearbyMainFragment fragment;
    final NikoNearbyMainFragment.TabViewHolder holder;

    NikoNearbyMainFragmentUnselectedTabLayoutListener(NikoNearbyMainFragment fragment, NikoNearbyMainFragment.TabViewHolder holder) {
        super();
        this.fragment = fragment;
        this.holder = holder;
    }

    // Resets the tab item to its measured size once it has been laid out
    @Override
    public void onGlobalLayout() {
        // Unregisters itself before doing anything, so this runs once per registration.
        holder.mItemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        holder.mWidth = holder.mItemView.getWidth();
        holder.mHeight = holder.mItemView.getHeight();
        // Zero in either dimension means there is no real measurement yet, so the layout params
        // are left alone.
        if(holder.mWidth != 0 && holder.mHeight != 0) {
            // The current measured size becomes an explicit width and height in place of the
            // layout's previous sizing rules.
            holder.mItemView.getLayoutParams().width = holder.mWidth;
            holder.mItemView.getLayoutParams().height = holder.mHeight;
            holder.mItemView.requestLayout();
        }
    }
}
