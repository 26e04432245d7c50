/*
 * Binds the setting dialog's punishment field and time-choice layout from a source view. It also
 * sets click listeners on the commit, random, tips and free-style views, each a
 * DebouncingOnClickListener that forwards the view to the dialog's onClick, which tells them apart
 * by id. The four clicked views are kept in fields so that unbind can remove their listeners as
 * well as nulling the dialog's two view fields. After the first unbind the target is cleared, and
 * a second call throws IllegalStateException.
 */
package com.dallevex.niko.audio_pk.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioPkSettingDialog_ViewBinding implements Unbinder {
  private NikoAudioPkSettingDialog target;

  /**
   * Each of these fields holds one clicked view found in the constructor, so unbind can detach its
   * listener later.
   */
  private View view7f090826;

  private View view7f09088a;

  private View view7f09034a;

  private View view7f090827;

  @UiThread
  public NikoAudioPkSettingDialog_ViewBinding(final NikoAudioPkSettingDialog target,
      View source) {
    this.target = target;

    // The local is reused for each of the four click targets in turn.
    View view;
    target.mEtPunishment = Utils.findRequiredViewAsType(source, R.id.edit_audio_pk_setting, "field 'mEtPunishment'", EditText.class);
    target.mllPunishmentTime = Utils.findRequiredViewAsType(source, R.id.layout_audio_pk_punishment_time, "field 'mllPunishmentTime'", ViewGroup.class);
    // The required lookup throws if this id is not in the source view; it then gets the debouncing
    // listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_audio_pk_setting_commit, "method 'onClick'");
    view7f090827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_pk_punishment_random, "method 'onClick'");
    view7f090826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_pk_punishment_tips, "method 'onClick'");
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onClick answers this view by showing the people-number dialog.
    view = Utils.findRequiredView(source, R.id.tv_free_style_setting, "method 'onClick'");
    view7f09088a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioPkSettingDialog target = this.target;
    // The target is cleared before the fields are reset, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPunishment = null;
    target.mllPunishmentTime = null;

    // Listeners are removed before the fields are nulled, so the views no longer hold the
    // listeners that refer to the dialog.
    view7f090827.setOnClickListener(null);
    view7f090827 = null;
    view7f090826.setOnClickListener(null);
    view7f090826 = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
    view7f09088a.setOnClickListener(null);
    view7f09088a = null;
  }
}
