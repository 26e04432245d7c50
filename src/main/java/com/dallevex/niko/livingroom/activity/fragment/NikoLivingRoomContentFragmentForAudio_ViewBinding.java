/*
 * Binds the views of the audio room's content layout into the fields of
 * NikoLivingRoomContentFragmentForAudio, using ButterKnife's internal Utils. The constructor lets
 * the base binding bind the shared fields first, then looks up each view by id and checks its
 * expected type; a missing or mistyped view fails with an exception there instead of leaving a
 * null field. unbind reverses this. It clears the stored target, nulls every field it bound, and
 * only then calls the base unbind, so a second unbind is rejected instead of silently repeating.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dailytask.NikoDailyTaskView;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomContentFragment_ViewBinding;
import com.dallevex.niko.livingroom.game.GameContainerView;
import com.dallevex.niko.livingroom.widget.LivingRoomPublicMessageView;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomBottomContainer;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomInfoContainer;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomTopContainer;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomEnterNoticeView;
import com.dallevex.niko.livingroom.widget.fullscreen_gift.NikoFullScreenGiftView;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoLivingRoomBannerView;
import com.dallevex.niko.livingroom.widget.luckypool.NikoLuckyPoolView;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoNormalGiftViewGroup;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageAnimViewGroup;

public class NikoLivingRoomContentFragmentForAudio_ViewBinding extends NikoBaseLivingRoomContentFragment_ViewBinding {
    /**
     * Non-null only between construction and unbind; a null here marks the bindings as cleared.
     */
    private NikoLivingRoomContentFragmentForAudio target;

    @UiThread
    public NikoLivingRoomContentFragmentForAudio_ViewBinding(NikoLivingRoomContentFragmentForAudio target, View source) {
        // The base binding runs first, so the shared content-fragment fields are set before these
        // audio-specific ones.
        super(target, source);

        this.target = target;

        // Each lookup passes the view id, a field description used in the error message, and the
        // class the view must have.
        target.mAudioRoomTopContainer = Utils.findRequiredViewAsType(source, R.id.top_view_container, "field 'mAudioRoomTopContainer'", NikoAudioRoomTopContainer.class);
        target.mAudioRoomInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_view_container, "field 'mAudioRoomInfoContainer'", NikoAudioRoomInfoContainer.class);
        target.mAudioRoomBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_panel_container, "field 'mAudioRoomBottomContainer'", NikoAudioRoomBottomContainer.class);
        target.mDailyTaskView = Utils.findRequiredViewAsType(source, R.id.dailyTaskView, "field 'mDailyTaskView'", NikoDailyTaskView.class);
        target.mWebWindowPanel   = Utils.findRequiredViewAsType(source, R.id.bottom_panel, "field 'mWebWindowPanel'", FrameLayout.class);
        target.mBubbleLayer = Utils.findRequiredViewAsType(source, R.id.fl_bubble_layer, "field 'mBubbleLayer'", FrameLayout.class);
        target.mflActivityEntrance = Utils.findRequiredViewAsType(source, R.id.flActivityEntrance, "field 'mflActivityEntrance'", FrameLayout.class);
        // The page root is looked up by root_page_view and must be a ConstraintLayout.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_page_view, "field 'mRootView'", ConstraintLayout.class);
        target.mLayoutNormalGift = Utils.findRequiredViewAsType(source, R.id.layout_normal_gift, "field 'mLayoutNormalGift'", NikoNormalGiftViewGroup.class);
        target.mVFullScreenGift = Utils.findRequiredViewAsType(source, R.id.v_fullscreen_gift, "field 'mVFullScreenGift'", NikoFullScreenGiftView.class);
        target.mVLuckyPool = Utils.findRequiredViewAsType(source, R.id.v_lucky_pool_countdown, "field 'mVLuckyPool'", NikoLuckyPoolView.class);
        target.mBlurView = Utils.findRequiredViewAsType(source, R.id.im_blur_view, "field 'mBlurView'", FrameLayout.class);
        target.mPublicMessageView = Utils.findRequiredViewAsType(source, R.id.public_message_view, "field 'mPublicMessageView'", LivingRoomPublicMessageView.class);
        target.mEnterNoticeView = Utils.findRequiredViewAsType(source, R.id.enter_notice_view, "field 'mEnterNoticeView'", NikoLivingRoomEnterNoticeView.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_level_upgrade_broadcast, "field 'mBannerView'", NikoLivingRoomBannerView.class);
        target.mLayoutPaymentBarrageAnim = Utils.findRequiredViewAsType(source, R.id.layout_payment_barrage_anim, "field 'mLayoutPaymentBarrageAnim'", NikoPaymentBarrageAnimViewGroup.class);
        target.mGameContainerView = Utils.findRequiredViewAsType(source, R.id.layout_game_content, "field 'mGameContainerView'", GameContainerView.class);

    }

    @Override
    public void unbind() {
        NikoLivingRoomContentFragmentForAudio target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before its fields are nulled, so the binding holds no
        // reference to the fragment afterwards.
        this.target = null;

        target.mAudioRoomTopContainer = null;
        target.mAudioRoomInfoContainer = null;
        target.mAudioRoomBottomContainer = null;
        target.mDailyTaskView = null;
        target.mWebWindowPanel= null;
        target.mBubbleLayer= null;
        target.mflActivityEntrance = null;
        target.mRootView = null;
        target.mLayoutNormalGift = null;
        target.mVFullScreenGift = null;
        target.mVLuckyPool = null;
        target.mBlurView = null;
        target.mPublicMessageView = null;
        target.mEnterNoticeView = null;
        target.mBannerView = null;
        target.mLayoutPaymentBarrageAnim = null;
        target.mGameContainerView = null;


        // The base unbind runs last, the reverse of the constructor's order.
        super.unbind();
    }

}
