/*
 * Wires a NikoAudioRoomTopContainer to its layout. The constructor looks up three views by id in
 * the source view and assigns them to the container's fields. unbind clears those fields again and
 * can succeed only once per binding.
 */
package com.dallevex.niko.livingroom.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.widget.content.AudioRoomTopViewerCountView;
import com.dallevex.niko.livingroom.widget.content.LivingRoomViewerListView;

public class NikoAudioRoomTopContainer_ViewBinding implements Unbinder {
  private NikoAudioRoomTopContainer target;

  @UiThread
  public NikoAudioRoomTopContainer_ViewBinding(NikoAudioRoomTopContainer target) {
    // With one argument, the target itself is the view searched for the child ids.
    this(target, target);
  }

  @UiThread
  public NikoAudioRoomTopContainer_ViewBinding(NikoAudioRoomTopContainer target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // field name goes into the error message.
    target.mRoomTheme = Utils.findRequiredViewAsType(source, R.id.tv_living_room_title, "field 'mRoomTheme'", TextView.class);
    target.mLivingRoomViewerListView = Utils.findRequiredViewAsType(source, R.id.spv_viewers, "field 'mLivingRoomViewerListView'", LivingRoomViewerListView.class);
    target.mTvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'mTvViewerCount'", AudioRoomTopViewerCountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioRoomTopContainer target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomTheme = null;
    target.mLivingRoomViewerListView = null;
    target.mTvViewerCount = null;
  }
}
