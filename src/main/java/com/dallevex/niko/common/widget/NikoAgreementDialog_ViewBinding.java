/*
 * Wires NikoAgreementDialog to its inflated view. The constructor finds each required view by id
 * and stores it in the dialog's fields. It attaches debouncing click listeners that call
 * clickAgree and clickCancel, and keeps both clickable views. unbind removes those listeners and
 * nulls every reference, and it can run only once.
 */
package com.dallevex.niko.common.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAgreementDialog_ViewBinding implements Unbinder {
  private NikoAgreementDialog target;

  /**
   * view7f090812 holds the agree view and view7f09083b the cancel view, kept only so unbind can
   * detach their listeners.
   */
  private View view7f090812;

  private View view7f09083b;

  @UiThread
  public NikoAgreementDialog_ViewBinding(NikoAgreementDialog target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has the wrong type, and the message names the
    // field.
    target.mLayoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mLayoutWeb'", FrameLayout.class);
    // The agree view serves both as the mTvAgree field and as the clickAgree trigger.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'clickAgree'");
    target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    view7f090812 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls clickAgree once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAgree();
      }
    });
    target.mLayoutDataStatus = Utils.findRequiredView(source, R.id.layout_data_status, "field 'mLayoutDataStatus'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    view7f09083b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAgreementDialog target = this.target;
    // A second unbind throws IllegalStateException, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutWeb = null;
    target.mTvAgree = null;
    target.mLayoutDataStatus = null;

    // Listeners are removed so the views stop calling back into the dialog after unbind.
    view7f090812.setOnClickListener(null);
    view7f090812 = null;
    view7f09083b.setOnClickListener(null);
    view7f09083b = null;
  }
}
