/*
 * Binds ActivityOvertHeatView's six fields to the views with matching ids and clears them on
 * unbind. Passing only the target uses the target view as the lookup root.
 */
package com.dallevex.niko.activityentrace.ui.view.overt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class ActivityOvertHeatView_ViewBinding implements Unbinder {
  private ActivityOvertHeatView target;

  @UiThread
  public ActivityOvertHeatView_ViewBinding(ActivityOvertHeatView target) {
    this(target, target);
  }

  @UiThread
  public ActivityOvertHeatView_ViewBinding(ActivityOvertHeatView target, View source) {
    this.target = target;

    // If any id is absent from the layout, binding fails at once with an exception that names the
    // field.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.tvNoPoint = Utils.findRequiredView(source, R.id.tvNoPoint, "field 'tvNoPoint'");
    target.vNum = Utils.findRequiredView(source, R.id.vNum, "field 'vNum'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOvertHeatView target = this.target;
    // The binding can be cleared only once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The cleared fields stay null until the view is bound again.
    target.ivUserHead = null;
    target.tvName = null;
    target.tvNum = null;
    target.vLine = null;
    target.tvNoPoint = null;
    target.vNum = null;
  }
}
