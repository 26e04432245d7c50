/*
 * Connects the views of the "mine" screen layout to fields of NikoMineFragment2 and routes taps on
 * them to its click methods, using the Butterknife library. The constructor looks up each view by
 * id under a given root, stores it in the fragment (cast where the field needs a narrower type)
 * and attaches a debounced listener where a click method is bound. Clickable views are also kept
 * in private fields here, so that unbind can later detach their listeners after the fragment's
 * fields are cleared. The constructor runs once per root view; unbind may then run once, and a
 * second call throws.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.widget.NikoSocialAccountView;
import com.dallevex.niko.usersystem.widget.NikoUserHomepageInfoLayout;
import com.dallevex.niko.usersystem.widget.ObservableScrollView;

/**
 * One instance is tied to one fragment and one inflated view tree; a new view tree needs a new
 * instance.
 */
public class NikoMineFragment2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks this binding as already
   * released.
   */
  private NikoMineFragment2 target;

  /**
   * Each of these holds a view that has a click listener, including four views the fragment keeps
   * no field for, so unbind can remove every listener this class added.
   */
  private View verificationView;
  private View dynamicView;
  private View albumView;
  private View walletView;
  private View levelView;
  private View activityView;
  private View streamCenterView;
  private View securityCenterView;
  private View feedbackView;
  private View aboutUsView;
  private View likeUsView;
  private View vipCheckInView;
  private View completeInfoView;
  private View userHomepageInfoView;
  private View settingView;
  private View socialAccountView;
  private View vipContainerView;
  private View logInView;
  private View constraintLayoutView;
  private View hobbyContainerView;
  private View applySignContractView;

  /**
   * Must run on the main thread because it touches views and sets listeners; it throws if any id
   * is absent under source, or if a view is not of the type its field needs.
   */
  @UiThread
  public NikoMineFragment2_ViewBinding(final NikoMineFragment2 target, View source) {
    this.target = target;

    // Reused for every lookup below; each clickable view goes through it so the same reference can
    // go to the fragment field, the private field and the listener.
    View view;
    // The description string only serves to name the field and method in the exception thrown when
    // the id is not found under source.
    view = Utils.findRequiredView(source, R.id.layout_item_verification, "field 'mLayoutVerification' and method 'clickRealName'");
    target.mLayoutVerification = view;
    verificationView = view;
    // The listener drops further clicks until the main thread re-enables clicks, so a quick double
    // tap calls clickRealName once; the anonymous class captures target, which is why unbind must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRealName();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_dynamic, "field 'mLayoutDynamic' and method 'clickDynamic'");
    target.mLayoutDynamic = view;
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDynamic();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_album, "field 'mLayoutAlbum' and method 'clickAlbum'");
    target.mLayoutAlbum = view;
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_wallet, "field 'mLayoutWallet' and method 'clickWallet'");
    // The wallet field is a ConstraintLayout, so the found View is cast with a checked cast that
    // fails with a named error instead of a plain ClassCastException later.
    target.mLayoutWallet = Utils.castView(view, R.id.layout_item_wallet, "field 'mLayoutWallet'", ConstraintLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_level, "field 'mLayoutLevel' and method 'clickLevel'");
    target.mLayoutLevel = view;
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_activity, "field 'mLayoutActivity' and method 'clickActivity'");
    target.mLayoutActivity = view;
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_stream_center, "field 'mLayoutStreamCenter' and method 'clickStreamCenter'");
    target.mLayoutStreamCenter = Utils.castView(view, R.id.layout_item_stream_center, "field 'mLayoutStreamCenter'", ConstraintLayout.class);
    streamCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStreamCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_security_center, "field 'mLayoutSecurityCenter' and method 'clickSecurityCenter'");
    target.mLayoutSecurityCenter = Utils.castView(view, R.id.layout_item_security_center, "field 'mLayoutSecurityCenter'", ConstraintLayout.class);
    securityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecurityCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_feedback, "field 'mLayoutFeedback' and method 'clickFeedback'");
    target.mLayoutFeedback = view;
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    // Bound for display only: no listener is set, so it needs no private field and unbind only
    // clears the fragment's reference.
    target.mLayoutSignContractTips = Utils.findRequiredView(source, R.id.layout_sign_contract, "field 'mLayoutSignContractTips'");
    view = Utils.findRequiredView(source, R.id.layout_item_about_us, "field 'mLayoutAboutUs' and method 'clickAboutUs'");
    target.mLayoutAboutUs = view;
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_like_us, "field 'mLayoutLikeUs' and method 'clickLikeUs'");
    target.mLayoutLikeUs = view;
    likeUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLikeUs();
      }
    });
    // findRequiredViewAsType does the lookup and checked cast in one step, used here because this
    // view has no click handler to attach.
    target.mTvPayNewChannelTips = Utils.findRequiredViewAsType(source, R.id.tv_new_pay_channel_tips, "field 'mTvPayNewChannelTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_check_in, "field 'mTvVipCheckIn' and method 'clickVipCheckIn'");
    target.mTvVipCheckIn = Utils.castView(view, R.id.tv_vip_check_in, "field 'mTvVipCheckIn'", TextView.class);
    vipCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVipCheckIn();
      }
    });
    // A ConstraintLayout Group, typically used to show or hide several user-info views together by
    // changing the group's visibility.
    target.mGroupUserInfo = Utils.findRequiredViewAsType(source, R.id.group_user_login_info, "field 'mGroupUserInfo'", Group.class);
    view = Utils.findRequiredView(source, R.id.line_complete_info, "field 'mLineCompleteInfo' and method 'clickCompleteInfo'");
    target.mLineCompleteInfo = view;
    completeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCompleteInfo();
      }
    });
    // clickToEdit is bound to three views in total: this one, vConstraintLayout and
    // vHobbyContainer, so a tap on any of them opens the same edit action.
    view = Utils.findRequiredView(source, R.id.user_homepage_info, "field 'mNikoUserHomepageInfoLayout' and method 'clickToEdit'");
    target.mNikoUserHomepageInfoLayout = Utils.castView(view, R.id.user_homepage_info, "field 'mNikoUserHomepageInfoLayout'", NikoUserHomepageInfoLayout.class);
    userHomepageInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToEdit();
      }
    });
    target.mLayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'mLayoutTitleBar'", ViewGroup.class);
    target.mTvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'mTvMe'", TextView.class);
    target.mLayoutNoLogin = Utils.findRequiredViewAsType(source, R.id.layout_no_login, "field 'mLayoutNoLogin'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'clickSetting'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.niko_tv_signature, "field 'mTvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.niko_view_social_account, "field 'mNikoSocialAccountView' and method 'clickSocial'");
    target.mNikoSocialAccountView = Utils.castView(view, R.id.niko_view_social_account, "field 'mNikoSocialAccountView'", NikoSocialAccountView.class);
    socialAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSocial();
      }
    });
    target.mTvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'mTvSexAge'", TextView.class);
    // The id and field use this spelling as they stand; renaming either side alone would break the
    // lookup or the assignment.
    view = Utils.findRequiredView(source, R.id.vVipContainter, "field 'vVipContainter' and method 'clickVip'");
    target.vVipContainter = Utils.castView(view, R.id.vVipContainter, "field 'vVipContainter'", ViewGroup.class);
    vipContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip();
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
    target.mBgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'mBgView'", ImageView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.mRxUserLabel = Utils.findRequiredViewAsType(source, R.id.rxUserLabel, "field 'mRxUserLabel'", RecyclerView.class);
    // Bound to a method only: the fragment has no field for this view, so it is reachable
    // afterwards only through logInView here.
    view = Utils.findRequiredView(source, R.id.tv_log_in, "method 'clickLogIn'");
    logInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogIn();
      }
    });
    // Second of the three views routed to clickToEdit; like the log-in button it has no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.vConstraintLayout, "method 'clickToEdit'");
    constraintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.vHobbyContainer, "method 'clickToEdit'");
    hobbyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToEdit();
      }
    });
    // Last click-only binding; if this id is missing, the constructor throws before it returns,
    // after the fragment's earlier fields have already been set.
    view = Utils.findRequiredView(source, R.id.layout_apply_sign_contract, "method 'clickApplySign'");
    applySignContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApplySign();
      }
    });
  }

  /**
   * Subclasses overriding this must call through to keep the fields and listeners released; after
   * it returns, the fragment's bound fields are all null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NikoMineFragment2 target = this.target;
    // Guards against a second call: the first call nulls this.target, so calling twice throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that, even if a later step throws, this binding can no
    // longer be reused.
    this.target = null;

    // Drops the fragment's references to the old view tree; after this, fragment code reading
    // these fields gets null until a new binding is created.
    target.mLayoutVerification = null;
    target.mLayoutDynamic = null;
    target.mLayoutAlbum = null;
    target.mLayoutWallet = null;
    target.mLayoutLevel = null;
    target.mLayoutActivity = null;
    target.mLayoutStreamCenter = null;
    target.mLayoutSecurityCenter = null;
    target.mLayoutFeedback = null;
    target.mLayoutSignContractTips = null;
    target.mLayoutAboutUs = null;
    target.mLayoutLikeUs = null;
    target.mTvPayNewChannelTips = null;
    target.mTvVipCheckIn = null;
    target.mGroupUserInfo = null;
    target.mLineCompleteInfo = null;
    target.mNikoUserHomepageInfoLayout = null;
    target.mLayoutTitleBar = null;
    target.mTvMe = null;
    target.mLayoutNoLogin = null;
    target.mIvSetting = null;
    target.mTvSignature = null;
    target.mNikoSocialAccountView = null;
    target.mTvSexAge = null;
    target.vVipContainter = null;
    target.tvVip = null;
    target.mBgView = null;
    target.mBg = null;
    target.mScrollView = null;
    target.mRxUserLabel = null;

    // Removing each listener breaks the link from the view to the captured fragment, so a view
    // that outlives the fragment does not keep it reachable or call into it.
    verificationView.setOnClickListener(null);
    verificationView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    activityView.setOnClickListener(null);
    activityView = null;
    streamCenterView.setOnClickListener(null);
    streamCenterView = null;
    securityCenterView.setOnClickListener(null);
    securityCenterView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    likeUsView.setOnClickListener(null);
    likeUsView = null;
    vipCheckInView.setOnClickListener(null);
    vipCheckInView = null;
    completeInfoView.setOnClickListener(null);
    completeInfoView = null;
    userHomepageInfoView.setOnClickListener(null);
    userHomepageInfoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    socialAccountView.setOnClickListener(null);
    socialAccountView = null;
    vipContainerView.setOnClickListener(null);
    vipContainerView = null;
    logInView.setOnClickListener(null);
    logInView = null;
    constraintLayoutView.setOnClickListener(null);
    constraintLayoutView = null;
    hobbyContainerView.setOnClickListener(null);
    hobbyContainerView = null;
    // The private reference is nulled after its listener is removed, so this binding holds no
    // views once unbind finishes.
    applySignContractView.setOnClickListener(null);
    applySignContractView = null;
  }
}
