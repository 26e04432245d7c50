/*
 * Connects VideoAwardTaskView's thirteen view fields to the views with matching ids inside a
 * source view, and clears them again on unbind. The constructor looks up each id through
 * Utils.findRequiredView calls. The typed variants also cast to the field's class, so a missing or
 * wrongly typed view fails at bind time rather than on first use. Each binding instance can be
 * unbound once.
 */
package com.dallevex.niko.linkmic_award.widget.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class VideoAwardTaskView_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null its fields; unbind sets it to null to mark the binding as
   * cleared.
   */
  private VideoAwardTaskView target;

  @UiThread
  public VideoAwardTaskView_ViewBinding(VideoAwardTaskView target) {
    // Uses the layout itself as the root to search, since its children carry the ids.
    this(target, target);
  }

  @UiThread
  public VideoAwardTaskView_ViewBinding(VideoAwardTaskView target, View source) {
    this.target = target;

    target.rvTasks = Utils.findRequiredViewAsType(source, R.id.rvTasks, "field 'rvTasks'", SnapPlayRecyclerView.class);
    target.pbPerson = Utils.findRequiredViewAsType(source, R.id.pbPerson, "field 'pbPerson'", ProgressBar.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tvUserNum, "field 'tvUserNum'", TextView.class);
    target.tvMaxUser = Utils.findRequiredViewAsType(source, R.id.tvMaxUser, "field 'tvMaxUser'", TextView.class);
    target.tvMinUser = Utils.findRequiredViewAsType(source, R.id.tvMinUser, "field 'tvMinUser'", TextView.class);
    // The thumb views stay plain View with no cast, because only their visibility and margins are
    // changed.
    target.vUserThumb = Utils.findRequiredView(source, R.id.vUserThumb, "field 'vUserThumb'");
    target.pbDuration = Utils.findRequiredViewAsType(source, R.id.pbDuration, "field 'pbDuration'", ProgressBar.class);
    target.ivDuration = Utils.findRequiredViewAsType(source, R.id.ivDuration, "field 'ivDuration'", ImageView.class);
    target.tvDurationNum = Utils.findRequiredViewAsType(source, R.id.tvDurationNum, "field 'tvDurationNum'", TextView.class);
    target.tvMinDuration = Utils.findRequiredViewAsType(source, R.id.tvMinDuration, "field 'tvMinDuration'", TextView.class);
    target.tvMaxDuration = Utils.findRequiredViewAsType(source, R.id.tvMaxDuration, "field 'tvMaxDuration'", TextView.class);
    target.vDurationThumb = Utils.findRequiredView(source, R.id.vDurationThumb, "field 'vDurationThumb'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAwardTaskView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, VideoAwardTaskView's update methods must not run, since every bound view is
    // null.
    target.rvTasks = null;
    target.pbPerson = null;
    target.ivUser = null;
    target.tvUserNum = null;
    target.tvMaxUser = null;
    target.tvMinUser = null;
    target.vUserThumb = null;
    target.pbDuration = null;
    target.ivDuration = null;
    target.tvDurationNum = null;
    target.tvMinDuration = null;
    target.tvMaxDuration = null;
    target.vDurationThumb = null;
  }
}
