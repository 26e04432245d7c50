/*
 * Shows one audio-room seat as a card in the gift dialog, with avatar, nickname, seat number and
 * charm score, plus follow, details, kick-out and mic-mute buttons. createPresenter reads the seat
 * index argument, picks the anchor or audience room manager by the current user's role, looks up
 * the seat and registers a room listener. initViewsAndEvents then fills the views from those
 * fields. Button taps go to NikoGiftPositionCardPresenter, whose results come back through the
 * INikoGiftPositionCardView callbacks. A successful kick-out, or the shown user leaving the mic,
 * posts NikoGiftDialogDismissEvent, and onDestroyView unregisters the listener.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.livingroom.event.NikoGiftDialogDismissEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.base.BaseAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.view.ui.BaseFragment;

public class NikoGiftPositionCardFragment extends BaseFragment<INikoGiftPositionCardView, NikoGiftPositionCardPresenter> implements View.OnClickListener, INikoGiftPositionCardView {
    /**
     * Argument key for the seat index: 0 selects the anchor's seat, and any other value selects a
     * seat looked up by number.
     */
    private final static String KEY_INDEX = "key_index";
    private final static int TYPE_AUDIENCE = 0;//观众身份
    private final static int TYPE_ANCHOR = 1;//主播身份

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_charm)
    TextView mTvCharm;
    @BindView(R.id.iv_mic)
    ImageView mIvMic;
    @BindView(R.id.iv_offline)
    ImageView mIvOffline;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;

    /**
     * Seat shown by this card, or null when the index has no seat; it is set once in
     * createPresenter, and after that only its score changes.
     */
    private SeatInfo mSeatInfo;
    /**
     * Uid of the seated user, used for follow, details and kick-out; it stays 0 when the seat or
     * its user is missing.
     */
    private long mUdbId;
    private int mIndex;
    /**
     * Current user's role, TYPE_ANCHOR or TYPE_AUDIENCE; it decides whether the mute and kick-out
     * buttons appear and which details card opens.
     */
    private int mType;
    private BaseAudioRoomMgr mBaseAudioRoomMgr;

    /**
     * Room events are matched to this card by comparing mcUser.lUid, so a seat whose user is null
     * never matches and its card is never updated or dismissed.
     */
    private SimpleAudioRoomEventListener listener = new SimpleAudioRoomEventListener() {
        @Override
        public void onMicUserCharmChanged(SeatInfo seatInfo) {
            if (mSeatInfo != null && seatInfo != null) {
                if (mSeatInfo.mcUser != null && seatInfo.mcUser != null) {
                    if (mSeatInfo.mcUser.lUid == seatInfo.mcUser.lUid) {
                        mSeatInfo.score = seatInfo.score;
                        // The score is copied into mSeatInfo first so later reads see it, and the
                        // text change goes through post so it runs on the view's UI thread.
                        mTvCharm.post(() -> mTvCharm.setText(NumberConvertUtil.formatNumberText(mSeatInfo.score)));
                    }
                }
            }
        }

        @Override
        public void onUserDownMic(SeatInfo seatInfo) {
            if (mSeatInfo != null && seatInfo != null) {
                if (mSeatInfo.mcUser != null && seatInfo.mcUser != null) {
                    if (mSeatInfo.mcUser.lUid == seatInfo.mcUser.lUid) {
                        // The shown user has left the mic, so the whole gift dialog is asked to
                        // close instead of keeping a card for an empty seat.
                        EventBusManager.post(new NikoGiftDialogDismissEvent());
                    }
                }
            }
        }
    };

    /**
     * The index is kept in the arguments so it survives fragment re-creation; createPresenter
     * reads it back.
     */
    public static NikoGiftPositionCardFragment newInstance(int i) {
        NikoGiftPositionCardFragment fragment = new NikoGiftPositionCardFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_gift_position_selector_card;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Mute and kick-out controls are shown only to the anchor.
        if (mType == TYPE_ANCHOR) {
            mIvOffline.setVisibility(View.VISIBLE);
            mIvMic.setVisibility(View.VISIBLE);
            updateMic();
        } else {
            mIvOffline.setVisibility(View.GONE);
            mIvMic.setVisibility(View.GONE);
        }

        if (mSeatInfo != null && mSeatInfo.mcUser != null) {
            mTvNickName.setText(mSeatInfo.mcUser.sName);
            ImageLoadManager.getInstance().with(mIvAvatar.getContext())
                    .url(mSeatInfo.mcUser.sImageUrl)
                    .asCircle().into(mIvAvatar);

            mTvCharm.setText(NumberConvertUtil.formatNumberText(mSeatInfo.score));
            mTvPosition.setText(String.valueOf(mSeatInfo.index));
        }

        // Follow state arrives asynchronously; onFollowState hides the follow button only when the
        // reply says the user is already followed.
        presenter.isFollow(mUdbId);
    }

    private void updateMic() {
        // The icon is read from the room manager's current mute flag for this index, so calling
        // this again after a mute request shows the new state.
        if (presenter.isForbidden(mIndex)) {
            mIvMic.setImageResource(R.drawable.niko_icon_gift_dialog_forbidden_mic);
        } else {
            mIvMic.setImageResource(R.drawable.niko_icon_gift_dialog_open_mic);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @OnClick({R.id.iv_follow, R.id.iv_offline, R.id.iv_mic, R.id.iv_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_follow:
                presenter.follow(mUdbId);
                NikoGiftDialogStatisticsUtil.giftPanelOtherClick(true, 5);
                break;
            case R.id.iv_mic:
                // Toggles the current mute flag and disables the button until onForbiddenMic,
                // which the presenter calls on both success and error, so no second request can
                // start mid-flight.
                presenter.forbiddenMic(!presenter.isForbidden(mIndex), mIndex);//改变禁言状态
                mIvMic.setEnabled(false); //禁止所有点击返回后复原
                break;
            case R.id.iv_details:
                showUserDataCardDialog(mUdbId);
                NikoGiftDialogStatisticsUtil.giftPanelOtherClick(true, 6);
                break;
            case R.id.iv_offline:
                // Kick-out needs confirmation: the request is sent only from the dialog's positive
                // button.
                showConfirmKickoutUser();
                break;
        }
    }

    private void showConfirmKickoutUser() {
        // Without an attached activity the dialog cannot be built, so the tap is ignored.
        if (null == getActivity()) return;
        NikoNormalDialog dialog = new NikoNormalDialog(getActivity());
        dialog.setOutsideCancelable(false)
                .setMessage(getString(R.string.niko_livingroom_confirm_kickout_user_tip))
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onPositiveButtonClick(View view) {
                        if (null != presenter) presenter.kickoutUser(mUdbId);
                    }

                    @Override
                    public void onNegativeButtonClick(View view) {
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show();
    }

    private void showUserDataCardDialog(long udbId) {
        FragmentManager fm = getChildFragmentManager();
        // Seat 0 is the anchor and gets the card variant for reporting an anchor, which carries
        // the living room type; other seats get the general card with the viewer's anchor flag.
        if (mIndex == 0) {
            LivingRoomUtil.showUserDataCardDialogOfReportAnchor(getActivity(), fm, udbId, "follow_out of live_userdata", LivingRoomManager.getInstance().getLivingRoomType());
        } else {
            LivingRoomUtil.showUserDataCardDialog(getActivity(), fm, udbId, "follow_out of live_userdata", mType == TYPE_ANCHOR, 2, true);
        }
    }


    @Nullable
    public SeatInfo getSeatInfo() {
        return mSeatInfo;
    }

    @Override
    public void onFollowState(boolean isFollow) {
        // The follow button stays visible only for users not yet followed.
        mIvFollow.setVisibility(isFollow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFollowSucceed() {
        mIvFollow.setVisibility(View.GONE);
    }

    @Override
    public void onFollowFailed() {
        ToastUtil.showShort(R.string.follow_failed);
    }

    @Override
    public void onKickoutUserSuccess() {
        mIvOffline.setVisibility(View.GONE);
        // After a successful kick-out the seat is empty, so the gift dialog is closed too.
        EventBusManager.post(new NikoGiftDialogDismissEvent());
    }

    @Override
    public void onForbiddenMic() {
        mIvMic.setEnabled(true);
        // Re-enables the mute button and redraws the icon from the manager's current state, which
        // covers both a successful and a failed request.
        updateMic();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public NikoGiftPositionCardPresenter createPresenter() {
        Bundle bundle = getArguments();
        // The role is read once here; it picks which room manager supplies seat data, and it sets
        // mType below.
        boolean mIsAnchorMic = LivingRoomManager.getInstance().isMeAnchor();//观众还是麦上主播
        if (bundle != null) {
            mIndex = bundle.getInt(KEY_INDEX, 0);
            KLog.info("index is " + mIndex);
            mBaseAudioRoomMgr = mIsAnchorMic ? AnchorAudioRoomMgr.getInstance() : AudienceAudioRoomMgr.getInstance();
            if (mIndex == 0) {
                //主播数据
                mSeatInfo = mBaseAudioRoomMgr.getAnchorSeatInfo();
            } else {
                mSeatInfo = mBaseAudioRoomMgr.getSeatInfoBySeat(mIndex);
            }

            // Registered only when arguments exist; onDestroyView removes it.
            mBaseAudioRoomMgr.addOnAudioRoomEventListener(listener);

            if (mSeatInfo != null && mSeatInfo.mcUser != null) {
                KLog.info("mSeatInfo is " + mSeatInfo.toString());
                // The uid is taken only when a user sits in the seat; otherwise mUdbId keeps its
                // previous value, which is 0 on a fresh fragment.
                mUdbId = mSeatInfo.mcUser.lUid;
            } else {
                KLog.error("mSeatInfo is null");
            }
            mType = mIsAnchorMic ? TYPE_ANCHOR : TYPE_AUDIENCE;
        }
        return new NikoGiftPositionCardPresenter();
    }

    @Override
    public void onDestroyView() {
        // This guard covers the case where createPresenter found no arguments and never chose a
        // manager.
        if (mBaseAudioRoomMgr != null) {
            mBaseAudioRoomMgr.removeOnAudioRoomEventListener(listener);
        }
        super.onDestroyView();
    }
}
