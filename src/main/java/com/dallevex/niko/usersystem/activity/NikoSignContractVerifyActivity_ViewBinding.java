/*
 * Finds the activity's annotated views in the window and stores them in its fields. It also wires
 * tv_bottom_btn to clickBtn through a debouncing listener, and unbind reverses both.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoSignContractVerifyActivity_ViewBinding implements Unbinder {
  private NikoSignContractVerifyActivity target;

  /**
   * Kept so unbind can remove the click listener from the bottom button.
   */
  private View view7f090832;

  @UiThread
  public NikoSignContractVerifyActivity_ViewBinding(NikoSignContractVerifyActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the window, toolbar included, are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoSignContractVerifyActivity_ViewBinding(final NikoSignContractVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent; the quoted text names the field in that
    // error.
    target.mLayoutScroll = Utils.findRequiredView(source, R.id.layout_scroll, "field 'mLayoutScroll'");
    target.mIvVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
    target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "field 'mTvBottomBtn' and method 'clickBtn'");
    target.mTvBottomBtn = Utils.castView(view, R.id.tv_bottom_btn, "field 'mTvBottomBtn'", TextView.class);
    view7f090832 = view;
    // The debouncing listener drops taps that arrive in quick succession, so clickBtn is not run
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn();
      }
    });
    target.mLayoutTipsContainer = Utils.findRequiredViewAsType(source, R.id.layout_tips_container, "field 'mLayoutTipsContainer'", LinearLayout.class);
    target.mLayoutWebViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_webview_container, "field 'mLayoutWebViewContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoSignContractVerifyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutScroll = null;
    target.mIvVerify = null;
    target.mTvVerify = null;
    target.mTvBottomBtn = null;
    target.mLayoutTipsContainer = null;
    target.mLayoutWebViewContainer = null;

    // Removes the listener so the button no longer holds a reference back to the activity.
    view7f090832.setOnClickListener(null);
    view7f090832 = null;
  }
}
