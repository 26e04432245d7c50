/*
 * Connects LivingCountryRankFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching fragment field and attaches debounced listeners
 * on the back and switch views that call onBackClick and onSwitchClick. unbind reverses this by
 * clearing the fields and listeners, and it can succeed only once per binding.
 */
package com.dallevex.niko.livingroom.activity.fragment.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

public class LivingCountryRankFragment_ViewBinding implements Unbinder {
  private LivingCountryRankFragment target;

  private View mBackView;

  private View mSwitchView;

  @UiThread
  public LivingCountryRankFragment_ViewBinding(LivingCountryRankFragment target, View source) {
    // Kept so that unbind clears the same fragment.
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, naming the field in the
    // message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mWeeklyTextView = Utils.findRequiredViewAsType(source, R.id.tv_weekly, "field 'mWeeklyTextView'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBottomLayout = Utils.findRequiredView(source, R.id.lyt_bottom, "field 'mBottomLayout'");
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mAvatarView'", NikoAvatarView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", NikoSVGAAnimView.class);
    target.mAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'mAnchorName'", TextView.class);
    target.mAnchorContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mAnchorContent'", TextView.class);
    target.mRankView = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRankView'", TextView.class);
    View view;
    // Views that only carry click handlers are kept here so that unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    mBackView = view;
    // The debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "method 'onSwitchClick'");
    mSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingCountryRankFragment target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mWeeklyTextView = null;
    target.mViewPager = null;
    target.mBottomLayout = null;
    target.mAvatarView = null;
    target.mTvLevel = null;
    target.mIvMedal = null;
    target.mAnchorName = null;
    target.mAnchorContent = null;
    target.mRankView = null;

    // Removing the listeners drops the references to the fragment held by the anonymous listeners.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mSwitchView.setOnClickListener(null);
    mSwitchView = null;
  }
}
