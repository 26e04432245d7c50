/*
 * Binds ln_root into NikoEmptyLoginFragment.mLnRoot and clears it in unbind. The required lookup
 * throws if the layout lacks ln_root or it is not a LinearLayout.
 */
package com.dallevex.niko.usersystem.login.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoEmptyLoginFragment_ViewBinding implements Unbinder {
  private NikoEmptyLoginFragment target;

  @UiThread
  public NikoEmptyLoginFragment_ViewBinding(NikoEmptyLoginFragment target, View source) {
    this.target = target;

    target.mLnRoot = Utils.findRequiredViewAsType(source, R.id.ln_root, "field 'mLnRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoEmptyLoginFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnRoot = null;
  }
}
