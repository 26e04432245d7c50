/*
 * Links the result dialog's annotated view fields to views in its inflated layout by id, and
 * clears them again. The constructor looks up each id in the given root view and fails if a view
 * is missing or has the wrong type. unbind nulls every field so the dialog holds no views after
 * teardown.
 */
package com.dallevex.niko.audio_pk.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.widget.view.NikoAudioPkResultTopView;

public class NikoAudioPkResultDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled; it is null after unbind.
   */
  private NikoAudioPkResultDialog target;

  /**
   * Must run on the UI thread with source as the dialog's content view; each error text names the
   * field whose view could not be bound.
   */
  @UiThread
  public NikoAudioPkResultDialog_ViewBinding(NikoAudioPkResultDialog target, View source) {
    this.target = target;

    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
    target.vTop3Containter = Utils.findRequiredViewAsType(source, R.id.vTop3Containter, "field 'vTop3Containter'", ViewGroup.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.vTop1 = Utils.findRequiredViewAsType(source, R.id.vTop1, "field 'vTop1'", NikoAudioPkResultTopView.class);
    target.vTop2 = Utils.findRequiredViewAsType(source, R.id.vTop2, "field 'vTop2'", NikoAudioPkResultTopView.class);
    target.vTop3 = Utils.findRequiredViewAsType(source, R.id.vTop3, "field 'vTop3'", NikoAudioPkResultTopView.class);
    target.tvResultInfo = Utils.findRequiredViewAsType(source, R.id.tvResultInfo, "field 'tvResultInfo'", TextView.class);
    target.vDataContainter = Utils.findRequiredViewAsType(source, R.id.vDataContainter, "field 'vDataContainter'", ViewGroup.class);
    target.vEmptyContainter = Utils.findRequiredViewAsType(source, R.id.vEmptyContainter, "field 'vEmptyContainter'", ViewGroup.class);
    target.vNoTop3 = Utils.findRequiredViewAsType(source, R.id.vNoTop3, "field 'vNoTop3'", ViewGroup.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioPkResultDialog target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to the view tree.
    target.rvUser = null;
    target.vTop3Containter = null;
    target.ivResult = null;
    target.vTop1 = null;
    target.vTop2 = null;
    target.vTop3 = null;
    target.tvResultInfo = null;
    target.vDataContainter = null;
    target.vEmptyContainter = null;
    target.vNoTop3 = null;
    target.tvReason = null;
  }
}
