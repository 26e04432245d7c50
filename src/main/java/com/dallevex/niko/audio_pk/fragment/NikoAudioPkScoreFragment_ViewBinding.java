/*
 * Binds NikoAudioPkScoreFragment's container, user list and top-three layout to the inflated
 * layout by id and type, and clears them on unbind; no click listeners are set.
 */
package com.dallevex.niko.audio_pk.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.widget.view.NikoAudioPkScoreTop3Layout;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoAudioPkScoreFragment_ViewBinding implements Unbinder {
  private NikoAudioPkScoreFragment target;

  @UiThread
  public NikoAudioPkScoreFragment_ViewBinding(NikoAudioPkScoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing or the view has
    // another type.
    target.vDataContainter = Utils.findRequiredViewAsType(source, R.id.vDataContainter, "field 'vDataContainter'", ViewGroup.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", SnapPlayRecyclerView.class);
    target.vTop3Layout = Utils.findRequiredViewAsType(source, R.id.vTop3Layout, "field 'vTop3Layout'", NikoAudioPkScoreTop3Layout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws, because the first one nulls target before clearing the fields.
    NikoAudioPkScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDataContainter = null;
    target.rvUser = null;
    target.vTop3Layout = null;
  }
}
