/*
 * Binds the countdown animation view, the gift-guide ViewStub and the close button into
 * NikoAnchorLiveRoomFragmentBase, and routes close-button clicks to target.onClose(). unbind
 * reverses this by nulling the fields and detaching the click listener. Lookups fail at bind time
 * if any required view is missing from the source layout.
 */
package com.dallevex.niko.broadcast.activity.base;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoAnimationView;

public class NikoAnchorLiveRoomFragmentBase_ViewBinding implements Unbinder {
  private NikoAnchorLiveRoomFragmentBase target;

  /**
   * Holds the close button separately from target.mBtnClose so that unbind can still remove its
   * click listener.
   */
  private View view7f090367;

  @UiThread
  public NikoAnchorLiveRoomFragmentBase_ViewBinding(final NikoAnchorLiveRoomFragmentBase target,
      View source) {
    this.target = target;

    View view;
    target.mLottieCountDown = Utils.findRequiredViewAsType(source, R.id.v_lottie_countdown, "field 'mLottieCountDown'", NiMoAnimationView.class);
    target.mVsGiftGuide = Utils.findRequiredViewAsType(source, R.id.vs_gift_guide, "field 'mVsGiftGuide'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mBtnClose' and method 'onClose'");
    target.mBtnClose = view;
    view7f090367 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAnchorLiveRoomFragmentBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieCountDown = null;
    target.mVsGiftGuide = null;
    target.mBtnClose = null;

    // Detaching the listener stops clicks from reaching onClose on a target whose bindings are
    // already cleared.
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
  }
}
