/*
 * Binds the rank fragment's views from an inflated layout onto the fragment's fields and routes
 * back-button taps to its onBackClick, then undoes all of that in unbind. The constructor looks
 * each view up by id in the source view, and ButterKnife's required lookups throw if a view is
 * missing or has the wrong type. The back button is kept in a field so that unbind can detach its
 * listener. unbind can run only once per binding, because it clears the target before releasing
 * anything.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.widget.SwitchLayout;

import huya.com.libcommon.widget.smarttablayout.SmartTabLayout;

public class NikoRankFragment_ViewBinding implements Unbinder {
  private NikoRankFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on the back button.
   */
  private View ivBackView;

  @UiThread
  public NikoRankFragment_ViewBinding(final NikoRankFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.lyt_switch, "field 'mSwitchLayout'", SwitchLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mStateContainer = Utils.findRequiredView(source, R.id.state_container, "field 'mStateContainer'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBottomLayout = Utils.findRequiredView(source, R.id.lyt_bottom, "field 'mBottomLayout'");
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mAvatarView'", ImageView.class);
    target.mAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'mAnchorName'", TextView.class);
    target.mAnchorContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mAnchorContent'", TextView.class);
    target.mRankView = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRankView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous one has
    // been handled, so a rapid double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoRankFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSwitchLayout = null;
    target.mTabLayout = null;
    target.mStateContainer = null;
    target.mViewPager = null;
    target.mBottomLayout = null;
    target.mAvatarView = null;
    target.mAnchorName = null;
    target.mAnchorContent = null;
    target.mRankView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the
    // button no longer keeps the fragment reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
