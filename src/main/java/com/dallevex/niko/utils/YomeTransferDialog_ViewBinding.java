/*
 * Wires YomeTransferDialog's two button fields: the constructor finds each button in the inflated
 * view by id and assigns it to the dialog, and unbind later sets both fields back to null.
 */
package com.dallevex.niko.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class YomeTransferDialog_ViewBinding implements Unbinder {
  private YomeTransferDialog target;

  @UiThread
  public YomeTransferDialog_ViewBinding(YomeTransferDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or is not a TextView,
    // naming the field in the message.
    target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", TextView.class);
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YomeTransferDialog target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNegative = null;
    target.mBtnPositive = null;
  }
}
