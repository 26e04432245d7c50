/*
 * Runs the audience side of a voice chat room: it adds a seat grid to the room layout, turns seat
 * taps into up-mic requests or user-card events, and turns the view model's live data into dialogs
 * and toasts. initData creates mViewModel, which bindData, upMic and onDestroyView all use.
 * onViewCreated builds the seats, observers, padding and the Zilch game helper. That helper and
 * createContentFragment both push game state into mSeatsLayout and the content fragment as 1 or 0.
 * Closing the room goes through checkIfNeedShowCloseDialog, which may open the dialog held in
 * mCloseRoomDialog; a PK stop or onDestroyView dismisses it.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.PKStatus;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomContentFragment;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomFragment;
import com.dallevex.niko.livingroom.activity.fragment.dialog.NikoLivingRoomInviteMicDialog;
import com.dallevex.niko.livingroom.activity.fragment.viewmodels.NikoLivingRoomFragmentForAudioViewModel;
import com.dallevex.niko.livingroom.game.zilch.ZilchModule;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchAudience;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AudioRoomEventHelper;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.widget.roomseat.IOnSeatClickListener;
import com.dallevex.niko.livingroom.widget.roomseat.NikoLivingRoomSeatsLayout;
import com.dallevex.niko.multimedia_chat.util.NikoMediaCallPermissionHelper;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.StatusBarUtil;

/**
 *
 * 语聊房fragment
 */

public class NikoLivingRoomFragmentForAudio extends NikoBaseLivingRoomFragment implements ZilchModule {

    static final String TAG = "NikoLivingRoomFragmentForAudio";


    /**
     * Created on the first up-mic request made while the user is off mic, then reused for later
     * permission checks.
     */
    NikoMediaCallPermissionHelper mPermissionHelper;

    /**
     * Set in initData. ViewModelProviders.of(this) scopes it to this fragment, so the second
     * lookup in checkIfNeedShowCloseDialog gets the same instance.
     */
    NikoLivingRoomFragmentForAudioViewModel mViewModel;

    /**
     * Built in initSeats during onViewCreated and null before then, hence the null checks in
     * createContentFragment and the game-state callback.
     */
    NikoLivingRoomSeatsLayout mSeatsLayout ;

    /**
     * Kept as a field because it is registered with observeForever, which is not tied to a
     * lifecycle; onDestroyView needs this same reference to remove it.
     */
    Observer<Void> mAcceptedInviteLiveDataObserver;

    @BindView(R.id.layout_audio_room)
    FrameLayout mLayout ;

    @BindView(R.id.vZilchContainer)
    FrameLayout vZilchContainer;

    /**
     * Created in initZilch; while it is null, isZilching reports false and the mic-success
     * callbacks skip it.
     */
    ZilchAudience zilchAudience;
    private NikoLivingRoomContentFragmentForAudio mNikoLivingRoomContentFragment;
    /**
     * Holds whichever close or leave dialog was built last; it is replaced each time a new one is
     * shown and cleared when dismissed on PK stop or view destruction.
     */
    private NikoNormalDialog mCloseRoomDialog;

    /**
     * Puts the room and anchor ids in the argument bundle under "roomId" and "anchorId", so they
     * are restored if the fragment is recreated.
     */
    public static NikoLivingRoomFragmentForAudio newInstance(long roomId, long anchorId) {
        NikoLivingRoomFragmentForAudio fragment = new NikoLivingRoomFragmentForAudio();
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putLong("anchorId", anchorId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initData() {
        this.mViewModel = ViewModelProviders.of(this).get(NikoLivingRoomFragmentForAudioViewModel.class);
        mViewModel.init(mRoomId);
        // Passes the room manager's quick-up-mic flag to the view model straight after init, so
        // the view model already has mRoomId.
        mViewModel.doAcceptUpMicInvite(LivingRoomManager.getInstance().isQuickUpMic());

    }


    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_liviving_room_fragment_audio;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Seeds the new content fragment with game state 1 if the seat grid reports a started game,
     * else 0; before onViewCreated mSeatsLayout is null and no state is set.
     */
    @Override
    public NikoBaseLivingRoomContentFragment createContentFragment() {

        mNikoLivingRoomContentFragment = NikoLivingRoomContentFragmentForAudio.newInstance();
        if (mSeatsLayout != null){
            mNikoLivingRoomContentFragment.setGameState(mSeatsLayout.isGameStart() ? 1 : 0);
        }
        return mNikoLivingRoomContentFragment;
    }

    @Override
    public boolean interceptCloseLivingRoomActivity(final DialogListener listener) {
        return checkIfNeedShowCloseDialog( listener);
    }

    /**
     * Picks one outcome in a fixed order. No activity or not logged in returns false. A running
     * Zilch game shows the game warning. Otherwise, if the user is on mic, a PK team member with a
     * PK, punishment or invite active gets the PK dialog, and anyone else on mic gets the plain
     * on-mic dialog. An off-mic user returns false and closes without a prompt.
     */
    private boolean checkIfNeedShowCloseDialog( final DialogListener listener) {
        if (getActivity() == null || !UserMgr.getInstance().isLogged()) {
            return false;
        }
        // 如果在zilching，关闭房间的时候给予提示
        if (isZilching()) {
            mCloseRoomDialog = new NikoNormalDialog(getActivity()).setMessage(getString(R.string.niko_close_living_room_zilching))
                    .setPositiveButtonText( getString(R.string.button_sure_default))
                    .setNegativeButtonText( getString(R.string.cancel)  )
                    .setListener(new NikoNormalDialog.Listener() {
                        @Override
                        public void onNegativeButtonClick( View view) {
                            if (listener != null) {
                                listener.onNegativeButtonClick(view);
                            }
                        }

                        @Override
                        public void onPositiveButtonClick( View view) {
                            if (listener != null) {
                                listener.onPositiveButtonClick(view);
                            } else {
                                // With no listener, confirming finishes the host activity
                                // directly.
                                if (getActivity() != null) getActivity().finish();
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
            mCloseRoomDialog.show();
            return true;
        } else {

            // Same instance as the mViewModel field, because the provider is scoped to this
            // fragment.
            NikoLivingRoomFragmentForAudioViewModel mViewModel = ViewModelProviders.of(this).get(NikoLivingRoomFragmentForAudioViewModel.class);
            if (mViewModel.isOnMic(UserMgr.getInstance().getUserUdbId())) {
                // When the user is on mic and in a PK team with a PK, punishment or invite active,
                // the PK dialog is shown; otherwise the plain on-mic dialog below is.
                if (AudioPkMgr.getInstance().isMeInTeam()) {
                    String message;
                    // Title stays empty in the invite-only case, so that dialog has no title. For
                    // example, isPK true gives title niko_audio_pk_leave_team with message
                    // quit_pk_msg; punishment alone gives title niko_audio_pk_ing with message
                    // niko_audio_pk_leave_team; inviting alone gives message quit_pk_msg3.
                    String title = "";
                    if (AudioPkMgr.getInstance().isPK() || AudioPkMgr.getInstance().isPunishment() || AudioPkMgr.getInstance().isInviting()) {
                        if (AudioPkMgr.getInstance().isPK()) {
                            title = getString(R.string.niko_audio_pk_leave_team);
                            message = getString(R.string.niko_audio_pk_quit_pk_msg);
                        }else if(AudioPkMgr.getInstance().isPunishment()){
                            title = getString(R.string.niko_audio_pk_ing);
                            message = getString(R.string.niko_audio_pk_leave_team);
                        }else {
                            message = getString(R.string.niko_audio_pk_quit_pk_msg3);
                        }
                        mCloseRoomDialog = new NikoNormalDialog(getActivity());
                        // The title and its red colour are set only in the PK and punishment
                        // cases.
                        if(!TextUtils.isEmpty(title)){
                            mCloseRoomDialog.setTitleText(title);
                            mCloseRoomDialog.setTitleColor(getResources().getColor(R.color.color_FF5364));
                        }
                        mCloseRoomDialog.setMessage(message)
                                .setPositiveButtonText( getString(R.string.button_sure_default))
                                .setNegativeButtonText( getString(R.string.cancel)  )
                                .setListener(new NikoNormalDialog.Listener() {
                                    @Override
                                    public void onNegativeButtonClick( View view) {
                                        // The dialog is dismissed before the cancel is passed on,
                                        // so the listener runs with it already closed.
                                        mCloseRoomDialog.dismissDialog();
                                        if (listener != null) {
                                            listener.onNegativeButtonClick(view);
                                        }
                                    }

                                    @Override
                                    public void onPositiveButtonClick( View view) {
                                        if (listener != null) {
                                            listener.onPositiveButtonClick(view);
                                        } else {
                                            if (getActivity() != null) getActivity().finish();
                                        }
                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                }).show();
                        // A team member whose team has no PK, punishment or invite active skips
                        // this return and reaches the plain on-mic dialog below.
                        return true;
                    }
                }

                // Plain on-mic case with no PK team, or no PK of the team active: warn that leaving
                // the room takes the user off mic.
                mCloseRoomDialog = new NikoNormalDialog( getActivity())
                        .setMessage( ResourceUtils.getString(R.string.niko_on_mic_close_room_tips) )
                        .setNegativeButtonText( ResourceUtils.getString(R.string.cancel) )
                        .setPositiveButtonText( ResourceUtils.getString(R.string.niko_close_auido_room) )
                        .setListener(new NikoNormalDialog.Listener() {
                            @Override
                            public void onNegativeButtonClick( View view) {
                                mCloseRoomDialog.dismissDialog();
                                if (listener != null) {
                                    listener.onNegativeButtonClick(view);
                                }
                            }

                            @Override
                            public void onPositiveButtonClick( View view) {
                                if (listener != null) {
                                    listener.onPositiveButtonClick(view);
                                } else {
                                    if (getActivity() != null) getActivity().finish();
                                }
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                mCloseRoomDialog.show();
                return true;
            }
        }
        // Reached only when the user is not on mic, so the room closes without a prompt.
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initSeats must run before initRoomSeatsLayoutTopPadding, which dereferences
        // mSeatsLayout; bindData needs mViewModel from initData.
        initSeats();
        bindData();
        initRoomSeatsLayoutTopPadding();
        initZilch();
    }

    private void initRoomSeatsLayoutTopPadding() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // Top padding equal to the status bar height pushes the seat rows below it.
        mSeatsLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    private void initSeats() {
        //init view
        mSeatsLayout = new NikoLivingRoomSeatsLayout(mAnchorId, false, this);
        // Full width and wrap-content height, so the grid takes only the height its rows need.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        mLayout.addView(mSeatsLayout,params);
        mSeatsLayout.setOnSeatClickListener(new IOnSeatClickListener() {
            @Override
            public void onSeatClick( @NonNull SeatInfo seat, int index) {

                // Taps on locked seats are ignored whether or not they are occupied.
                if (seat.isLocked) return;

                // An empty seat starts the up-mic path with the tapped index. On an occupied seat,
                // the user's own uid opens their own data card, and any other user posts event
                // 1027 with the seat's index under "audio_seat_index".
                if(seat.isEmptySeat){
                    onEmptySeatClick(index);
                }else {
                    if (seat.mcUser.lUid == UserMgr.getInstance().getUserUdbId()) {  //查看自己
                        LivingRoomUtil.showUserDataCardDialog(getActivity(), getFragmentManager(), seat.mcUser.lUid,
                                "follow_liveroom_userdata", 2, true);
                    } else {
                        EventCenter mEventCenter = new EventCenter(1027);
                        Bundle bundle = new Bundle();
                        bundle.putInt("audio_seat_index", seat.index);
                        mEventCenter.setData(bundle);
                        EventBusManager.post(mEventCenter);
                    }
                }
            }

            @Override
            public void onAnchorSeatClick( @NonNull SeatInfo seat) {
                // An anchor seat tap posts the same 1027 event as another user's seat.
                EventCenter mEventCenter = new EventCenter(1027);
                Bundle bundle = new Bundle();
                bundle.putInt("audio_seat_index", seat.index);
                mEventCenter.setData(bundle);
                EventBusManager.post(mEventCenter);
            }
        });
    }


    private void bindData(){
        // observeForever delivers even while the fragment is stopped, so this state check is the
        // only guard. An invite arriving outside STARTED or RESUMED is logged and dropped without
        // an answer to the anchor.
        mAcceptedInviteLiveDataObserver = new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.STARTED && getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                    KLog.error(TAG, " receive AcceptedInvite but fragment.state = " + getLifecycle().getCurrentState() + " reject invite");
                    return;
                }
                NikoLivingRoomInviteMicDialog.showInviteMicDialog(getFragmentManager(),
                        mViewModel.getAnchorName(),
                        new NikoLivingRoomInviteMicDialog.OnEventListener() {
                            @Override
                            public void onReject() {
                                mViewModel.responseAnchorInvite(false);
                            }

                            @Override
                            public void onAllow() {
                                // Records join source 3 before accepting, so the event source is
                                // set when the accept goes out; the up-mic path in upMic records
                                // source 1.
                                AudioRoomEventHelper.setJoinAsAuestEventFrom(mAnchorId, 3);
                                mViewModel.responseAnchorInvite(true);
                            }
                        }
                );
            }
        };
        mViewModel.getAcceptedInviteLiveData().observeForever(mAcceptedInviteLiveDataObserver);

        // Bound to the fragment's lifecycle with observe(this), so this and the observers below
        // are removed automatically when the fragment is destroyed.
        mViewModel.getKickOutLiveData().observe(this,new Observer<Void>(){
            @Override
            public void onChanged(Void s) {
                ToastUtil.show(R.string.niko_living_room_be_kick_out_tip, 0);
            }
        });

        mViewModel.getUpMicErrorLiveData().observe(this, new Observer<NikoLivingRoomFragmentForAudioViewModel.UpMicError>() {
            @Override
            public void onChanged(NikoLivingRoomFragmentForAudioViewModel.UpMicError error) {
                // Code 4 splits three ways. Full seats show no-empty-mic. A PK status other than
                // PK_NONE or PK_END shows the PK up-mic tip. Anything else shows the not-free tip.
                // Codes 1, 2, 3, 6, 7 and 102 each map to a fixed string. Any other code shows the
                // server message, or, if that is empty, the fail tip formatted with the code; code
                // 9 with no message shows the fail tip with "9".
                switch (error.mErrorCode){
                    case 4:
                        if(mViewModel.isFullSeat()){
                            ToastUtil.show(R.string.niko_no_empty_mic, 0);
                        }else if(AudioPkMgr.getInstance().getPKStatusSubject().getPropertiesValue() != PKStatus.PK_NONE
                                && AudioPkMgr.getInstance().getPKStatusSubject().getPropertiesValue() != PKStatus.PK_END){
                            ToastUtil.show(R.string.niko_audio_pk_up_mic_tips, 0);
                        }else {
                            ToastUtil.show(R.string.niko_living_room_not_free_up_mic_tip, 0);
                        }
                        break;
                    case 1:
                        ToastUtil.show(R.string.niko_no_empty_mic, 0);
                        break;
                    case 2:
                        ToastUtil.show(R.string.niko_no_empty_request_queue, 0);
                        break;
                    case 3:
                        ToastUtil.show(R.string.niko_user_already_on_mic, 0);
                        break;
                    case 102:
                        ToastUtil.showShort(ResourceUtils.getString(R.string.niko_cross_room_illegal_tips));
                        break;
                    case 7:
                        ToastUtil.show(R.string.niko_user_already_on_request_queue, 0);
                        break;
                    case 6:
                        ToastUtil.show(R.string.niko_livingroom_up_mic_occupy_tip, 0);
                        break;
                    default:
                        ToastUtil.show(TextUtils.isEmpty(error.mErrorMsg) ? getString(R.string.niko_living_room_up_mic_fail_tip, error.mErrorCode + "") : error.mErrorMsg, 0);
                        break;
                }
            }
        });


        mViewModel.getSpeakChanged().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean speak) {
                // true maps to the niko_public_message_audio_close_mic string and false to the
                // open-mic string.
                if(speak){
                    ToastUtil.show(R.string.niko_public_message_audio_close_mic, 0);
                }else {
                    ToastUtil.show(R.string.niko_public_message_audio_open_mic, 0);
                }
            }
        });

        mViewModel.getUpMicSuccess().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Passes mic results to the Zilch helper so game seating can follow the real mic
                // state; before initZilch they are dropped.
                if (zilchAudience != null){
                    zilchAudience.onUpMicSuccess();
                }

            }
        });

        mViewModel.getDownMicSuccess().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (zilchAudience != null){
                    zilchAudience.onDownMicSuccess();
                }
            }
        });



        mViewModel.getAudioPkStop().observe(this, audioPkStop -> {
            // A PK stop dismisses and clears any open close dialog, so no dialog built for an
            // earlier PK state stays on screen.
            if(mCloseRoomDialog != null && mCloseRoomDialog.isShowing()){
                mCloseRoomDialog.dismissDialog();
                mCloseRoomDialog = null;
            }
        });

    }

    private void onEmptySeatClick( int index) {
        // The fast-click guard comes first, so repeated taps neither relaunch login nor repeat the
        // request; logged-out users go to login instead of requesting a seat.
        if (RxClickUtils.isFastClick()) return;
        if(!UserMgr.getInstance().isLogged()){
            LoginActivity.launch(getActivity(),0,new Bundle());
            return;
        }
        upMic( index);
    }


    /**
     * Serves both seat taps and the Zilch helper's onReqUpMic. An on-mic user only gets a toast.
     * Otherwise the audio permission is checked asynchronously; if granted, join source 1 is
     * recorded and the given seat index is requested, and if refused, a no-permission toast shows.
     */
    private void upMic( int index) {
        if(mViewModel.isOnMic(UserMgr.getInstance().getUserUdbId())) {
            ToastUtil.show(R.string.niko_user_already_on_mic, 0);
        }else {
            if(mPermissionHelper == null){
                mPermissionHelper = new NikoMediaCallPermissionHelper( getActivity(),getFragmentManager());
            }
            mPermissionHelper.checkAudioPermission(hasPermission -> {
                if (hasPermission) {
                    AudioRoomEventHelper.setJoinAsAuestEventFrom(mAnchorId,1);
                    mViewModel.requestUpMic(index);
                }else {
                    ToastUtil.show(R.string.niko_audio_call_no_permission, 0);
                }
            });

        }
    }

    /**
     *  关闭dialog回调
     **/
    public interface DialogListener {
        /**
         * Receives the cancel tap from a close dialog; the two on-mic dialogs dismiss themselves
         * before calling it.
         */
        void onNegativeButtonClick( View view);

        /**
         * Receives the confirm tap; when the caller passes no listener, the dialogs finish the
         * activity instead.
         */
        void onPositiveButtonClick( View view);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog left open here would outlive its window, so it is dismissed and cleared before
        // teardown.
        if(mCloseRoomDialog != null && mCloseRoomDialog.isShowing()){
            mCloseRoomDialog.dismissDialog();
            mCloseRoomDialog = null;
        }
        // Needed because of observeForever; without it the view model would keep calling into this
        // fragment after its view is gone.
        mViewModel.getAcceptedInviteLiveData().removeObserver(mAcceptedInviteLiveDataObserver);
        mViewModel.onDestroyView();
    }

    /**
     * The listener sends game start state to both the seat grid and the content fragment as 1 or
     * 0. It forwards rule requests to the content fragment and sends game up-mic requests through
     * upMic, so they get the same on-mic and permission checks as seat taps.
     */
    private void initZilch() {
        zilchAudience = new ZilchAudience();
        zilchAudience.initZilch(this, vZilchContainer, new ZilchAudience.ZilchAudienceListner() {
            @Override
            public void onGameState(boolean isStart) {
                if (mSeatsLayout != null){
                    mSeatsLayout.setGameState(isStart);
                }
                if (mNikoLivingRoomContentFragment != null){
                    mNikoLivingRoomContentFragment.setGameState(isStart ? 1 : 0);
                }
            }

            @Override
            public void showZilchRule() {
                if (mNikoLivingRoomContentFragment != null){
                    mNikoLivingRoomContentFragment.showZilchRule();
                }
            }

            @Override
            public void onReqUpMic(Integer index) {
                upMic(index);
            }
        });
    }


    /**
     * Reports false until initZilch has created the helper.
     */
    protected boolean isZilching() {
        if (zilchAudience != null)
            return zilchAudience.isZilching();
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the game helper's observers on destroy, after onDestroyView has already cleared
        // the dialog and invite observer.
        if (zilchAudience != null)
            zilchAudience.destroyZilchObserver();
    }

}
