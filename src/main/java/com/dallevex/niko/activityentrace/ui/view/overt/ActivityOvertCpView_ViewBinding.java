/*
 * Binds ActivityOvertCpView's five fields to the views with matching ids in the source view, and
 * sets them back to null on unbind.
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

public class ActivityOvertCpView_ViewBinding implements Unbinder {
  private ActivityOvertCpView target;

  @UiThread
  public ActivityOvertCpView_ViewBinding(ActivityOvertCpView target) {
    this(target, target);
  }

  @UiThread
  public ActivityOvertCpView_ViewBinding(ActivityOvertCpView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes binding throw, naming the field in the
    // message.
    target.ivAnchorHead = Utils.findRequiredViewAsType(source, R.id.ivAnchorHead, "field 'ivAnchorHead'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.vIcon = Utils.findRequiredView(source, R.id.vIcon, "field 'vIcon'");
    target.tvNO = Utils.findRequiredViewAsType(source, R.id.tvNO, "field 'tvNO'", TextView.class);
    target.tvNoPoint = Utils.findRequiredView(source, R.id.tvNoPoint, "field 'tvNoPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOvertCpView target = this.target;
    // A second unbind throws because the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view fields are null until the view is bound again.
    target.ivAnchorHead = null;
    target.ivUserHead = null;
    target.vIcon = null;
    target.tvNO = null;
    target.tvNoPoint = null;
  }
}
