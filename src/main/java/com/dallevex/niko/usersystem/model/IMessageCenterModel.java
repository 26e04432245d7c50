/*
 * Declares message-center loading: sessions are paged by a scroll id and sync key with no
 * lifecycle manager, while a session's history is bound to an activity lifecycle.
 */
package com.dallevex.niko.usersystem.model;

import com.duowan.Nimo.MsgSessionRsp;
import com.duowan.Nimo.SessionHistoryRsp;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

public interface IMessageCenterModel {
    void getMsgSession(long lScrollId, String sSyncKey, DefaultObservableSubscriber<MsgSessionRsp> subscriber);
    void getSessionHistory(RxActivityLifeManager manager, String sessionKey, DefaultObservableSubscriber<SessionHistoryRsp> subscriber);
}
