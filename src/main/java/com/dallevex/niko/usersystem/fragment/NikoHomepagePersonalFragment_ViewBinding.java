/*
 * Connects the personal tab fragment's fields to the views in its inflated layout and routes taps
 * on the social account view and the real-person mark to clickSocial and clickRealName. Each click
 * goes through a debouncing listener. unbind clears the fields and the two click listeners, and
 * fails if the bindings were already cleared.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.widget.NikoSocialAccountView;

public class NikoHomepagePersonalFragment_ViewBinding implements Unbinder {
  private NikoHomepagePersonalFragment target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View socialAccountClickView;

  private View realTimeStateClickView;

  @UiThread
  public NikoHomepagePersonalFragment_ViewBinding(final NikoHomepagePersonalFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLayoutRoot = Utils.findRequiredView(source, R.id.homepage_personal_layout_root, "field 'mLayoutRoot'");
    target.mTvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'mTvSexAge'", TextView.class);
    // One lookup serves both the field and the click handler. The view is then cast to the social
    // account widget type.
    view = Utils.findRequiredView(source, R.id.niko_view_social_account, "field 'mNikoSocialAccountView' and method 'clickSocial'");
    target.mNikoSocialAccountView = Utils.castView(view, R.id.niko_view_social_account, "field 'mNikoSocialAccountView'", NikoSocialAccountView.class);
    socialAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSocial();
      }
    });
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.niko_tv_signature, "field 'mTvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_real_time_state, "field 'mRealTimeState' and method 'clickRealName'");
    target.mRealTimeState = view;
    realTimeStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRealName();
      }
    });
    target.mRealTimeStateConstainer = Utils.findRequiredView(source, R.id.real_time_state_container, "field 'mRealTimeStateConstainer'");
    target.mSocialAccountContainer = Utils.findRequiredView(source, R.id.social_account_container, "field 'mSocialAccountContainer'");
    target.mVocationContainer = Utils.findRequiredView(source, R.id.vocation_container, "field 'mVocationContainer'");
    target.mSignatureContainer = Utils.findRequiredView(source, R.id.signature_container, "field 'mSignatureContainer'");
    target.mHobbyContainer = Utils.findRequiredView(source, R.id.hobby_container, "field 'mHobbyContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoHomepagePersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRoot = null;
    target.mTvSexAge = null;
    target.mNikoSocialAccountView = null;
    target.mTvSignature = null;
    target.mRealTimeState = null;
    target.mRealTimeStateConstainer = null;
    target.mSocialAccountContainer = null;
    target.mVocationContainer = null;
    target.mSignatureContainer = null;
    target.mHobbyContainer = null;

    // Listeners are removed so the views no longer point back to the fragment after unbinding.
    socialAccountClickView.setOnClickListener(null);
    socialAccountClickView = null;
    realTimeStateClickView.setOnClickListener(null);
    realTimeStateClickView = null;
  }
}
