/*
 * Binds the score dialog's pager, the two underline views and the two team tabs from a source view
 * by id, using ButterKnife's required lookups. unbind nulls those fields and the stored target,
 * and a second unbind throws IllegalStateException.
 */
package com.dallevex.niko.audio_pk.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioPkScoreDialog_ViewBinding implements Unbinder {
  private NikoAudioPkScoreDialog target;

  @UiThread
  public NikoAudioPkScoreDialog_ViewBinding(NikoAudioPkScoreDialog target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is absent from the source view, or if
    // the view is not of the class asked for.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.vRedLine = Utils.findRequiredView(source, R.id.vRedLine, "field 'vRedLine'");
    target.vBlueLine = Utils.findRequiredView(source, R.id.vBlueLine, "field 'vBlueLine'");
    target.tvRedTeam = Utils.findRequiredViewAsType(source, R.id.tvRedTeam, "field 'tvRedTeam'", TextView.class);
    target.tvBlueTeam = Utils.findRequiredViewAsType(source, R.id.tvBlueTeam, "field 'tvBlueTeam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioPkScoreDialog target = this.target;
    // The target is cleared first, so a repeated unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.vRedLine = null;
    target.vBlueLine = null;
    target.tvRedTeam = null;
    target.tvBlueTeam = null;
  }
}
