/*
 * Bottom control bar of an audio room: it inflates its own layout, wires click handlers on its
 * bound child views and forwards most taps to a single OnBottomContainerClickListener.
 * GotoNimoUtil dialogs may intercept IM, gift and queue taps first. setIsAnchor and adaptiveGame
 * decide which buttons show, and audience mic events received between attach and detach keep the
 * game button in step. Callers should call setRoomInfo before taps arrive, because the dialog
 * checks read mAnchorId.
 */
package com.dallevex.niko.livingroom.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.widget.content.LivingRoomImButtonView;
import com.dallevex.niko.livingroom.widget.content.LivingRoomSendGiftButtonView;
import com.dallevex.niko.livingroom.widget.sharedraw.NikoAudioRoomShareButton;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.NikoBaseConstraintLayoutView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NikoAudioRoomBottomContainer extends NikoBaseConstraintLayoutView {

    private static final String TAG = "NikoAudioRoomBottomContainer";
    @BindView(R.id.btn_message)
    ImageView mBtnMessage;
    @BindView(R.id.btn_mute)
    ImageView mBtnMute;
    @BindView(R.id.layout_im)
    LivingRoomImButtonView mLayoutIm;
    @BindView(R.id.vShareDrawButton)
    NikoAudioRoomShareButton mVShareDrawButton;
    @BindView(R.id.send_gift_button)
    LivingRoomSendGiftButtonView mSendGiftButton;
    @BindView(R.id.tv_audio_room_state)
    NikoAudioRoomQueuePanel mNikoAudioRoomQueuePanel;

    @BindView(R.id.game_button)
    ImageView mBtnGame;
    @BindView(R.id.goto_nimo_button)
    ImageView mGotoNimoButton;

    /**
     * Receiver for forwarded taps; it may be null, in which case each forwarding branch does
     * nothing.
     */
    private OnBottomContainerClickListener mBottomContainerClickListener;
    private boolean mIsAnchor = false;
    private long mRoomId;
    private long mAnchorId;
    /**
     * Both flags feed updateBtnGame; mIsOnMic changes only through the audience listener.
     */
    private boolean mIsGameStart = false;
    private boolean mIsOnMic = false;
    /**
     * Kept so the same instance can be removed on detach; it stays non-null after removal, and a
     * later audience attach replaces it.
     */
    private AudienceAudioRoomMgr.OnAudienceEventListener mOnAudienceEventListener;

    public NikoAudioRoomBottomContainer(@NonNull Context context) {
        this(context,null);
    }

    public NikoAudioRoomBottomContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NikoAudioRoomBottomContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Switches between anchor and audience controls: anchors see the mute and game buttons, the
     * audience sees the gift button. It also sets mIsAnchor, which updateBtnGame reads later. The
     * bound views must already exist.
     */
    public void setIsAnchor( boolean isAnchor ) {
        mIsAnchor = isAnchor;
        mBtnMute.setVisibility(mIsAnchor ? VISIBLE : GONE );
        mSendGiftButton.setVisibility(mIsAnchor ? GONE : VISIBLE );
        mNikoAudioRoomQueuePanel.setIsAnchor(isAnchor);
        mBtnGame.setVisibility(isAnchor ? VISIBLE : GONE );
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_audio_room_bottom_panel;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor neither the parent hook nor listener registration runs.
        if (isInEditMode())
            return;
        super.onAttachedToWindow();
        registerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isInEditMode())
            return;
        super.onDetachedFromWindow();
        // Removing here balances the registration made on attach, so the manager stops calling
        // into a detached view.
        unregisterListener();
    }

    @Override
    protected void initListener() {
        mBtnMessage.setOnClickListener(this::onClick);
        mLayoutIm.setOnClickListener(this::onClick);
        mBtnMute.setOnClickListener(this::onClick);
        mSendGiftButton.setOnClickListener(this::onClick);
        mBtnGame.setOnClickListener(this::onClick);
        mGotoNimoButton.setOnClickListener(this::onClick);
        // A queue tap is swallowed when GotoNimoUtil shows its dialog; otherwise the position
        // reaches the listener.
        mNikoAudioRoomQueuePanel.setQueuePanelClickListener(position -> {
            boolean showGotoNimoDialog = GotoNimoUtil.showGotoNimoDialog((Activity) getContext(),mAnchorId,"Line");
            if (!showGotoNimoDialog && null != mBottomContainerClickListener) {
                mBottomContainerClickListener.onQueuePanelClick(position);
            }
        });
        // The goto button shows only when the dynamic config flag is true and
        // GotoNimoUtil.isNimoBroadcast is false for the anchor. A missing service or config leaves
        // the flag false, so the button stays hidden. This uses mAnchorId as it is when this runs,
        // and setRoomInfo does not revisit it.
        IDynamicConfigModule iDynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
        boolean isShow = false;
        if (iDynamicConfigModule != null && iDynamicConfigModule.getConfig() != null) {
            isShow = iDynamicConfigModule.getConfig().getBooleanValue("IS_SHOW_NIMO_BUTTON", false);
        }
        if (!GotoNimoUtil.isNimoBroadcast(mAnchorId) && isShow) {
            mGotoNimoButton.setVisibility(VISIBLE);
        } else {
            mGotoNimoButton.setVisibility(GONE);
        }
        // On every login-state emission, handled on the main thread, the share button is
        // repositioned: start margin dp48 when the emitted flag is true, dp6 when false. Errors
        // are only logged.
        addDisposable(UserMgr.getInstance().getLoginStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((flog) -> {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mVShareDrawButton.getLayoutParams();
                    params.setMarginStart(flog? getContext().getResources().getDimensionPixelOffset(R.dimen.dp48): getContext().getResources().getDimensionPixelOffset(R.dimen.dp6));
                    mVShareDrawButton.setLayoutParams(params);
                }, (e) -> KLog.error(e.getMessage())));
    }

    private void unregisterListener() {
        // This is a no-op when nothing was registered or the manager instance is unavailable.
        if (mOnAudienceEventListener !=null ) {
            AudienceAudioRoomMgr instance = AudienceAudioRoomMgr.getInstance();
            if (instance == null) return;
            instance.removeAudinceEventListener(mOnAudienceEventListener);
        }
    }

    private void registerListener() {
        // Only the audience listens for mic events; anchors rely on mIsAnchor for the game button
        // instead. A null manager instance means no listener is registered.
        boolean meAnchor = LivingRoomManager.getInstance().isMeAnchor();
        if ( meAnchor==false ) {
            AudienceAudioRoomMgr instance = AudienceAudioRoomMgr.getInstance();
            if (instance == null) return;
            mOnAudienceEventListener = new AudienceAudioRoomMgr.OnAudienceEventListener() {
                @Override
                public void onUpMicSuccess() {
                    // Each mic transition recomputes the game button from the new mIsOnMic.
                    mIsOnMic = true;
                    updateBtnGame();
                }

                @Override
                public void onDownMicSuccess() {
                    mIsOnMic = false;
                    updateBtnGame();
                }

                @Override
                public void onUpMicError(int rtn, int result, String message) {
                    // error result 3 leaves the mic state unchanged
                    if ( result==3 )
                        return;
                    // Any other error result counts as off mic.
                    mIsOnMic = false;
                    updateBtnGame();
                }

                @Override
                public void onKickOut() {
                    mIsOnMic = false;
                    updateBtnGame();
                }

                @Override
                public void onAcceptedInvite() {

                }

                @Override
                public void onReuqestStopWaitMicSuccess() {

                }
            };
            instance.addAudinceEventListener(mOnAudienceEventListener);
        }
    }

    /**
     * While a game is started the button is hidden in both mic states. Otherwise it shows for an
     * anchor or for an audience member on mic. Example: an audience member with mIsOnMic false and
     * no game gives GONE, and after onUpMicSuccess it becomes VISIBLE.
     */
    private void updateBtnGame() {
        if ( mIsGameStart==true ) {
            if ( mIsOnMic==true ) {
                mBtnGame.setVisibility( GONE );
            } else {
                mBtnGame.setVisibility( GONE );
            }
        } else {
            if ( mIsOnMic==false &&  mIsAnchor==false ) {
                mBtnGame.setVisibility( GONE );
            } else {
                mBtnGame.setVisibility( VISIBLE );
            }
        }
    }

    @Override
    public void onClick(View v) {
        if ( v==mBtnMessage ) {
            if ( null != mBottomContainerClickListener ) {
                mBottomContainerClickListener.onClickPublicMsg();
            }
            return;
        }

        if ( v==mLayoutIm ) {
            // Same interception rule as the queue panel, with a different source tag; the gift
            // branch below follows it too.
            boolean showGotoNimoDialog = GotoNimoUtil.showGotoNimoDialog((Activity) getContext(),mAnchorId,"chat");
            if (!showGotoNimoDialog && null != mBottomContainerClickListener) {
                mBottomContainerClickListener.onClickIm( mLayoutIm );
            }
            return;
        }

        if ( v==mSendGiftButton ) {
            boolean showGotoNimoDialog = GotoNimoUtil.showGotoNimoDialog((Activity) getContext(),mAnchorId,"gift");
            if (!showGotoNimoDialog && null != mBottomContainerClickListener) {
                mBottomContainerClickListener.onClickGift();
            }
            return;
        }

        if (v==mBtnMute) {
            // When RxClickUtils.isFastClick(1000) reports a fast click, the tap is dropped before
            // the toggle changes.
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            // The listener receives the inverse of the new selected state: an unselected button
            // becomes selected and onClickMute(false) is sent.
            mBtnMute.setSelected(!mBtnMute.isSelected());
            if (null != mBottomContainerClickListener) {
                mBottomContainerClickListener.onClickMute(!mBtnMute.isSelected());
            }
            return;
        }

        if ( v==mBtnGame ) {
            // Uses the default fast-click window rather than the explicit 1000 ms used for mute.
            if (RxClickUtils.isFastClick()) {
                return;
            }
            if ( null != mBottomContainerClickListener ) {
                mBottomContainerClickListener.onClickGame();
            }
            return;
        }
        if (v==mGotoNimoButton) {
            IDynamicConfigModule iDynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
            if (iDynamicConfigModule != null && iDynamicConfigModule.getConfig() != null) {
                // The target URL comes from dynamic config at tap time; an empty or absent value
                // opens nothing.
                String url = iDynamicConfigModule.getConfig().get("GOTO_NIMO_WEB_URL");
                if (!TextUtils.isEmpty(url)) {
                    WebBrowserActivity.launch(getContext(),url,null);
                }
            }

        }
    }


    /**
     * mAnchorId feeds the GotoNimoUtil checks made on taps and in initListener.
     */
    public void setRoomInfo(long roomId, long anchorId) {
        mRoomId = roomId;
        mAnchorId = anchorId;
    }

    public void setBottomContainerClickListener(NikoAudioRoomBottomContainer.OnBottomContainerClickListener listener){
        mBottomContainerClickListener = listener;
    }

    public NikoAudioRoomShareButton getShareButton() {
        return mVShareDrawButton;
    }

    public ImageView getBtnMute() {
        return mBtnMute;
    }

    public NikoAudioRoomQueuePanel getNikoAudioRoomQueuePanel( ) {
        return mNikoAudioRoomQueuePanel;
    }

    /**
     * Records the game state and refreshes the game button at once.
     */
    public void adaptiveGame( boolean isGameStart ) {
        mIsGameStart = isGameStart;
        updateBtnGame();
    }

    /**
     * Callbacks for taps forwarded by the container; onClickMute reports isOpen as the inverse of
     * the mute button's selected state.
     */
    public interface OnBottomContainerClickListener{

        void onClickPublicMsg();

        void onQueuePanelClick(int position);

        void onClickIm(LivingRoomImButtonView imButtonView);

        void onClickGift();

        void onClickMute(boolean isOpen);

        void onClickGame();
    }
}
