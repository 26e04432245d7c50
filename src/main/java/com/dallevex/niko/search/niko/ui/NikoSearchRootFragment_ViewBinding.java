/*
 * Connects NikoSearchRootFragment to its layout. It finds the input, the clear button and the
 * content frame by id, stores them in the fragment's fields, and routes clicks on the clear
 * button, content frame and cancel button to onViewClicked. It keeps each clicked view so unbind
 * can remove the listeners and clear the fragment's fields.
 */
package com.dallevex.niko.search.niko.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoSearchRootFragment_ViewBinding implements Unbinder {
  private NikoSearchRootFragment target;

  private View clearTextView;

  private View contentView;

  private View searchCancelView;

  @UiThread
  public NikoSearchRootFragment_ViewBinding(final NikoSearchRootFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the source view, with the quoted
    // description in the message.
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEditInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'mBtnClearText' and method 'onViewClicked'");
    target.mBtnClearText = Utils.castView(view, R.id.iv_clear_text, "field 'mBtnClearText'", ImageView.class);
    clearTextView = view;
    // Debouncing listeners drop repeat clicks that arrive before the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_layout_content, "field 'mFrameLayoutContent' and method 'onViewClicked'");
    target.mFrameLayoutContent = Utils.castView(view, R.id.frame_layout_content, "field 'mFrameLayoutContent'", FrameLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel button has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onViewClicked'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoSearchRootFragment target = this.target;
    // A second unbind throws, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditInput = null;
    target.mBtnClearText = null;
    target.mFrameLayoutContent = null;

    clearTextView.setOnClickListener(null);
    clearTextView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
