/*
 * Carries out the anchor's seat-management actions for an audio room through one shared instance
 * built on BaseAudioRoomMgr. Each action sends a request through mApiHelper with the current
 * mRoomId; on success it first updates the local seat state, where the action has one, and then
 * passes the response to the caller through doAccept, while on failure it passes the server error
 * on and logs its code and message. Invite outcomes arrive as EventBus events on the main thread
 * and are fanned out to the registered anchor listeners. Initialization fills the anchor seat from
 * the logged-in user's info, and destruction drops all listeners.
 */
package com.dallevex.niko.livingroom.manager.audio_room;

import com.duowan.Show.InvitaUpMcRsp;
import com.duowan.Show.KickMCUserRsp;
import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.NoticeMcReqTimeout;
import com.duowan.Show.NoticeMcResponse;
import com.duowan.Show.SetAudioForbiddenRsp;
import com.duowan.Show.SetMcSeatLockedRsp;
import com.duowan.Show.SetRoomConfigRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.manager.audio_room.base.BaseAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.util.BeanUtil;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnchorAudioRoomMgr extends BaseAudioRoomMgr {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final AnchorAudioRoomMgr INSTANCE = new AnchorAudioRoomMgr();

    public static AnchorAudioRoomMgr getInstance() {
        return INSTANCE;
    }
    /**
     * Holds each listener at most once, in the order added; both event handlers call them in that
     * order.
     */
    private List<OnAnchorEventListener> mOnAnchorEventListenerList = new ArrayList<>();

    private AnchorAudioRoomMgr() {

    }

    @Override
    protected void doInit() {
        // With no user info the anchor seat is left unfilled.
        UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
        if (userInfoBean != null) {
            McUser anchor = BeanUtil.createMcUserByUserInfoBean(userInfoBean, 0);
            updateAnchorSeatInfo(anchor);
        }
    }

    @Override
    protected void doDestroy() {
        // Only the anchor listeners are cleared here.
        mOnAnchorEventListenerList.clear();
    }

    /**
     * No local seat state changes on success; the response goes straight to the caller.
     */
    public void inviteUserUpMic(long uid, int seatIndex, Consumer<InvitaUpMcRsp> success, Consumer<AudioRoomApiHelper.ServerError> error){
        mApiHelper.inviteUserUpMic(mRoomId, uid, seatIndex, new Consumer<InvitaUpMcRsp>() {
            @Override
            public void accept(InvitaUpMcRsp invitaUpMcRsp) throws Exception {
                doAccept(success, invitaUpMcRsp);
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                doAccept(error, serverError);
                KLog.info("AudioRoomMgr : ", "inviteUserUpMic failed,  errorCode:" + serverError.code + "   errorMsg:" + serverError.msg);
            }
        });
    }

    /**
     * The result and addToWhite values go to the server unchanged, and success changes no local
     * seat state.
     */
    public void responseUpMicRequest(McUser user, int result, boolean addToWhite, Consumer<McReqResultRsp> success, Consumer<AudioRoomApiHelper.ServerError> error){
        mApiHelper.sendMcReqResult(mRoomId, user, result, addToWhite, new Consumer<McReqResultRsp>() {
            @Override
            public void accept(McReqResultRsp mcReqResultRsp) throws Exception {
                doAccept(success, mcReqResultRsp);
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                doAccept(error, serverError);
                KLog.info("AudioRoomMgr : ", "responseUpMicRequest failed,  errorCode:" + serverError.code + "   errorMsg:" + serverError.msg);

            }
        });
    }


    public void kickOutUser(long uid, Consumer<KickMCUserRsp> success, Consumer<AudioRoomApiHelper.ServerError> error){
        mApiHelper.kickOutUser(mRoomId, uid, new Consumer<KickMCUserRsp>() {
            @Override
            public void accept(KickMCUserRsp kickMCUserRsp) throws Exception {
                // The user is taken off the mic locally before the caller hears of success, so a
                // success callback that reads the seats already sees the user gone.
                onUserDownMic(uid, true);
                doAccept(success, kickMCUserRsp);
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                doAccept(error, serverError);
                KLog.info("AudioRoomMgr : ", "kickOutUser failed,  errorCode:" + serverError.code + "   errorMsg:" + serverError.msg);
            }
        });
    }


    public void setIsAudioForbidden(boolean forbidden, int seatIndex, Consumer<SetAudioForbiddenRsp> success, Consumer<AudioRoomApiHelper.ServerError> error){
        mApiHelper.setAudioForbidden(mRoomId, seatIndex, forbidden, new Consumer<SetAudioForbiddenRsp>() {
            @Override
            public void accept(SetAudioForbiddenRsp rsp) throws Exception {
                // The local forbidden flag for the seat is updated before the caller's success
                // consumer runs; on error it stays as it was.
                onForbidSpeakChanged(seatIndex, forbidden);
                doAccept(success, rsp);
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                doAccept(error, serverError);
                KLog.info("AudioRoomMgr : ", "setIsAudioForbidden failed,  errorCode:" + serverError.code + "   errorMsg:" + serverError.msg);
            }
        });
    }

    public void setIsLockSeat(boolean isLock, int seatIndex, Consumer<SetMcSeatLockedRsp> success, Consumer<AudioRoomApiHelper.ServerError> error){
        mApiHelper.setMcSeatLocked(mRoomId, seatIndex, isLock, new Consumer<SetMcSeatLockedRsp>() {
            @Override
            public void accept(SetMcSeatLockedRsp rsp) throws Exception {
                // The local lock state follows the server only after success, and is updated
                // before the caller is told.
                onMicSeatLockChanged(seatIndex, isLock);
                doAccept(success, rsp);
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                doAccept(error, serverError);
                KLog.info("AudioRoomMgr : ", "setIsLockSeat failed,  errorCode:" + serverError.code + "   errorMsg:" + serverError.msg);
            }
        });
    }


    public void setRoomConfig(int type, int value, Consumer<SetRoomConfigRsp> success, Consumer<AudioRoomApiHelper.ServerError> error){
        mApiHelper.setRoomConfig(mRoomId, type, value, new Consumer<SetRoomConfigRsp>() {
            @Override
            public void accept(SetRoomConfigRsp rsp) throws Exception {
                // Only config type 1 changes local state: value 1 announces auto up-mic on, any
                // other value off. Example: type 1 with value 0 notifies false, and type 2
                // notifies nothing.
                if (type == 1) {
                    notifyAutoUpMicStateChange(value == 1);
                }
                doAccept(success, rsp);
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                doAccept(error, serverError);
                KLog.info("AudioRoomMgr : ", "setIsLockSeat failed,  errorCode:" + serverError.code + "   errorMsg:" + serverError.msg);
            }
        });
    }



    /**
     * The contains check keeps duplicates out, so adding the same listener twice still gives one
     * callback per event.
     */
    public synchronized void addOnAnchorEventListener(OnAnchorEventListener listener){
        if(!mOnAnchorEventListenerList.contains(listener)){
            mOnAnchorEventListenerList.add(listener);
        }
    }

    public synchronized void removeOnAnchorEventListener(OnAnchorEventListener listener){
        // Removing a listener that was never added leaves the list unchanged.
        mOnAnchorEventListenerList.remove(listener);
    }

    public interface OnAnchorEventListener{
        void onInviteResponse(boolean isAccept, NoticeMcResponse response);
        void onInviteResponseTimeOut();
    }

    @Override
    protected boolean isAnchor() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainTread(NoticeMcReqTimeout event){
        KLog.info("AudioRoomMgr : ", "NoticeMcReqTimeout");

        // Every listener gets the timeout; the event's fields are not read or passed on.
        for (OnAnchorEventListener listener : mOnAnchorEventListenerList) {
            listener.onInviteResponseTimeOut();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainTread(NoticeMcResponse response){
        KLog.info("AudioRoomMgr : ", "NoticeMcResponse name:" + response.sName + "   ret:" + response.iRet);
        for (OnAnchorEventListener listener : mOnAnchorEventListenerList) {
            // An iRet of 0 counts as acceptance and any other value as refusal; the full response
            // goes along either way so listeners can read its fields.
            listener.onInviteResponse(response.iRet == 0, response);
        }
    }
}
