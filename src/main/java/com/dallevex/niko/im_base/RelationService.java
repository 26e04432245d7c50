/*
 * Sends remote requests that block or unblock a user, query the relation with a user, fetch paged
 * relation lists, and switch live push on or off for a user. Each public method builds a request,
 * runs an anonymous subclass of a KiwiUserUiWupFunction call, and reports back from its response
 * or error override, usually through an optional callback with code 200 on success and -1 on
 * failure. Block changes also dispatch a BlackEvent and then write the returned relation into the
 * stored message session for that user. Relation queries and live-push changes broadcast their
 * outcome as events through ArkUtils.send, so listeners learn of results even when no callback is
 * passed.
 */
package com.dallevex.niko.im_base;

import androidx.annotation.Nullable;

import com.duowan.Show.GetRelationRsp;
import com.duowan.Show.ModRelationReq;
import com.duowan.Show.ModRelationRsp;
import com.duowan.Show.RelationListReq;
import com.duowan.Show.RelationListRsp;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.bind.DependencyProperty;
import com.duowan.ark.bind.ViewBinder;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.http.v2.CacheType;
import com.duowan.ark.http.v2.wup.WupError;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.duowan.biz.wup.huyauserui.KiwiUserUiWupFunction;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.api.IRelation;
import com.dallevex.niko.im_base.db.table.DBCallback;
import com.dallevex.niko.im_base.db.table.MsgSessionDao;
import com.dallevex.niko.im_base.events.BlackEvent;
import com.dallevex.niko.im_base.events.QueryRelationEvent;
import com.dallevex.niko.login.AppUtils;
import com.dallevex.niko.login.api.ILoginComponent;

public class RelationService extends AbsXService implements IRelation {

    private static final String TAG = RelationService.class.getSimpleName();
    public static final int DEFAULT_PAGE_SIZE = 50;

    /**
     * Looks up the login uid again on every call, so a callback that runs later uses whoever is
     * logged in at that moment.
     */
    private static long getLoginUid() {
        return ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid();
    }

    //直播推送状态。如果为空说明没有查询
    private DependencyProperty<Boolean> livePushStatus = new DependencyProperty<>(null);

    /**
     * Always goes to the network (NetOnly), never the cache; on success the callback receives 200
     * and the relation value returned by the server, on failure -1 and 0.
     */
    @Override
    public void addBlack(final long uid, final IImModel.MsgCallBack<Integer> callBack) {
        ModRelationReq req = new ModRelationReq();
        req.setIOp(4);
        req.setLUid(uid);
        KLog.debug(TAG, "add " + uid + " to black");
        new KiwiUserUiWupFunction.addBlack(req) {
            @Override
            public void onResponse(ModRelationRsp cacheResponse, boolean isFresh) {
                super.onResponse(cacheResponse, isFresh);
                KLog.debug(TAG, "add " + uid + " to black success:" + cacheResponse);
                if (callBack != null) {
                    callBack.callbackInner(200, cacheResponse.getINewRelation());
                }
                // The event is dispatched before the session write, and that write runs
                // asynchronously, so listeners can see the event before the stored session
                // changes.
                RelationService.this.dispatchEvent(new BlackEvent(uid, true));
                // The blocked uid is passed as the session id, so the one-to-one session with that
                // user gets the new relation.
                updateMsgSessionRelation(cacheResponse.getINewRelation(), getLoginUid(), uid);
            }

            @Override
            public void onError(DataException e, boolean isFromCache) {
                super.onError(e, isFromCache);
                KLog.error(TAG, "add " + uid + " to black error:" + e);
                if (callBack != null) {
                    callBack.callbackInner(-1, 0);
                }
            }
        }.execute(CacheType.NetOnly);
    }

    /**
     * Same flow as addBlack with a different op value; the event carries false, and the error is
     * logged only at debug level.
     */
    @Override
    public void deleteBlack(final long uid, final IImModel.MsgCallBack<Integer> callBack) {
        ModRelationReq req = new ModRelationReq();
        req.setIOp(8);
        req.setLUid(uid);
        KLog.debug(TAG, "delete " + uid + " from black");
        new KiwiUserUiWupFunction.delBlack(req) {
            @Override
            public void onResponse(ModRelationRsp cacheResponse, boolean isFresh) {
                super.onResponse(cacheResponse, isFresh);
                KLog.debug(TAG, "delete " + uid + " from black success:" + cacheResponse);
                if (callBack != null) {
                    callBack.callbackInner(200, cacheResponse.getINewRelation());
                }
                RelationService.this.dispatchEvent(new BlackEvent(uid, false));
                updateMsgSessionRelation(cacheResponse.getINewRelation(), getLoginUid(), uid);
            }

            @Override
            public void onError(DataException e, boolean isFromCache) {
                super.onError(e, isFromCache);
                KLog.debug(TAG, "delete " + uid + " from black error:" + e);
                if (callBack != null) {
                    callBack.callbackInner(-1, 0);
                }
            }
        }.execute(CacheType.NetOnly);
    }

    /**
     * Reads the session first and writes it back only when the lookup returns 200 with a session;
     * any other result leaves storage unchanged, and the write's result is only logged.
     */
    private void updateMsgSessionRelation(final int newUserRelation, final long loginUid, final long sessionId) {
        MsgSessionDao.getsInstance().findSessionBySessionId(loginUid, sessionId, new DBCallback<IImModel.MsgSession>() {
            @Override
            public void callBack(int code, IImModel.MsgSession result) {
                if (code == 200 && result != null) {
                    result.setUserRelation(newUserRelation);
                    MsgSessionDao.getsInstance().insertOrUpdateMsgSession(result, sessionId, loginUid,
                            new DBCallback<Boolean>() {
                                @Override
                                public void callBack(int code, Boolean result) {
                                    KLog.debug(TAG, "updateMsgSessionRelation id success " + result);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void modRelation(long uid, IImModel.MsgCallBack<Integer> callBack) {

    }

    /**
     * A uid of 0 returns at once without calling the callback, so a caller waiting on it gets no
     * answer.
     */
    @Override
    public void getRelation(final long uid, final IImModel.MsgCallBack<Integer> callBack) {
        if (uid == 0) {
            return;
        }
        KLog.debug(TAG, "get relation from:" + uid);
        boolean login = ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin();
        // When logged out, the callback gets success with relation 0 and no request is sent, so
        // callers cannot tell this apart from a real relation of 0.
        if (!login) {
            KLog.debug(TAG, "get relation return 0,because not login");
            if (callBack != null) {
                callBack.callbackInner(200, 0);
            }
            return;
        }
        new KiwiUserUiWupFunction.getRelation(uid) {
            @Override
            public void onResponse(GetRelationRsp cacheResponse, boolean isFresh) {
                super.onResponse(cacheResponse, isFresh);
                KLog.debug(TAG, "get" + uid + " relation success:" + cacheResponse);
                // A missing response or item is treated as relation 0, the same value used when
                // logged out.
                int relation = cacheResponse != null && cacheResponse.tItem != null ? cacheResponse.tItem.iRelation : 0;
                boolean openLivePush = !IRelation.RelationType.isCloseLivePush(relation);
                setLivePushStatus(openLivePush, uid);
                // The event pairs a success flag with the relation: true and the received value
                // here, false and 0 in onError.
                ArkUtils.send(new QueryRelationEvent(getLoginUid(), uid, true, relation));
                if (callBack != null) {
                    callBack.callbackInner(200, relation);
                }
            }

            @Override
            public void onError(DataException e, boolean isFromCache) {
                super.onError(e, isFromCache);
                KLog.error(TAG, "get" + uid + " relation error:" + e);
                ArkUtils.send(new QueryRelationEvent(getLoginUid(), uid, false, 0));
                if (callBack != null) {
                    callBack.callbackInner(-1, 0);
                }
            }
        }.execute(CacheType.NetOnly);
    }

    /**
     * Unlike the block and relation methods, the callback is called without a null check, so
     * callers must pass one; execute() runs without a cache type argument, leaving caching to the
     * call's own default.
     */
    @Override
    public void getSubscribeToList(long uid, int page, final IImModel.MsgCallBack<RelationListRsp> callback) {
        RelationListReq req = new RelationListReq();
        req.setLUid(uid);
        req.setIPage(page);
        new KiwiUserUiWupFunction.getSubscribeToList(req) {
            @Override
            public void onResponse(RelationListRsp cacheResponse, boolean isFresh) {
                super.onResponse(cacheResponse, isFresh);
                // The whole response is passed on unchanged; on error the callback gets -1 and
                // null, so callers must check the code before reading the list.
                callback.callbackInner(200, cacheResponse);
            }

            @Override
            public void onError(DataException e, boolean isFromCache) {
                super.onError(e, isFromCache);
                callback.callbackInner(-1, null);
            }
        }.execute();
    }

    /**
     * Same request and callback rules as getSubscribeToList, only the remote function differs.
     */
    @Override
    public void getSubscribeFromList(long uid, int page, final IImModel.MsgCallBack<RelationListRsp> callback) {
        RelationListReq req = new RelationListReq();
        req.setLUid(uid);
        req.setIPage(page);
        new KiwiUserUiWupFunction.getSubscribeFromList(req) {
            @Override
            public void onResponse(RelationListRsp cacheResponse, boolean isFresh) {
                super.onResponse(cacheResponse, isFresh);
                callback.callbackInner(200, cacheResponse);
            }

            @Override
            public void onError(DataException e, boolean isFromCache) {
                super.onError(e, isFromCache);
                callback.callbackInner(-1, null);
            }
        }.execute();
    }

    /**
     * Same request and callback rules as getSubscribeToList, only the remote function differs.
     */
    @Override
    public void getSubscribeBothList(long uid, int page, final IImModel.MsgCallBack<RelationListRsp> callback) {
        RelationListReq req = new RelationListReq();
        req.setLUid(uid);
        req.setIPage(page);

        new KiwiUserUiWupFunction.getSubscribeBothList(req) {
            @Override
            public void onResponse(RelationListRsp cacheResponse, boolean isFresh) {
                super.onResponse(cacheResponse, isFresh);
                callback.callbackInner(200, cacheResponse);
            }

            @Override
            public void onError(DataException e, boolean isFromCache) {
                super.onError(e, isFromCache);
                callback.callbackInner(-1, null);
            }
        }.execute();
    }

    /**
     * Same request and callback rules as getSubscribeToList, only the remote function differs.
     */
    @Override
    public void getBlackList(long uid, int page, final IImModel.MsgCallBack<RelationListRsp> callback) {
        RelationListReq req = new RelationListReq();
        req.setLUid(uid);
        req.setIPage(page);
        new KiwiUserUiWupFunction.getBlackList(req) {
            @Override
            public void onResponse(RelationListRsp cacheResponse, boolean isFresh) {
                super.onResponse(cacheResponse, isFresh);
                callback.callbackInner(200, cacheResponse);
            }

            @Override
            public void onError(DataException e, boolean isFromCache) {
                super.onError(e, isFromCache);
                callback.callbackInner(-1, null);
            }
        }.execute();
    }

    /**
     * Passes a null callback, so the outcome reaches callers only through the OpenLivePushEvent.
     */
    @Override
    public void openLivePush(long uid) {
        openLivePush(uid, null);
    }

    /**
     * Passes a null callback, so the outcome reaches callers only through the CloseLivePushEvent.
     */
    @Override
    public void closeLivePush(long uid) {
        closeLivePush(uid, null);
    }

    /**
     * On success the callback gets 200 with a null message; on failure -1 with the server's
     * message when the error body can be parsed, otherwise null.
     */
    @Override
    public void openLivePush(final long uid, final IImModel.MsgCallBack<String> callback) {
        ModRelationReq req = new ModRelationReq();
        req.setIOp(16);
        req.setLUid(uid);
        KLog.info(TAG, "openLivePush");
        new KiwiUserUiWupFunction.OpenLivePush(req) {
            @Override
            public void onResponse(ModRelationRsp cacheResponse, boolean isFresh) {
                super.onResponse(cacheResponse, isFresh);
                setLivePushStatus(true, uid);
                // The event carries true and the new relation from the response; onError sends
                // false and 0.
                ArkUtils.send(new IImModel.OpenLivePushEvent(uid, true, cacheResponse.iNewRelation));
                if (callback != null) {
                    callback.callbackInner(200, null);
                }
            }

            @Override
            public void onError(DataException e, Transporter<?, ?> transporter) {
                super.onError(e, transporter);
                // The event is sent whether or not a callback exists; the error body is parsed
                // only when a callback will use the message.
                ArkUtils.send(new IImModel.OpenLivePushEvent(uid, false, 0));
                if (callback != null) {
                    WupError error = AppUtils.getWupError(e);
                    // A failed call may still carry a response body, which is decoded as
                    // ModRelationRsp to read the server's message.
                    ModRelationRsp rsp = checkErrorAndGetRsp(error);
                    String msg = rsp != null ? rsp.getSMessage() : null;
                    callback.callbackInner(-1, msg);
                }
            }
        }.execute();
    }

    /**
     * Mirrors openLivePush with its own op value, function and CloseLivePushEvent.
     */
    @Override
    public void closeLivePush(final long uid, final IImModel.MsgCallBack<String> callback) {
        ModRelationReq req = new ModRelationReq();
        req.setIOp(32);
        req.setLUid(uid);
        KLog.info(TAG, "closeLivePush");
        new KiwiUserUiWupFunction.CloseLivePush(req) {
            @Override
            public void onResponse(ModRelationRsp cacheResponse, boolean isFresh) {
                super.onResponse(cacheResponse, isFresh);
                setLivePushStatus(false, uid);
                ArkUtils.send(new IImModel.CloseLivePushEvent(uid, true, cacheResponse.iNewRelation));
                if (callback != null) {
                    callback.callbackInner(200, null);
                }
            }

            @Override
            public void onError(DataException e, Transporter<?, ?> transporter) {
                super.onError(e, transporter);
                // The event is sent whether or not a callback exists; the error body is parsed
                // only when a callback will use the message.
                ArkUtils.send(new IImModel.CloseLivePushEvent(uid, false, 0));
                if (callback != null) {
                    WupError error = AppUtils.getWupError(e);
                    ModRelationRsp rsp = checkErrorAndGetRsp(error);
                    String msg = rsp != null ? rsp.getSMessage() : null;
                    callback.callbackInner(-1, msg);
                }
            }
        }.execute();
    }

    /**
     * Returns the boxed value as held, so callers must handle null as well as true and false.
     */
    @Override
    public Boolean isOpenLivePush() {
        return livePushStatus.get();
    }

    /**
     * Returns null when there is no error or no response in it; otherwise the raw response bytes
     * are decoded into a fresh ModRelationRsp through WupHelper.parseJce.
     */
    @Nullable
    private ModRelationRsp checkErrorAndGetRsp(WupError error) {
        if (error == null || error.mResponse == null) {
            KLog.warn(TAG, "checkErrorAndGetRsp error invalid: %s", error);
            return null;
        }
        return WupHelper.parseJce(error.mResponse.toByteArray(), new ModRelationRsp());
    }

    private void setLivePushStatus(boolean openLivePush, long uid) {
    }

    @Override
    public <V> void bindLivePushStatus(V owner, ViewBinder<V, Boolean> binder) {
    }

    @Override
    public void unBindLivePushStatus(Object owner) {
    }
}
