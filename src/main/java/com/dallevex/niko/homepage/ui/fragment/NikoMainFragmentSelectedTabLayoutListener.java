/*
 * One-shot layout listener that, after a tab item view is laid out, records its measured size in
 * the holder and enlarges the view to 1.2 times that size.
 */
package com.dallevex.niko.homepage.ui.fragment;

import android.view.ViewTreeObserver;

class NikoMainFragmentSelectedTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final NikoMainFragment.TabViewHolder holder;

  final NikoMainFragment fragment;

  NikoMainFragmentSelectedTabLayoutListener(NikoMainFragment fragment, NikoMainFragment.TabViewHolder holder) {
    this.fragment = fragment;
    this.holder = holder;
  }

  @Override
  public void onGlobalLayout() {
    // Removed first, so the layout that requestLayout triggers does not rerun this listener and
    // enlarge the view again.
    holder.mItemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    holder.mWidth = holder.mItemView.getWidth();
    holder.mHeight = holder.mItemView.getHeight();
    if (holder.mWidth != 0 && holder.mHeight != 0) {
      // For example, a 100 by 40 tab becomes 120 by 48; the int cast truncates any fraction.
      holder.mItemView.getLayoutParams().width = (int) (holder.mWidth * 1.2f);
      holder.mItemView.getLayoutParams().height = (int) (holder.mHeight * 1.2f);
      holder.mItemView.requestLayout();
    }
  }
}
