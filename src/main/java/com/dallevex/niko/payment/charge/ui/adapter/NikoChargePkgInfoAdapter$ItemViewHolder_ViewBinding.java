/*
 * ButterKnife binding for a charge package row. It finds the package-info and pay TextViews in the
 * row view, stores them on the holder, and sets them back to null on unbind.
 */
package com.dallevex.niko.payment.charge.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoChargePkgInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NikoChargePkgInfoAdapter.ItemViewHolder target;

  @UiThread
  public NikoChargePkgInfoAdapter$ItemViewHolder_ViewBinding(
      NikoChargePkgInfoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not a TextView, and the quoted
    // field name appears in the error.
    target.tvPkgInfo = Utils.findRequiredViewAsType(source, R.id.tv_pkg_info, "field 'tvPkgInfo'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoChargePkgInfoAdapter.ItemViewHolder target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPkgInfo = null;
    target.tvPay = null;
  }
}
