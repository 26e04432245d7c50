/*
 * Binds the settings screen's four views and its two click handlers. The constructor assigns each
 * found view to the activity's field and hooks clickClearCache and clickLogout through
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. The two clickable
 * views are kept in fields so unbind can remove their listeners. unbind runs once and throws on a
 * second call.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoSettingActivity_ViewBinding implements Unbinder {
  private NikoSettingActivity target;

  private View tvClearCacheView;

  private View tvLogoutView;

  @UiThread
  public NikoSettingActivity_ViewBinding(NikoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoSettingActivity_ViewBinding(final NikoSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mSwitchPush = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'mSwitchPush'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'mTvClearCache' and method 'clickClearCache'");
    // tv_clear_cache is both bound and clicked, so the single view found above is cast to
    // TextView. tv_logout stays a plain View and needs no cast.
    target.mTvClearCache = Utils.castView(view, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
    tvClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'clickLogout'");
    target.mTvLogout = view;
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mSwitchPush = null;
    target.mTvClearCache = null;
    target.mTvLogout = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer reach the activity.
    tvClearCacheView.setOnClickListener(null);
    tvClearCacheView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
