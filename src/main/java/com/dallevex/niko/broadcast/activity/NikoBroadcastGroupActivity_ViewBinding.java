/*
 * Binds five views of NikoBroadcastGroupActivity to the activity's fields through ButterKnife: the
 * camera push view, the tab layout, the pager, a background image and a view stub. unbind nulls
 * the same five fields again. No click listeners are set, so unbind only has to clear fields.
 */
package com.dallevex.niko.broadcast.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.widget.CameraPushViewForOffScreenRender;

import huya.com.libcommon.widget.ScrollableViewPager;

public class NikoBroadcastGroupActivity_ViewBinding implements Unbinder {
  private NikoBroadcastGroupActivity target;

  @UiThread
  public NikoBroadcastGroupActivity_ViewBinding(NikoBroadcastGroupActivity target) {
    // Searches from the window's decor view, so all five ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoBroadcastGroupActivity_ViewBinding(NikoBroadcastGroupActivity target, View source) {
    this.target = target;

    target.mCameraPushView = Utils.findRequiredViewAsType(source, R.id.camera_push_view, "field 'mCameraPushView'", CameraPushViewForOffScreenRender.class);
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ScrollableViewPager.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // The stub is bound as a ViewStub, so the field refers to the stub itself and not to any
    // layout it later inflates.
    target.mVSLinkmicGuide = Utils.findRequiredViewAsType(source, R.id.layout_fast_linkmic_guide, "field 'mVSLinkmicGuide'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoBroadcastGroupActivity target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraPushView = null;
    target.mLayoutTab = null;
    target.mViewPager = null;
    target.mIvBg = null;
    target.mVSLinkmicGuide = null;
  }
}
