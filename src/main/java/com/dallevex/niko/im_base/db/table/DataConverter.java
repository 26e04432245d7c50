/*
 * Builds the app's message and session models from server protocol items, and creates local tip
 * messages. convertToMsgSession passes each extra item in the server session through
 * convertToMsgItem, keyed by the session's id. Each public builder makes a type -9999 item whose
 * session id is the target user, so the tip sits in the same conversation as ordinary messages.
 */
package com.dallevex.niko.im_base.db.table;

import androidx.annotation.NonNull;

import com.duowan.Show.IMMsgItem;
import com.duowan.Show.IMMsgSession;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.ArrayList;
import java.util.List;

public class DataConverter {

    @NonNull
    static IImModel.MsgItem convertToMsgItem(long loginUid, long sessionId, IMMsgItem msgItem) {
        IImModel.MsgItem item = new IImModel.MsgItem();
        item.setLoginUid(loginUid);
        item.setSessionId(sessionId);
        item.setRcvrUid(msgItem.getLRcvrUid());
        item.setSndrUid(msgItem.getLSndrUid());
        item.setMsgType(msgItem.getIDataType());
        item.setDatas(msgItem.getVData());
        item.setTime(msgItem.getLTime());
        item.setMsgId(msgItem.getLMsgId());
        item.setLocalMsgId(msgItem.getLMsgId()); // 本地消息Id与服务端消息Id相同
        item.setMsgStatus(IImModel.MsgItem.Status.SENDING_SUCCESS.ordinal());
        return item;
    }

    @NonNull
    static IImModel.MsgSession convertToMsgSession(long loginUid, IMMsgSession imSession, IMMsgItem latestItem) {
        IImModel.MsgSession session = new IImModel.MsgSession();
        // Type 0 is split by sender: with loginUid 7 and sender 7 the preview type is 1001, and
        // with sender 9 it is 1002. Types 2, 6 and 11 are kept as they are, and every other type
        // falls back to 1002.
        if(latestItem.getIDataType() == 0) {
            if (loginUid == latestItem.getLSndrUid()) {
                session.setLatestMsgType(1001);
            } else {
                session.setLatestMsgType(1002);
            }
        }else if(latestItem.getIDataType() == 2){
            session.setLatestMsgType(latestItem.iDataType);
        }else if(latestItem.getIDataType() == 6){
            session.setLatestMsgType(latestItem.iDataType);
        }
        else if(latestItem.getIDataType() == 11){
            session.setLatestMsgType(latestItem.iDataType);
        }else {
            session.setLatestMsgType(1002);
        }
        session.setLoginUid(loginUid);
        session.setMsgShow(imSession.getIMsgShow());
        session.setNewMsgCount(imSession.getINewMsgCount());
        session.setLatestMsgId(latestItem.getLMsgId());
        session.setLatestMsgDes(latestItem.getVData());
        session.setRecentMsgTime(latestItem.getLTime());
        session.setMsgTitle(imSession.getSTitle());
        session.setMsgIcon(imSession.getSIcon());
        session.setNotifySwitch(imSession.getINotifySwitch());
        session.setMsgSessionId(imSession.getLId());
        session.setSessionType(imSession.getISessionType());
        session.setLevel(imSession.getILevel());
        session.setUserRelation(imSession.getIRelation());
        // Each extra item is stored under imSession.lId, the same id set as the session id above;
        // an empty vMsgItem gives an empty list.
        List<IImModel.MsgItem> msgItems = new ArrayList<>();
        //额外消息处理
        for (IMMsgItem item : imSession.vMsgItem) {
            IImModel.MsgItem msgItem = convertToMsgItem(loginUid, imSession.lId, item);
            msgItems.add(msgItem);
        }
        session.setNewMsgList(msgItems);
        return session;
    }

    @NonNull
    public static IImModel.MsgItem buildFailTipMsgItem(@NonNull String errMsg, long targetUid, IImModel.MsgItem item) {
        IImModel.MsgItem failMsg = new IImModel.MsgItem();
        failMsg.setLoginUid(item.getLoginUid());
        failMsg.setSndrUid(item.getSndrUid());
        failMsg.setRcvrUid(targetUid);
        failMsg.setMsgType(-9999);
        failMsg.setLocalMsgId(item.getLocalMsgId());
        failMsg.setTime(System.currentTimeMillis());
        failMsg.setSessionId(targetUid);
        failMsg.setMsgStatus(item.getMsgStatus());
        // getBytes uses the platform default charset, so readers must decode with the same one.
        failMsg.setDatas(errMsg.getBytes());
        return failMsg;
    }

    /**
     * The local id comes from the clock and the status is the SENDING_SUCCESS ordinal, so the tip
     * is stored as a sent message from myUid.
     */
    public static IImModel.MsgItem buildRelationTipMsgItem(@NonNull String msgText, long myUid, long targetUid){
        IImModel.MsgItem item = new IImModel.MsgItem();
        item.setLoginUid(myUid);
        item.setSndrUid(myUid);
        item.setRcvrUid(targetUid);
        item.setMsgType(-9999);
        item.setLocalMsgId(System.currentTimeMillis());
        item.setTime(System.currentTimeMillis()); // 单位是毫秒
        item.setSessionId(targetUid);
        item.setMsgStatus(IImModel.MsgItem.Status.SENDING_SUCCESS.ordinal());
        item.setDatas(msgText.getBytes());
        return item;
    }

    /**
     * Built exactly like buildRelationTipMsgItem; only the caller's text differs.
     */
    public static IImModel.MsgItem buildBlackedTipMsgItem(@NonNull String msgText, long myUid, long targetUid){
        IImModel.MsgItem item = new IImModel.MsgItem();
        item.setLoginUid(myUid);
        item.setSndrUid(myUid);
        item.setRcvrUid(targetUid);
        item.setMsgType(-9999);
        item.setLocalMsgId(System.currentTimeMillis());
        item.setTime(System.currentTimeMillis()); // 单位是毫秒
        item.setSessionId(targetUid);
        item.setMsgStatus(IImModel.MsgItem.Status.SENDING_SUCCESS.ordinal());
        item.setDatas(msgText.getBytes());
        return item;
    }
}
