/*
 * Once a tab item view has been laid out, this listener reads its measured size into the shared
 * TabViewHolder and scales the view's layout params up by a factor of 1.2.
 */
package com.dallevex.niko.dynamic;

import android.view.ViewTreeObserver;

class NikoNearbyMainFragmentSelectedTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NikoNearbyMainFragment fragment;
    final NikoNearbyMainFragment.TabViewHolder holder;

    NikoNearbyMainFragmentSelectedTabLayoutListener(NikoNearbyMainFragment fragment, NikoNearbyMainFragment.TabViewHolder holder) {
        super();
        this.fragment = fragment;
        this.holder = holder;
    }

    // Enlarges the tab item to 1.2x its measured size once it has been laid out
    @Override
    public void onGlobalLayout() {
        // Unregisters itself first, so the resize runs only once and the requestLayout below
        // cannot trigger it again.
        holder.mItemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        holder.mWidth = holder.mItemView.getWidth();
        holder.mHeight = holder.mItemView.getHeight();
        // A zero width or height means the view has not been measured yet, so its size is stored
        // but left unchanged.
        if(holder.mWidth != 0 && holder.mHeight != 0) {
            // For example, a 100x40 item becomes 120x48; the cast truncates any fraction.
            holder.mItemView.getLayoutParams().width = ((int)(((float)holder.mWidth) * 1.2f));
            holder.mItemView.getLayoutParams().height = ((int)(((float)holder.mHeight) * 1.2f));
            holder.mItemView.requestLayout();
        }
    }
}
