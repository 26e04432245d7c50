/*
 * Finds the dynamic-detail activity's list, input bar, input field, content view and send button
 * by id and assigns them to its fields, then clears them in unbind. The one-argument constructor
 * searches the window's decor view, so the layout must be set before binding.
 */
package com.dallevex.niko.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoDynamicDetailActivity_ViewBinding implements Unbinder {
  private NikoDynamicDetailActivity target;

  @UiThread
  public NikoDynamicDetailActivity_ViewBinding(NikoDynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoDynamicDetailActivity_ViewBinding(NikoDynamicDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.mDynamicDetailRv = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_list, "field 'mDynamicDetailRv'", SnapPlayRecyclerView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layer, "field 'mInputLayout'", LinearLayout.class);
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mEditInput'", EditText.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoDynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw IllegalStateException, and the five
    // fields are then released.
    this.target = null;

    target.mDynamicDetailRv = null;
    target.mInputLayout = null;
    target.mEditInput = null;
    target.mContentView = null;
    target.mTvSend = null;
  }
}
