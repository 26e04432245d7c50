/*
 * Loads message-center data. Sessions are requested from MsgCenterService with a MsgSessionReq
 * that carries the current user id, the scroll id used for paging and the sync key, and the
 * subscriber gets the reply. Session history is delegated to MsgCenterMgr and bound to end at the
 * activity's DESTROY event.
 */
package com.dallevex.niko.usersystem.model.impl;

import com.duowan.Nimo.MsgSessionReq;
import com.duowan.Nimo.MsgSessionRsp;
import com.duowan.Nimo.SessionHistoryRsp;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.manager.MsgCenterMgr;
import com.dallevex.niko.usersystem.model.IMessageCenterModel;
import com.dallevex.niko.usersystem.serviceapi.api.MsgCenterService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.schedulers.Schedulers;

public class MessageCenterModelImpl implements IMessageCenterModel {

    @Override
    public void getMsgSession(long lScrollId, String sSyncKey, DefaultObservableSubscriber<MsgSessionRsp> subscriber) {
        MsgSessionReq msgSessionReq = new MsgSessionReq();
        // The user id is built through UdbUtil on every call rather than supplied by the caller.
        msgSessionReq.setTUserId(UdbUtil.createRequestUserId());
        msgSessionReq.setLId(lScrollId);
        msgSessionReq.setSSyncKey(sSyncKey);
        RetrofitManager.getInstance().get(MsgCenterService.class)
                .getMsgSession(msgSessionReq)
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void getSessionHistory(RxActivityLifeManager manager, String sSessonKey, DefaultObservableSubscriber<SessionHistoryRsp> subscriber) {
        MsgCenterMgr.getSesstionHistory(sSessonKey)
                .compose(manager.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber);
    }
}
