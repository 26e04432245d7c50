/*
 * Connects NikoAudioRoomListFragment to its views: the constructor finds recycler_view in the
 * source view and stores it in mRecyclerView, and unbind clears it again. unbind works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioRoomListFragment_ViewBinding implements Unbinder {
  private NikoAudioRoomListFragment target;

  @UiThread
  public NikoAudioRoomListFragment_ViewBinding(NikoAudioRoomListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioRoomListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
