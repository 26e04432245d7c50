/*
 * Connects a PkWeekRecordDialog to its inflated layout: the constructor finds the view with id
 * root_view and stores it in the dialog's mRootView, and unbind clears that field again.
 */
package com.dallevex.niko.react_native.pkRecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

/**
 * Binds the dialog's root view, the dimmed area that dismisses it on tap.
 */
public class PkWeekRecordDialog_ViewBinding implements Unbinder {
  private PkWeekRecordDialog target;

  @UiThread
  public PkWeekRecordDialog_ViewBinding(PkWeekRecordDialog target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PkWeekRecordDialog target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
