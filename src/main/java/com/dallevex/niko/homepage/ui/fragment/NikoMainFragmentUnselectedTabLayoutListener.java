package com.dallevex.niko.homepage.ui.fragment;

import android.view.ViewTreeObserver;

/**
 * One-shot layout listener that records a tab item view's measured size in the holder, then pins
 * its layout params to exactly that width and height.
 */
class NikoMainFragmentUnselectedTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final NikoMainFragment.TabViewHolder holder;

  final NikoMainFragment fragment;

  NikoMainFragmentUnselectedTabLayoutListener(NikoMainFragment fragment, NikoMainFragment.TabViewHolder holder) {
    this.fragment = fragment;
    this.holder = holder;
  }

  @Override
  public void onGlobalLayout() {
    // Detached on the first call so the relayout it requests does not invoke it again.
    holder.mItemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    holder.mWidth = holder.mItemView.getWidth();
    holder.mHeight = holder.mItemView.getHeight();
    // A zero width or height leaves the params unchanged rather than pinning the view to zero
    // size.
    if (holder.mWidth != 0 && holder.mHeight != 0) {
      holder.mItemView.getLayoutParams().width = holder.mWidth;
      holder.mItemView.getLayoutParams().height = holder.mHeight;
      holder.mItemView.requestLayout();
    }
  }
}
