/*
 * Decodes binary push frames from a websocket and republishes them as event-bus events on the
 * Android main thread. dispatchMessage reads an outer TubePacket on the caller's thread, maps its
 * uri to a response class through ProtoMapper and parses the payload with ProtoParser. It then
 * posts a Runnable to the main looper that either forwards the result unchanged or, for a
 * DOWN_PACKET, hands it to doDownPacket for a second dispatch on the packet's inner uri.
 * doDownPacket relays most notices as they are, builds LivingRoomMessageEvent, EventCenter or
 * rebuilt response objects for the rest, and appends chat-style events to a room history capped at
 * 300 entries held by LivingRoomManager. Gift broadcasts go through doGiftBroadcast or
 * doPkCrossGiftBroadcast, which take gift name, icon, cost and effects either from the packet or
 * from GiftDataMgr and then pick an event class by display type.
 */
package com.dallevex.niko.common.websocket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Nimo.BoxTaskResetBroadcast;
import com.duowan.Nimo.DOWN_PACKET;
import com.duowan.Nimo.ForbidUserMessageNotice;
import com.duowan.Nimo.MsgMarkReadNotify;
import com.duowan.Nimo.MsgSession;
import com.duowan.Nimo.WS_JServerPacket;
import com.duowan.Nimo.WS_RoomViewerChange;
import com.duowan.Nimo.WS_StreamNew;
import com.duowan.Nimo.WS_StreamStop;
import com.duowan.Show.ActivityBannerEntity;
import com.duowan.Show.ActivityBroadcast;
import com.duowan.Show.AnchorKickUserNotice;
import com.duowan.Show.DailyActivityStarInfoRsp;
import com.duowan.Show.DiceAnchorNumRsp;
import com.duowan.Show.DiceResult;
import com.duowan.Show.GiftEffectInfo;
import com.duowan.Show.IMMsgPullNotify;
import com.duowan.Show.JoinMicProgressNotice;
import com.duowan.Show.JoinMicTimeLimitNotice;
import com.duowan.Show.LuckGiftAwardNotice;
import com.duowan.Show.LuckGiftOpenNotice;
import com.duowan.Show.MessageNotice;
import com.duowan.Show.MsgToastNotice;
import com.duowan.Show.NewAudienceProgressNotice;
import com.duowan.Show.NoticeAudioPkApply;
import com.duowan.Show.NoticeAudioPkPunOver;
import com.duowan.Show.NoticeAudioPkPunStart;
import com.duowan.Show.NoticeAudioPkResult;
import com.duowan.Show.NoticeAudioPkStart;
import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.Show.NoticeAudioPkTeamEvent;
import com.duowan.Show.NoticeAutioPkAward;
import com.duowan.Show.NoticeAutioPkScoreChange;
import com.duowan.Show.NoticeCrossCancel;
import com.duowan.Show.NoticeCrossInvita;
import com.duowan.Show.NoticeCrossPkCancel;
import com.duowan.Show.NoticeCrossPkEvent;
import com.duowan.Show.NoticeCrossPkInvita;
import com.duowan.Show.NoticeCrossPkResult;
import com.duowan.Show.NoticeCrossResult;
import com.duowan.Show.NoticeMcReqTimeout;
import com.duowan.Show.NoticeMcRequest;
import com.duowan.Show.NoticeMcResponse;
import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.NoticePkScoreChange;
import com.duowan.Show.NoticePvpCancel;
import com.duowan.Show.NoticePvpConfChange;
import com.duowan.Show.NoticePvpEvent;
import com.duowan.Show.NoticePvpInvita;
import com.duowan.Show.NoticePvpInvitaResult;
import com.duowan.Show.NoticePvpOver;
import com.duowan.Show.NoticeRecommendRoom;
import com.duowan.Show.NoticeRoomConfigChange;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.NoticeScoreChange;
import com.duowan.Show.NoticeUserEvent;
import com.duowan.Show.NoticeVersionUpdate;
import com.duowan.Show.NoticeWaitUserLeave;
import com.duowan.Show.NoticeWaitUserUpMc;
import com.duowan.Show.NrAnchorPosChangeNotice;
import com.duowan.Show.NrCountDownNotice;
import com.duowan.Show.PropsItem;
import com.duowan.Show.QueryLiveRoomBonusStatusRsp;
import com.duowan.Show.RoomInfoUpdateNotice;
import com.duowan.Show.RoomOnlineUsersChgNotice;
import com.duowan.Show.SendHeartNotice;
import com.duowan.Show.SendItemSubBroadcastPacket;
import com.duowan.Show.TreasureBoxRsp;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.Show.UserEnterRoomNotice;
import com.duowan.Show.UserLevelUpgradeNotice;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.duowan.taf.jce.JceStruct;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.mtp.utils.FP;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.audio_pk.AudioPkLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.bean.BaseTransDownPacketRsp;
import com.dallevex.niko.common.websocket.bean.GiftBannerEvent;
import com.dallevex.niko.common.websocket.bean.GiftBarrageEvent;
import com.dallevex.niko.common.websocket.bean.LivingRoomDrawEvent;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.websocket.bean.MasterGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.NikoPkCrossGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftListEvent;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.UserBoxTimeResetEvent;
import com.dallevex.niko.dailytask.DailyTaskInfoUpdateEvent;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.livingroom.bean.NikoLivingRoomBurstBroadcastBean;
import com.dallevex.niko.livingroom.bean.NikoLivingRoomBurstScheduleBean;
import com.dallevex.niko.livingroom.event.NikoAnchorFansNameSettingEvent;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchPushData;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.utils.SharePublicMsgManager;
import com.dallevex.niko.usersystem.event.MsgMarkReadNotifyNewEvent;
import com.dallevex.niko.usersystem.event.MsgSessionNewEvent;

import huya.com.libcommon.http.udb.bean.taf.TubePacket;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.udb.UserMgr;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okio.ByteString;

/**
 * push 推送信息处理器
 */
public class MessageDispatcher {

    /**
     * Log tag shared by the LogManager and KLog calls in this class, so one filter catches both
     * the outer and inner dispatch logs.
     */
    private static final String TAG = "MessageDispatcher";

    /**
     * Prefix for the pass-through branch: the packet's protocol name is appended directly, so the
     * trailing dot is required. For a protocol name "Foo" the class loaded is this prefix followed
     * by "Foo", with no separator added by the code.
     */
    private static final String PACKAGE = "com.dallevex.niko.common.bean.";

    /**
     * Handler bound to the main looper. Whatever thread calls dispatchMessage does the decoding,
     * but the null check, doDownPacket and every EventBusManager post run inside the Runnable
     * given to this handler, so subscribers and the shared message history are reached from the
     * main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Gson taken from the GsonUtil singleton; within this class only the pass-through JSON branch
     * reads this field, while the treasure-box branch calls the static GsonUtil.fromJson instead.
     */
    private Gson mGson;

    /**
     * Reuses the shared Gson instead of building one per dispatcher.
     */
    public MessageDispatcher() {
        mGson = GsonUtil.getInstance();
    }


    /**
     * Handles one websocket frame. The frame is copied into a byte array and wrapped so
     * TubePacket.readFrom can decode the envelope, whose uri selects the response class and whose
     * data holds the encoded body. Frames whose uri is unregistered are logged and dropped; a
     * registered uri whose class lookup yields null is dropped without a log. Parsing happens
     * before posting, so only the ready object crosses to the main thread.
     */
    public void dispatchMessage(ByteString bytes) {

        // ByteBuffer.wrap starts at position zero, so readFrom begins at the first byte of the
        // frame.
        ByteBuffer bf = ByteBuffer.wrap(bytes.toByteArray());
        TubePacket oTubeP = new TubePacket();
        oTubeP.readFrom(bf);
        LogManager.i(TAG, "Received command type:" + oTubeP.uri);
        // isCommandExist is checked before commandToClass so an unknown command produces its own
        // log line rather than just a null class.
        if (!ProtoMapper.isCommandExist(oTubeP.uri)) {
            LogManager.i(TAG, "Unknown command:" + oTubeP.uri);
            return;
        }
        Class responseClass = ProtoMapper.commandToClass(oTubeP.uri);
        if (responseClass == null) {
            return;
        }
        // Declared final so the anonymous Runnable can capture it. A null result from
        // parseJceResponse is only checked inside the Runnable, where nothing is posted for it.
        final Object response = ProtoParser.parseJceResponse(oTubeP.data, responseClass);
        // Runnables posted to one Handler from the same thread run in posting order, so frames
        // handled in sequence here are dispatched in the same sequence.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    // A DOWN_PACKET is a wrapper with its own inner uri and gets the second-level
                    // dispatch; any other decoded object is posted as is, so subscribers keyed on
                    // its class receive it directly.
                    if (response instanceof DOWN_PACKET) {
                        doDownPacket((DOWN_PACKET) response);
                    } else {
                        EventBusManager.post(response);
                    }
                }
            }
        });
    }


    /**
     * Second-level dispatch for a DOWN_PACKET, run on the main thread. It first requires a class
     * registered for the inner uri and requires that class to extend JceStruct; either failure
     * logs and returns. Each uri then appears in exactly one branch of the if-else chain, so
     * branch order only changes how many comparisons run, and a uri that passes the guards but
     * matches no branch is silently ignored. Each branch decodes the body with
     * ProtoParser.parseMessage and casts it to the notice class for that uri.
     */
    private void doDownPacket(DOWN_PACKET downPacket) {
        long uri = downPacket.getIUri();
        // Only the uri handled by the heartbeat branch below is left out of these per-packet log
        // lines.
        if (uri != 1402L) {
            LogUtils.i("MessageDispatcher  uri:" + uri);
            KLog.info(TAG, "  uri:" + uri);
        }
        if (!ProtoMapper.isMessageClassExist(uri)) {
            KLog.warn(TAG, "onPushMessage: no class registered for uri " + uri);
            return;
        }
        // Only JceStruct subclasses go on to the branches; a registered class outside that
        // hierarchy stops here after a log.
        if (!JceStruct.class.isAssignableFrom(ProtoMapper.getMessageClass(uri))) {
            KLog.info(TAG, "onPushMessage: class handler is not derived from JceStruct");
            return;
        }
        // Chat messages for two uris share one path. The parsed MessageNotice is kept whole on the
        // event, and messageType is chosen from the sender uid before the event is cached in the
        // room history and posted.
        if (1400L == uri || 1404L == uri) {//直播间聊天消息
            MessageNotice messageNotice = (MessageNotice) ProtoParser.parseMessage(downPacket);
            if (messageNotice != null) {
                LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                messageEvent.messageNotice = messageNotice;
                // Sender uid decides the type. Example: lUid -3 returns at once, so the message is
                // neither cached nor posted; lUid -1 gives messageType 1; lUid 42 gives
                // messageType 2 and copies the sender's privilege list. lUid 0 matches neither
                // branch, so messageType keeps the event's default and the message is still cached
                // and posted.
                if (messageNotice.tUserInfo.lUid < 0) {
                    if (messageNotice.tUserInfo.lUid == -3) {
                        return;
                    }
                    messageEvent.messageType = 1;
                } else if (messageNotice.tUserInfo.lUid > 0) {
                    messageEvent.messageType = 2;
                    messageEvent.senderPrivilege = messageNotice.tUserInfo.vUserActivityPrivilegeList;
                }
                //缓存消息到列表
                doCombineMessageList(messageEvent);
                // Posted only after doCombineMessageList has appended the event, so the history
                // already holds it by the time it is posted.
                EventBusManager.post(messageEvent);
            }
        } else if (1500L == uri) {//禁言通知 1500
            // The forbid notice carries no MessageNotice; the event instead holds the duration
            // from lTimeS and the nickname from sForbidNick under messageType 8, and is cached
            // like a chat line.
            ForbidUserMessageNotice receiveBase = (ForbidUserMessageNotice) ProtoParser.parseMessage(downPacket);
            if (receiveBase != null) {
                LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                messageEvent.messageType = 8;
                messageEvent.forbidTime = receiveBase.lTimeS;
                messageEvent.forbidNick = receiveBase.sForbidNick;
                doCombineMessageList(messageEvent);
                EventBusManager.post(messageEvent);
            }
        } else if (1514L == uri) {//主播踢人  1514
            AnchorKickUserNotice notice = (AnchorKickUserNotice) ProtoParser.parseMessage(downPacket);
            // Kick notices are acted on only when their lRoomId equals the current room id from
            // LivingRoomManager; notices for any other room, or a null parse, are dropped without
            // a log. The kicked user's uid and nickname travel as udbUserId and nickName under
            // messageType 15.
            if (notice != null && notice.lRoomId == LivingRoomManager.getInstance().getRoomId()) {
                LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                messageEvent.messageType = 15;
                messageEvent.roomId = notice.lRoomId;
                messageEvent.udbUserId = notice.lUid;
                messageEvent.nickName = notice.sNick;
                doCombineMessageList(messageEvent);
                EventBusManager.post(messageEvent);
            }
        } else if (9000L == uri) {//礼物广播通知
            // Gift broadcasts for this uri go to doGiftBroadcast, while the next branch sends the
            // same packet class to doPkCrossGiftBroadcast; a null parse skips both.
            SendItemSubBroadcastPacket sendItemSubBroadcastPacket = (SendItemSubBroadcastPacket) ProtoParser.parseMessage(downPacket);
            if (sendItemSubBroadcastPacket != null) {
                doGiftBroadcast(sendItemSubBroadcastPacket);
            }
        } else if (9004L == uri) { //Pk连麦模式下的礼物动效
            SendItemSubBroadcastPacket sendItemSubBroadcastPacket = (SendItemSubBroadcastPacket) ProtoParser.parseMessage(downPacket);
            if (sendItemSubBroadcastPacket != null) {
                doPkCrossGiftBroadcast(sendItemSubBroadcastPacket);
            }
        } else if (8003L == uri) {//登录用户进出房间通知  8003
            // Viewer changes become messageType 4 and are not added to the room history. This is
            // the only LivingRoomMessageEvent this class posts with postSticky rather than post.
            WS_RoomViewerChange roomViewerChange = (WS_RoomViewerChange) ProtoParser.parseMessage(downPacket);
            if (roomViewerChange != null) {
                KLog.debug(TAG, "_EUriRoomAttendeeChange: class handler is not derived from JceStruct");
                LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                messageEvent.ws_roomViewerChange = roomViewerChange;
                messageEvent.messageType = 4;
                EventBusManager.postSticky(messageEvent);
            }
        } else if (8002L == uri) {//主播停播
            // Stream stop and stream start each wrap the raw notice on a LivingRoomMessageEvent,
            // as ws_roomStop with messageType 5 and ws_roomNew with messageType 6, and neither is
            // cached in the room history.
            WS_StreamStop streamStop = (WS_StreamStop) ProtoParser.parseMessage(downPacket);
            if (streamStop != null) {
                KLog.info("WS_StreamStop" + streamStop);
                LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                messageEvent.ws_roomStop = streamStop;
                messageEvent.messageType = 5;
                EventBusManager.post(messageEvent);
            }
        } else if (8001L == uri) {//主播开播
            WS_StreamNew streamNew = (WS_StreamNew) ProtoParser.parseMessage(downPacket);
            if (streamNew != null) {
                LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                messageEvent.ws_roomNew = streamNew;
                messageEvent.messageType = 6;
                EventBusManager.post(messageEvent);
            }
        } else if (1401L == uri) {
            // 透传消息处理
            WS_JServerPacket transPack = (WS_JServerPacket) ProtoParser.parseMessage(downPacket);
            // The bean class is loaded by name through the application context's class loader,
            // filled from the JSON in sData by Gson, tagged with its protocol name and posted
            // inside an EventCenter whose code comes from ProtoMapper.transProtocol. Example: a
            // name mapped to code 7 whose class extends BaseTransDownPacketRsp is posted as
            // EventCenter(7, rsp); a name mapped to -1 is logged and dropped; a loaded class
            // outside BaseTransDownPacketRsp is skipped without a log.
            if (transPack != null) {
                try {
                    // The protocol name is both the lookup key for the event id and the simple
                    // class name loaded under PACKAGE, so the bean class must live in
                    // com.dallevex.niko.common.bean with exactly that name.
                    String dataClassName = transPack.getSProtocolName();
                    int transType = ProtoMapper.transProtocol(dataClassName);
                    if (transType == -1) {
                        LogManager.d(TAG, "can not support the protocol !");
                        return;
                    }
                    ClassLoader loader = NiMoApplication.getContext().getClassLoader();
                    // Assignability is checked before the cast so Gson's result can be treated as
                    // BaseTransDownPacketRsp and given setTransType.
                    Class<? extends BaseTransDownPacketRsp> trans = BaseTransDownPacketRsp.class;
                    Class cls = loader.loadClass(PACKAGE + dataClassName);
                    if (trans.isAssignableFrom(cls)) {
                        String json = transPack.getSData();
                        BaseTransDownPacketRsp rsp = (BaseTransDownPacketRsp) mGson.fromJson(json, cls);
                        rsp.setTransType(dataClassName);
                        EventBusManager.post(new EventCenter(transType, rsp));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (1701L == uri) {
            // After posting the new-session event, a freshly constructed IMMsgPullNotify with no
            // fields set by this code is handed to the IM component's onCastPush with code
            // 1022000. The component is looked up from ServiceCenter on every such packet.
            MsgSession msgSession = (MsgSession) ProtoParser.parseMessage(downPacket);
            if (msgSession != null) {
                MsgSessionNewEvent event = new MsgSessionNewEvent();
                event.session = msgSession;
                EventBusManager.post(event);
                IMMsgPullNotify pullNotify = new IMMsgPullNotify();
                ServiceCenter.getService(IImComponent.class).onCastPush(1022000, pullNotify);
            }
        } else if (1510L == uri) {
            //开宝箱时间重置通知
            BoxTaskResetBroadcast boxBL = (BoxTaskResetBroadcast) ProtoParser.parseMessage(downPacket);
            // Only the countdown is kept. It is wrapped in EventCenter with code 5000 instead of
            // being posted directly, so subscribers must filter on that code.
            if (boxBL != null) {
                UserBoxTimeResetEvent userBoxTimeResetEvent = new UserBoxTimeResetEvent();
                userBoxTimeResetEvent.countDown = boxBL.iCountdown;
                EventBusManager.post(new EventCenter(5000, userBoxTimeResetEvent));
            }
        } else if (1700L == uri) {
            //收到消息已读通知
            MsgMarkReadNotify msgMarkReadNotify = (MsgMarkReadNotify) ProtoParser.parseMessage(downPacket);
            // The read notice is wrapped unchanged in MsgMarkReadNotifyNewEvent and posted.
            if (msgMarkReadNotify != null) {
                MsgMarkReadNotifyNewEvent event = new MsgMarkReadNotifyNewEvent();
                event.msgMarkReadNotify = msgMarkReadNotify;
                EventBusManager.post(event);
            }
        } else if (1512L == uri) {
            //用户进入直播间通知 1512
            UserEnterRoomNotice userEnterRoomNotice = (UserEnterRoomNotice) ProtoParser.parseMessage(downPacket);
            // From here most branches post the parsed notice object itself, typed by its own
            // class, without building a LivingRoomMessageEvent or touching the room history.
            EventBusManager.post(userEnterRoomNotice);
        } else if (1513L == uri) {
            //房间在线人数变化通知 1513
            RoomOnlineUsersChgNotice notice = (RoomOnlineUsersChgNotice) ProtoParser.parseMessage(downPacket);
            // Online-user changes are posted with postSticky, the only raw notice in this chain
            // sent that way.
            EventBusManager.postSticky(notice);
        } else if (1402L == uri) {
            //心跳
            SendHeartNotice sendHeartNotice = (SendHeartNotice) ProtoParser.parseMessage(downPacket);
            // The heartbeat is relayed like any other notice; only its logging differs, as set up
            // at the top of this method.
            EventBusManager.post(sendHeartNotice);
        } else if (2001L == uri) {
            //主播开关麦,中心下发
            NoticeRoomMcEvent noticeRoomMcEvent = (NoticeRoomMcEvent) ProtoParser.parseMessage(downPacket);
            // Branches for uris 2001 to 2019 relay the mic and cross-room notices unchanged;
            // adding a new uri only needs a distinct comparison anywhere in the chain.
            EventBusManager.post(noticeRoomMcEvent);
        } else if (2002L == uri) {
            //用户申请连麦 中心下发
            NoticeMcRequest noticeMcRequest = (NoticeMcRequest) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeMcRequest);
        } else if (2003L == uri) {
            //主播处理用户连麦请求通知 中心下发
            NoticeMcResponse noticeMcResponse = (NoticeMcResponse) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeMcResponse);
        } else if (2004L == uri) {
            //连麦请求超时通知 中心下发
            NoticeMcReqTimeout noticeMcReqTimeout = (NoticeMcReqTimeout) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeMcReqTimeout);
        } else if (2005L == uri) {
            //房间配置更改通知  中心下发
            NoticeRoomConfigChange noticeRoomConfigChange = (NoticeRoomConfigChange) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeRoomConfigChange);
        } else if (2007L == uri) {
            //等待连麦用户离开通知
            NoticeWaitUserLeave noticeWaitUserIn = (NoticeWaitUserLeave) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeWaitUserIn);
        } else if (2006L == uri) {
            //主播通知等待连麦用户接入视频
            NoticeWaitUserUpMc noticeWaitUserUpMc = (NoticeWaitUserUpMc) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeWaitUserUpMc);
        } else if (2008L == uri) {
            //连麦用户事件通知
            NoticeUserEvent noticeUserEvent = (NoticeUserEvent) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeUserEvent);
        } else if (1403L == uri) {
            //房间信息修改通知
            RoomInfoUpdateNotice roomInfoUpdateNotice = (RoomInfoUpdateNotice) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(roomInfoUpdateNotice);
        } else if (2010L == uri) {
            //房间app版本更新通知
            NoticeVersionUpdate noticeVersionUpdate = (NoticeVersionUpdate) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeVersionUpdate);
        } else if (2011L == uri) {
            //连麦请求通知
            NoticeCrossInvita noticeCrossInvita = (NoticeCrossInvita) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeCrossInvita);
        } else if (2012L == uri) {
            //主播处理观众邀请跨房连麦通知 中心下发
            NoticeCrossResult noticeCrossResult = (NoticeCrossResult) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeCrossResult);
        } else if (2014L == uri) {
            //主播在跨房连麦过程中被动作
            NoticeCrossPkEvent noticePkEvent = (NoticeCrossPkEvent) ProtoParser.parseMessage(downPacket);
            // iEvent is read for the log line before the notice is posted.
            KLog.info("LivingRoom--> 接收到通知 NoticeCrossPkEvent:" + noticePkEvent.iEvent);
            EventBusManager.post(noticePkEvent);
        } else if (2013L == uri) {
            //通知原主播撤销邀请
            NoticeCrossCancel noticeCrossCancel = (NoticeCrossCancel) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeCrossCancel);
        } else if (2015L == uri) {
            //主播收到对方发来连麦邀请
            NoticeCrossPkInvita noticeCrossPkInvita = (NoticeCrossPkInvita) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeCrossPkInvita);
        } else if (2016L == uri) {
            //主播收到连麦邀请的处理结果
            NoticeCrossPkResult noticeCrossPkResult = (NoticeCrossPkResult) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeCrossPkResult);
        } else if (2017L == uri) {
            //连麦邀请撤销通知
            NoticeCrossPkCancel noticeCrossPkCancel = (NoticeCrossPkCancel) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeCrossPkCancel);
        } else if (2018L == uri) {
            //PK结束通知
            KLog.info("NoticePkOverResult received");
            // This branch logs on receipt, before the body is parsed.
            NoticePkOverResult noticePkOverResult = (NoticePkOverResult) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticePkOverResult);
        } else if (2019L == uri) {
            //PK积分通知
            NoticePkScoreChange noticePkScoreChange = (NoticePkScoreChange) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticePkScoreChange);
        } else if (1515L == uri) {
            //用户升级通知
            UserLevelUpgradeNotice notice = (UserLevelUpgradeNotice) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(notice);
        } else if (9001L == uri) {
            //幸运礼物中奖通知
            LuckGiftOpenNotice notice = (LuckGiftOpenNotice) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(notice);
        } else if (9002L == uri) {
            //幸运礼物广播通知中奖通知
            LuckGiftAwardNotice pushGiftGotNotify = (LuckGiftAwardNotice) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(pushGiftGotNotify);
        } else if (1516L == uri) {
            //直播间活动banner推送通知
            ActivityBannerEntity activityBannerEntity = (ActivityBannerEntity) ProtoParser.parseMessage(downPacket);
            // Operation type 1 is wrapped into LivingRoomMessageEvent type 22 with the entity as
            // extraData, and any other value posts the entity itself. ActivityBroadcast operation
            // 1 under uri 1517 uses the same type 22, so a type-22 subscriber can find either an
            // ActivityBannerEntity or an ActivityBroadcast in extraData.
            if (activityBannerEntity.iOperationType != 1) {
                EventBusManager.post(activityBannerEntity);
            } else {
                LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                messageEvent.messageType = 22;
                messageEvent.extraData = activityBannerEntity;
                EventBusManager.post(messageEvent);
            }
        } else if (1702L == uri) {
            //直播间提示信息推送通知
            MsgToastNotice msgToastNotice = (MsgToastNotice) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(msgToastNotice);
        } else if (2050L == uri) {
            //全民PK开始小应用倒计时通知
            NrCountDownNotice notice = (NrCountDownNotice) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(notice);
        } else if (2051L == uri) {
            //全民PK当前主播发生变化通知
            NrAnchorPosChangeNotice notice = (NrAnchorPosChangeNotice) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(notice);
        } else if (2109L == uri) {
            //连麦PK邀请通知
            NoticeAudioPkApply notice = (NoticeAudioPkApply) ProtoParser.parseMessage(downPacket);
            // Audio PK branches relay their notices unchanged; only the start and result notices
            // are also written to AudioPkLog, after they have been posted.
            EventBusManager.post(notice);
        } else if (2110L == uri) {
            //连麦PK邀请结果通知
            NoticeAudioPkTeamEvent notice = (NoticeAudioPkTeamEvent) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(notice);
        } else if (2111L == uri) {
            // pk开始通知
            NoticeAudioPkStart noticePkStart = (NoticeAudioPkStart) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticePkStart);
            AudioPkLog.info("NoticeAudioPkStart" + noticePkStart);
        } else if (2113L == uri) {
            // pk取消通知
            NoticeAudioPkStop noticePkStop = (NoticeAudioPkStop) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticePkStop);
        } else if (2112L == uri) {
            // pk积分通知
            NoticeAutioPkScoreChange noticePkScoreChange = (NoticeAutioPkScoreChange) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticePkScoreChange);
        } else if (2114L == uri) {
            // pk结果通知
            NoticeAudioPkResult noticeAudioPkResult = (NoticeAudioPkResult) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeAudioPkResult);
            AudioPkLog.info("NoticeAudioPkResult=" + noticeAudioPkResult);
        } else if (2115L == uri) {
            // pk惩罚开始通知
            NoticeAudioPkPunStart noticePunStart = (NoticeAudioPkPunStart) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticePunStart);
        } else if (2116L == uri) {
            // pk惩罚结束通知
            NoticeAudioPkPunOver noticeAudioPkPunOver = (NoticeAudioPkPunOver) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeAudioPkPunOver);
        } else if (2117L == uri) {
            // pk获胜通知
            NoticeAutioPkAward noticeAutioPkAward = (NoticeAutioPkAward) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeAutioPkAward);
        } else if (2060L == uri) {
            //用户连麦状态改变 进度变化
            JoinMicProgressNotice joinMicProgressNotice = (JoinMicProgressNotice) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(joinMicProgressNotice);
        } else if (2061L == uri) {
            //新用户连麦状态改变 进度变化
            NewAudienceProgressNotice joinMicProgressNotice = (NewAudienceProgressNotice) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(joinMicProgressNotice);
        } else if (2062L == uri) {
            //连麦接入时间限制通知
            JoinMicTimeLimitNotice joinMicTimeLimitNotice = (JoinMicTimeLimitNotice) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(joinMicTimeLimitNotice);
        } else if (2009L == uri) {
            //推荐房间广播
            NoticeRecommendRoom noticeRecommendRoom = (NoticeRecommendRoom) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(noticeRecommendRoom);
            KLog.info("NoticeRecommendRoom receive");
        } else if (1517L == uri) {
            //通用直播间活动推送通知
            ActivityBroadcast message = (ActivityBroadcast) ProtoParser.parseMessage(downPacket);

            // Activity broadcasts are dispatched a second time on iOperationType, with parameters
            // held as strings in mParamMap under fixed keys. Operation types matching no branch
            // are dropped. Several branches turn the string map back into typed response objects
            // so subscribers receive the same classes as other paths.
            if (message != null) {
                // Every operation type except 20003 is logged with five map values; a key missing
                // from the map prints as "null" through string concatenation, and any Throwable
                // while building the text is swallowed so logging never stops the dispatch.
                if (message.iOperationType != 20003) {
                    try {
                        String printContent = "ActivityBroadcastEntity => iOperationType=" + message.iOperationType;
                        if (message.mParamMap != null) {
                            printContent += " nickName" + "=" + message.mParamMap.get("nickname");
                            printContent += " udbUserId" + "=" + message.mParamMap.get("udbUserId");
                            printContent += " times" + "=" + message.mParamMap.get("times");
                            printContent += " sharePeople" + "=" + message.mParamMap.get("sharePeople");
                            printContent += " roomId" + "=" + message.mParamMap.get("roomId");
                        }
                        KLog.debug(printContent + "   时间" + System.currentTimeMillis());
                    } catch (Throwable throwable) {
                    }
                }

                // Share broadcasts are not posted on the bus; the event is stored in
                // SharePublicMsgManager only when its roomId equals the current room. Numbers are
                // parsed with 0 as the fallback, so a map without roomId gives roomId 0, which
                // matches only when the current room id is also 0.
                if (message.iOperationType == 10001) {
                    //分享人物广播
                    LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                    messageEvent.messageType = 21;
                    if (message.mParamMap != null) {
                        messageEvent.nickName = message.mParamMap.get("nickname");
                        messageEvent.udbUserId = NumberConvertUtil.parseLong(message.mParamMap.get("udbUserId"), 0);
                        messageEvent.roomId = NumberConvertUtil.parseLong(message.mParamMap.get("roomId"), 0);
                    }
                    if (LivingRoomManager.getInstance().getRoomId() == messageEvent.roomId) {
                        SharePublicMsgManager.getInstance().set(messageEvent);
                    }
                } else if (message.iOperationType == 10002) {
                    //抽奖券更新通知
                    LivingRoomDrawEvent messageEvent = new LivingRoomDrawEvent();
                    messageEvent.iOperationType = message.iOperationType;
                    messageEvent.times = message.mParamMap.get("times");
                    EventBusManager.post(messageEvent);
                } else if (message.iOperationType == 10003) {
                    //分享次数更新通知
                    LivingRoomDrawEvent messageEvent = new LivingRoomDrawEvent();
                    messageEvent.iOperationType = message.iOperationType;
                    messageEvent.times = message.mParamMap.get("times");
                    EventBusManager.post(messageEvent);
                } else if (message.iOperationType == 10004) {
                    //分享更新通知
                    LivingRoomDrawEvent messageEvent = new LivingRoomDrawEvent();
                    messageEvent.iOperationType = message.iOperationType;
                    messageEvent.sharePeople = message.mParamMap.get("sharePeople");
                    EventBusManager.post(messageEvent);
                } else if (message.iOperationType == 1) {
                    //直播间活动banner推送通知
                    LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                    messageEvent.messageType = 22;
                    messageEvent.extraData = message;
                    EventBusManager.post(messageEvent);
                } else if (message.iOperationType == 0) {
                    //直播间活动公屏消息通知
                    EventBusManager.post(message.parseNotice());
                } else if (message.iOperationType == 20002) {
                    //发送乐豆奖励
                    LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                    messageEvent.messageType = 23;
                    if (message.mParamMap != null) {
                        messageEvent.roomId = NumberConvertUtil.parseLong(message.mParamMap.get("roomId"), 0);
                        messageEvent.fanUdbId = NumberConvertUtil.parseLong(message.mParamMap.get("fanUdbId"), 0);
                        messageEvent.avatarUrl = message.mParamMap.get("avatarUrl");
                        KLog.debug("ActivityBroadcastEntity", "messageEvent.roomId=" + messageEvent.roomId + "messageEvent.fanUdbId=" + messageEvent.fanUdbId + "messageEvent.avatarUrl=" + messageEvent.avatarUrl);
                    } else {
                        KLog.error("ActivityBroadcastEntity", "message.mParamMap=null");
                    }
                    EventBusManager.post(messageEvent);
                } else if (message.iOperationType == 20001) {
                    //每日任务广播
                    DailyTaskInfoUpdateEvent dailyTaskInfoUpdateEvent = new DailyTaskInfoUpdateEvent();
                    dailyTaskInfoUpdateEvent.isFromBroacast = true;
                    DailyActivityStarInfoRsp dailyActivityStarInfoRsp = new DailyActivityStarInfoRsp();
                    if (message.mParamMap != null) {
                        dailyActivityStarInfoRsp.lUid = NumberConvertUtil.parseLong(message.mParamMap.get("lUid"), 0);
                        dailyActivityStarInfoRsp.iTotalExp = NumberConvertUtil.parseInt(message.mParamMap.get("iTotalExp"), 0);
                        dailyActivityStarInfoRsp.iLevel = NumberConvertUtil.parseInt(message.mParamMap.get("iLevel"), 0);
                        dailyActivityStarInfoRsp.iLevelNeedExp = NumberConvertUtil.parseInt(message.mParamMap.get("iLevelNeedExp"), 0);
                        dailyActivityStarInfoRsp.iLevelCurExp = NumberConvertUtil.parseInt(message.mParamMap.get("iLevelCurExp"), 0);
                        dailyActivityStarInfoRsp.bSuper = NumberConvertUtil.parseBoolean(message.mParamMap.get("bSuper"), false);
                        dailyActivityStarInfoRsp.bReward = NumberConvertUtil.parseBoolean(message.mParamMap.get("bReward"), false);
                        dailyActivityStarInfoRsp.sDate = message.mParamMap.get("sDate");
                        dailyTaskInfoUpdateEvent.mDailyActivityStarInfoRsp = dailyActivityStarInfoRsp;
                        KLog.debug("ActivityBroadcastEntity", "messageEvent.isFromBroacast=true DailyActivityStarInfoRsp=" + dailyActivityStarInfoRsp);
                        EventBusManager.post(dailyTaskInfoUpdateEvent);
                    } else {
                        KLog.error("ActivityBroadcastEntity", "message.mParamMap=null");
                    }
                } else if (message.iOperationType == 20003) {
                    //宝箱活动广播
                    TreasureBoxRsp treasureBoxRsp = new TreasureBoxRsp();

                    treasureBoxRsp.iHasAward = NumberConvertUtil.parseInt(message.mParamMap.get("iHasAward"), 0);
                    treasureBoxRsp.iAwardNum = NumberConvertUtil.parseInt(message.mParamMap.get("iAwardNum"), 0);
                    treasureBoxRsp.iStatus = NumberConvertUtil.parseInt(message.mParamMap.get("iStatus"), 0);
                    treasureBoxRsp.sUrl = message.mParamMap.get("sUrl");
                    treasureBoxRsp.iNum = NumberConvertUtil.parseInt(message.mParamMap.get("iNum"), 0);
                    treasureBoxRsp.iTreasureChargeNum = NumberConvertUtil.parseInt(message.mParamMap.get("iTreasureChargeNum"), 0);
                    treasureBoxRsp.iTreasureMaxTargetNum = NumberConvertUtil.parseInt(message.mParamMap.get("iTreasureMaxTargetNum"), 0);
                    treasureBoxRsp.iIsFollow = NumberConvertUtil.parseInt(message.mParamMap.get("iIsFollow"), 0);
                    treasureBoxRsp.lUserGiftId = NumberConvertUtil.parseLong(message.mParamMap.get("lUserGiftId"), 0L);
                    treasureBoxRsp.lGiftId = NumberConvertUtil.parseLong(message.mParamMap.get("lGiftId"), 0L);
                    treasureBoxRsp.lUdbUserId = NumberConvertUtil.parseLong(message.mParamMap.get("lUdbUserId"), 0L);
                    treasureBoxRsp.sNickname = message.mParamMap.get("sNickname");
                    treasureBoxRsp.sAvatarUrl = message.mParamMap.get("sAvatarUrl");
                    treasureBoxRsp.iType = NumberConvertUtil.parseInt(message.mParamMap.get("iType"), 0);

                    // json字符串转为对象
                    String vtUserActivityPrivilegeListJsonStr = message.mParamMap.get("vUserActivityPrivilegeList");
                    // The privilege list arrives as a JSON string. When it is empty or missing,
                    // vUserActivityPrivilegeList keeps whatever the new TreasureBoxRsp starts
                    // with.
                    if (!TextUtils.isEmpty(vtUserActivityPrivilegeListJsonStr)) {

                        // The anonymous TypeToken subclass keeps the generic element type that
                        // erasure would otherwise lose, so Gson builds UserActivityPrivilege
                        // elements instead of generic maps.
                        Type type = new TypeToken<ArrayList<UserActivityPrivilege>>() {
                        }.getType();
                        ArrayList<UserActivityPrivilege> vtUserActivityPrivilegeList = (ArrayList<UserActivityPrivilege>) GsonUtil.fromJson(vtUserActivityPrivilegeListJsonStr, type);

                        treasureBoxRsp.vUserActivityPrivilegeList = vtUserActivityPrivilegeList;
                    }

                    treasureBoxRsp.lLimitTime = NumberConvertUtil.parseLong(message.mParamMap.get("lLimitTime"), 0L);

                    EventBusManager.post(treasureBoxRsp);

                } else if (message.iOperationType == 20005) {
                    //粉丝名称吊销
                    EventBusManager.post(new NikoAnchorFansNameSettingEvent(false, null));
                } else if (message.iOperationType == 20006) {
                    //粉丝名称更新
                    EventBusManager.post(new NikoAnchorFansNameSettingEvent(true, message.mParamMap.get("nickName")));
                } else if (message.iOperationType == 20100) {
                    //爆儿豆 状态变化
                    QueryLiveRoomBonusStatusRsp rsp = new QueryLiveRoomBonusStatusRsp();
                    // Operation 20100 fills a QueryLiveRoomBonusStatusRsp field by field from the
                    // map, integers and longs falling back to 0, and posts it unwrapped.
                    rsp.iStatus = NumberConvertUtil.parseInt(message.mParamMap.get("iStatus"), 0);
                    rsp.sMsg = message.mParamMap.get("sMsg");
                    rsp.lLiveRoomBonusId = NumberConvertUtil.parseLong(message.mParamMap.get("lLiveRoomBonusId"), 0L);
                    rsp.iStep = NumberConvertUtil.parseInt(message.mParamMap.get("iStep"), 0);
                    rsp.iRound = NumberConvertUtil.parseInt(message.mParamMap.get("iRound"), 0);
                    rsp.sIconUrl = message.mParamMap.get("sIconUrl");
                    rsp.sIconUrlMd5 = message.mParamMap.get("sIconUrlMd5");
                    rsp.iScore = NumberConvertUtil.parseInt(message.mParamMap.get("iScore"), 0);
                    rsp.iTopScore = NumberConvertUtil.parseInt(message.mParamMap.get("iTopScore"), 0);

                    rsp.iNeedFollow = NumberConvertUtil.parseInt(message.mParamMap.get("iNeedFollow"), 0);
                    rsp.iLevel = NumberConvertUtil.parseInt(message.mParamMap.get("iLevel"), 0);
                    rsp.iNeedSendGift = NumberConvertUtil.parseInt(message.mParamMap.get("iNeedSendGift"), 0);
                    rsp.sGiftId = message.mParamMap.get("sGiftId");
                    rsp.sCartoonUrl = message.mParamMap.get("sCartoonUrl");
                    rsp.sCartoonUrlMd5 = message.mParamMap.get("sCartoonUrlMd5");
                    rsp.sRuleUrl = message.mParamMap.get("sRuleUrl");

                    EventBusManager.post(rsp);

                } else if (message.iOperationType == 20101) {
                    //爆儿豆 更新积分
                    NikoLivingRoomBurstScheduleBean rsp = new NikoLivingRoomBurstScheduleBean();
                    // Operation 20101 carries only bonus id, score, top score and round in a
                    // NikoLivingRoomBurstScheduleBean.
                    rsp.setlLiveRoomBonusId(NumberConvertUtil.parseLong(message.mParamMap.get("lLiveRoomBonusId"), 0L));
                    rsp.setiScore(NumberConvertUtil.parseInt(message.mParamMap.get("iScore"), 0));
                    rsp.setiTopScore(NumberConvertUtil.parseInt(message.mParamMap.get("iTopScore"), 0));
                    rsp.setiRound(NumberConvertUtil.parseInt(message.mParamMap.get("iRound"), 0));

                    EventBusManager.post(rsp);

                } else if (message.iOperationType == 20102) {
                    //爆儿豆 得奖  发送头条消息
                    NikoLivingRoomBurstBroadcastBean rsp = new NikoLivingRoomBurstBroadcastBean();
                    // Operation 20102 builds a NikoLivingRoomBurstBroadcastBean, where
                    // setBonusName receives both the numeric iType and the sLanguage string, and
                    // wraps it as extraData under messageType 27.
                    rsp.setUserName(message.mParamMap.get("sNickName"));
                    rsp.setBonusName(NumberConvertUtil.parseInt(message.mParamMap.get("iType"), 0), message.mParamMap.get("sLanguage"));
                    rsp.setiNum(NumberConvertUtil.parseInt(message.mParamMap.get("iNum"), 0));
                    rsp.setiExpire(NumberConvertUtil.parseInt(message.mParamMap.get("iExpire"), 0));
                    LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                    messageEvent.extraData = rsp;
                    messageEvent.messageType = 27;
                    EventBusManager.post(messageEvent);
                } else if (message.iOperationType == 20200 ||
                        message.iOperationType == 20201 ||
                        message.iOperationType == 20202 ||
                        message.iOperationType == 20203) {
                    //拼手气 pk 推送
                    ZilchPushData zilchPushData = new ZilchPushData();
                    // The four operation types 20200 to 20203 share one path: the whole broadcast
                    // is forwarded inside ZilchPushData, so the subscriber reads iOperationType
                    // and mParamMap itself.
                    zilchPushData.pushData = message;
                    EventBusManager.post(zilchPushData);
                }
            }
        } else if (2030L == uri) {
            // Remaining PvP, score and dice uris relay their parsed notices unchanged.
            NoticePvpInvita invita = (NoticePvpInvita) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(invita);
        } else if (2031L == uri) {
            NoticePvpCancel oPvpCancel = (NoticePvpCancel) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(oPvpCancel);
        } else if (2032L == uri) {
            NoticePvpInvitaResult result = (NoticePvpInvitaResult) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(result);
        } else if (2033L == uri) {
            NoticePvpOver oPvpOver = (NoticePvpOver) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(oPvpOver);
        } else if (2034L == uri) {
            NoticePvpConfChange oPvpConfChange = (NoticePvpConfChange) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(oPvpConfChange);
        } else if (2035L == uri) {
            NoticePvpEvent oPvpEvent = (NoticePvpEvent) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(oPvpEvent);
        } else if (2100L == uri) {
            NoticeScoreChange oNoticeScoreChange = (NoticeScoreChange) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(oNoticeScoreChange);
        } else if (3000L == uri) {//小游戏房间宝箱开奖结果通知
            DiceResult diceResult = (DiceResult) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(diceResult);
        } else if (3001L == uri) {//小游戏房间开奖结果后更新房间主播信息
            DiceAnchorNumRsp diceAnchorNumRsp = (DiceAnchorNumRsp) ProtoParser.parseMessage(downPacket);
            EventBusManager.post(diceAnchorNumRsp);
        }
    }


    /**
     * 缓存消息列表，最多保存300条
     */
    private void doCombineMessageList(LivingRoomMessageEvent messageEvent) {
        // The history list belongs to LivingRoomManager and is created and registered there on
        // first use, so later calls and other readers share the same instance.
        LinkedList<LivingRoomMessageEvent> livingRoomMessageEventList = LivingRoomManager.getInstance().getLivingRoomMessageEventList();
        if (livingRoomMessageEventList == null) {
            livingRoomMessageEventList = new LinkedList<LivingRoomMessageEvent>();
            LivingRoomManager.getInstance().setLivingRoomMessageEventList(livingRoomMessageEventList);
        }
        int maxSize = 300;
        // Works as a bounded queue: at 300 entries the oldest is removed from the head before the
        // new one is added to the tail. Example: size 300 becomes 299 after the removal and 300
        // again after the add, so this method never grows the list past 300.
        if (livingRoomMessageEventList.size() >= maxSize) {
            livingRoomMessageEventList.remove(0);
        }
        livingRoomMessageEventList.add(messageEvent);

    }

    /**
     * 送礼物
     */
    private void doGiftBroadcastOld(SendItemSubBroadcastPacket sendItemSubBroadcastPacket) {
        // Effects come from the PropsItem found by iItemType; no PropsItem or a null effect list
        // ends the call. Every GiftEffectInfo is visited, so a gift with several effects posts
        // several events. Effect types 111, 112, 113, 115, 116 and 117 are handled and any other
        // type is skipped.
        PropsItem propsItem = GiftDataMgr.getInstance().getGiftInfo(sendItemSubBroadcastPacket.iItemType);
        if (propsItem != null) {
            List<GiftEffectInfo> giftEffectInfoList = propsItem.vEffectInfo;
            if (giftEffectInfoList == null) return;
            for (GiftEffectInfo giftEffectInfo : giftEffectInfoList) {
                switch (giftEffectInfo.iEffectType) {
                    case 111: {
                        MasterGiftEffectEvent masterGiftEffectEvent = new MasterGiftEffectEvent();
                        masterGiftEffectEvent.propsItem = propsItem;
                        masterGiftEffectEvent.giftEffectInfo = giftEffectInfo;
                        masterGiftEffectEvent.senderName = sendItemSubBroadcastPacket.sSenderNick;
                        masterGiftEffectEvent.count = sendItemSubBroadcastPacket.iItemCount;
                        masterGiftEffectEvent.senderUid = sendItemSubBroadcastPacket.lSenderUid;
                        EventBusManager.post(masterGiftEffectEvent);
                        break;
                    }
                    case 112:
                        // Type 112 both caches a chat line of messageType 3, naming the effect
                        // resource, and posts a NikoPublicGiftEffectEvent stamped with the local
                        // time.
                        LivingRoomMessageEvent messageEvent = new LivingRoomMessageEvent();
                        messageEvent.giftMessage = sendItemSubBroadcastPacket;
                        messageEvent.messageType = 3;
                        messageEvent.resourceName = giftEffectInfo.sResource;
                        doCombineMessageList(messageEvent);
                        EventBusManager.post(messageEvent);

                        NikoPublicGiftEffectEvent messageGiftEvent = new NikoPublicGiftEffectEvent();
                        messageGiftEvent.senderAvatar = sendItemSubBroadcastPacket.sSendUserHeadIcon;
                        messageGiftEvent.senderName = sendItemSubBroadcastPacket.sSenderNick;
                        messageGiftEvent.count = sendItemSubBroadcastPacket.iItemCount;
                        messageGiftEvent.senderUid = sendItemSubBroadcastPacket.lSenderUid;
                        messageGiftEvent.giftIcon = giftEffectInfo.sResource;
                        messageGiftEvent.giftName = propsItem.sPropsName;
                        messageGiftEvent.goldCoinCount = sendItemSubBroadcastPacket.lRoomShowIncome;
                        messageGiftEvent.goldCoinCountTotal = sendItemSubBroadcastPacket.lTotalInCome;
                        messageGiftEvent.time = System.currentTimeMillis();
                        EventBusManager.post(messageGiftEvent);
                        break;
                    case 113:
                    // Types 113 and 116 share the banner path; effectType is stored on the event
                    // so subscribers can tell them apart.
                    case 116:
                        GiftBannerEvent bannerEvent = new GiftBannerEvent();
                        bannerEvent.propsItem = propsItem;
                        bannerEvent.senderName = sendItemSubBroadcastPacket.sSenderNick;
                        bannerEvent.count = sendItemSubBroadcastPacket.iItemCount;
                        bannerEvent.senderUid = sendItemSubBroadcastPacket.lSenderUid;
                        bannerEvent.anchorName = sendItemSubBroadcastPacket.sPresenterNick;
                        bannerEvent.animationResource = giftEffectInfo.sResource;
                        bannerEvent.effectType = giftEffectInfo.iEffectType;
                        bannerEvent.roomId = sendItemSubBroadcastPacket.lRoomId;
                        bannerEvent.anchorId = sendItemSubBroadcastPacket.lPresenterUid;
                        EventBusManager.post(bannerEvent);
                        break;
                    case 115:
                        GiftBarrageEvent barrageEvent = new GiftBarrageEvent();
                        barrageEvent.propsItem = propsItem;
                        barrageEvent.senderUid = sendItemSubBroadcastPacket.lSenderUid;
                        barrageEvent.count = sendItemSubBroadcastPacket.iItemCount;
                        barrageEvent.effectType = giftEffectInfo.iEffectType;
                        barrageEvent.senderNickname = sendItemSubBroadcastPacket.getSSenderNick();
                        EventBusManager.post(barrageEvent);
                        break;
                    case 117: {
                        PublicGiftEffectEvent messageGifEvent = new PublicGiftEffectEvent();
                        messageGifEvent.propsItem = propsItem;
                        // Type 117 passes the whole effect list, not only the current entry.
                        messageGifEvent.giftEffectInfoList = giftEffectInfoList;
                        messageGifEvent.senderName = sendItemSubBroadcastPacket.sSenderNick;
                        messageGifEvent.count = sendItemSubBroadcastPacket.iItemCount;
                        messageGifEvent.senderUid = sendItemSubBroadcastPacket.lSenderUid;
                        EventBusManager.post(messageGifEvent);
                        break;
                    }
                }
            }
        }
    }


    /**
     * PK连麦模式下的礼物动效
     */
    private void doPkCrossGiftBroadcast(@NonNull SendItemSubBroadcastPacket sendItemSubBroadcastPacket) {
        // Gift data comes from one of two sources. For iClass 1 the packet carries name, icon,
        // cost and effects itself, and the effect type is the first effect's iEffectType;
        // otherwise GiftDataMgr supplies a PropsItem and the type is its iDisplayType. Display
        // types 1001 to 1003 all produce one NikoPublicGiftEffectEvent wrapped in
        // NikoPkCrossGiftEffectEvent.
        List<GiftEffectInfo> giftEffectInfoList;
        String giftIcon;
        String giftName;
        float giftCost;
        int effectType;
        // 背包礼物
        if (sendItemSubBroadcastPacket.iClass == 1) {
            giftName = sendItemSubBroadcastPacket.sGiftName;
            giftIcon = sendItemSubBroadcastPacket.sGiftIcon;
            giftCost = sendItemSubBroadcastPacket.iCost;
            giftEffectInfoList = sendItemSubBroadcastPacket.vEffectInfo;
            // An empty effect list yields -1 here, but the empty-list check below then returns
            // before the switch is reached.
            effectType = FP.empty(giftEffectInfoList) ? -1 : giftEffectInfoList.get(0).iEffectType;
        } else {
            PropsItem propsItem = GiftDataMgr.getInstance().getGiftInfo(sendItemSubBroadcastPacket.iItemType);
            if (propsItem == null) {
                KLog.warn(TAG, "propsItem is null!");
                return;
            }
            KLog.info(TAG, "propsItem = %s", propsItem);
            giftEffectInfoList = propsItem.vEffectInfo;
            giftName = propsItem.sPropsName;
            giftIcon = propsItem.getTPhoneResource().getSIcon();
            giftCost = propsItem.fCostGold;
            effectType = propsItem.iDisplayType;
        }

        // Both sources need a non-empty effect list; without one nothing is posted, whatever the
        // display type.
        if (FP.empty(giftEffectInfoList)) {
            KLog.warn(TAG, "giftEffectInfoList is null!");
            return;
        }

        switch (effectType) {
            case 1001:
            case 1002:
            case 1003:
                NikoPublicGiftEffectEvent event = new NikoPublicGiftEffectEvent();
                event.senderAvatar = sendItemSubBroadcastPacket.sSendUserHeadIcon;
                event.giftCost = giftCost;
                event.senderName = sendItemSubBroadcastPacket.sSenderNick;
                event.count = sendItemSubBroadcastPacket.iItemCount;
                event.senderUid = sendItemSubBroadcastPacket.lSenderUid;
                event.giftIcon = giftIcon;
                event.senderPrivilege = sendItemSubBroadcastPacket.tSenderInfo.vUserActivityPrivilegeList;
                event.giftName = giftName;
                event.goldCoinCount = sendItemSubBroadcastPacket.lRoomShowIncome;
                event.goldCoinCountTotal = sendItemSubBroadcastPacket.lTotalInCome;
                event.time = System.currentTimeMillis();
                event.comboCount = sendItemSubBroadcastPacket.iComboScore;
                event.giftTypeId = sendItemSubBroadcastPacket.iItemType;
                event.sendTimestamp = sendItemSubBroadcastPacket.lTimestamp;
                event.luckPayBack = sendItemSubBroadcastPacket.lLuckPayBack;
                event.luckMP = sendItemSubBroadcastPacket.iLuckLevel;
                event.sMultiRoomUrl = sendItemSubBroadcastPacket.sMultiRoomUrl;
                event.presentUid = sendItemSubBroadcastPacket.lPresenterUid;
                event.presentName = sendItemSubBroadcastPacket.sPresenterNick;
                event.roomId = sendItemSubBroadcastPacket.lRoomId;
                event.iComboGroup = sendItemSubBroadcastPacket.iComboGroup;
                // Quick combos need iQuickComboCount above 1. Example: iComboScore 10 with
                // iQuickComboCount 3 sets isQuickCombo and preComboCount 7; a count of 0 or 1
                // leaves both at their defaults.
                if (sendItemSubBroadcastPacket.iQuickComboCount > 1) {
                    event.isQuickCombo = true;
                    event.preComboCount = sendItemSubBroadcastPacket.iComboScore - sendItemSubBroadcastPacket.iQuickComboCount;
                }
                LogUtils.d("post messageGiftEvent iQuickComboCount=" + sendItemSubBroadcastPacket.iQuickComboCount);
                // Unlike the same type in doGiftBroadcast, this path posts no
                // NikoPublicGiftListEvent and no type-18 luck message.
                EventBusManager.post(new NikoPkCrossGiftEffectEvent(event));
                break;
            default:
                KLog.warn(TAG, "Unsupported Gift Effect Type!!");
                break;
        }

    }

    /**
     * Chooses the gift source the same way as doPkCrossGiftBroadcast, then splits display types
     * across event classes. propsItem stays null for iClass 1 gifts, so those
     * PublicGiftEffectEvents carry a null propsItem and subscribers must rely on giftName,
     * giftIcon and giftCost.
     */
    private void doGiftBroadcast(SendItemSubBroadcastPacket sendItemSubBroadcastPacket) {
        KLog.info(TAG, "sendItemSubBroadcastPacket = %s", sendItemSubBroadcastPacket.toString());

        List<GiftEffectInfo> giftEffectInfoList;

        String giftIcon;
        String giftName;
        float giftCost;
        int effectType;
        PropsItem propsItem = null;
        if (sendItemSubBroadcastPacket.iClass == 1) {
            // 背包礼物
            giftName = sendItemSubBroadcastPacket.sGiftName;
            giftIcon = sendItemSubBroadcastPacket.sGiftIcon;
            giftCost = sendItemSubBroadcastPacket.iCost;
            giftEffectInfoList = sendItemSubBroadcastPacket.vEffectInfo;
            effectType = FP.empty(giftEffectInfoList) ? -1 : giftEffectInfoList.get(0).iEffectType;
        } else {
            propsItem = GiftDataMgr.getInstance().getGiftInfo(sendItemSubBroadcastPacket.iItemType);
            if (propsItem == null) {
                KLog.warn(TAG, "propsItem is null!");
                return;
            }
            KLog.info(TAG, "propsItem = %s", propsItem);
            giftEffectInfoList = propsItem.vEffectInfo;
            giftName = propsItem.sPropsName;
            giftIcon = propsItem.getTPhoneResource().getSIcon();
            giftCost = propsItem.fCostGold;
            effectType = propsItem.iDisplayType;
        }
        if (FP.empty(giftEffectInfoList)) {
            KLog.warn(TAG, "giftEffectInfoList is null!");
            return;
        }

        // Each supported display type posts its effect event, then a NikoPublicGiftListEvent, then
        // a luck message of type 18 when luckPayBack is positive and the sender is the logged-in
        // user. Example: luckPayBack 50 from the current user posts type 18 with the gift name and
        // 50; from anyone else it does not.
        switch (effectType) {
            case 1001:
                PublicGiftEffectEvent messageGifEvent = new PublicGiftEffectEvent();
                messageGifEvent.propsItem = propsItem;
                messageGifEvent.giftName = giftName;
                messageGifEvent.giftCost = giftCost;
                messageGifEvent.giftIcon = giftIcon;
                messageGifEvent.giftTypeId = sendItemSubBroadcastPacket.iItemType;
                messageGifEvent.giftEffectInfoList = giftEffectInfoList;
                messageGifEvent.senderName = sendItemSubBroadcastPacket.sSenderNick;
                messageGifEvent.count = sendItemSubBroadcastPacket.iItemCount;
                messageGifEvent.senderPrivilege = sendItemSubBroadcastPacket.tSenderInfo.vUserActivityPrivilegeList;
                messageGifEvent.senderUid = sendItemSubBroadcastPacket.lSenderUid;
                messageGifEvent.comboCount = sendItemSubBroadcastPacket.iComboScore;
                messageGifEvent.senderAvatar = sendItemSubBroadcastPacket.sSendUserHeadIcon;
                messageGifEvent.sendTimestamp = sendItemSubBroadcastPacket.lTimestamp;
                messageGifEvent.luckPayBack = sendItemSubBroadcastPacket.lLuckPayBack;
                messageGifEvent.luckMP = sendItemSubBroadcastPacket.iLuckLevel;
                messageGifEvent.sMultiRoomUrl = sendItemSubBroadcastPacket.sMultiRoomUrl;
                messageGifEvent.presentUid = sendItemSubBroadcastPacket.lPresenterUid;
                messageGifEvent.presentName = sendItemSubBroadcastPacket.sPresenterNick;
                messageGifEvent.isFullScreen = false;

                EventBusManager.post(messageGifEvent);
                // The list event gets the raw packet plus the resolved icon and name, so it works
                // for both gift sources.
                EventBusManager.post(new NikoPublicGiftListEvent(sendItemSubBroadcastPacket, giftIcon, giftName));
                // 收到幸运礼物中奖的通知
                if (messageGifEvent.luckPayBack > 0 && messageGifEvent.senderUid == UserMgr.getInstance().getUserUdbId()) {
                    LivingRoomMessageEvent luckGiftMsg = new LivingRoomMessageEvent();
                    luckGiftMsg.messageType = 18;
                    luckGiftMsg.giftName = giftName;
                    luckGiftMsg.luckPayBack = messageGifEvent.luckPayBack;
                    EventBusManager.post(luckGiftMsg);
                }
                break;
            case 1002:
                // Type 1002 uses NikoPublicGiftEffectEvent with the room's income totals and
                // quick-combo data, which the PublicGiftEffectEvent types do not carry.
                NikoPublicGiftEffectEvent event = new NikoPublicGiftEffectEvent();
                event.senderAvatar = sendItemSubBroadcastPacket.sSendUserHeadIcon;
                event.giftCost = giftCost;
                event.senderName = sendItemSubBroadcastPacket.sSenderNick;
                event.count = sendItemSubBroadcastPacket.iItemCount;
                event.senderUid = sendItemSubBroadcastPacket.lSenderUid;
                event.giftIcon = giftIcon;
                event.senderPrivilege = sendItemSubBroadcastPacket.tSenderInfo.vUserActivityPrivilegeList;
                event.giftName = giftName;
                event.goldCoinCount = sendItemSubBroadcastPacket.lRoomShowIncome;
                event.goldCoinCountTotal = sendItemSubBroadcastPacket.lTotalInCome;
                event.time = System.currentTimeMillis();
                event.comboCount = sendItemSubBroadcastPacket.iComboScore;
                event.giftTypeId = sendItemSubBroadcastPacket.iItemType;
                event.sendTimestamp = sendItemSubBroadcastPacket.lTimestamp;
                event.luckPayBack = sendItemSubBroadcastPacket.lLuckPayBack;
                event.luckMP = sendItemSubBroadcastPacket.iLuckLevel;
                event.sMultiRoomUrl = sendItemSubBroadcastPacket.sMultiRoomUrl;
                event.presentUid = sendItemSubBroadcastPacket.lPresenterUid;
                event.presentName = sendItemSubBroadcastPacket.sPresenterNick;
                event.roomId = sendItemSubBroadcastPacket.lRoomId;
                event.iComboGroup = sendItemSubBroadcastPacket.iComboGroup;
                // Same rule as the PK path: iComboScore 10 with iQuickComboCount 3 gives
                // preComboCount 7, and a count of 0 or 1 sets nothing.
                if (sendItemSubBroadcastPacket.iQuickComboCount > 1) {
                    event.isQuickCombo = true;
                    event.preComboCount = sendItemSubBroadcastPacket.iComboScore - sendItemSubBroadcastPacket.iQuickComboCount;
                }
                LogUtils.d("post messageGiftEvent iQuickComboCount=" + sendItemSubBroadcastPacket.iQuickComboCount);
                EventBusManager.post(event);
                EventBusManager.post(new NikoPublicGiftListEvent(sendItemSubBroadcastPacket, giftIcon, giftName));
                // 收到幸运礼物中奖的通知
                if (event.luckPayBack > 0 && event.senderUid == UserMgr.getInstance().getUserUdbId()) {
                    LivingRoomMessageEvent luckGiftMsg = new LivingRoomMessageEvent();
                    luckGiftMsg.messageType = 18;
                    luckGiftMsg.giftName = giftName;
                    luckGiftMsg.luckPayBack = event.luckPayBack;
                    EventBusManager.post(luckGiftMsg);
                }
                break;
            case 1003:
                PublicGiftEffectEvent messageGifswEvent = new PublicGiftEffectEvent();
                messageGifswEvent.propsItem = propsItem;
                messageGifswEvent.giftName = giftName;
                messageGifswEvent.giftCost = giftCost;
                messageGifswEvent.giftIcon = giftIcon;
                messageGifswEvent.giftTypeId = sendItemSubBroadcastPacket.iItemType;
                messageGifswEvent.giftEffectInfoList = giftEffectInfoList;
                messageGifswEvent.senderName = sendItemSubBroadcastPacket.sSenderNick;
                messageGifswEvent.count = sendItemSubBroadcastPacket.iItemCount;
                messageGifswEvent.senderPrivilege = sendItemSubBroadcastPacket.tSenderInfo.vUserActivityPrivilegeList;
                messageGifswEvent.senderUid = sendItemSubBroadcastPacket.lSenderUid;
                messageGifswEvent.comboCount = sendItemSubBroadcastPacket.iComboScore;
                messageGifswEvent.senderAvatar = sendItemSubBroadcastPacket.sSendUserHeadIcon;
                messageGifswEvent.sendTimestamp = sendItemSubBroadcastPacket.lTimestamp;
                messageGifswEvent.luckPayBack = sendItemSubBroadcastPacket.lLuckPayBack;
                messageGifswEvent.luckMP = sendItemSubBroadcastPacket.iLuckLevel;
                messageGifswEvent.sMultiRoomUrl = sendItemSubBroadcastPacket.sMultiRoomUrl;
                messageGifswEvent.presentUid = sendItemSubBroadcastPacket.lPresenterUid;
                messageGifswEvent.presentName = sendItemSubBroadcastPacket.sPresenterNick;
                // The only difference from the 1001 branch is isFullScreen set to true; every
                // other field is copied the same way.
                messageGifswEvent.isFullScreen = true;

                EventBusManager.post(messageGifswEvent);
                EventBusManager.post(new NikoPublicGiftListEvent(sendItemSubBroadcastPacket, giftIcon, giftName));
                // 收到幸运礼物中奖的通知
                if (messageGifswEvent.luckPayBack > 0 && messageGifswEvent.senderUid == UserMgr.getInstance().getUserUdbId()) {
                    LivingRoomMessageEvent luckGiftMsg = new LivingRoomMessageEvent();
                    luckGiftMsg.messageType = 18;
                    luckGiftMsg.giftName = giftName;
                    luckGiftMsg.luckPayBack = messageGifswEvent.luckPayBack;
                    EventBusManager.post(luckGiftMsg);
                }
                break;
            // Any other display type is logged and nothing is posted, including a packet-supplied
            // first effect type outside 1001 to 1003.
            default:
                KLog.warn(TAG, "Unsupported Gift Effect Type!!");
                break;
        }
    }
}
