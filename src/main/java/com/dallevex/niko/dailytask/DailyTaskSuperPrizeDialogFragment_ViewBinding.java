/*
 * Connects the prize dialog's six view fields to their views in the inflated layout and clears
 * them again on unbind. ButterKnife.bind builds this class for a
 * DailyTaskSuperPrizeDialogFragment. Each lookup throws if the id is missing or the view has the
 * wrong type.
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

public class DailyTaskSuperPrizeDialogFragment_ViewBinding implements Unbinder {
  private DailyTaskSuperPrizeDialogFragment target;

  @UiThread
  public DailyTaskSuperPrizeDialogFragment_ViewBinding(
      DailyTaskSuperPrizeDialogFragment target, View source) {
    this.target = target;

    target.ivPrizeStarBg = Utils.findRequiredViewAsType(source, R.id.ivPrizeStarBg, "field 'ivPrizeStarBg'", ImageView.class);
    target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.ivGiftIcon, "field 'ivGiftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.btnOk = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
    target.vPrizeBg = Utils.findRequiredView(source, R.id.vPrizeBg, "field 'vPrizeBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    DailyTaskSuperPrizeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrizeStarBg = null;
    target.ivGiftIcon = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.btnOk = null;
    target.vPrizeBg = null;
  }
}
