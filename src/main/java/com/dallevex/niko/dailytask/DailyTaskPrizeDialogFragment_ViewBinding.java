/*
 * Binds the dialog's five view fields to views found by id in the inflated layout, and clears them
 * again in unbind.
 */
package com.dallevex.niko.dailytask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class DailyTaskPrizeDialogFragment_ViewBinding implements Unbinder {
  private DailyTaskPrizeDialogFragment target;

  @UiThread
  public DailyTaskPrizeDialogFragment_ViewBinding(DailyTaskPrizeDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here with the field name
    // in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.btnOk = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
    target.vPrizeBg = Utils.findRequiredView(source, R.id.vPrizeBg, "field 'vPrizeBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyTaskPrizeDialogFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.btnOk = null;
    target.vPrizeBg = null;
  }
}
