/*
 * ButterKnife binding: the constructor finds the container and the recycler in the inflated view
 * and stores them in the fragment's @BindView fields, failing if either is missing or of the wrong
 * type. unbind nulls both fields.
 */
package com.dallevex.niko.voiceroom;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoVoiceRoomListFragment_ViewBinding implements Unbinder {
  private NikoVoiceRoomListFragment target;

  @UiThread
  public NikoVoiceRoomListFragment_ViewBinding(NikoVoiceRoomListFragment target, View source) {
    this.target = target;

    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRv'", SnapPlayRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoVoiceRoomListFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mRv = null;
  }
}
