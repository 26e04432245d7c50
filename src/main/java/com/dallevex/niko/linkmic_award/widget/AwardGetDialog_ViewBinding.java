/*
 * Binds the dialog's six view fields from the inflated layout through ButterKnife's Utils. Those
 * calls fail when a required id is missing or has the wrong view type. unbind sets the same six
 * fields back to null and clears the stored target.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class AwardGetDialog_ViewBinding implements Unbinder {
  private AwardGetDialog target;

  @UiThread
  public AwardGetDialog_ViewBinding(AwardGetDialog target, View source) {
    // The target is kept so that unbind can null its fields later.
    this.target = target;

    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tvAward, "field 'tvAward'", TextView.class);
    target.tvNextAward = Utils.findRequiredViewAsType(source, R.id.tvNextAward, "field 'tvNextAward'", TextView.class);
    target.vNext = Utils.findRequiredView(source, R.id.vNext, "field 'vNext'");
    target.vNextTitle = Utils.findRequiredView(source, R.id.vNextTitle, "field 'vNextTitle'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.vGotIt = Utils.findRequiredView(source, R.id.vGotIt, "field 'vGotIt'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardGetDialog target = this.target;
    // The target is cleared right after this check, so each binding can be unbound only once; a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAward = null;
    target.tvNextAward = null;
    target.vNext = null;
    target.vNextTitle = null;
    target.tvTips = null;
    target.vGotIt = null;
  }
}
