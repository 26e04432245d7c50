/*
 * Wraps each AudioPkApi call by subscribing to it and turning the result into one of two
 * callbacks: the typed response on success, or a ServerError carrying a message and a code.
 * Successful emissions pass through doAccept, which sends any nonzero iRet to the error callback.
 * Stream errors pass through postError, which takes the code from a TafException and otherwise
 * uses 0. Both paths are gated by mIsInitialed, so callbacks fire only between init() and
 * destroy(). Results that arrive outside that window are dropped silently.
 */
package com.dallevex.niko.audio_pk.manager.api;

import android.annotation.SuppressLint;

import com.duowan.Show.AudioPkApplyRsp;
import com.duowan.Show.AudioPkStartRsp;
import com.duowan.Show.AudioPkStopRsp;
import com.duowan.Show.AudioPkTeamRsp;
import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.GetAudioPkScoresRsp;

import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 处理接口返回值与异常
 */
public class AudioPkApiHelper {
    /**
     * Shared gate for every callback, read on whatever thread the response is delivered on. It
     * starts false, so nothing is delivered until init() runs.
     */
    private boolean mIsInitialed;

    public void init() {
        mIsInitialed = true;
    }

    /**
     * Requests already in flight are not cancelled. Their results still arrive but are discarded
     * by the gate in doAccept and postError.
     */
    public void destroy() {
        mIsInitialed = false;
    }

    /**
     * 申请pk
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void AudioPkApply(long lRoomId, int iTeamType, int iDurTime,
                             boolean isPunish, String sComment,
                             int iRedTeamNum, int iBlueTeamNum,
                             ArrayList<Long> vRedTeams,
                             ArrayList<Long> vBlueTeams,
                             Consumer<AudioPkApplyRsp> successAction,
                             Consumer<ServerError> errorAction) {
        AudioPkApi
                .AudioPkApply(lRoomId, iTeamType, iDurTime, isPunish, sComment, iRedTeamNum, iBlueTeamNum, vRedTeams, vBlueTeams)
                .subscribe(new Consumer<AudioPkApplyRsp>() {
                    @Override
                    public void accept(AudioPkApplyRsp rsp) throws Exception {
                        // In RxJava 2, an exception thrown from this success consumer is routed to
                        // the error consumer below, so a throwing successAction ends up in
                        // postError.
                        doAccept(successAction, errorAction, rsp, rsp.iRet, rsp.sErrMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        postError(e, errorAction);
                    }
                });
    }

    /**
     * 修改pk状态
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void AudioPkTeam(long lRoomId, long lPkId, int isJoined, int iTeam,
                            Consumer<AudioPkTeamRsp> successAction,
                            Consumer<ServerError> errorAction) {
        AudioPkApi.AudioPkTeam(lRoomId, lPkId, isJoined, iTeam)
                .subscribe(new Consumer<AudioPkTeamRsp>() {
                    @Override
                    public void accept(AudioPkTeamRsp rsp) throws Exception {
                        doAccept(successAction, errorAction, rsp, rsp.iRet, rsp.sErrMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        postError(e, errorAction);
                    }
                });
    }

    /**
     * 开始pk
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void AudioPkStart(long lRoomId, long lPkId,
                             Consumer<AudioPkStartRsp> successAction,
                             Consumer<ServerError> errorAction) {
        AudioPkApi.AudioPkStart(lRoomId, lPkId)
                .subscribe(new Consumer<AudioPkStartRsp>() {
                    @Override
                    public void accept(AudioPkStartRsp rsp) throws Exception {
                        doAccept(successAction, errorAction, rsp, rsp.iRet, rsp.sErrMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        postError(e, errorAction);
                    }
                });
    }

    /**
     * 停止pk
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void AudioPkStop(long lRoomId, long lPkId,
                            Consumer<AudioPkStopRsp> successAction,
                            Consumer<ServerError> errorAction) {
        // This method composes the scheduler transformer again on top of the one
        // AudioPkApi.AudioPkStop already applies.
        AudioPkApi.AudioPkStop(lRoomId, lPkId)
                .compose(RxThreadComposeUtil.<AudioPkStopRsp>applySchedulers())
                .subscribe(new Consumer<AudioPkStopRsp>() {
                    @Override
                    public void accept(AudioPkStopRsp rsp) throws Exception {
                        doAccept(successAction, errorAction, rsp, rsp.iRet, rsp.sErrMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        postError(e, errorAction);
                    }
                });
    }

    /**
     * 获取pk房间信息
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void getAudioPkRoomInfo(long lRoomId,
                                    Consumer<GetAudioPkRoomInfoRsp> successAction,
                                    Consumer<ServerError> errorAction) {
        AudioPkApi.GetAudioPkRoomInfo(lRoomId).subscribe(new Consumer<GetAudioPkRoomInfoRsp>() {
            @Override
            public void accept(GetAudioPkRoomInfoRsp rsp) throws Exception {
                // iRet is passed as 0 whatever the server returned, so every room info response
                // goes to successAction, even one whose sErrMsg is set.
                doAccept(successAction,errorAction,rsp, 0, rsp.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                postError(e, errorAction);
            }
        });
    }

    /**
     * 获取pk积分
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public Disposable getAudioPkScores(long lRoomId, long lPkId,
                                    Consumer<GetAudioPkScoresRsp> successAction,
                                    Consumer<ServerError> errorAction) {
        // This is the only wrapper that returns its Disposable, so a caller polling scores can
        // cancel a pending request. The other wrappers drop theirs.
        return AudioPkApi.GetAudioPkScores(lRoomId, lPkId).subscribe(new Consumer<GetAudioPkScoresRsp>() {
            @Override
            public void accept(GetAudioPkScoresRsp rsp) throws Exception {
                // As with room info, a hard-coded 0 sends every score response to successAction,
                // so the server's own result code is never checked here.
                doAccept(successAction,errorAction,rsp, 0, rsp.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                postError(e, errorAction);
            }
        });
    }

    /**
     * Splits a response on iRet. For example, iRet 0 calls successAction with the response, while
     * iRet 3 with sErrMsg "x" calls errorAction with ServerError("x", 3). If the helper is not
     * initialised, neither callback runs.
     */
    private <T> void doAccept(Consumer<T> successAction, Consumer<ServerError> errorAction, T rsp, int iRet, String sErrMsg) throws Exception {
        if (mIsInitialed) {
            if (iRet == 0) {
                successAction.accept(rsp);
            } else {
                errorAction.accept(new ServerError(sErrMsg, iRet));
            }
        }
    }

    /**
     * A null errorAction is skipped here. A non-TafException such as a network failure yields code
     * 0 with the throwable's message, so code 0 on this path does not mean success.
     */
    private void postError(Throwable e, Consumer<ServerError> errorAction) throws Exception {
        if (mIsInitialed && null != errorAction) {
            // The message may be null if the throwable was created without one.
            String msg = e.getMessage();
            int code = 0;
            if (e instanceof TafException) {
                code = ((TafException) e).code;
            }
            errorAction.accept(new ServerError(msg, code));
        }
    }

    /**
     * Plain holder of a server error, built from a nonzero iRet or from a thrown exception. Any
     * field a constructor does not set keeps its default: code 0 or msg null.
     */
    public static class ServerError {
        public int code;
        public String msg;

        public ServerError(String msg, int code) {
            this.msg = msg;
            this.code = code;
        }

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
            // For example, msg "timeout" and code 5 print as ServerError{msg='timeout', code=5}.
            return "ServerError{" +
                    "msg='" + msg + '\'' +
                    ", code=" + code +
                    '}';
        }
    }
}
