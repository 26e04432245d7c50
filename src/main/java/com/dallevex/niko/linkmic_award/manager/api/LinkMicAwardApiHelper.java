/*
 * Sends link-mic award requests through LinkMicAwardApi, plus one room query through AudioRoomApi,
 * and routes each outcome to caller-supplied callbacks. A response goes through doAccept, which
 * passes it to successAction when its error code is 0 and to errorAction as a ServerError
 * otherwise. Stream errors go through postError, which turns the Throwable into a ServerError.
 * Both routes stay silent unless init() has been called and destroy() has not. Several methods
 * chain a second request with flatMap, and each returns its Disposable for the caller to manage.
 */
package com.dallevex.niko.linkmic_award.manager.api;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.duowan.Show.GainJoinMicAwardRsp;
import com.duowan.Show.GainNewAudienceAwardRsp;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.JoinMicAwardSwitchRsp;
import com.duowan.Show.QueryJoinMicAwardStatusRsp;
import com.duowan.Show.QueryJoinMicProgressRsp;
import com.duowan.Show.QueryNewAudienceProgressRsp;
import com.duowan.Show.QueryOverAllInfoRsp;
import com.duowan.Show.QueryQuestCountDownRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.linkmic_award.manager.LinkMicAwardConst;
import com.dallevex.niko.livingroom.manager.audio_room.api.AudioRoomApi;

import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class LinkMicAwardApiHelper {

    /**
     * Gate read by doAccept and postError. It only decides whether results are delivered; requests
     * are sent regardless.
     */
    private boolean mIsInitialed;

    /**
     * Must be called before results can reach callbacks routed through doAccept or postError.
     */
    public void init() {
        mIsInitialed = true;
    }

    /**
     * Does not dispose any subscription. Responses that arrive afterwards are dropped by the gate.
     */
    public void destroy() {
        mIsInitialed = false;
    }

    @SuppressLint("RxLeakedSubscription")
    public Disposable queryAllAward(long mcId,
                                    final Consumer<Pair<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp>> successAction,
                                    final Consumer<ServerError> errorAction) {
        // zip sends both requests and emits a single pair once both have answered. If either
        // stream fails, postError receives that failure and no pair is emitted. This is the only
        // query that composes RxThreadComposeUtil.applySchedulers.
        return Observable.zip(
                LinkMicAwardApi.INSTANCE.queryNewAudienceProgress(mcId),
                LinkMicAwardApi.INSTANCE.queryJoinMicProgress(mcId),
                new BiFunction<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp, Pair<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp>>() {
            @Override
            public Pair<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp> apply(QueryNewAudienceProgressRsp queryNewAudienceProgressRsp, QueryJoinMicProgressRsp queryJoinMicProgressRsp) throws Exception {
                return Pair.create(queryNewAudienceProgressRsp, queryJoinMicProgressRsp);
            }
        }).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<Pair<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp>>() {
                    @Override
                    public void accept(Pair<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp> pair) throws Exception {
                        // The pair reaches successAction only when both responses' iErrCode is 0,
                        // checked through doAccept like the single queries.
                        if (pair.first.iErrCode != 0) {
                            // Example: if first.iErrCode is 3, errorAction gets
                            // ServerError(first.sErrMsg, 3) and second is never inspected. If
                            // first is 0 and second is 2, the error carries second's message and
                            // the code 2.
                            doAccept(successAction, errorAction, pair, pair.first.iErrCode, pair.first.sErrMsg);
                        } else {
                            doAccept(successAction, errorAction, pair, pair.second.iErrCode, pair.second.sErrMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable, errorAction);
                    }
                });

    }

    /**
     * 查询新用户奖励进度
     *
     * @param mcId  房间id
     * @param successAction 查询成功后续逻辑
     * @param errorAction   查询失败后续逻辑
     */
    @SuppressLint("RxLeakedSubscription")
    public Disposable queryNewAudienceProgress(long mcId, final Consumer<QueryNewAudienceProgressRsp> successAction,
                                               final Consumer<ServerError> errorAction) {
        // No scheduler is composed here, so the callbacks run on whatever thread the API
        // observable delivers on. The other single-request methods below behave the same way.
        return LinkMicAwardApi.INSTANCE.queryNewAudienceProgress(mcId).subscribe(new Consumer<QueryNewAudienceProgressRsp>() {
            @Override
            public void accept(QueryNewAudienceProgressRsp data) throws Exception {
                doAccept(successAction, errorAction, data, data.iErrCode, data.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }


    /**
     * 查询连麦任务进度
     *
     * @param mcId  房间id
     * @param successAction 查询成功后续逻辑
     * @param errorAction   查询失败后续逻辑
     */
    @SuppressLint("RxLeakedSubscription")
    public Disposable queryJoinMicProgress(long mcId, final Consumer<QueryJoinMicProgressRsp> successAction,
                                           final Consumer<ServerError> errorAction) {
        return LinkMicAwardApi.INSTANCE.queryJoinMicProgress(mcId).subscribe(new Consumer<QueryJoinMicProgressRsp>() {
            @Override
            public void accept(QueryJoinMicProgressRsp data) throws Exception {
                doAccept(successAction, errorAction, data, data.iErrCode, data.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }


    /**
     * 查询任务倒计时
     *
     * @param mcId  房间id
     * @param successAction 查询成功后续逻辑
     * @param errorAction   查询失败后续逻辑
     */
    @SuppressLint("RxLeakedSubscription")
    public Disposable queryQuestCountDown(long mcId, final Consumer<QueryQuestCountDownRsp> successAction,
                                          final Consumer<ServerError> errorAction) {
        return LinkMicAwardApi.INSTANCE.queryQuestCountDown(mcId).subscribe(new Consumer<QueryQuestCountDownRsp>() {
            @Override
            public void accept(QueryQuestCountDownRsp data) throws Exception {
                doAccept(successAction, errorAction, data, data.iErrCode, data.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }

    /**
     * 查询全量接口
     *
     * @param mcId  房间id
     * @param successAction 查询成功后续逻辑
     * @param errorAction   查询失败后续逻辑
     */
    @SuppressLint("RxLeakedSubscription")
    public Disposable queryOverAllInfo(long mcId, final Consumer<QueryOverAllInfoRsp> successAction,
                                       final Consumer<ServerError> errorAction) {
        return LinkMicAwardApi.INSTANCE.queryOverAllInfo(mcId).subscribe(new Consumer<QueryOverAllInfoRsp>() {
            @Override
            public void accept(QueryOverAllInfoRsp data) throws Exception {
                doAccept(successAction, errorAction, data, data.iErrCode, data.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }

    /**
     * 领取新用户奖励
     *
     * @param mcId  房间id
     * @param successAction 更新成功后续逻辑
     * @param errorAction   更新失败后续逻辑
     */
    @SuppressLint("RxLeakedSubscription")
    public Disposable gainNewAudienceAward(long mcId, final Consumer<GainNewAudienceAwardRsp> successAction,
                                          final Consumer<ServerError> errorAction) {
        // A non-zero iErrCode goes to errorAction as ServerError.code. The
        // GAIN_NEWAUDIENCE_AWARD_ERRCODE constants list these values.
        return LinkMicAwardApi.INSTANCE.gainNewAudienceAward(mcId).subscribe(new Consumer<GainNewAudienceAwardRsp>() {
            @Override
            public void accept(GainNewAudienceAwardRsp data) throws Exception {
                doAccept(successAction, errorAction, data, data.iErrCode, data.sErrMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postError(throwable, errorAction);
            }
        });
    }


    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public Disposable setLinkMicAwardMode(long mcId, final int value, final Consumer<DataWrapper> successAction,
                                          final Consumer<ServerError> errorAction) {
        // Two steps: switch the mode, then fetch the overall info. A non-zero switch code becomes
        // a TafException, which skips the second request and reaches postError with its code. For
        // example, a switch iErrCode of 2 yields ServerError(sErrMsg, 2).
        return LinkMicAwardApi.INSTANCE.joinMicAwardSwitch(mcId, value).flatMap(new Function<JoinMicAwardSwitchRsp, ObservableSource<QueryOverAllInfoRsp>>() {
            @Override
            public ObservableSource<QueryOverAllInfoRsp> apply(JoinMicAwardSwitchRsp data) throws Exception {
                KLog.info("LinkMicAwardMgr : ", "JoinMicAwardSwitchRsp=" + data.toString());

                if (data.iErrCode != LinkMicAwardConst.JOIN_MIC_ERRCODE_0) {
                    return Observable.error(new TafException(data.iErrCode, data.sErrMsg));
                }
                return LinkMicAwardApi.INSTANCE.queryOverAllInfo(mcId);
            }
        })
                .subscribe(new Consumer<QueryOverAllInfoRsp>() {
                    @Override
                    public void accept(QueryOverAllInfoRsp data) throws Exception {
                        KLog.info("LinkMicAwardMgr : ", "QueryOverAllInfoRsp=" + data.toString());
                        DataWrapper dataWrapper = new DataWrapper();
                        // type is NEW_AUDIENCE_AWARD whatever value was sent.
                        dataWrapper.type = LinkMicAwardConst.NEW_AUDIENCE_AWARD;
                        // extData is a Boolean that is true only when value is NEW_AUDIENCE_AWARD
                        // (1). A value of 0 gives false.
                        dataWrapper.extData = value == LinkMicAwardConst.NEW_AUDIENCE_AWARD;
                        dataWrapper.data = data;
                        // At this point the overall-info response's own iErrCode decides which
                        // callback runs.
                        doAccept(successAction, errorAction, dataWrapper, data.iErrCode, data.sErrMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable, errorAction);
                    }
                });
    }

    public Disposable gainJoinMicAward(final long mcId,
                                       final Consumer<GainJoinMicAwardRsp> successAction1,
                                       final Consumer<QueryJoinMicProgressRsp> successAction2,
                                    final Consumer<ServerError> errorAction) {
        // Claims the award, hands the claim response to successAction1, then re-queries the
        // progress for successAction2. A non-zero claim code becomes a TafException, so neither
        // success callback runs and postError gets that code.
        return LinkMicAwardApi.INSTANCE.gainJoinMicAward(mcId).flatMap(new Function<GainJoinMicAwardRsp, ObservableSource<QueryJoinMicProgressRsp>>() {
            @Override
            public ObservableSource<QueryJoinMicProgressRsp> apply(GainJoinMicAwardRsp gainJoinMicAwardRsp) throws Exception {
                KLog.info("LinkMicAwardMgr : ", "gainJoinMicAward GainJoinMicAwardRsp="+gainJoinMicAwardRsp.toString());

                if (gainJoinMicAwardRsp.iErrCode != LinkMicAwardConst.JOIN_MIC_AWARD_ERRCODE_0) {
                    return Observable.error(new TafException(gainJoinMicAwardRsp.iErrCode, gainJoinMicAwardRsp.sErrMsg));
                }
                // Runs inside flatMap before the progress request is sent and is not gated by
                // mIsInitialed. If it throws, the chain fails and the exception reaches postError.
                successAction1.accept(gainJoinMicAwardRsp);
                return LinkMicAwardApi.INSTANCE.queryJoinMicProgress(mcId);

            }
        })
                .subscribe(new Consumer<QueryJoinMicProgressRsp>() {
                    @Override
                    public void accept(QueryJoinMicProgressRsp data) throws Exception {
                        KLog.info("LinkMicAwardMgr : ", "gainJoinMicAward QueryJoinMicProgressRsp="+data.toString());

                        // The progress response is checked on its own iErrCode, so the claim can
                        // succeed while this step still reports an error.
                        doAccept(successAction2, errorAction, data, data.iErrCode, data.sErrMsg);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error("LinkMicAwardMgr : ", "gainJoinMicAward="+throwable);

                        postError(throwable, errorAction);
                    }
                });

    }

    /**
     * 查询房间麦位信息
     *
     * @param mcId  房间id
     * @param successAction 查询成功后续逻辑
     * @param errorAction   查询失败后续逻辑
     */
    public Disposable getRoomMcInfo(long mcId, final Consumer<GetRoomMcInfoRsp> successAction,
                                                    final Consumer<ServerError> errorAction) {
        // The error code is fixed at 0 because no error field of this response is read. While
        // initialized, each response therefore goes to successAction.
        return AudioRoomApi.GetRoomMcInfo(mcId).subscribe(new Consumer<GetRoomMcInfoRsp>() {
                    @Override
                    public void accept(GetRoomMcInfoRsp data) throws Exception {
                        doAccept(successAction, errorAction, data, 0, "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable, errorAction);
                    }
                });
    }

    /**
     * 设置连麦奖励模式
     *
     * @param mcId  房间id
     * @param value         开关取值
     * @param successAction 设置成功后续逻辑
     * @param errorAction   设置失败后续逻辑
     */
    public Disposable joinMicAwardSwitch(long mcId, int value, final Consumer<JoinMicAwardSwitchRsp> successAction,
                                                    final Consumer<ServerError> errorAction) {
        // Sends only the switch request. setLinkMicAwardMode is the variant that follows it with
        // an overall-info query.
        return LinkMicAwardApi.INSTANCE.joinMicAwardSwitch(mcId, value).subscribe(new Consumer<JoinMicAwardSwitchRsp>() {
                    @Override
                    public void accept(JoinMicAwardSwitchRsp data) throws Exception {
                        doAccept(successAction, errorAction, data, data.iErrCode, data.sErrMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable, errorAction);
                    }
                });
    }


    /**
     * 查询连麦奖励模式
     *
     * @param mcId  房间id
     *
     * @param successAction 查询成功后续逻辑
     * @param errorAction   查询失败后续逻辑
     */
    public Disposable queryJoinMicAwardStatus(long mcId, final Consumer<DataWrapper> successAction,
                                              final Consumer<ServerError> errorAction) {
        // Only iStatus 1 leads to the overall-info query. Any other status fails with a plain
        // Exception, so postError reports code 0 and the message "JoinMicAwardStatus is 0". The
        // status response's iErrCode is not checked.
        return LinkMicAwardApi.INSTANCE.queryJoinMicAwardStatus(mcId).flatMap(new Function<QueryJoinMicAwardStatusRsp, ObservableSource<QueryOverAllInfoRsp>>() {
            @Override
            public ObservableSource<QueryOverAllInfoRsp> apply(QueryJoinMicAwardStatusRsp data) throws Exception {
                KLog.info("LinkMicAwardMgr : ", "queryJoinMicAwardStatus=" + data.toString());
                if (data.iStatus == 1) {
                    return LinkMicAwardApi.INSTANCE.queryOverAllInfo(mcId);
                }
                return Observable.error(new Exception("JoinMicAwardStatus is 0"));
            }
        })
                .subscribe(new Consumer<QueryOverAllInfoRsp>() {
                    @Override
                    public void accept(QueryOverAllInfoRsp data) throws Exception {
                        KLog.info("LinkMicAwardMgr : ", "QueryOverAllInfoRsp=" + data.toString());
                        DataWrapper dataWrapper = new DataWrapper();
                        dataWrapper.type = LinkMicAwardConst.NEW_AUDIENCE_AWARD;
                        // Here extData holds the Integer 1, whereas setLinkMicAwardMode stores a
                        // Boolean. Readers of extData therefore see a different type depending on
                        // which method produced the wrapper.
                        dataWrapper.extData = 1;
                        dataWrapper.data = data;
                        doAccept(successAction, errorAction, dataWrapper, data.iErrCode, data.sErrMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable, errorAction);
                    }
                });
    }


    /**
     * Common routing step. Nothing happens when uninitialized. Otherwise code 0 calls
     * successAction with data, and any other code calls errorAction with ServerError(sErrMsg,
     * iErrCode).
     */
    private <T> void doAccept(final Consumer<T> successAction, final Consumer<ServerError> errorAction,
                              T data, int iErrCode, String sErrMsg) throws Exception {
        if (mIsInitialed) {
            if (iErrCode == 0) { //success
                successAction.accept(data);
            } else {
                errorAction.accept(new ServerError(sErrMsg, iErrCode));
            }
        }
    }

    /**
     * Returns early when uninitialized or when no errorAction is given. The code comes from
     * TafException.code and is 0 for any other Throwable. The message is getMessage(), which can
     * be null.
     */
    private void postError(Throwable throwable, final Consumer<ServerError> errorAction) throws Exception {
        if (!mIsInitialed || errorAction == null) {
            return;
        }
        String msg = throwable.getMessage();
        int code = 0;
        if (throwable instanceof TafException) {
            code = ((TafException) throwable).code;
        }
        ServerError serverError = new ServerError(msg, code);
        errorAction.accept(serverError);
    }

    /**
     * Error value passed to errorAction callbacks. Constructors that skip a field leave msg null
     * or code 0.
     */
    public static class ServerError {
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

        public String msg;
        public int code;

        @Override
        public String toString() {
            return "ServerError{" +
                    "msg='" + msg + '\'' +
                    ", code=" + code +
                    '}';
        }
    }

}
