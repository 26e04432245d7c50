/*
 * Finds the comment-detail activity's list, input field, content view, send button and input bar
 * by id and assigns them to its fields, then clears them again in unbind. The one-argument
 * constructor searches the window's decor view, so it works only after the activity's layout has
 * been set.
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

public class NikoCommentDetailActivity_ViewBinding implements Unbinder {
  private NikoCommentDetailActivity target;

  @UiThread
  public NikoCommentDetailActivity_ViewBinding(NikoCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoCommentDetailActivity_ViewBinding(NikoCommentDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, naming the
    // field, so the layout and these fields must stay in step.
    target.mCommentDetailRv = Utils.findRequiredViewAsType(source, R.id.comment_detail_list, "field 'mCommentDetailRv'", SnapPlayRecyclerView.class);
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mEditInput'", EditText.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layer, "field 'mInputLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoCommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw. Clearing the fields afterwards
    // stops the activity from holding the views.
    this.target = null;

    target.mCommentDetailRv = null;
    target.mEditInput = null;
    target.mContentView = null;
    target.mTvSend = null;
    target.mInputLayout = null;
  }
}
