/*
 * Looks up the nine layout views of ActivityOvertAnchorView by id and stores them in its fields,
 * then clears those fields on unbind. The one-argument constructor searches inside the target view
 * itself.
 */
package com.dallevex.niko.activityentrace.ui.view.overt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class ActivityOvertAnchorView_ViewBinding implements Unbinder {
  private ActivityOvertAnchorView target;

  @UiThread
  public ActivityOvertAnchorView_ViewBinding(ActivityOvertAnchorView target) {
    this(target, target);
  }

  @UiThread
  public ActivityOvertAnchorView_ViewBinding(ActivityOvertAnchorView target, View source) {
    this.target = target;

    // ButterKnife's findRequired* helpers throw an IllegalStateException naming the field when the
    // id is missing from the layout, so a layout change without the matching id fails at bind time
    // and not later as a null view.
    target.vRoot = Utils.findRequiredViewAsType(source, R.id.vRoot, "field 'vRoot'", ViewGroup.class);
    target.vInfo = Utils.findRequiredView(source, R.id.vInfo, "field 'vInfo'");
    target.vSpeed = Utils.findRequiredView(source, R.id.vSpeed, "field 'vSpeed'");
    target.tvNO = Utils.findRequiredViewAsType(source, R.id.tvNO, "field 'tvNO'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivDeltaIcon = Utils.findRequiredViewAsType(source, R.id.ivDeltaIcon, "field 'ivDeltaIcon'", ImageView.class);
    target.tvDeltaNum = Utils.findRequiredViewAsType(source, R.id.tvDeltaNum, "field 'tvDeltaNum'", TextView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.ivUp, "field 'ivUp'", ImageView.class);
    target.tvUpNum = Utils.findRequiredViewAsType(source, R.id.tvUpNum, "field 'tvUpNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOvertAnchorView target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared right after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the target no longer holds its child views, and any later
    // use of them as views throws a NullPointerException.
    target.vRoot = null;
    target.vInfo = null;
    target.vSpeed = null;
    target.tvNO = null;
    target.tvNum = null;
    target.ivDeltaIcon = null;
    target.tvDeltaNum = null;
    target.ivUp = null;
    target.tvUpNum = null;
  }
}
