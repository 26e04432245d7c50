/*
 * Looks up the check box, edit text and send button in the inflated view, stores the first two in
 * the fragment's fields and routes send button clicks to clickSend; unbind clears all of it again.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class LivingLandDialogFragment_ViewBinding implements Unbinder {
  private LivingLandDialogFragment target;

  private View ibSendView;

  @UiThread
  public LivingLandDialogFragment_ViewBinding(final LivingLandDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the view with this id is missing or of another type.
    target.mBarrageSwitch = Utils.findRequiredViewAsType(source, R.id.cb_barrage, "field 'mBarrageSwitch'", CheckBox.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_send, "method 'clickSend'");
    ibSendView = view;
    // The debouncing listener drops repeated clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingLandDialogFragment target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarrageSwitch = null;
    target.mEditText = null;

    ibSendView.setOnClickListener(null);
    ibSendView = null;
  }
}
