/*
 * Copies the three child views of a TaskShowView (a CircleProgressView, an ImageView and a
 * TextView) from a source view into its fields, and nulls them again on unbind. The one-argument
 * constructor uses the TaskShowView itself as the source.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.CircleProgressView;

public class TaskShowView_ViewBinding implements Unbinder {
  private TaskShowView target;

  @UiThread
  public TaskShowView_ViewBinding(TaskShowView target) {
    this(target, target);
  }

  @UiThread
  public TaskShowView_ViewBinding(TaskShowView target, View source) {
    this.target = target;

    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.cpv_task, "field 'mCircleProgressView'", CircleProgressView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_box, "field 'mIvIcon'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskShowView target = this.target;
    // A second unbind call throws here because the first call already set target to null, so the
    // fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleProgressView = null;
    target.mIvIcon = null;
    target.mTvNum = null;
  }
}
