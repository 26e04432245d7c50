/*
 * Binds the audio call fragment's two widget fields to views found by id in the given root, and
 * clears them again on unbind.
 */
package com.dallevex.niko.multimedia_chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.multimedia_chat.widget.CallBottomBar;
import com.dallevex.niko.multimedia_chat.widget.CallStateLayout;

public class NikoAudioCallFragment_ViewBinding implements Unbinder {
  private NikoAudioCallFragment target;

  @UiThread
  public NikoAudioCallFragment_ViewBinding(NikoAudioCallFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not of the given class;
    // the string names the field in that error.
    target.mBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.bottom_btn_container, "field 'mBottomBarContainer'", CallBottomBar.class);
    target.mCallStateLayout = Utils.findRequiredViewAsType(source, R.id.call_state_layout, "field 'mCallStateLayout'", CallStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioCallFragment target = this.target;
    // A second unbind throws, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBarContainer = null;
    target.mCallStateLayout = null;
  }
}
