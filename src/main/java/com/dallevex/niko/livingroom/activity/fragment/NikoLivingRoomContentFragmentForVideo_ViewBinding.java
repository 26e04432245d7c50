/*
 * Connects a video living-room content fragment to its inflated layout. The constructor looks up
 * each required child of the source view, casts it where a concrete type is needed, stores it in
 * the fragment's fields, and wires click listeners that forward to the fragment's handlers. The
 * parent binding is built first, so the base class's views are bound before these. unbind reverses
 * the work: it clears the fragment's fields, detaches the listeners from the views it kept for
 * that purpose, and then lets the parent clear its own bindings.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomContentFragment_ViewBinding;
import com.dallevex.niko.livingroom.widget.LivingRoomPublicMessageView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomEnterNoticeView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomTopView;
import com.dallevex.niko.livingroom.widget.content.LivingRoomImButtonView;
import com.dallevex.niko.livingroom.widget.flygift.NikoFlyGiftLayout;
import com.dallevex.niko.livingroom.widget.fullscreen_gift.NikoFullScreenGiftView;
import com.dallevex.niko.livingroom.widget.levelupgrade.NikoLevelUpgradeView;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoLivingRoomBannerView;
import com.dallevex.niko.livingroom.widget.luckypool.NikoLuckyPoolView;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoNormalGiftViewGroup;
import com.dallevex.niko.livingroom.widget.sharedraw.NikoAudioRoomShareButton;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageAnimViewGroup;

public class NikoLivingRoomContentFragmentForVideo_ViewBinding extends NikoBaseLivingRoomContentFragment_ViewBinding {
  /**
   * Fragment being bound. unbind sets it to null, so a second unbind call is detected and
   * rejected.
   */
  private NikoLivingRoomContentFragmentForVideo target;

  /**
   * Views kept only so unbind can remove the click listener set on each of them. Each one pairs
   * with one listener in the constructor.
   */
  private View btnMessageView;

  private View btnShowWaitingListView;

  private View btnFastGiftView;

  private View layoutImView;

  private View vLottieView;

  /**
   * The only reference to the send-gift button: the fragment has no field for it and only receives
   * its clicks through onClick.
   */
  private View sendGiftButtonView;

  /**
   * Must run on the UI thread. If an id is missing from source, or a view has the wrong class, the
   * Utils lookups throw IllegalStateException with the quoted field description. Layout and
   * fragment must therefore stay in step: changing an id or a view's type on one side only breaks
   * binding at runtime.
   */
  @UiThread
  public NikoLivingRoomContentFragmentForVideo_ViewBinding(NikoLivingRoomContentFragmentForVideo target,
      View source) {
    // Runs first so the base-class fields are bound before this class's lookups and listeners.
    super(target, source);

    this.target = target;

    View view;
    // btn_message is stored as a plain View, so it needs no castView step, unlike the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'mBtnMessage' and method 'onClick'");
    target.mBtnMessage = view;
    btnMessageView = view;
    // The debouncing listener collapses rapid repeated taps so the handler runs once per burst.
    // Every clickable view here except v_lottie shares the same onClick, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_waiting_list, "field 'mBtnShowWaitingList' and method 'onClick'");
    target.mBtnShowWaitingList = Utils.castView(view, R.id.btn_show_waiting_list, "field 'mBtnShowWaitingList'", FrameLayout.class);
    btnShowWaitingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast_gift, "field 'mBtnFastGift' and method 'onClick'");
    target.mBtnFastGift = Utils.castView(view, R.id.btn_fast_gift, "field 'mBtnFastGift'", FrameLayout.class);
    btnFastGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings: each lookup finds the view and checks its class in one step, and none
    // of them gets a listener.
    target.mIvFastGift = Utils.findRequiredViewAsType(source, R.id.iv_fast_gift, "field 'mIvFastGift'", ImageView.class);
    target.mNikoLivingRoomTopView = Utils.findRequiredViewAsType(source, R.id.living_room_top_view, "field 'mNikoLivingRoomTopView'", NikoLivingRoomTopView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", ViewGroup.class);
    target.mIvFastGiftAnim = Utils.findRequiredViewAsType(source, R.id.iv_fast_gift_anim, "field 'mIvFastGiftAnim'", ImageView.class);
    target.mLayoutFlyGift = Utils.findRequiredViewAsType(source, R.id.layout_flygift, "field 'mLayoutFlyGift'", NikoFlyGiftLayout.class);
    target.mLayoutNormalGift = Utils.findRequiredViewAsType(source, R.id.layout_normal_gift, "field 'mLayoutNormalGift'", NikoNormalGiftViewGroup.class);
    target.mLayoutPaymentBarrageAnim = Utils.findRequiredViewAsType(source, R.id.layout_payment_barrage_anim, "field 'mLayoutPaymentBarrageAnim'", NikoPaymentBarrageAnimViewGroup.class);
    target.mPublicMessageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'mPublicMessageView'", LivingRoomPublicMessageView.class);
    target.mIvLinkCover = Utils.findRequiredViewAsType(source, R.id.iv_link_cover, "field 'mIvLinkCover'", ImageView.class);
    target.mTvWaitingCount = Utils.findRequiredViewAsType(source, R.id.tv_waiting_count, "field 'mTvWaitingCount'", TextView.class);
    // These three fields hold the ViewStubs themselves, not the views they inflate into. After
    // inflation the fields still point at the stub objects.
    target.mVsLinkMicGuideBtn = Utils.findRequiredViewAsType(source, R.id.link_mic_guide_button, "field 'mVsLinkMicGuideBtn'", ViewStub.class);
    target.mTipFansGift = Utils.findRequiredViewAsType(source, R.id.tip_fans_gift, "field 'mTipFansGift'", ViewStub.class);
    target.mVsLinkMicGuideSlot = Utils.findRequiredViewAsType(source, R.id.guide_link_mic_slot, "field 'mVsLinkMicGuideSlot'", ViewStub.class);
    target.mEnterNoticeView = Utils.findRequiredViewAsType(source, R.id.enter_room_notice_view, "field 'mEnterNoticeView'", NikoLivingRoomEnterNoticeView.class);
    target.mLayoutBroadcast = Utils.findRequiredViewAsType(source, R.id.layout_level_upgrade_broadcast, "field 'mLayoutBroadcast'", NikoLivingRoomBannerView.class);
    target.mVLuckyPool = Utils.findRequiredViewAsType(source, R.id.v_lucky_pool_countdown, "field 'mVLuckyPool'", NikoLuckyPoolView.class);
    view = Utils.findRequiredView(source, R.id.layout_im, "field 'mBtnIm' and method 'onClick'");
    target.mBtnIm = Utils.castView(view, R.id.layout_im, "field 'mBtnIm'", LivingRoomImButtonView.class);
    layoutImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVFullScreenGift = Utils.findRequiredViewAsType(source, R.id.v_fullscreen_gift, "field 'mVFullScreenGift'", NikoFullScreenGiftView.class);
    target.mVLevelUpgrade = Utils.findRequiredViewAsType(source, R.id.v_level_upgrade, "field 'mVLevelUpgrade'", NikoLevelUpgradeView.class);
    // v_lottie is the only view routed to onGotoNimoLottieClick instead of onClick.
    view = Utils.findRequiredView(source, R.id.v_lottie, "field 'mNiMoAnimationView' and method 'onGotoNimoLottieClick'");
    target.mNiMoAnimationView = Utils.castView(view, R.id.v_lottie, "field 'mNiMoAnimationView'", NiMoAnimationView.class);
    vLottieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoNimoLottieClick(p0);
      }
    });
    target.vShareDrawButton = Utils.findRequiredViewAsType(source, R.id.vShareDrawButton, "field 'vShareDrawButton'", NikoAudioRoomShareButton.class);
    target.mWebWindowPanel = Utils.findRequiredViewAsType(source, R.id.bottom_panel, "field 'mWebWindowPanel'", FrameLayout.class);
    target.mBottomPanelContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_panel, "field 'mBottomPanelContainer'", RelativeLayout.class);
    // Listener-only binding: the send-gift button is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.send_gift_button, "method 'onClick'");
    sendGiftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and nulls the field before clearing anything, so a second call
    // reaches the check and throws instead of clearing twice.
    NikoLivingRoomContentFragmentForVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment keeps no reference to the unbound
    // layout.
    target.mBtnMessage = null;
    target.mBtnShowWaitingList = null;
    target.mBtnFastGift = null;
    target.mIvFastGift = null;
    target.mNikoLivingRoomTopView = null;
    target.mRootView = null;
    target.mIvFastGiftAnim = null;
    target.mLayoutFlyGift = null;
    target.mLayoutNormalGift = null;
    target.mLayoutPaymentBarrageAnim = null;
    target.mPublicMessageView = null;
    target.mIvLinkCover = null;
    target.mTvWaitingCount = null;
    target.mVsLinkMicGuideBtn = null;
    target.mTipFansGift = null;
    target.mVsLinkMicGuideSlot = null;
    target.mEnterNoticeView = null;
    target.mLayoutBroadcast = null;
    target.mVLuckyPool = null;
    target.mBtnIm = null;
    target.mVFullScreenGift = null;
    target.mVLevelUpgrade = null;
    target.mNiMoAnimationView = null;
    target.vShareDrawButton = null;
    target.mWebWindowPanel = null;
    target.mBottomPanelContainer = null;

    // Each kept view loses its listener, which would otherwise still reach the fragment through
    // target. The view fields are then dropped.
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnShowWaitingListView.setOnClickListener(null);
    btnShowWaitingListView = null;
    btnFastGiftView.setOnClickListener(null);
    btnFastGiftView = null;
    layoutImView.setOnClickListener(null);
    layoutImView = null;
    vLottieView.setOnClickListener(null);
    vLottieView = null;
    sendGiftButtonView.setOnClickListener(null);
    sendGiftButtonView = null;

    // Parent unbinding runs last, mirroring the constructor, where the parent ran first.
    super.unbind();
  }
}
