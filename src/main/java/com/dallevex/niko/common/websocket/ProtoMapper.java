/*
 * Holds static lookup tables, filled once in the static initializer, that tie numeric protocol
 * identifiers to the classes used to encode or decode them. Command numbers map both ways between
 * an int and a class, so a sender can find the command for an outgoing object and a receiver can
 * find the class for an incoming command. Message uris, carried inside a DOWN_PACKET, map one way
 * from a long to a notice class, which ProtoParser.parseMessage instantiates and fills. A third
 * table maps string names to integer uris.
 */
package com.dallevex.niko.common.websocket;

import com.duowan.Nimo.BoxTaskResetBroadcast;
import com.duowan.Nimo.DOWN_PACKET;
import com.duowan.Nimo.ForbidUserMessageNotice;
import com.duowan.Nimo.MsgMarkReadNotify;
import com.duowan.Nimo.MsgSession;
import com.duowan.Nimo.THeartBeatReq;
import com.duowan.Nimo.THeartBeatRsp;
import com.duowan.Nimo.TLoginReq;
import com.duowan.Nimo.TLoginRsp;
import com.duowan.Nimo.TLogoutReq;
import com.duowan.Nimo.TLogoutRsp;
import com.duowan.Nimo.TSubReq;
import com.duowan.Nimo.TSubRsp;
import com.duowan.Nimo.TUnsubReq;
import com.duowan.Nimo.TUnsubRsp;
import com.duowan.Nimo.WS_JServerPacket;
import com.duowan.Nimo.WS_RoomViewerChange;
import com.duowan.Nimo.WS_StreamNew;
import com.duowan.Nimo.WS_StreamStop;
import com.duowan.Show.ActivityBannerEntity;
import com.duowan.Show.ActivityBroadcast;
import com.duowan.Show.AnchorKickUserNotice;
import com.duowan.Show.DiceAnchorNumRsp;
import com.duowan.Show.DiceResult;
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
import com.duowan.Show.RoomInfoUpdateNotice;
import com.duowan.Show.RoomOnlineUsersChgNotice;
import com.duowan.Show.SendHeartNotice;
import com.duowan.Show.SendItemSubBroadcastPacket;
import com.duowan.Show.UserEnterRoomNotice;
import com.duowan.Show.UserLevelUpgradeNotice;

import java.util.HashMap;
import java.util.Map;

public class ProtoMapper {

    /**
     * Forward half of the command registry; only register writes it, always together with
     * sClassToCommandMap, so each registered command and class can be looked up from either side.
     */
    private static final HashMap<Integer, Class> sCommandToClassMap = new HashMap<>();
    private static final HashMap<Class, Integer> sClassToCommandMap = new HashMap<>();
    /**
     * Keyed by a name string rather than a class, so lookups in transProtocol depend on exact
     * spelling and case.
     */
    private static final Map<String, Integer> sTranDownTypeMap = new HashMap<>();
    /**
     * Several uris may share one class here, as 1400 and 1404 both decode to MessageNotice; there
     * is no reverse table, so a class cannot be turned back into a message uri.
     */
    private static final HashMap<Long, Class> mMessageClassMap = new HashMap<>();

    static {
        // Each command is registered in both directions, so classToCommand(TLoginReq.class) yields
        // 100 and commandToClass(100) yields TLoginReq.class.
        register(100, TLoginReq.class);
        register(101, TLoginRsp.class);
        register(102, TLogoutReq.class);
        register(103, TLogoutRsp.class);
        register(108, THeartBeatReq.class);
        register(109, THeartBeatRsp.class);
        register(104, TSubReq.class);
        register(105, TSubRsp.class);
        register(106, TUnsubReq.class);
        register(107, TUnsubRsp.class);

        // ProtoParser.parseMessage reads this packet's uri and payload, and that uri is then
        // looked up in mMessageClassMap, filled below, to pick the inner class.
        register(301, DOWN_PACKET.class);

        // The L suffix is not what makes these keys Long: regMsgClass takes a long, so every key
        // is boxed as Long and matches the boxed long that getMessageClass looks up.
        regMsgClass(1400L, MessageNotice.class);
        regMsgClass(1404L, MessageNotice.class);
        regMsgClass(9000L, SendItemSubBroadcastPacket.class);
        regMsgClass(9004L, SendItemSubBroadcastPacket.class);
        regMsgClass(8003L, WS_RoomViewerChange.class);
        regMsgClass(8002L, WS_StreamStop.class);
        regMsgClass(8001L, WS_StreamNew.class);
        regMsgClass(1401L, WS_JServerPacket.class);

        regMsgClass(1500L, ForbidUserMessageNotice.class);
        regMsgClass(1510L, BoxTaskResetBroadcast.class);
        regMsgClass(1701L, MsgSession.class);
        regMsgClass(1700L, MsgMarkReadNotify.class);
        regMsgClass(1512L, UserEnterRoomNotice.class);
        regMsgClass(1513L, RoomOnlineUsersChgNotice.class);


        regMsgClass(2001L, NoticeRoomMcEvent.class);
        regMsgClass(2002L, NoticeMcRequest.class);
        regMsgClass(2003L, NoticeMcResponse.class);
        regMsgClass(2004L, NoticeMcReqTimeout.class);
        regMsgClass(2005L, NoticeRoomConfigChange.class);
        regMsgClass(2007L, NoticeWaitUserLeave.class);
        regMsgClass(2006L, NoticeWaitUserUpMc.class);
        regMsgClass(2008L, NoticeUserEvent.class);
        regMsgClass(1403L, RoomInfoUpdateNotice.class);
        regMsgClass(1402L, SendHeartNotice.class);
        regMsgClass(2010L, NoticeVersionUpdate.class);


        regMsgClass(2011L, NoticeCrossInvita.class);
        regMsgClass(2012L, NoticeCrossResult.class);
        regMsgClass(2014L, NoticeCrossPkEvent.class);
        regMsgClass(2013L, NoticeCrossCancel.class);

        regMsgClass(2015L, NoticeCrossPkInvita.class);
        regMsgClass(2016L, NoticeCrossPkResult.class);
        regMsgClass(2017L, NoticeCrossPkCancel.class);

        regMsgClass(2018L, NoticePkOverResult.class);
        regMsgClass(2019L, NoticePkScoreChange.class);
        regMsgClass(1514L, AnchorKickUserNotice.class);
        regMsgClass(1515L, UserLevelUpgradeNotice.class);
        regMsgClass(9001L, LuckGiftOpenNotice.class);
        regMsgClass(9002L, LuckGiftAwardNotice.class);

        regMsgClass(1516L, ActivityBannerEntity.class);
        regMsgClass(1702L, MsgToastNotice.class);
        regMsgClass(1517L, ActivityBroadcast.class);

        regMsgClass(2050L, NrCountDownNotice.class);
        regMsgClass(2051L, NrAnchorPosChangeNotice.class);

        regMsgClass(2030L, NoticePvpInvita.class);
        regMsgClass(2031L, NoticePvpCancel.class);
        regMsgClass(2032L, NoticePvpInvitaResult.class);
        regMsgClass(2033L, NoticePvpOver.class);
        regMsgClass(2034L, NoticePvpConfChange.class);
        regMsgClass(2035L, NoticePvpEvent.class);
        regMsgClass(2100L, NoticeScoreChange.class);

        regMsgClass(3000L, DiceResult.class);
        regMsgClass(3001L, DiceAnchorNumRsp.class);

        regMsgClass(2109L, NoticeAudioPkApply.class);
        regMsgClass(2110L, NoticeAudioPkTeamEvent.class);
        regMsgClass(2111L, NoticeAudioPkStart.class);
        regMsgClass(2113L, NoticeAudioPkStop.class);
        regMsgClass(2112L, NoticeAutioPkScoreChange.class);
        regMsgClass(2114L, NoticeAudioPkResult.class);
        regMsgClass(2115L, NoticeAudioPkPunStart.class);
        regMsgClass(2116L, NoticeAudioPkPunOver.class);
        regMsgClass(2117L, NoticeAutioPkAward.class);

        regMsgClass(2060L, JoinMicProgressNotice.class);
        regMsgClass(2061L, NewAudienceProgressNotice.class);
        regMsgClass(2062L, JoinMicTimeLimitNotice.class);

        regMsgClass(2009L, NoticeRecommendRoom.class);

        // These names are matched verbatim by transProtocol; a duplicate name here would be
        // dropped by the first-wins check in regTransProtoCol.
        regTransProtoCol("TransDownPacketRsp", 6);
        regTransProtoCol("TransDownAnchorPacketRsp", 8);
        regTransProtoCol("TransDownRankTopRsp", 11);
        regTransProtoCol("TransDownRankUpRsp", 12);
        regTransProtoCol("TransDownRankChangeRsp", 13);
        regTransProtoCol("TransDownFriendLivingRsp", 22);

    }

    /**
     * First registration wins: a second call with an existing name returns without replacing its
     * uri.
     */
    private static void regTransProtoCol(String className, Integer uri) {
        if (sTranDownTypeMap.containsKey(className)) {
            return;
        }
        sTranDownTypeMap.put(className, uri);
    }

    /**
     * Same first-wins rule as regTransProtoCol, so re-registering a uri keeps the class from the
     * earlier call.
     */
    private static void regMsgClass(long uri, Class clzz) {
        if (mMessageClassMap.containsKey(uri)) {
            return;
        }
        mMessageClassMap.put(uri, clzz);
    }

    /**
     * Unlike the other two registration methods this one overwrites: a repeated uri replaces its
     * class in the forward map, and a class-to-command entry is written for the new pair.
     */
    private static void register(int uri, Class jceClass) {
        sCommandToClassMap.put(uri, jceClass);
        sClassToCommandMap.put(jceClass, uri);
    }

    /**
     * Checks the key before reading it and returns null when the uri is unregistered; for example
     * 8001 yields WS_StreamNew.class while an unlisted uri such as 1405 yields null.
     */
    public static Class<?> getMessageClass(long uri) {
        if (isMessageClassExist(uri)) {
            return mMessageClassMap.get(uri);
        } else {
            return null;
        }
    }

    public static boolean isMessageClassExist(long uri) {
        return mMessageClassMap.containsKey(uri);
    }

    /**
     * True only for numbers passed to register, for example 301, and false for message uris such
     * as 1400, which live in a different table.
     */
    public static boolean isCommandExist(int command) {
        return sCommandToClassMap.containsKey(command);
    }

    /**
     * The null check avoids unboxing a missing entry, which would throw; an unregistered class,
     * including one known only to mMessageClassMap, yields -1 instead, so callers must treat -1 as
     * not found.
     */
    public static int classToCommand(Class clazz) {
        Integer command = sClassToCommandMap.get(clazz);
        if (command == null) {
            return -1;
        }
        return command;
    }

    /**
     * Returns null for an unregistered command, as HashMap.get does for absent keys, rather than
     * the -1 used by classToCommand.
     */
    public static Class commandToClass(int command) {
        return sCommandToClassMap.get(command);
    }

    /**
     * Maps a name to its uri, for example TransDownRankTopRsp to 11, and returns -1 when the name
     * is absent.
     */
    public static int transProtocol(String className) {
        Integer uri = sTranDownTypeMap.get(className);
        if (uri == null) {
            return -1;
        }
        return uri;
    }

}
