/*
 * Wraps the audio-room mic requests of AudioRoomApi so each caller supplies a success consumer and
 * an error consumer instead of handling an Observable. Each public request method subscribes to
 * its AudioRoomApi call and passes the response to doAccept, which turns a nonzero result code
 * into a ServerError. A stream failure goes to postError, which builds a ServerError from the
 * Throwable. Both paths share the mIsInitialed flag: nothing reaches the caller's consumers unless
 * init() was called and destroy() has not been called since. sendHeartBeat alone returns the raw
 * Observable for the caller to subscribe to.
 */
package com.dallevex.niko.livingroom.manager.audio_room;

import android.annotation.SuppressLint;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.InvitaUpMcRsp;
import com.duowan.Show.KickMCUserRsp;
import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.RequestStopMCRsp;
import com.duowan.Show.RequestStopWaitRsp;
import com.duowan.Show.RequestUpMcRsp;
import com.duowan.Show.RoomHeartBeatRsp;
import com.duowan.Show.SetAudioForbiddenRsp;
import com.duowan.Show.SetMcSeatLockedRsp;
import com.duowan.Show.SetRoomConfigRsp;
import com.dallevex.niko.livingroom.manager.audio_room.api.AudioRoomApi;

import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class AudioRoomApiHelper {

    /**
     * Gate for every callback: set by init() and cleared by destroy(). It is read when a response
     * or error arrives, not when the request is sent, so a request sent before destroy() whose
     * answer comes after it is dropped silently.
     */
    private boolean mIsInitialed;

    /**
     * 初始化
     */
    public void init() {
        mIsInitialed = true;
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Requests already in flight keep running; only delivery of their results to the consumers
        // is suppressed.
        mIsInitialed =false;
    }

    /**
     * Sends an invitation for lMcUid to go up the mic in roomId, with type passed through
     * unchanged. The subscription is not kept, so this helper has no way to cancel the request.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void inviteUserUpMic(final long lMcUid, final long roomId, int type,
                                final Consumer<InvitaUpMcRsp> successAction,
                                final Consumer<ServerError> errorAction) {
        AudioRoomApi.InvitaUpMc(lMcUid, roomId, type).subscribe(new Consumer<InvitaUpMcRsp>() {
            @Override
            public void accept(InvitaUpMcRsp invitaUpMcRsp) throws Exception {
                doAccept(successAction, errorAction, invitaUpMcRsp, invitaUpMcRsp.iRet, invitaUpMcRsp.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }

    /**
     * Shared response handler that does nothing while not initialised. Otherwise iRet 0 passes the
     * whole response to successAction, and any other value builds ServerError(sErrMsg, iRet) for
     * errorAction. For example, iRet 3 with sErrMsg "full" reaches errorAction as code 3 and msg
     * "full". Callers that pass a literal 0 turn every response into a success. An exception
     * thrown by either consumer leaves the subscriber's onNext, where RxJava hands it to the error
     * consumer and so to postError.
     */
    private <T> void doAccept(Consumer<T> successAction, Consumer<ServerError> errorAction,
                              T lastData, int iRet, String sErrMsg) throws Exception {
        if(mIsInitialed == false){
            return;
        }

        if (iRet == 0) {
            successAction.accept(lastData);
        } else {
            errorAction.accept(new ServerError(sErrMsg, iRet));
        }
    }

    /**
     * Answers a mic request as the logged-in user. It builds an McUser from UserMgr's current
     * profile and sends it with lMcUid, bAgree and a fixed 0 as the last argument. The country is
     * sent as an empty string instead of being taken from the profile.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void sendMcReqResult(long lMcUid, final boolean bAgree,
                                final Consumer<McReqResultRsp> successAction,
                                final Consumer<ServerError> errorAction) {
        // The profile is read at call time and dereferenced straight away, so a logged-in user is
        // a precondition.
        UserInfoBean infoBean = UserMgr.getInstance().getUserInfo();
        McUser mcUser = new McUser();
        mcUser.lUid = infoBean.udbUserId;
        mcUser.sName = infoBean.nickName;
        mcUser.sImageUrl = infoBean.avatarUrl;
        mcUser.iSex = infoBean.sex;
        mcUser.sCountry = "";

        AudioRoomApi.SendMcReqResult(mcUser, lMcUid, bAgree, 0).subscribe(new Consumer<McReqResultRsp>() {
            @Override
            public void accept(McReqResultRsp mcReqResultRsp) throws Exception {
                doAccept(successAction, errorAction, mcReqResultRsp,
                        mcReqResultRsp.iRet, mcReqResultRsp.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }

    /**
     * Overload for a caller that already holds the McUser. Here lRoomId fills the slot where the
     * other overload sends lMcUid. The int lMcUid fills the last slot, which the other overload
     * sets to 0.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void sendMcReqResult(final long lRoomId, final McUser mcUser, int lMcUid,
                                final boolean bAgree, final Consumer<McReqResultRsp> successAction,
                                final Consumer<ServerError> errorAction) {
        AudioRoomApi.SendMcReqResult(mcUser, lRoomId, bAgree, lMcUid).subscribe(new Consumer<McReqResultRsp>() {
            @Override
            public void accept(McReqResultRsp mcReqResultRsp) throws Exception {
                doAccept(successAction, errorAction, mcReqResultRsp, mcReqResultRsp.iRet,
                        mcReqResultRsp.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }

    /**
     * 请求上麦
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void requestUpMic(long lUid, int bRequestUp,
                             final Consumer<RequestUpMcRsp> successAction, final Consumer<ServerError> errorAction) {
        // This is the only request in this class that composes
        // RxThreadComposeUtil.applySchedulers() before subscribing; the others use the Observable
        // exactly as AudioRoomApi returns it.
        AudioRoomApi.RequestUpMc(lUid, bRequestUp)
                .compose(RxThreadComposeUtil.<RequestUpMcRsp>applySchedulers())
                .subscribe(new Consumer<RequestUpMcRsp>() {
                    @Override
                    public void accept(RequestUpMcRsp requestUpMcRsp) throws Exception {
                        doAccept(successAction, errorAction, requestUpMcRsp,
                                requestUpMcRsp.iRet, requestUpMcRsp.sErrMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable, errorAction);
                    }
                });
    }

    /**
     * 获取主播麦位信息
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void getRoomMcInfo(final long lRoomId,
                              final Consumer<GetRoomMcInfoRsp> successAction, final Consumer<ServerError> errorAction) {
        // No result code is read from GetRoomMcInfoRsp; a literal 0 goes to doAccept. Every
        // response that arrives while initialised therefore reaches successAction, and errorAction
        // is reached only through postError.
        AudioRoomApi.GetRoomMcInfo(lRoomId).subscribe(new Consumer<GetRoomMcInfoRsp>() {
            @Override
            public void accept(GetRoomMcInfoRsp getRoomMcInfoRsp) throws Exception {
                doAccept(successAction, errorAction, getRoomMcInfoRsp, 0, "");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }

    /**
     * 等麦位列表信息
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void getRoomMcWaitingList(final long lRoomId,
                                     final Consumer<GetRoomMcListRsp> successAction, final Consumer<ServerError> errorAction) {
        // As in getRoomMcInfo, any list response counts as success; only stream errors reach
        // errorAction.
        AudioRoomApi.GetRoomMcList(lRoomId).subscribe(new Consumer<GetRoomMcListRsp>() {
            @Override
            public void accept(GetRoomMcListRsp getRoomMcListRsp) throws Exception {
                doAccept(successAction, errorAction, getRoomMcListRsp, 0, "");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }

    /**
     * 请求下麦
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void requestDownMic(final long lRoomId, final Consumer<RequestStopMCRsp> successAction,
                               final Consumer<ServerError> errorAction) {
        AudioRoomApi.RequestStopMC(lRoomId).subscribe(new Consumer<RequestStopMCRsp>() {
            @Override
            public void accept(RequestStopMCRsp requestStopMCRsp) throws Exception {
                doAccept(successAction, errorAction, requestStopMCRsp, requestStopMCRsp.iRet,
                        requestStopMCRsp.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(mIsInitialed == false){
                    return;
                }
                postError(throwable, errorAction);
            }
        });
    }


    /**
     * 踢人下麦
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void kickOutUser(long lUid, long lRoomId, final Consumer<KickMCUserRsp> success, final Consumer<ServerError> errorAction) {


        AudioRoomApi.KickMCUser(lUid, lRoomId).subscribe(new Consumer<KickMCUserRsp>() {
            @Override
            public void accept(KickMCUserRsp kickMCUserRsp) throws Exception {
                doAccept(success, errorAction, kickMCUserRsp, kickMCUserRsp.iRet, kickMCUserRsp.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }

    /**
     * 锁主播麦位
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void setMcSeatLocked(long lRoomId, int lMcUid, boolean isLocked,
                                final Consumer<SetMcSeatLockedRsp> success, final Consumer<ServerError> errorAction) {
        AudioRoomApi.SetMcSeatLocked(lRoomId, lMcUid, isLocked ? 1 : 0)
                .subscribe(new Consumer<SetMcSeatLockedRsp>() {
                    @Override
                    public void accept(SetMcSeatLockedRsp response) throws Exception {
                        // No message is read from this response, so a failure reaches errorAction
                        // with msg "" and only the code to tell it apart.
                        doAccept(success, errorAction, response, response.iRet, "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable, errorAction);
                    }
                });
    }

    /**
     * 禁言主播麦位的主播
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void setAudioForbidden(long lRoomId, int iPublicChatMcIdx, boolean isForbidden,
                                  final Consumer<SetAudioForbiddenRsp> success, final Consumer<ServerError> errorAction) {
        // true maps to 1 and false to 0, the same encoding setMcSeatLocked uses.
        int isForbiddenValue = 0;
        if (isForbidden) {
            isForbiddenValue = 1;
        }
        AudioRoomApi.SetAudioForbidden(lRoomId, iPublicChatMcIdx, isForbiddenValue)
                .subscribe(new Consumer<SetAudioForbiddenRsp>() {
                    @Override
                    public void accept(SetAudioForbiddenRsp response) throws Exception {
                        // As in setMcSeatLocked, a failure carries only iRet and an empty message.
                        doAccept(success, errorAction, response, response.iRet, "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable, errorAction);
                    }
                });
    }

    /**
     * 获取音频连麦推流地址
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void getRoomPushUrl(long iChannelId, final Consumer<GetRoomPushUrlRsp> success, final Consumer<ServerError> errorAction) {
        AudioRoomApi.GetRoomPushUrl(iChannelId)
                .subscribe(new Consumer<GetRoomPushUrlRsp>() {
                    @Override
                    public void accept(GetRoomPushUrlRsp response) throws Exception {
                        // Success means iRet 0; the push URL stays inside the response handed to
                        // success.
                        doAccept(success, errorAction, response, response.iRet, "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable, errorAction);
                    }
                });
    }

    /**
     * 设置直播间的设置内容
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void setRoomConfig(long roomId, int flag, int value, final Consumer<SetRoomConfigRsp> success, final Consumer<ServerError> errorAction) {
        AudioRoomApi.SetRoomConfig(roomId, flag, value)
                .subscribe(new Consumer<SetRoomConfigRsp>() {
                    @Override
                    public void accept(SetRoomConfigRsp response) throws Exception {
                        // The result code is not inspected, so any response counts as success
                        // while initialised.
                        doAccept(success, errorAction, response, 0, "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable, errorAction);
                    }
                });
    }

    /**
     *取消上麦申请，或者取消上麦排队
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void requestStopWait(long lRoomId, final Consumer<RequestStopWaitRsp> success, final Consumer<ServerError> errorAction) {
        AudioRoomApi.RequestStopWait(lRoomId)
                .subscribe(new Consumer<RequestStopWaitRsp>() {
                    @Override
                    public void accept(RequestStopWaitRsp response) throws Exception {
                        doAccept(success, errorAction, response, response.iRet, response.sErrMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mIsInitialed == false){
                            return;
                        }
                        postError(throwable, errorAction);
                    }
                });
    }

    /**
     * Returns the Observable without subscribing, so nothing is sent until the caller subscribes.
     * Its results bypass doAccept and the mIsInitialed gate, so the caller handles success and
     * errors itself.
     */
    public Observable<RoomHeartBeatRsp> sendHeartBeat(long lRoomId) {
        return AudioRoomApi.RoomHeartBeat(lRoomId);
    }


    /**
     * Converts a stream failure into a ServerError. The message is getMessage(), which may be
     * null. The code is TafException.code for a TafException and 0 for anything else, so an
     * IOException with message "timeout" arrives as code 0, msg "timeout". Unlike doAccept, this
     * also returns quietly when errorAction is null.
     */
    private void postError(Throwable throwable, Consumer<ServerError> errorAction) throws Exception {
        if(mIsInitialed == false || errorAction == null){
            return;
        }
        String msg = throwable.getMessage();
        int code = 0;
        if (throwable instanceof TafException) {
            TafException tafException = (TafException) throwable;
            code = tafException.code;
        }
        errorAction.accept(new ServerError(msg, code));
    }

    /**
     * Error value handed to every errorAction in this class: code is the server result code or a
     * TafException code, or 0 when neither applies, and msg may be null or empty.
     */
    public static class ServerError {
        public int code;
        public String msg;

        public ServerError(String msg, int code) {
            this.msg = msg;
            this.code = code;
        }

        /**
         * Constructors that omit a field leave it at its default: 0 for code, null for msg.
         */
        public ServerError(int code) {
            this.code = code;
        }

        public ServerError() {

        }

        public ServerError(String msg) {
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "ServerError{" +
                    "msg='" + msg + '\'' +
                    ", code=" + code +
                    '}';
        }
    }
}
