/*
 * Binds the settings screen's root layout and push switch from a view tree into the activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set. A missing view, or a view of the
 * wrong type, makes Utils throw.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoSettingImActivity_ViewBinding implements Unbinder {
  private NikoSettingImActivity target;

  @UiThread
  public NikoSettingImActivity_ViewBinding(NikoSettingImActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoSettingImActivity_ViewBinding(final NikoSettingImActivity target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mSwitchPush = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'mSwitchPush'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoSettingImActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mSwitchPush = null;
  }
}
