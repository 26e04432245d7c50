/*
 * Binds the text-moment holder's panel and text view by id once the base holder binding has run,
 * and clears both on unbind. A repeated unbind throws IllegalStateException.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NearMomentTextDelegate$ItemViewHolder_ViewBinding extends BaseNearDelegate$BaseNearViewHolder_ViewBinding {
  /**
   * Set to null on unbind so that a second call is caught.
   */
  private NearMomentTextDelegate.ItemViewHolder target;

  @UiThread
  public NearMomentTextDelegate$ItemViewHolder_ViewBinding(NearMomentTextDelegate.ItemViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes the lookup fail.
    target.mRlTextPanel = Utils.findRequiredViewAsType(source, R.id.rl_text_panel, "field 'mRlTextPanel'", RelativeLayout.class);
    target.mTvMomentText = Utils.findRequiredViewAsType(source, R.id.tv_near_moment_text, "field 'mTvMomentText'", TextView.class);
  }

  @Override
  public void unbind() {
    NearMomentTextDelegate.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTextPanel = null;
    target.mTvMomentText = null;

    super.unbind();
  }
}
