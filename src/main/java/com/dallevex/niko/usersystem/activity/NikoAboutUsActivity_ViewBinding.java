/*
 * Connects the about screen's two text fields to their views and clears them again. The
 * single-argument constructor searches the whole window, and unbind may run only once.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAboutUsActivity_ViewBinding implements Unbinder {
  private NikoAboutUsActivity target;

  @UiThread
  public NikoAboutUsActivity_ViewBinding(NikoAboutUsActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoAboutUsActivity_ViewBinding(NikoAboutUsActivity target, View source) {
    this.target = target;

    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAboutUsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppName = null;
    target.mTvVersion = null;
  }
}
