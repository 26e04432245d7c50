/*
 * The stand-in server's link-mic, PK and payment barrage area (job 10). A user's free bullet
 * messages start at the "roomPlay" section's freeBullets of data.json; a free barrage (showMode 1)
 * uses one of them, a paid one (showMode 2) takes a diamond through PayArea, and either is refused
 * with 503 when nothing is left to pay it with. A cross-room PK of the section's pk runs between a
 * red and a blue room from their start scores: either room's mic info (GetRoomMcInfo) shows a
 * viewer entering it the PK, a gift sent in either room adds its diamonds to that room's
 * score and pushes the scores to both rooms (2019), and getPkScore answers them. A voice room of
 * the section's audioPk is in a PK of its own two teams (GetRoomMcInfo iStatus 102), whose scores
 * GetAudioPkRoomInfo answers.
 * A viewer's link-mic application (RequestUpMc) joins the room's mic list (GetRoomMcList), once,
 * and leaves it when the viewer stops waiting (RequestStopWait, as leaving the room does), each
 * pushed to the room (2001, type 3 waiting, 4 no longer); a room in a cross-room PK refuses it
 * with iRet 102. The anchor answers an application (SendMcReqResult): a refused applicant leaves
 * the list; a taken one goes up to the first free of a video room's two guest seats (iRet 1 when
 * both are taken, 2 for a viewer who isn't waiting), which is pushed to the room (2001, type 4 and
 * then type 1: he no longer waits, and is up),
 * and LinkMicAwardArea counts his time on the mic until he goes down (RequestStopMC).
 * A voice room of the section's freeMic lets a viewer up without the anchor: his application takes
 * the seat he asked for (or the first empty one), the seat change is pushed to the room (2001,
 * type 1 up, 2 down), the room's mic info lists the seated viewers, GetRoomPushUrl gives a seated
 * viewer the room's channel to publish in (his publish report is refused with 2 off the seat) and
 * RequestStopMC takes him off his seat. A room's mic info tells whether its link-mic award is on.
 */
package standin;

import com.duowan.Nimo.SendMessageReq;
import com.duowan.Nimo.SendMessageRsp;
import com.duowan.Show.GetAudioPkRoomInfoReq;
import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.GetPkScoreReq;
import com.duowan.Show.GetPkScoreRsp;
import com.duowan.Show.GetUserFreeBulletAmountReq;
import com.duowan.Show.CrossPkUser;
import com.duowan.Show.GetCrossRoomInfoRsp;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomPushUrlReq;
import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.McReqResult;
import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.RequestUpMcReq;
import com.duowan.Show.RequestUpMcRsp;
import com.duowan.Show.RequestStopWaitReq;
import com.duowan.Show.RequestStopWaitRsp;
import com.duowan.Show.NoticePkScoreChange;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.ReportUserUpMcReq;
import com.duowan.Show.RequestStopMCReq;
import com.duowan.Show.RequestStopMCRsp;
import com.duowan.Show.RoomHeartBeatReq;
import com.duowan.Show.RoomHeartBeatRsp;
import com.duowan.Show.PkRoomScore;
import com.duowan.Show.UserFreeBulletAmountRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LinkPkArea implements StandInServer.Area {

    /** SendMessageReq.iShowMode of a free and of a paid barrage. */
    private static final int FREE = 1;
    private static final int PAID = 2;
    /** The WUP code of a barrage that can't be paid. */
    private static final int LACK_MONEY = 503;
    /** The uri of a PK's scores' change; GetRoomMcInfoRsp.iStatus of a room in a cross-room PK. */
    private static final int PK_SCORES = 2019, CROSS_ROOM_PK = 101;
    /** GetRoomMcInfoRsp.iStatus of a voice room in PK; GetAudioPkRoomInfoRsp.iStatus of a PK under way. */
    private static final int AUDIO_PK = 102, AUDIO_PK_ING = 2;
    /** RequestUpMcRsp.iRet of an application to a room in a cross-room PK. */
    private static final int IN_CROSS_ROOM = 102;
    /** A voice room's viewer seats; the seat change's uri and its types; RequestUpMcRsp.iRet of no empty seat, of one already seated, of a taken seat. */
    private static final int SEATS = 8, ROOM_MC_EVENT = 2001, UP = 1, DOWN = 2, WAIT = 3, STOP_WAIT = 4;
    /** A video room's guest seats; McReqResultRsp.iRet of both taken and of a viewer who isn't waiting. */
    private static final int VIDEO_SEATS = 2, SEATS_FULL = 1, NOT_WAITING = 2;
    private static final int NO_EMPTY_SEAT = 1, ON_MIC = 3, SEAT_TAKEN = 6;
    /** The code of a publish report from a viewer on no seat (he is taken off); RoomHeartBeatRsp.iRet of a seated viewer. */
    private static final int NOT_ON_MIC = 2, BEAT_ON_MIC = 2;

    private final StandInServer server;
    /** The free bullet messages each user has used, by uid. */
    private final Map<Long, Integer> usedBullets = new ConcurrentHashMap<>();
    /** Each PK's scores, by room id. */
    private final Map<Long, Map<Long, Integer>> scores = new ConcurrentHashMap<>();
    /** Each room's link-mic applicants, in the order they applied, by room id. */
    private final Map<Long, List<McUser>> mics = new ConcurrentHashMap<>();
    /** Each free-mic voice room's seated viewers by seat, by room id. */
    private final Map<Long, Map<Integer, McUser>> seats = new ConcurrentHashMap<>();
    /** The PKs' start, in seconds: when the stand-in server started. */
    private final long started = System.currentTimeMillis() / 1000;

    LinkPkArea(StandInServer server) {
        this.server = server;
        for (JsonElement pk : server.json.getAsJsonObject("roomPlay").getAsJsonArray("pk")) {
            Map<Long, Integer> start = new ConcurrentHashMap<>();
            pk.getAsJsonObject().getAsJsonObject("scores").entrySet().forEach(room -> start.put(Long.valueOf(room.getKey()), room.getValue().getAsInt()));
            scores.put(pk.getAsJsonObject().get("crossRoomId").getAsLong(), start);
        }
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getUserFreeBulletAmount":
                UserFreeBulletAmountRsp bullets = new UserFreeBulletAmountRsp();
                bullets.iFreeAmount = freeBullets(request.getByClass("tReq", new GetUserFreeBulletAmountReq()).user.lUid);
                return bullets;
            case "getPkScore":
                JsonObject pk = pkById(request.getByClass("tReq", new GetPkScoreReq()).lCrossRoomId);
                if (pk == null) {
                    return null;
                }
                GetPkScoreRsp rsp = new GetPkScoreRsp();
                rsp.lCrossRoomId = rsp.lPkId = pk.get("crossRoomId").getAsLong();
                rsp.tRedUser = score(pk, "red");
                rsp.tBlueUser = score(pk, "blue");
                return rsp;
            case "GetAudioPkRoomInfo":
                return audioPk(request.getByClass("tReq", new GetAudioPkRoomInfoReq()).lRoomId);
            case "RequestUpMc": {
                RequestUpMcReq req = request.getByClass("tReq", new RequestUpMcReq());
                return freeMic(req.lRoomId) ? seat(req) : apply(req);
            }
            case "RequestStopMC": {
                RequestStopMCReq req = request.getByClass("tReq", new RequestStopMCReq());
                down(req.lRoomId, req.sUser.lUid);
                return new RequestStopMCRsp();
            }
            case "GetRoomPushUrl": {
                GetRoomPushUrlReq req = request.getByClass("tReq", new GetRoomPushUrlReq());
                if (seatOf(req.lRoomId, req.sUser.lUid) == null) {
                    return null;
                }
                GetRoomPushUrlRsp url = new GetRoomPushUrlRsp();
                url.lRoomId = req.lRoomId;
                url.sChannelName = String.valueOf(req.lRoomId);
                url.sStreamKey = req.sUser.lUid;
                return url;
            }
            case "ReportUserUpMc": {
                ReportUserUpMcReq req = request.getByClass("tReq", new ReportUserUpMcReq());
                return seatOf(req.lRoomId, req.lUid) == null ? StandInServer.error(NOT_ON_MIC) : StandInServer.NO_BODY;
            }
            case "RoomHeartBeat": {
                RoomHeartBeatReq req = request.getByClass("tReq", new RoomHeartBeatReq());
                RoomHeartBeatRsp beat = new RoomHeartBeatRsp();
                beat.iRet = seatOf(req.lRoomId, req.sUser.lUid) == null ? 0 : BEAT_ON_MIC;
                return beat;
            }
            case "RequestStopWait": {
                RequestStopWaitReq req = request.getByClass("tReq", new RequestStopWaitReq());
                McUser user = stopWaiting(req.lRoomId, req.sUser.lUid);
                if (user != null) {
                    push(STOP_WAIT, user);
                }
                return new RequestStopWaitRsp();
            }
            case "SendMcReqResult":
                return answerApplication(request.getByClass("tReq", new McReqResult()));
            default:
                return null;
        }
    }

    /** Puts the viewer on the room's mic list, unless the room is in a PK. */
    private RequestUpMcRsp apply(RequestUpMcReq req) {
        RequestUpMcRsp rsp = new RequestUpMcRsp();
        rsp.iType = req.iType;
        if (pkOf(req.lRoomId) != null) {
            rsp.iRet = IN_CROSS_ROOM;
            return rsp;
        }
        List<McUser> list = mics.computeIfAbsent(req.lRoomId, room -> new ArrayList<>());
        synchronized (list) {
            if (list.stream().noneMatch(user -> user.lUid == req.sUser.lUid)) {
                McUser user = new McUser();
                user.lUid = req.sUser.lUid;
                user.sName = req.sName;
                user.sImageUrl = req.sImageUrl;
                user.iSex = req.iSex;
                user.sCountry = req.sCountry;
                user.lRoomId = req.lRoomId;
                user.iIndex = list.size() + 1;
                list.add(user);
                push(WAIT, user);
            }
        }
        return rsp;
    }

    /** The anchor takes the applicant up to the first free guest seat, or refuses him; either way he leaves the mic list. */
    private synchronized McReqResultRsp answerApplication(McReqResult req) {
        McReqResultRsp rsp = new McReqResultRsp();
        Map<Integer, McUser> room = seats.computeIfAbsent(req.lRoomId, id -> new ConcurrentHashMap<>());
        int index = 0;
        for (int i = VIDEO_SEATS; i >= 1; i--) {
            index = room.containsKey(i) ? index : i;
        }
        if (mics(req.lRoomId).stream().noneMatch(user -> user.lUid == req.lUId)) {
            rsp.iRet = NOT_WAITING;
        } else if (req.isOk && index == 0) {
            rsp.iRet = SEATS_FULL;
        } else if (req.isOk) {
            McUser user = stopWaiting(req.lRoomId, req.lUId);
            push(STOP_WAIT, user);
            user.iIndex = index;
            user.sStreamKey = user.lUid;
            room.put(index, user);
            push(UP, user);
            server.area(LinkMicAwardArea.class).up(req.lRoomId, user.lUid);
        } else {
            push(STOP_WAIT, stopWaiting(req.lRoomId, req.lUId));
        }
        return rsp;
    }

    /** Takes the viewer off the room's mic list: his entry, or null when he wasn't on it. */
    private McUser stopWaiting(long roomId, long uid) {
        List<McUser> list = mics.getOrDefault(roomId, new ArrayList<>());
        synchronized (list) {
            McUser user = list.stream().filter(waiting -> waiting.lUid == uid).findFirst().orElse(null);
            list.remove(user);
            return user;
        }
    }

    /** Seats the viewer of a free-mic voice room on the seat he asked for, or the first empty one when he asked for none, and pushes it to the room. */
    private synchronized RequestUpMcRsp seat(RequestUpMcReq req) {
        RequestUpMcRsp rsp = new RequestUpMcRsp();
        rsp.iType = req.iType;
        Map<Integer, McUser> room = seats.computeIfAbsent(req.lRoomId, id -> new ConcurrentHashMap<>());
        int index = req.iIndex;
        for (int i = 1; index == 0 && i <= SEATS; i++) {
            index = room.containsKey(i) ? 0 : i;
        }
        if (seatOf(req.lRoomId, req.sUser.lUid) != null) {
            rsp.iRet = ON_MIC;
        } else if (index == 0) {
            rsp.iRet = NO_EMPTY_SEAT;
        } else if (room.containsKey(index)) {
            rsp.iRet = SEAT_TAKEN;
        } else {
            McUser user = new McUser();
            user.lUid = user.sStreamKey = req.sUser.lUid;
            user.sName = req.sName;
            user.sImageUrl = req.sImageUrl;
            user.iSex = req.iSex;
            user.sCountry = req.sCountry;
            user.lRoomId = req.lRoomId;
            user.iIndex = index;
            room.put(index, user);
            push(UP, user);
        }
        return rsp;
    }

    /** Takes the viewer off his seat in the room, if he has one, and pushes it to the room. */
    private synchronized void down(long roomId, long uid) {
        McUser user = seatOf(roomId, uid);
        if (user != null) {
            seats.get(roomId).remove(user.iIndex);
            push(DOWN, user);
            server.area(LinkMicAwardArea.class).down(roomId, uid);
        }
    }

    private void push(int type, McUser user) {
        NoticeRoomMcEvent event = new NoticeRoomMcEvent();
        event.type = type;
        event.iIndex = user.iIndex;
        event.lUid = user.lUid;
        event.sName = user.sName;
        event.sImageUrl = user.sImageUrl;
        event.iSex = user.iSex;
        event.sCountry = user.sCountry;
        event.lRoomId = user.lRoomId;
        event.sStreamKey = user.sStreamKey;
        server.push.toTopic("1:" + user.lRoomId, ROOM_MC_EVENT, event);
    }

    private McUser seatOf(long roomId, long uid) {
        return seats.getOrDefault(roomId, Collections.emptyMap()).values().stream().filter(user -> user.lUid == uid).findFirst().orElse(null);
    }

    private boolean freeMic(long roomId) {
        for (JsonElement room : server.json.getAsJsonObject("roomPlay").getAsJsonArray("freeMic")) {
            if (room.getAsLong() == roomId) {
                return true;
            }
        }
        return false;
    }

    /** The room's mic list: its applicants. */
    ArrayList<McUser> mics(long roomId) {
        List<McUser> list = mics.getOrDefault(roomId, new ArrayList<>());
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** Pays for the room message: its answer with the free messages left, or the error refusing it. */
    synchronized Object charge(SendMessageReq req) {
        long uid = req.user.lUid;
        boolean paid = req.iShowMode == FREE ? freeBullets(uid) > 0
                : req.iShowMode != PAID || server.area(PayArea.class).spend(uid, "diamond", 1);
        if (!paid) {
            return StandInServer.error(LACK_MONEY);
        }
        if (req.iShowMode == FREE) {
            usedBullets.merge(uid, 1, Integer::sum);
        }
        SendMessageRsp rsp = new SendMessageRsp();
        rsp.iFreeBulletMsgCnt = freeBullets(uid);
        return rsp;
    }

    private int freeBullets(long uid) {
        JsonElement start = server.json.getAsJsonObject("roomPlay").getAsJsonObject("freeBullets").get(String.valueOf(uid));
        return (start == null ? 0 : start.getAsInt()) - usedBullets.getOrDefault(uid, 0);
    }

    /** Adds a gift's diamonds to the score of the room's PK, if it is in one, and pushes the scores to both rooms. */
    void gift(long roomId, long diamonds) {
        JsonObject pk = pkOf(roomId);
        if (pk == null) {
            return;
        }
        scores.get(pk.get("crossRoomId").getAsLong()).merge(roomId, (int) diamonds, Integer::sum);
        NoticePkScoreChange change = new NoticePkScoreChange();
        change.lCrossRoomId = change.lPkId = pk.get("crossRoomId").getAsLong();
        change.vUserScores = new ArrayList<>();
        change.vUserScores.add(score(pk, "red"));
        change.vUserScores.add(score(pk, "blue"));
        server.push.toTopic("1:" + pk.get("red").getAsLong(), PK_SCORES, change);
        server.push.toTopic("1:" + pk.get("blue").getAsLong(), PK_SCORES, change);
    }

    /** A voice room's PK of the section's audioPk, its two teams' scores; null for a room in none. */
    private GetAudioPkRoomInfoRsp audioPk(long roomId) {
        JsonObject pk = audioPkOf(roomId);
        if (pk == null) {
            return null;
        }
        GetAudioPkRoomInfoRsp rsp = new GetAudioPkRoomInfoRsp();
        rsp.lPkId = pk.get("pkId").getAsLong();
        rsp.iStatus = AUDIO_PK_ING;
        rsp.lPkStartTime = started;
        rsp.iDurTime = pk.get("seconds").getAsInt();
        rsp.iPunDurTime = pk.get("punishSeconds").getAsInt();
        rsp.sComment = pk.get("comment").getAsString();
        rsp.lRedScore = pk.get("red").getAsLong();
        rsp.lBlueScore = pk.get("blue").getAsLong();
        rsp.lCurrServerTime = System.currentTimeMillis() / 1000;
        return rsp;
    }

    /** A room's mic info: its seated viewers and guests, whether viewers go up freely and whether the link-mic award is on; a room in PK tells of the PK (iStatus 101, or 102 for a voice room's PK) and a cross-room PK's two sides. */
    void crossRoom(GetRoomMcInfoRsp mc) {
        mc.vUserList = new ArrayList<>(seats.getOrDefault(mc.lRoomId, Collections.emptyMap()).values());
        mc.isAutoMc = freeMic(mc.lRoomId);
        mc.iMcReward = server.area(LinkMicAwardArea.class).on(mc.lRoomId) ? 1 : 0;
        if (audioPkOf(mc.lRoomId) != null) {
            mc.iStatus = AUDIO_PK;
            return;
        }
        JsonObject pk = pkOf(mc.lRoomId);
        if (pk == null) {
            return;
        }
        mc.iStatus = CROSS_ROOM_PK;
        GetCrossRoomInfoRsp info = new GetCrossRoomInfoRsp();
        info.lCrossRoomId = pk.get("crossRoomId").getAsLong();
        info.tRedUser = side(pk.get("red").getAsLong());
        info.tBlueUser = side(pk.get("blue").getAsLong());
        info.iPkStartTime = started;
        info.iDurTime = pk.get("seconds").getAsInt();
        info.iCurrServerTime = System.currentTimeMillis() / 1000;
        info.sComment = pk.get("comment").getAsString();
        mc.tCrossRoomInfo = info;
    }

    /** One side of a PK: the room and its anchor. */
    private CrossPkUser side(long roomId) {
        StandInServer.User anchor = server.userById(server.roomById(roomId).anchor);
        CrossPkUser side = new CrossPkUser();
        side.lUid = anchor.id;
        side.sName = anchor.nick;
        side.iSex = anchor.sex;
        side.sCountry = anchor.country;
        side.lRoomId = roomId;
        return side;
    }

    private PkRoomScore score(JsonObject pk, String side) {
        PkRoomScore score = new PkRoomScore();
        score.lRoomId = pk.get(side).getAsLong();
        score.lUid = server.roomById(score.lRoomId).anchor;
        score.lScore = scores.get(pk.get("crossRoomId").getAsLong()).getOrDefault(score.lRoomId, 0);
        score.vTops = new ArrayList<>();
        return score;
    }

    private JsonObject pkById(long crossRoomId) {
        for (JsonElement pk : server.json.getAsJsonObject("roomPlay").getAsJsonArray("pk")) {
            if (pk.getAsJsonObject().get("crossRoomId").getAsLong() == crossRoomId) {
                return pk.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject audioPkOf(long roomId) {
        for (JsonElement pk : server.json.getAsJsonObject("roomPlay").getAsJsonArray("audioPk")) {
            if (pk.getAsJsonObject().get("room").getAsLong() == roomId) {
                return pk.getAsJsonObject();
            }
        }
        return null;
    }

    /** The PK that the room is in, or null. */
    private JsonObject pkOf(long roomId) {
        for (JsonElement pk : server.json.getAsJsonObject("roomPlay").getAsJsonArray("pk")) {
            if (pk.getAsJsonObject().get("red").getAsLong() == roomId || pk.getAsJsonObject().get("blue").getAsLong() == roomId) {
                return pk.getAsJsonObject();
            }
        }
        return null;
    }
}
