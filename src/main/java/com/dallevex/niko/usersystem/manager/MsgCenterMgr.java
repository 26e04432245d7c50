/*
 * Sends message-center requests for session lists, session history and read marks. Each request is
 * stamped with the current user id from UdbUtil, gets the service from RetrofitManager on every
 * call and applies the shared schedulers.
 */
package com.dallevex.niko.usersystem.manager;

import com.duowan.Nimo.MarkReadReq;
import com.duowan.Nimo.MarkReadRsp;
import com.duowan.Nimo.MsgSessionReq;
import com.duowan.Nimo.MsgSessionRsp;
import com.duowan.Nimo.SessionHistoryReq;
import com.duowan.Nimo.SessionHistoryRsp;
import com.dallevex.niko.usersystem.serviceapi.api.MsgCenterService;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

/**
 * 消息通知
 */
public class MsgCenterMgr {

    private static MsgCenterService getMsgService() {
        return RetrofitManager.getInstance().get(MsgCenterService.class);
    }

    /**
     * lId and syncKey are forwarded unchanged; no sync key is kept here, so the caller must pass
     * the one it holds.
     */
    public static Observable<MsgSessionRsp> getMsgSession(long lId, String syncKey) {
        MsgSessionReq req = new MsgSessionReq();
        req.setTUserId(UdbUtil.createRequestUserId());
        req.setLId(lId);
        req.setSSyncKey(syncKey);
        return getMsgService()
                .getMsgSession(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<SessionHistoryRsp> getSesstionHistory(String syncKey) {
        SessionHistoryReq req = new SessionHistoryReq();
        req.setTUserId(UdbUtil.createRequestUserId());
        req.setSSyncKey(syncKey);
        return getMsgService()
                .getSesstionHistory(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * lId and lLatestMsgId are sent as given, so the read position is whatever the caller passes.
     */
    public static Observable<MarkReadRsp> markRead(long lId, long lLatestMsgId) {
        MarkReadReq req = new MarkReadReq();
        req.setTUserId(UdbUtil.createRequestUserId());
        req.setLId(lId);
        req.setLLatestMsgId(lLatestMsgId);
        return getMsgService()
                .markRead(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}
