/*
 * Binds the view with id pager from the inflated source view into mPager on the UI thread, and
 * clears that field again on unbind.
 */
package com.dallevex.niko.broadcast.activity.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.touchablepager.TouchableViewPager;

public class NikoAnchorLiveContentFragmentBase_ViewBinding implements Unbinder {
  private NikoAnchorLiveContentFragmentBase target;

  @UiThread
  public NikoAnchorLiveContentFragmentBase_ViewBinding(NikoAnchorLiveContentFragmentBase target,
      View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", TouchableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAnchorLiveContentFragmentBase target = this.target;
    // The target is cleared after the first call, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
  }
}
