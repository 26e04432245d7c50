/*
 * Fills the view fields of VideoPkRewardContainer from its inflated layout and clears them again
 * on unbind. ButterKnife.bind(this) in the container finds this class by the target's class name
 * plus the _ViewBinding suffix and calls it with the container as both target and root. Each
 * lookup searches the root by id and fails with an error naming the field when the view is absent
 * or of another type, so the layout and the fields must change together.
 */
package com.dallevex.niko.crossroom.video_pk.result.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class VideoPkRewardContainer_ViewBinding implements Unbinder {
  private VideoPkRewardContainer target;

  @UiThread
  public VideoPkRewardContainer_ViewBinding(VideoPkRewardContainer target) {
    // The container is its own root, so ids are searched among its own inflated children.
    this(target, target);
  }

  @UiThread
  public VideoPkRewardContainer_ViewBinding(VideoPkRewardContainer target, View source) {
    this.target = target;

    // The quoted strings only label the field in the failure message.
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    target.mLayoutReward1 = Utils.findRequiredViewAsType(source, R.id.layout_reward1, "field 'mLayoutReward1'", LinearLayout.class);
    target.mIvReward1 = Utils.findRequiredViewAsType(source, R.id.iv_reward1, "field 'mIvReward1'", ImageView.class);
    target.mTvRewardName1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_name1, "field 'mTvRewardName1'", TextView.class);
    target.mTvRewardTime1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_time1, "field 'mTvRewardTime1'", TextView.class);
    // The gaps are declared as plain View, so this lookup checks only that the id exists, not the
    // view's type.
    target.mVGap1 = Utils.findRequiredView(source, R.id.v_gap1, "field 'mVGap1'");
    target.mLayoutReward2 = Utils.findRequiredViewAsType(source, R.id.layout_reward2, "field 'mLayoutReward2'", LinearLayout.class);
    target.mIvReward2 = Utils.findRequiredViewAsType(source, R.id.iv_reward2, "field 'mIvReward2'", ImageView.class);
    target.mTvRewardName2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_name2, "field 'mTvRewardName2'", TextView.class);
    target.mTvRewardTime2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_time2, "field 'mTvRewardTime2'", TextView.class);
    target.mVGap2 = Utils.findRequiredView(source, R.id.v_gap2, "field 'mVGap2'");
    target.mLayoutReward3 = Utils.findRequiredViewAsType(source, R.id.layout_reward3, "field 'mLayoutReward3'", LinearLayout.class);
    target.mIvReward3 = Utils.findRequiredViewAsType(source, R.id.iv_reward3, "field 'mIvReward3'", ImageView.class);
    target.mTvRewardName3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_name3, "field 'mTvRewardName3'", TextView.class);
    target.mTvRewardTime3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_time3, "field 'mTvRewardTime3'", TextView.class);
    target.tvNoRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_no_reward_tip, "field 'tvNoRewardTip'", TextView.class);
  }

  /**
   * Clears target first, so a second unbind throws instead of running twice; after this the
   * container's view fields are null and it must not be filled again.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoPkRewardContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mLayoutReward1 = null;
    target.mIvReward1 = null;
    target.mTvRewardName1 = null;
    target.mTvRewardTime1 = null;
    target.mVGap1 = null;
    target.mLayoutReward2 = null;
    target.mIvReward2 = null;
    target.mTvRewardName2 = null;
    target.mTvRewardTime2 = null;
    target.mVGap2 = null;
    target.mLayoutReward3 = null;
    target.mIvReward3 = null;
    target.mTvRewardName3 = null;
    target.mTvRewardTime3 = null;
    target.tvNoRewardTip = null;
  }
}
