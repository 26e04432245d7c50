/*
 * Binds the introduce item holder's two views by resource id once the base holder binding has run,
 * and clears them again on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NearIntroduceDelegate$ItemViewHolder_ViewBinding extends BaseNearDelegate$BaseNearViewHolder_ViewBinding {
  /**
   * Holder being bound; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private NearIntroduceDelegate.ItemViewHolder target;

  @UiThread
  public NearIntroduceDelegate$ItemViewHolder_ViewBinding(NearIntroduceDelegate.ItemViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the source view or names a view of another type.
    target.mLLIntroducePanel = Utils.findRequiredViewAsType(source, R.id.ll_introduce_panel, "field 'mLLIntroducePanel'", LinearLayout.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_near_introduce_info, "field 'mTvIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    NearIntroduceDelegate.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLIntroducePanel = null;
    target.mTvIntroduce = null;

    super.unbind();
  }
}
