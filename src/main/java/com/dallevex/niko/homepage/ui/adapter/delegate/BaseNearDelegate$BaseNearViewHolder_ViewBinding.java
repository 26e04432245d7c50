/*
 * Wires the views of one nearby-person row to a BaseNearViewHolder and later releases them. The
 * constructor looks up ten views by id in the given source view and stores each in the holder's
 * public fields. unbind nulls those same fields. The pair can be used only once: after the first
 * unbind clears target, a second unbind throws.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.shape.NiMoShapeView;

public class BaseNearDelegate$BaseNearViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It stays non-null from construction until the first unbind,
   * which is how a repeated unbind is detected.
   */
  private BaseNearDelegate.BaseNearViewHolder target;

  @UiThread
  public BaseNearDelegate$BaseNearViewHolder_ViewBinding(BaseNearDelegate.BaseNearViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type. The
    // row layout must therefore contain all ten ids with matching view classes.
    target.mCLHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'mCLHeader'", ConstraintLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mLottieLiving = Utils.findRequiredViewAsType(source, R.id.lottie_living, "field 'mLottieLiving'", NiMoShapeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSexAndAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_and_age, "field 'mTvSexAndAge'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mFLContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFLContainer'", FrameLayout.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNearDelegate.BaseNearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above
    // instead of releasing an already released holder a second time.
    this.target = null;

    target.mCLHeader = null;
    target.mIvAvatar = null;
    target.mLottieLiving = null;
    target.mTvName = null;
    target.mTvSexAndAge = null;
    target.mTvLevel = null;
    target.mFLContainer = null;
    target.mTvDistance = null;
    target.mTvTime = null;
    target.mIvState = null;
  }
}
