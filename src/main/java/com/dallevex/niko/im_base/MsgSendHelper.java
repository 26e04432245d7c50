package com.dallevex.niko.im_base;

import androidx.annotation.NonNull;

import com.duowan.Show.IMMsgCommAction;
import com.duowan.Show.IMMsgCommType;
import com.duowan.Show.IMMsgSendReq;
import com.duowan.Show.IMMsgSendRsp;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.NoAvailableNetworkException;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.http.v2.wup.WupError;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.ThreadUtils;
import com.duowan.biz.wup.WupHelper;
import com.duowan.biz.wup.huyauserui.KiwiUserUiWupFunction;
import com.dallevex.niko.im.entity.NikoCallBody;
import com.dallevex.niko.im.entity.NikoShareBody;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.api.IImModel.MsgItem;
import com.dallevex.niko.im_base.api.IImModel.MsgSession;
import com.dallevex.niko.im_base.api.IRelation;
import com.dallevex.niko.im_base.db.table.DBCallback;
import com.dallevex.niko.im_base.db.table.DataConverter;
import com.dallevex.niko.im_base.db.table.MsgItemDao;
import com.dallevex.niko.im_base.db.table.MsgSessionDao;
import com.dallevex.niko.im_base.events.ConversationUpdateNotify;
import com.dallevex.niko.login.api.ILoginComponent;

import java.util.ArrayList;

/**
 * 发送消息：先以“发送中”写入本地，再发给服务端，按结果改为成功或失败，每一步都通知监听者
 */
public class MsgSendHelper {

    private static final String TAG = "MsgSendHelper";

    public enum MsgSendStatus {
        SENDING, SENT_SUCCESS, SENT_FAIL, TIP_INSERT, TIP_DELETE
    }

    public interface OnMsgSendStatusListener {
        void onMsgSendStatusChange(long loginUid, long sessionId, MsgItem msgItem, MsgSendStatus msgSendStatus);
    }

    private static long sLastLocalMsgId;

    private final OnMsgSendStatusListener mListener;

    public MsgSendHelper(OnMsgSendStatusListener listener) {
        mListener = listener;
    }

    private static long getLoginUid() {
        return ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid();
    }

    /**
     * 本地消息 id 取当前毫秒数，同一毫秒内再取时顺延，保证不重复
     */
    private static synchronized long nextLocalMsgId() {
        long id = System.currentTimeMillis();
        if (id <= sLastLocalMsgId) {
            id = sLastLocalMsgId + 1;
        }
        sLastLocalMsgId = id;
        return id;
    }

    @NonNull
    private static MsgItem buildMsgItem(long loginUid, long sndrUid, long rcvrUid, long sessionId, int msgType, byte[] datas, MsgItem.Status status) {
        MsgItem item = new MsgItem();
        long localId = nextLocalMsgId();
        item.setLoginUid(loginUid);
        item.setSndrUid(sndrUid);
        item.setRcvrUid(rcvrUid);
        item.setSessionId(sessionId);
        item.setMsgType(msgType);
        item.setDatas(datas);
        item.setLocalMsgId(localId);
        item.setTime(localId);
        item.setMsgStatus(status.ordinal());
        return item;
    }

    private static byte[] commData(String title, String body, String url) {
        return new IMMsgCommType(title, body, url, new ArrayList<IMMsgCommAction>()).toByteArray();
    }

    public void sendMsg(String content, long targetUid, String targetName, String targetAvatar, int relation, int level, SendMsgCallBack callBack) {
        sendNewMsg(MsgItem.IM_MSG_TYPE_COMM, commData(null, content, null), content, targetUid, targetName, targetAvatar, relation, level, callBack);
    }

    public void sendSayHiMsg(String content, long targetUid, String targetName, String targetAvatar, int relation, int level, SendMsgCallBack callBack) {
        sendNewMsg(MsgItem.IM_MSG_TYPE_SAY_HI, commData(null, content, null), content, targetUid, targetName, targetAvatar, relation, level, callBack);
    }

    /**
     * 分享直播间到会话 sessionId：消息标题为主播昵称，链接为主播头像，正文为直播间与主播
     */
    public void sendShareMsg(String anchorName, long roomId, long anchorUdbId, String anchorAvatar, String sessionIcon,
                             long sessionId, String sessionTitle, int relation, int level, SendMsgCallBack callBack) {
        String body = new NikoShareBody(roomId, anchorUdbId).toMapJson();
        sendNewMsg(MsgItem.IM_MSG_TYPE_SHARE, commData(anchorName, body, anchorAvatar), body, sessionId, sessionTitle, sessionIcon,
                relation, level, callBack);
    }

    private void sendNewMsg(int msgType, byte[] datas, String content, long targetUid, String targetName, String targetAvatar,
                            int relation, int level, SendMsgCallBack callBack) {
        if (FP.empty(content)) {
            if (callBack != null) {
                callBack.onSendMsgResult(SendMsgCallBack.SEND_EMPTY);
            }
            return;
        }
        long loginUid = getLoginUid();
        final MsgItem item = buildMsgItem(loginUid, loginUid, targetUid, targetUid, msgType, datas, MsgItem.Status.SENDING);
        updateSession(item, targetName, targetAvatar, relation, level, MsgSession.LATEST_MSG_TYPE_SELF);
        MsgItemDao.getsInstance().insertSendMsgItem(item, new DBCallback<MsgItem>() {
            @Override
            public void callBack(int code, MsgItem obj) {
                dispatchMsgStatus(item.getSessionId(), item, MsgSendStatus.SENDING);
            }
        });
        sendMsgToServer(item, targetUid, callBack);
    }

    /**
     * 只把图片消息以“发送中”写入本地并返回；上传图片后再用 {@link #sendImageMsg} 发出
     */
    public MsgItem sendImageMsgTodb(String imagePath, long targetUid, String targetName, String targetAvatar, int relation, int level) {
        long loginUid = getLoginUid();
        final MsgItem item = buildMsgItem(loginUid, loginUid, targetUid, targetUid, MsgItem.IM_MSG_TYPE_PIC,
                commData(null, null, null), MsgItem.Status.SENDING);
        item.setImageMsgLocalPath(imagePath);
        updateSession(item, targetName, targetAvatar, relation, level, MsgItem.IM_MSG_TYPE_PIC);
        MsgItemDao.getsInstance().insertSendMsgItem(item, new DBCallback<MsgItem>() {
            @Override
            public void callBack(int code, MsgItem obj) {
                dispatchMsgStatus(item.getSessionId(), item, MsgSendStatus.SENDING);
            }
        });
        return item;
    }

    public void sendImageMsg(MsgItem msgItem, SendMsgCallBack callBack) {
        sendMsgToServer(msgItem, msgItem.getSessionId(), callBack);
    }

    /**
     * 通话记录只存在本地：主叫方的记录由自己发出，被叫方的记录由对方发出；talkTime 为通话秒数，未接通时为 0。
     * 会话带上向服务端查到的与对方的关系（查询失败时保留原有关系）
     */
    public void sendCallMsg(boolean isVideo, int callTextType, long talkTime, String peerAvatar, long peerUid, String peerName,
                            int level, SendMsgCallBack callBack) {
        insertCallMsg(true, isVideo, callTextType, talkTime, peerAvatar, peerUid, peerName, level, callBack);
    }

    public void insertReceiverCallMsg(boolean isVideo, int callTextType, long talkTime, String peerAvatar, long peerUid, String peerName,
                                      int level, SendMsgCallBack callBack) {
        insertCallMsg(false, isVideo, callTextType, talkTime, peerAvatar, peerUid, peerName, level, callBack);
    }

    private void insertCallMsg(boolean isMeCalling, boolean isVideo, int callTextType, long talkTime, String peerAvatar, long peerUid,
                               String peerName, int level, final SendMsgCallBack callBack) {
        long loginUid = getLoginUid();
        String body = new NikoCallBody(isVideo, callTextType, talkTime).toMapJson();
        int msgType = isVideo ? MsgItem.IM_MSG_TYPE_CALL_VIDEO : MsgItem.IM_MSG_TYPE_CALL_AUDIO;
        final MsgItem item = buildMsgItem(loginUid, isMeCalling ? loginUid : peerUid, isMeCalling ? peerUid : loginUid,
                peerUid, msgType, commData(null, body, null), MsgItem.Status.SENDING_SUCCESS);
        ServiceCenter.getService(IRelation.class).getRelation(peerUid, new IImModel.MsgCallBack<Integer>() {
            @Override
            protected void callBack(int responseCode, Integer relation) {
                updateSession(item, peerName, peerAvatar, responseCode == RESPONSE_OK ? relation : -1, level, msgType);
            }
        });
        MsgItemDao.getsInstance().insertSendMsgItem(item, new DBCallback<MsgItem>() {
            @Override
            public void callBack(int code, MsgItem obj) {
                dispatchMsgStatus(item.getSessionId(), item, MsgSendStatus.SENT_SUCCESS);
                notifyResult(callBack, code == DBCallback.RESPONSE_OK ? SendMsgCallBack.SEND_SUCCESS : SendMsgCallBack.SEND_UNKNOWN_ERROR);
            }
        });
    }

    /**
     * 把会话的最新一条消息改为 item；会话不存在时按给出的标题、头像、关系、等级新建。relation 为 -1 时保留原有关系。
     * 写入后通知会话列表刷新
     */
    private void updateSession(final MsgItem item, final String title, final String icon, final int relation, final int level,
                               final int latestMsgType) {
        final long loginUid = item.getLoginUid();
        final long sessionId = item.getSessionId();
        MsgSessionDao.getsInstance().findSessionBySessionId(loginUid, sessionId, new DBCallback<MsgSession>() {
            @Override
            public void callBack(int code, MsgSession session) {
                if (session == null) {
                    session = new MsgSession();
                    session.setLoginUid(loginUid);
                    session.setMsgSessionId(sessionId);
                    session.setSessionType(MsgSession.TYPE_NORMAL);
                    session.setUserRelation(Math.max(relation, 0));
                }
                if (title != null) {
                    session.setMsgTitle(title);
                }
                if (icon != null) {
                    session.setMsgIcon(icon);
                }
                if (relation >= 0) {
                    session.setUserRelation(relation);
                }
                session.setLevel(level);
                session.setLatestMsgId(item.getLocalMsgId());
                session.setLatestMsgType(latestMsgType);
                session.setLatestMsgDes(item.getDatas());
                session.setRecentMsgTime(item.getTime());
                if (item.getSndrUid() == loginUid) {
                    session.setMsgSent(1);
                }
                MsgSessionDao.getsInstance().insertOrUpdateMsgSession(session, sessionId, loginUid, new DBCallback<Boolean>() {
                    @Override
                    public void callBack(int code, Boolean result) {
                        ArkUtils.send(new ConversationUpdateNotify());
                    }
                });
            }
        });
    }

    public void sendMsgToServer(final MsgItem msgItem, final long targetUid, final SendMsgCallBack callBack) {
        if (msgItem.getMsgStatus() != MsgItem.Status.SENDING.ordinal()) {
            msgItem.setMsgStatus(MsgItem.Status.SENDING.ordinal());
            MsgItemDao.getsInstance().updateSendMsgItemStatus(msgItem, null);
            dispatchMsgStatus(targetUid, msgItem, MsgSendStatus.SENDING);
        }
        IMMsgSendReq req = new IMMsgSendReq();
        req.setLRcvrUid(targetUid);
        req.setIDataType(msgItem.getMsgType());
        req.setVData(msgItem.getDatas());
        req.setLClientMsgId(msgItem.getLocalMsgId());
        new KiwiUserUiWupFunction.sendIMMsg(req) {
            @Override
            public void onResponse(IMMsgSendRsp response, boolean fromCache) {
                super.onResponse(response, fromCache);
                if (response != null && response.tMsgItem != null) {
                    msgItem.setMsgId(response.tMsgItem.lMsgId);
                    msgItem.setTime(response.tMsgItem.lTime);
                }
                msgItem.setMsgStatus(MsgItem.Status.SENDING_SUCCESS.ordinal());
                MsgItemDao.getsInstance().updateSendMsgItemStatus(msgItem, new DBCallback<MsgItem>() {
                    @Override
                    public void callBack(int code, MsgItem obj) {
                        dispatchMsgStatus(targetUid, msgItem, MsgSendStatus.SENT_SUCCESS);
                    }
                });
                notifyResult(callBack, SendMsgCallBack.SEND_SUCCESS);
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                super.onError(error, fromCache);
                KLog.error(TAG, error);
                String errMsg = "";
                int code = SendMsgCallBack.SEND_UNKNOWN_ERROR;
                if (error instanceof NoAvailableNetworkException) {
                    code = SendMsgCallBack.SEND_NETWORK_ERROR;
                } else if (error != null && error.getCause() instanceof WupError) {
                    WupError wupError = (WupError) error.getCause();
                    if (wupError.mResponse != null) {
                        IMMsgSendRsp rsp = WupHelper.parseJce(wupError.mResponse.toByteArray(), new IMMsgSendRsp());
                        if (rsp != null && rsp.sErrMsg != null) {
                            errMsg = rsp.sErrMsg;
                        }
                    }
                }
                onSendMsgError(msgItem, errMsg, callBack, code);
            }
        }.execute();
    }

    /**
     * 标记失败；有错误文字时在会话里插入一条提示
     */
    public void onSendMsgError(final MsgItem msgItem, String errMsg, SendMsgCallBack callBack, int errCode) {
        final long sessionId = msgItem.getSessionId();
        msgItem.setMsgStatus(MsgItem.Status.SENDING_FAIL.ordinal());
        MsgItemDao.getsInstance().updateSendMsgItemStatus(msgItem, new DBCallback<MsgItem>() {
            @Override
            public void callBack(int code, MsgItem obj) {
                dispatchMsgStatus(sessionId, msgItem, MsgSendStatus.SENT_FAIL);
            }
        });
        markSessionFail(msgItem);
        if (!FP.empty(errMsg)) {
            final MsgItem tip = DataConverter.buildFailTipMsgItem(errMsg, sessionId, msgItem);
            MsgItemDao.getsInstance().insertSendMsgItem(tip, new DBCallback<MsgItem>() {
                @Override
                public void callBack(int code, MsgItem obj) {
                    dispatchMsgStatus(sessionId, tip, MsgSendStatus.TIP_INSERT);
                }
            });
        }
        notifyResult(callBack, errCode);
    }

    private void markSessionFail(final MsgItem msgItem) {
        final long loginUid = msgItem.getLoginUid();
        final long sessionId = msgItem.getSessionId();
        MsgSessionDao.getsInstance().findSessionBySessionId(loginUid, sessionId, new DBCallback<MsgSession>() {
            @Override
            public void callBack(int code, MsgSession session) {
                if (session == null || session.getLatestMsgId() != msgItem.getLocalMsgId()) {
                    return;
                }
                if (msgItem.getMsgType() == MsgItem.IM_MSG_TYPE_PIC) {
                    session.setLatestMsgType(MsgSession.LATEST_MSG_TYPE_SELF_FAIL_PIC);
                } else if (msgItem.getMsgType() == MsgItem.IM_MSG_TYPE_SHARE) {
                    session.setLatestMsgType(MsgSession.LATEST_MSG_TYPE_SELF_FAIL_SHARE);
                } else {
                    session.setLatestMsgType(MsgSession.LATEST_MSG_TYPE_SELF_FAIL);
                }
                MsgSessionDao.getsInstance().insertOrUpdateMsgSession(session, sessionId, loginUid, null);
            }
        });
    }

    public void dispatchMsgStatus(long sessionId, MsgItem msgItem, MsgSendStatus status) {
        if (mListener != null) {
            mListener.onMsgSendStatusChange(msgItem.getLoginUid(), sessionId, msgItem, status);
        }
    }

    /**
     * 启动时仍处于“发送中”的消息已无法再发出，改为发送失败
     */
    public void fastFailSendingMsg() {
        MsgItemDao.getsInstance().updateSendingMsgToFail(getLoginUid(), null);
    }

    private static void notifyResult(final SendMsgCallBack callBack, final int result) {
        if (callBack == null) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callBack.onSendMsgResult(result);
            }
        });
    }
}
