/*
 * Connects NikoPersonalSignatureInputDialog to its inflated layout. The constructor finds the edit
 * box and the confirm button in source and routes the button's clicks to clickConfirm, and unbind
 * undoes both.
 */
package com.dallevex.niko.usersystem.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoPersonalSignatureInputDialog_ViewBinding implements Unbinder {
  private NikoPersonalSignatureInputDialog target;

  private View btnConfirmView;

  @UiThread
  public NikoPersonalSignatureInputDialog_ViewBinding(final NikoPersonalSignatureInputDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not an EditText.
    target.mEtSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'mEtSignature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickConfirm'");
    btnConfirmView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so confirm
    // fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoPersonalSignatureInputDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSignature = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
