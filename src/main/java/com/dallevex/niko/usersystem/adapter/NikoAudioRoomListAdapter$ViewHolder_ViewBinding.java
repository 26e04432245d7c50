/*
 * Fills a NikoAudioRoomListAdapter.ViewHolder's theme and anchor name TextViews from the row view,
 * and unbind clears them; unbinding twice throws.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioRoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NikoAudioRoomListAdapter.ViewHolder target;

  @UiThread
  public NikoAudioRoomListAdapter$ViewHolder_ViewBinding(NikoAudioRoomListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw, so the row layout
    // must keep both ids.
    target.mTvRoomTheme = Utils.findRequiredViewAsType(source, R.id.tv_room_theme, "field 'mTvRoomTheme'", TextView.class);
    target.mTvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioRoomListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail the check above.
    this.target = null;

    target.mTvRoomTheme = null;
    target.mTvAnchorName = null;
  }
}
