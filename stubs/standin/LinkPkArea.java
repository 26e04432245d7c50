/*
 * The stand-in server's link-mic, PK and payment barrage area. A user's free bullet
 * messages start at the "roomPlay" section's freeBullets of data.json; a free barrage (showMode 1)
 * uses one of them, a paid one (showMode 2) takes a diamond through PayArea, and either is refused
 * with 503 when nothing is left to pay it with. A cross-room PK of the section's pk runs between a
 * red and a blue room from their start scores: either room's mic info (GetRoomMcInfo) shows a
 * viewer entering it the PK, a gift sent in either room adds its diamonds to that room's
 * score and pushes the scores to both rooms (2019), and getPkScore answers them; getPkScoreRanking
 * answers a side's senders by what they gave it in the PK, a page at a time. A voice room of the
 * section's audioPk is in a PK of its own two teams (GetRoomMcInfo iStatus 102): the guests of its
 * seats 1-4 (red) and 5-8 (blue), seated from the section's seats at the start. A gift to a team's
 * guest adds to the team's score, pushed to the room (2112); GetAudioPkRoomInfo answers the scores,
 * GetAudioPkScores each team's guests by what they were sent and its senders by what they gave.
 * A viewer's link-mic application (RequestUpMc) joins the room's mic list (GetRoomMcList), once,
 * and leaves it when the viewer stops waiting (RequestStopWait, as leaving the room does), each
 * pushed to the room (2001, type 3 waiting, 4 no longer); a room in a cross-room PK refuses it
 * with iRet 102. The anchor answers an application (SendMcReqResult): a refused applicant leaves
 * the list; a taken one goes up to the first free of a video room's two guest seats (iRet 1 when
 * both are taken, 2 for a viewer who isn't waiting), which is pushed to the room (2001, type 4 and
 * then type 1: he no longer waits, and is up) and to him (2006, his anchor and seat), whose own
 * acceptance (SendMcReqResult naming himself) is answered 0 while he is up, and LinkMicAwardArea
 * counts his time on the mic until he goes down (RequestStopMC) or the anchor takes him off
 * (KickMCUser: pushed as type 2 with iReason 1; iRet 1 for a viewer on no seat). A voice room of
 * the section's freeMic, or one whose anchor lets guests up without asking (SetRoomConfig's setting
 * 1, kept here, which the mic info's isAutoMc tells), lets a viewer up without the anchor: his
 * application takes the seat he asked for (or the first empty one), the seat change is pushed to
 * the room (2001, type 1 up, 2 down), the room's mic info lists the seated viewers, GetRoomPushUrl
 * gives a seated viewer the room's channel to publish in and the picture to push (data.json's
 * linkMic guest size, frame rate and bit rate; his publish report is refused with 2 off the seat)
 * and RequestStopMC takes him off his seat; in any other room with that setting on, an application
 * is taken at once as the anchor's take is. A voice room (one of data.json's chat rooms, or a room
 * whose show is a voice show, LiveArea) seats an applicant its anchor takes in the same way: on the
 * seat the anchor took him to, else the one he asked for. Its anchor invites a viewer up
 * (InvitaUpMc; iRet 1 for one who left the room, 5 for a taken seat, 3 for no empty seat), pushed
 * to him (2002): his Allow (his own SendMcReqResult) seats him there, or on the first empty seat,
 * and his Reject drops it. A show's end takes its guests off their seats and empties its mic list,
 * pushed to the room, and drops its open invitations. A voice room in the lists carries its seated
 * users (LiveRoomRsp.mcUserList). A room's mic info tells whether its link-mic award is on, and the
 * range of levels its anchor may ask of an applicant (data.json's linkMic minLevel and maxLevel)
 * with the level he asked (SetRoomConfig's setting 6, kept here; the range's lowest until then): an
 * applicant below it is refused with iRet 9. An anchor invites another to link their rooms
 * (crossInvitaUpMc): an invitee off the air is refused with iRet 4, one in a PK or a link with 2;
 * else the invitation gets a new cross-room id and is pushed to the invitee (2011), who takes or
 * refuses it (crossInvitaResult; iRet 1 when it is no longer open): the inviter hears the answer
 * (2012), and a taken one links the two rooms, the inviter's red and the invitee's blue, in a
 * channel of their own, which their mic info shows (iStatus 100). The inviter withdraws his room's
 * open invitation (crossInvitaCancel), pushed to the invitee (2013); one that nobody answers within
 * its 15 seconds is dropped and the inviter hears that it timed out (2012, iReason 1). Either
 * anchor ends the link (crossStopLive), as a withdrawal after the accept and the end of either
 * room's show (LiveArea) do: its end is pushed to both rooms (2014, iEvent 2).
 */
package standin;

import com.duowan.Nimo.SendMessageReq;
import com.duowan.Nimo.SendMessageRsp;
import com.duowan.Show.CrossInvitaCancelReq;
import com.duowan.Show.CrossInvitaCancelRsp;
import com.duowan.Show.CrossInvitaResultReq;
import com.duowan.Show.CrossInvitaResultRsp;
import com.duowan.Show.CrossInvitaUpMcReq;
import com.duowan.Show.CrossInvitaUpMcRsp;
import com.duowan.Show.CrossStopLiveReq;
import com.duowan.Show.CrossStopLiveRsp;
import com.duowan.Show.GetAudioPkRoomInfoReq;
import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.GetAudioPkScoresReq;
import com.duowan.Show.GetAudioPkScoresRsp;
import com.duowan.Show.GetPkScoreRankingReq;
import com.duowan.Show.GetPkScoreRankingRsp;
import com.duowan.Show.GetPkScoreReq;
import com.duowan.Show.GetPkScoreRsp;
import com.duowan.Show.GetUserFreeBulletAmountReq;
import com.duowan.Show.CrossPkUser;
import com.duowan.Show.GetCrossRoomInfoRsp;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomPushUrlReq;
import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.InvitaUpMcReq;
import com.duowan.Show.InvitaUpMcRsp;
import com.duowan.Show.KickMCUserReq;
import com.duowan.Show.KickMCUserRsp;
import com.duowan.Show.LiveRoomMcUser;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.McReqResult;
import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.RequestUpMcReq;
import com.duowan.Show.RequestUpMcRsp;
import com.duowan.Show.RequestStopWaitReq;
import com.duowan.Show.RequestStopWaitRsp;
import com.duowan.Show.NoticeAutioPkScoreChange;
import com.duowan.Show.NoticeCrossCancel;
import com.duowan.Show.NoticeCrossInvita;
import com.duowan.Show.NoticeCrossPkEvent;
import com.duowan.Show.NoticeCrossResult;
import com.duowan.Show.NoticeMcRequest;
import com.duowan.Show.NoticePkScoreChange;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.NoticeWaitUserUpMc;
import com.duowan.Show.ReportUserUpMcReq;
import com.duowan.Show.RequestStopMCReq;
import com.duowan.Show.RequestStopMCRsp;
import com.duowan.Show.RoomHeartBeatReq;
import com.duowan.Show.RoomHeartBeatRsp;
import com.duowan.Show.PkFanScore;
import com.duowan.Show.PkFans;
import com.duowan.Show.PkRoomScore;
import com.duowan.Show.PkTeamScore;
import com.duowan.Show.PkUserScore;
import com.duowan.Show.UserFreeBulletAmountRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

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
    /** The uri of an audio PK's scores' change; the teams (PkTeamScore.iTeam). */
    private static final int AUDIO_PK_SCORES = 2112, RED = 1, BLUE = 2;
    /** RequestUpMcRsp.iRet of an application to a room in a cross-room PK. */
    private static final int IN_CROSS_ROOM = 102;
    /** RequestUpMcRsp.iRet of an applicant below the room's level limit. */
    private static final int BELOW_LEVEL = 9;
    /** A voice room's viewer seats; the seat change's uri and its types; RequestUpMcRsp.iRet of no empty seat, of one already seated, of a taken seat. */
    private static final int SEATS = 8, ROOM_MC_EVENT = 2001, UP = 1, DOWN = 2, WAIT = 3, STOP_WAIT = 4;
    /** A video room's guest seats; McReqResultRsp.iRet of both taken and of a viewer who isn't waiting; the uri telling a taken applicant. */
    private static final int VIDEO_SEATS = 2, SEATS_FULL = 1, NOT_WAITING = 2, WAIT_USER_UP_MC = 2006;
    private static final int NO_EMPTY_SEAT = 1, ON_MIC = 3, SEAT_TAKEN = 6;
    /** The uri of an anchor's invitation up to a seat; InvitaUpMcRsp.iRet of an invitee who left the room, of no empty seat, of a taken seat. */
    private static final int MC_REQUEST = 2002, INVITEE_LEFT = 1, NO_SEAT_FOR_INVITEE = 3, INVITED_SEAT_TAKEN = 5;
    /** KickMCUserRsp.iRet of a viewer on no seat; NoticeRoomMcEvent.iReason of a guest the anchor took off. */
    private static final int KICK_NOT_SEATED = 1, KICKED = 1;
    /** The code of a publish report from a viewer on no seat (he is taken off); RoomHeartBeatRsp.iRet of a seated viewer. */
    private static final int NOT_ON_MIC = 2, BEAT_ON_MIC = 2;
    /** GetRoomMcInfoRsp.iStatus of a room in a cross-room link; CrossInvitaUpMcRsp.iRet of an invitee in a PK or a link, and off the air; the seconds an invitation's dialog counts down. */
    private static final int CROSS_ROOM_LINK = 100, BUSY = 2, OFF_AIR = 4, INVITE_SECONDS = 15;
    /** The uris of an invitation, its answer and its withdrawal; CrossInvitaResultRsp.iRet of an invitation no longer open. */
    private static final int CROSS_INVITA = 2011, CROSS_RESULT = 2012, CROSS_CANCEL = 2013, NOT_OPEN = 1;
    /** NoticeCrossResult.iReason of an invitation that nobody answered; the uri of a link's event and the event of its end. */
    private static final int TIMED_OUT = 1, CROSS_PK_EVENT = 2014, LINK_ENDED = 2;

    /** An anchor's invitation from his room to another's, and once taken their link. */
    static final class Link {
        long id, room, uid, room2, uid2;
        boolean linked;
    }

    private final StandInServer server;
    /** The free bullet messages each user has used, by uid. */
    private final Map<Long, Integer> usedBullets = new ConcurrentHashMap<>();
    /** Each PK's scores, by room id. */
    private final Map<Long, Map<Long, Integer>> scores = new ConcurrentHashMap<>();
    /** Each room's link-mic applicants, in the order they applied, by room id. */
    private final Map<Long, List<McUser>> mics = new ConcurrentHashMap<>();
    /** Each room's seated viewers and guests by seat, by room id. */
    private final Map<Long, Map<Integer, McUser>> seats = new ConcurrentHashMap<>();
    /** Each voice room's open invitations up: the seat asked (0 for the first empty), by the invitee's uid, by room id. */
    private final Map<Long, Map<Long, Integer>> invitations = new ConcurrentHashMap<>();
    /** What each sender gave a side of a PK, by the side: a cross-room PK's room ("20003") or an audio PK's room and team ("30003/1"). */
    private final Map<String, Map<Long, Integer>> fans = new ConcurrentHashMap<>();
    /** What each guest of an audio PK room's teams was sent, by room id and uid. */
    private final Map<Long, Map<Long, Integer>> sentTo = new ConcurrentHashMap<>();
    /** Each room's level limit that its anchor set, by room id. */
    private final Map<Long, Integer> levelLimits = new ConcurrentHashMap<>();
    /** Whether each room's anchor lets guests up without asking (SetRoomConfig's setting 1), by room id. */
    private final Map<Long, Boolean> autoMcs = new ConcurrentHashMap<>();
    /** The PKs' start, in seconds: when the stand-in server started. */
    private final long started = System.currentTimeMillis() / 1000;
    /** The open invitations and the links, by cross-room id. */
    private final Map<Long, Link> links = new ConcurrentHashMap<>();
    /** The last cross-room id given: the data's PKs' highest at the start. */
    private final AtomicLong lastCrossRoomId = new AtomicLong();

    LinkPkArea(StandInServer server) {
        this.server = server;
        for (JsonElement pk : server.json.getAsJsonObject("roomPlay").getAsJsonArray("pk")) {
            Map<Long, Integer> start = new ConcurrentHashMap<>();
            pk.getAsJsonObject().getAsJsonObject("scores").entrySet().forEach(room -> start.put(Long.valueOf(room.getKey()), room.getValue().getAsInt()));
            scores.put(pk.getAsJsonObject().get("crossRoomId").getAsLong(), start);
            lastCrossRoomId.accumulateAndGet(pk.getAsJsonObject().get("crossRoomId").getAsLong(), Math::max);
        }
        for (JsonElement pk : server.json.getAsJsonObject("roomPlay").getAsJsonArray("audioPk")) {
            long roomId = pk.getAsJsonObject().get("room").getAsLong();
            Map<Integer, McUser> room = seats.computeIfAbsent(roomId, id -> new ConcurrentHashMap<>());
            pk.getAsJsonObject().getAsJsonObject("seats").entrySet().forEach(seat -> {
                StandInServer.User guest = server.userById(seat.getValue().getAsLong());
                McUser user = new McUser();
                user.lUid = user.sStreamKey = guest.id;
                user.sName = guest.nick;
                user.iSex = guest.sex;
                user.sCountry = guest.country;
                user.lRoomId = roomId;
                user.iIndex = Integer.parseInt(seat.getKey());
                room.put(user.iIndex, user);
            });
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
            case "getPkScoreRanking":
                return ranking(request.getByClass("tReq", new GetPkScoreRankingReq()));
            case "GetAudioPkScores":
                return audioScores(request.getByClass("tReq", new GetAudioPkScoresReq()).lRoomId);
            case "KickMCUser": {
                KickMCUserReq req = request.getByClass("tReq", new KickMCUserReq());
                KickMCUserRsp kick = new KickMCUserRsp();
                kick.iRet = seatOf(req.lRoomId, req.lUid) == null ? KICK_NOT_SEATED : 0;
                down(req.lRoomId, req.lUid, KICKED);
                return kick;
            }
            case "GetAudioPkRoomInfo":
                return audioPk(request.getByClass("tReq", new GetAudioPkRoomInfoReq()).lRoomId);
            case "RequestUpMc": {
                RequestUpMcReq req = request.getByClass("tReq", new RequestUpMcReq());
                if (autoMc(req.lRoomId) && voiceRoom(req.lRoomId)) {
                    return seat(req);
                }
                RequestUpMcRsp applied = apply(req);
                if (autoMc(req.lRoomId) && applied.iRet == 0) {
                    answerApplication(new McReqResult(req.sUser, req.lRoomId, true, req.sUser.lUid, req.sName, req.sImageUrl, req.iSex, req.sCountry, 0));
                }
                return applied;
            }
            case "RequestStopMC": {
                RequestStopMCReq req = request.getByClass("tReq", new RequestStopMCReq());
                down(req.lRoomId, req.sUser.lUid, 0);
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
                url.iWidth = server.data.linkMic.guestWidth;
                url.iHeight = server.data.linkMic.guestHeight;
                url.iFps = server.data.linkMic.guestFps;
                url.iVideoBitrate = server.data.linkMic.guestBitrate;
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
            case "InvitaUpMc":
                return inviteUp(request.getByClass("tReq", new InvitaUpMcReq()));
            case "crossInvitaUpMc":
                return invite(request.getByClass("tReq", new CrossInvitaUpMcReq()));
            case "crossInvitaResult":
                return answerInvitation(request.getByClass("tReq", new CrossInvitaResultReq()));
            case "crossInvitaCancel":
                return withdraw(request.getByClass("tReq", new CrossInvitaCancelReq()).lRoomId);
            case "crossStopLive": {
                CrossStopLiveReq req = request.getByClass("tReq", new CrossStopLiveReq());
                CrossStopLiveRsp stop = new CrossStopLiveRsp();
                stop.lCrossRoomId = req.lCrossRoomId;
                Link link = links.get(req.lCrossRoomId);
                stop.iRet = link != null && link.linked && endLink(link.room) ? 0 : NOT_OPEN;
                return stop;
            }
            default:
                return null;
        }
    }

    /** Puts the viewer on the room's mic list (a voice room's with the seat he asked for), unless the room is in a PK or his level is below the room's limit. */
    private RequestUpMcRsp apply(RequestUpMcReq req) {
        RequestUpMcRsp rsp = new RequestUpMcRsp();
        rsp.iType = req.iType;
        if (pkOf(req.lRoomId) != null) {
            rsp.iRet = IN_CROSS_ROOM;
            return rsp;
        }
        if (server.area(MineArea.class).level(req.sUser.lUid).level < levelLimit(req.lRoomId)) {
            rsp.iRet = BELOW_LEVEL;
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
                user.iIndex = voiceRoom(req.lRoomId) ? req.iIndex : list.size() + 1;
                list.add(user);
                push(WAIT, user);
            }
        }
        return rsp;
    }

    /**
     * The anchor takes the applicant up to the first free guest seat, where his app hears that he is
     * taken (2006) and accepts it, or refuses him; either way he leaves the mic list. A voice room
     * seats him as seat() does, on the seat the anchor took him to, else the one he asked for. An
     * invitee's own answer takes his invitation: his Allow seats him on its seat.
     */
    private synchronized McReqResultRsp answerApplication(McReqResult req) {
        McReqResultRsp rsp = new McReqResultRsp();
        Integer invited = req.sUser.lUid == req.lUId ? invitations.getOrDefault(req.lRoomId, new ConcurrentHashMap<>()).remove(req.lUId) : null;
        if (invited != null) {
            rsp.iRet = req.isOk ? seat(user(req.lRoomId, req.lUId, req.sName, req.sImageUrl, req.iSex, req.sCountry), invited) : 0;
            return rsp;
        }
        Map<Integer, McUser> room = seats.computeIfAbsent(req.lRoomId, id -> new ConcurrentHashMap<>());
        int index = 0;
        for (int i = VIDEO_SEATS; i >= 1; i--) {
            index = room.containsKey(i) ? index : i;
        }
        if (mics(req.lRoomId).stream().noneMatch(user -> user.lUid == req.lUId)) {
            // The taken applicant's own acceptance (2006) is answered 0 while he is up.
            rsp.iRet = req.isOk && req.sUser.lUid == req.lUId && seatOf(req.lRoomId, req.lUId) != null ? 0 : NOT_WAITING;
        } else if (req.isOk && voiceRoom(req.lRoomId)) {
            McUser user = mics(req.lRoomId).stream().filter(waiting -> waiting.lUid == req.lUId).findFirst().get();
            rsp.iRet = seat(user, req.iIndex == 0 ? user.iIndex : req.iIndex);
        } else if (req.isOk && index == 0) {
            rsp.iRet = SEATS_FULL;
        } else if (req.isOk) {
            McUser user = stopWaiting(req.lRoomId, req.lUId);
            push(STOP_WAIT, user);
            user.iIndex = index;
            user.sStreamKey = user.lUid;
            room.put(index, user);
            push(UP, user);
            if (req.sUser.lUid != user.lUid) {
                // The anchor's take is pushed to the applicant; auto-up's answers him at once.
                StandInServer.User anchor = server.userById(req.sUser.lUid);
                server.push.toUser(user.lUid, WAIT_USER_UP_MC, new NoticeWaitUserUpMc(req.lRoomId, anchor.id, (int) req.lRoomId,
                        anchor.nick, server.area(LoginArea.class).avatar(anchor.id), user.lUid, user.sStreamKey, index, anchor.sex));
            }
            server.area(LinkMicAwardArea.class).up(req.lRoomId, user.lUid);
        } else {
            push(STOP_WAIT, stopWaiting(req.lRoomId, req.lUId));
        }
        return rsp;
    }

    /**
     * The anchor invites a viewer up to a seat (or the first empty one), pushed to him (2002, the
     * anchor); one who left the room, a taken seat and no empty seat are refused.
     */
    private synchronized InvitaUpMcRsp inviteUp(InvitaUpMcReq req) {
        InvitaUpMcRsp rsp = new InvitaUpMcRsp();
        Map<Integer, McUser> room = seats.getOrDefault(req.lRoomId, Collections.emptyMap());
        if (!server.push.users("1:" + req.lRoomId).contains(req.lUid)) {
            rsp.iRet = INVITEE_LEFT;
        } else if (req.iIndex == 0 ? room.size() >= SEATS : room.containsKey(req.iIndex)) {
            rsp.iRet = req.iIndex == 0 ? NO_SEAT_FOR_INVITEE : INVITED_SEAT_TAKEN;
        } else {
            invitations.computeIfAbsent(req.lRoomId, id -> new ConcurrentHashMap<>()).put(req.lUid, req.iIndex);
            NoticeMcRequest notice = new NoticeMcRequest();
            notice.lRoomId = req.lRoomId;
            notice.lUid = req.tId.lUid;
            notice.sName = server.userById(req.tId.lUid).nick;
            notice.sImageUrl = server.area(LoginArea.class).avatar(req.tId.lUid);
            server.push.toUser(req.lUid, MC_REQUEST, notice);
        }
        return rsp;
    }

    /** Invites the anchor of a live room in no PK or link to link with the inviter's room, pushed to him. */
    private synchronized CrossInvitaUpMcRsp invite(CrossInvitaUpMcReq req) {
        CrossInvitaUpMcRsp rsp = new CrossInvitaUpMcRsp();
        if (server.area(HomeArea.class).roomOf(req.lUid2) == null) {
            rsp.iRet = OFF_AIR;
        } else if (pkOf(req.lRoomId2) != null || linkOf(req.lRoomId2) != null) {
            rsp.iRet = BUSY;
        } else {
            Link link = new Link();
            link.id = rsp.lCrossRoomId = lastCrossRoomId.incrementAndGet();
            link.room = req.lRoomId;
            link.uid = req.sUser.lUid;
            link.room2 = req.lRoomId2;
            link.uid2 = req.lUid2;
            links.put(link.id, link);
            StandInServer.User inviter = server.userById(link.uid);
            server.push.toUser(link.uid2, CROSS_INVITA, new NoticeCrossInvita(link.id, link.room, link.uid, inviter.nick,
                    server.area(LoginArea.class).avatar(link.uid), inviter.sex, inviter.country, INVITE_SECONDS, null));
            server.clock.schedule(() -> timeOut(link), INVITE_SECONDS, TimeUnit.SECONDS);
        }
        return rsp;
    }

    /** Drops the invitation if it is still open when its time runs out, and tells the inviter (2012, not taken, the reason a timeout). */
    private synchronized void timeOut(Link link) {
        if (links.get(link.id) == link && !link.linked) {
            links.remove(link.id);
            NoticeCrossResult result = new NoticeCrossResult();
            result.iReason = TIMED_OUT;
            result.lCrossRoomId = link.id;
            server.push.toUser(link.uid, CROSS_RESULT, result);
        }
    }

    /** The invitee's answer to an open invitation, pushed to the inviter; a taken one links the rooms, the inviter's red. */
    private synchronized CrossInvitaResultRsp answerInvitation(CrossInvitaResultReq req) {
        CrossInvitaResultRsp rsp = new CrossInvitaResultRsp();
        Link link = links.get(req.lCrossRoomId);
        if (link == null || link.linked) {
            rsp.iRet = NOT_OPEN;
            return rsp;
        }
        NoticeCrossResult result = new NoticeCrossResult();
        result.isOk = link.linked = req.isOk;
        result.lCrossRoomId = rsp.lCrossRoomId = link.id;
        if (req.isOk) {
            CrossPkUser red = side(link.room), blue = side(link.room2);
            result.sChannelName = rsp.sChannelName = String.valueOf(link.id);
            result.sToken = "cross-" + link.id + "-" + link.uid;
            rsp.sToken = "cross-" + link.id + "-" + link.uid2;
            result.lRedUid = rsp.lRedUid = red.lUid;
            result.lRedRoomId = rsp.lRedRoomId = red.lRoomId;
            result.lRedName = rsp.lRedName = red.sName;
            result.lRedImageUrl = rsp.lRedImageUrl = server.area(LoginArea.class).avatar(red.lUid);
            result.lBlueUid = rsp.lBlueUid = blue.lUid;
            result.lBlueRoomId = rsp.lBlueRoomId = blue.lRoomId;
            result.lBlueName = rsp.lBlueName = blue.sName;
            result.lBlueImageUrl = rsp.lBlueImageUrl = server.area(LoginArea.class).avatar(blue.lUid);
        } else {
            links.remove(link.id);
        }
        server.push.toUser(link.uid, CROSS_RESULT, result);
        return rsp;
    }

    /** The inviter withdraws his room's open invitation, pushed to the invitee; once it is taken, the withdrawal ends the link. */
    private synchronized CrossInvitaCancelRsp withdraw(long roomId) {
        CrossInvitaCancelRsp rsp = new CrossInvitaCancelRsp();
        Link link = links.values().stream().filter(open -> !open.linked && open.room == roomId).findFirst().orElse(null);
        if (link == null) {
            rsp.iRet = endLink(roomId) ? 0 : NOT_OPEN;
        } else {
            links.remove(link.id);
            server.push.toUser(link.uid2, CROSS_CANCEL, new NoticeCrossCancel(link.id, link.room2, link.uid2, link.room, link.uid, 0));
        }
        return rsp;
    }

    /** Ends the room's link, if it is in one, and pushes its end to both rooms (2014, event 2); whether there was one. */
    synchronized boolean endLink(long roomId) {
        Link link = linkOf(roomId);
        if (link == null) {
            return false;
        }
        links.remove(link.id);
        for (long room : new long[] {link.room, link.room2}) {
            server.push.toTopic("1:" + room, CROSS_PK_EVENT, new NoticeCrossPkEvent(LINK_ENDED, "", link.id));
        }
        return true;
    }

    /** The link that the room is in, or null. */
    Link linkOf(long roomId) {
        return links.values().stream().filter(link -> link.linked && (link.room == roomId || link.room2 == roomId)).findFirst().orElse(null);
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

    /** Seats the viewer of a voice room that lets him up without the anchor as seat(user, asked) does. */
    private RequestUpMcRsp seat(RequestUpMcReq req) {
        RequestUpMcRsp rsp = new RequestUpMcRsp();
        rsp.iType = req.iType;
        rsp.iRet = seat(user(req.lRoomId, req.sUser.lUid, req.sName, req.sImageUrl, req.iSex, req.sCountry), req.iIndex);
        return rsp;
    }

    /**
     * Seats a voice room's viewer on the seat asked for, or the first empty one when none was asked,
     * and pushes it to the room (he leaves the mic list first): 0, or the RequestUpMcRsp.iRet that
     * refuses it.
     */
    private synchronized int seat(McUser user, int asked) {
        Map<Integer, McUser> room = seats.computeIfAbsent(user.lRoomId, id -> new ConcurrentHashMap<>());
        int index = asked;
        for (int i = 1; index == 0 && i <= SEATS; i++) {
            index = room.containsKey(i) ? 0 : i;
        }
        if (seatOf(user.lRoomId, user.lUid) != null) {
            return ON_MIC;
        } else if (index == 0) {
            return NO_EMPTY_SEAT;
        } else if (room.containsKey(index)) {
            return SEAT_TAKEN;
        }
        McUser waiting = stopWaiting(user.lRoomId, user.lUid);
        if (waiting != null) {
            push(STOP_WAIT, waiting);
        }
        user.iIndex = index;
        user.sStreamKey = user.lUid;
        room.put(index, user);
        push(UP, user);
        return 0;
    }

    private static McUser user(long roomId, long uid, String name, String imageUrl, int sex, String country) {
        McUser user = new McUser();
        user.lUid = uid;
        user.sName = name;
        user.sImageUrl = imageUrl;
        user.iSex = sex;
        user.sCountry = country;
        user.lRoomId = roomId;
        return user;
    }

    /** Takes the viewer off his seat in the room, if he has one, and pushes it to the room with the reason (1: the anchor took him off). */
    private synchronized void down(long roomId, long uid, int reason) {
        McUser user = seatOf(roomId, uid);
        if (user != null) {
            seats.get(roomId).remove(user.iIndex);
            push(DOWN, user, reason);
            server.area(LinkMicAwardArea.class).down(roomId, uid);
        }
    }

    /** Takes the room's guests off their seats and its applicants off its mic list, each pushed to the room, and drops its invitations up: its show ended. */
    synchronized void showEnded(long roomId) {
        for (McUser user : new ArrayList<>(seats.getOrDefault(roomId, Collections.emptyMap()).values())) {
            down(roomId, user.lUid, 0);
        }
        for (McUser user : mics(roomId)) {
            stopWaiting(roomId, user.lUid);
            push(STOP_WAIT, user);
        }
        invitations.remove(roomId);
    }

    private void push(int type, McUser user) {
        push(type, user, 0);
    }

    private void push(int type, McUser user, int reason) {
        NoticeRoomMcEvent event = new NoticeRoomMcEvent();
        event.type = type;
        event.iReason = reason;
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

    /** Keeps whether the room's anchor lets guests up without asking (SetRoomConfig's setting 1). */
    void autoMc(long roomId, boolean on) {
        autoMcs.put(roomId, on);
    }

    /** Whether guests go up in the room without asking: its anchor's setting, else the section's freeMic. */
    private boolean autoMc(long roomId) {
        return autoMcs.getOrDefault(roomId, freeMic(roomId));
    }

    /** A voice room of the lists with its seated users, as its mic info lists them. */
    void seated(LiveRoomRsp live) {
        if (voiceRoom(live.lId)) {
            live.mcUserList = new ArrayList<>();
            for (McUser user : seats.getOrDefault(live.lId, Collections.emptyMap()).values()) {
                live.mcUserList.add(new LiveRoomMcUser(user.lUid, user.sName, user.sImageUrl, user.iIndex, user.iSex));
            }
        }
    }

    /** Whether the room is a voice room: one of data.json's chat rooms, or one whose show is a voice show (LiveArea). */
    boolean voiceRoom(long roomId) {
        return server.data.chatRooms.stream().anyMatch(room -> room.id == roomId) || server.area(LiveArea.class).voiceShow(roomId);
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

    /**
     * Adds a gift's diamonds to the score of the room's PK, if it is in one, and to its sender's
     * there, and pushes the scores to both rooms; in an audio PK, a gift to a team's guest, to the
     * team's and the guest's, pushed to the room.
     */
    void gift(long roomId, long sender, long receiver, long diamonds) {
        JsonObject audio = audioPkOf(roomId);
        McUser guest = seatOf(roomId, receiver);
        if (audio != null && guest != null) {
            fans.computeIfAbsent(roomId + "/" + team(guest.iIndex), side -> new ConcurrentHashMap<>()).merge(sender, (int) diamonds, Integer::sum);
            sentTo.computeIfAbsent(roomId, room -> new ConcurrentHashMap<>()).merge(receiver, (int) diamonds, Integer::sum);
            NoticeAutioPkScoreChange change = new NoticeAutioPkScoreChange();
            change.lRoomId = roomId;
            change.lPkId = audio.get("pkId").getAsLong();
            change.lRedScore = teamScore(audio, RED);
            change.lBlueScore = teamScore(audio, BLUE);
            server.push.toTopic("1:" + roomId, AUDIO_PK_SCORES, change);
            return;
        }
        JsonObject pk = pkOf(roomId);
        if (pk == null) {
            return;
        }
        scores.get(pk.get("crossRoomId").getAsLong()).merge(roomId, (int) diamonds, Integer::sum);
        fans.computeIfAbsent(String.valueOf(roomId), side -> new ConcurrentHashMap<>()).merge(sender, (int) diamonds, Integer::sum);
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
        rsp.lRedScore = teamScore(pk, RED);
        rsp.lBlueScore = teamScore(pk, BLUE);
        rsp.lCurrServerTime = System.currentTimeMillis() / 1000;
        return rsp;
    }

    /** A page (from 1) of a PK side's senders, most given first; null for a PK that isn't. */
    private GetPkScoreRankingRsp ranking(GetPkScoreRankingReq req) {
        if (pkById(req.lCrossRoomId) == null) {
            return null;
        }
        List<PkFanScore> all = new ArrayList<>();
        for (Map.Entry<Long, Integer> fan : byScore(fans.get(String.valueOf(req.lRoomId)))) {
            PkFanScore score = new PkFanScore();
            score.lRoomId = req.lRoomId;
            score.lUid = fan.getKey();
            score.sName = server.userById(fan.getKey()).nick;
            score.sImageUrl = server.area(LoginArea.class).avatar(fan.getKey());
            score.iScore = fan.getValue();
            score.iLevel = server.area(MineArea.class).level(fan.getKey()).level;
            all.add(score);
        }
        int first = Math.min(Math.max(req.iPageNum - 1, 0) * req.iPageSize, all.size());
        return new GetPkScoreRankingRsp(req.lCrossRoomId, req.iPageSize, req.iPageNum, all.size(),
                new ArrayList<>(all.subList(first, Math.min(first + req.iPageSize, all.size()))));
    }

    /** An audio PK's two teams: each one's score, its guests by what they were sent and its senders by what they gave; null for a room in none. */
    private GetAudioPkScoresRsp audioScores(long roomId) {
        JsonObject pk = audioPkOf(roomId);
        if (pk == null) {
            return null;
        }
        GetAudioPkScoresRsp rsp = new GetAudioPkScoresRsp();
        rsp.vTeamScores = new ArrayList<>();
        for (int team : new int[] {RED, BLUE}) {
            PkTeamScore score = new PkTeamScore();
            score.iTeam = team;
            score.lScore = (int) teamScore(pk, team);
            Map<Long, Integer> sent = sentTo.getOrDefault(roomId, Collections.emptyMap());
            score.vPkUse = new ArrayList<>();
            seats.getOrDefault(roomId, Collections.emptyMap()).values().stream().filter(guest -> team(guest.iIndex) == team)
                    .sorted((a, b) -> sent.getOrDefault(b.lUid, 0) - sent.getOrDefault(a.lUid, 0)).forEach(guest -> {
                        PkUserScore user = new PkUserScore();
                        user.lUId = guest.lUid;
                        user.lRoomId = roomId;
                        user.iScore = sent.getOrDefault(guest.lUid, 0);
                        user.sName = guest.sName;
                        user.sImageUrl = server.area(LoginArea.class).avatar(guest.lUid);
                        user.iLevel = server.area(MineArea.class).level(guest.lUid).level;
                        user.iTeam = team;
                        score.vPkUse.add(user);
                    });
            score.vTops = new ArrayList<>();
            for (Map.Entry<Long, Integer> fan : byScore(fans.get(roomId + "/" + team))) {
                PkFans top = new PkFans();
                top.lUid = fan.getKey();
                top.lRoomId = roomId;
                top.sName = server.userById(fan.getKey()).nick;
                top.sImageUrl = server.area(LoginArea.class).avatar(fan.getKey());
                top.iLevel = server.area(MineArea.class).level(fan.getKey()).level;
                top.iScore = fan.getValue();
                top.iTeam = team;
                score.vTops.add(top);
            }
            rsp.vTeamScores.add(score);
        }
        return rsp;
    }

    /** A side's senders, most given first. */
    private static List<Map.Entry<Long, Integer>> byScore(Map<Long, Integer> fans) {
        return fans == null ? Collections.emptyList()
                : fans.entrySet().stream().sorted(Map.Entry.<Long, Integer>comparingByValue().reversed()).collect(Collectors.toList());
    }

    /** An audio PK team's score: the data's start and what its guests were sent. */
    private long teamScore(JsonObject pk, int team) {
        long start = pk.get(team == RED ? "red" : "blue").getAsLong();
        return start + fans.getOrDefault(pk.get("room").getAsLong() + "/" + team, Collections.emptyMap()).values().stream().mapToLong(Integer::longValue).sum();
    }

    /** The team of a voice room's seat in an audio PK: the first half red, the other blue. */
    private static int team(int seat) {
        return seat <= SEATS / 2 ? RED : BLUE;
    }

    /** Keeps the level limit the room's anchor set (SetRoomConfig's setting 6). */
    void levelLimit(long roomId, int level) {
        levelLimits.put(roomId, level);
    }

    /** The room's level limit: its anchor's, else the range's lowest. */
    private int levelLimit(long roomId) {
        return levelLimits.getOrDefault(roomId, server.json.getAsJsonObject("linkMic").get("minLevel").getAsInt());
    }

    /** A room's mic info: its seated viewers and guests, whether viewers go up freely, whether the link-mic award is on and its levels' range and limit; a room in PK tells of the PK (iStatus 101, or 102 for a voice room's PK) and a cross-room PK's two sides, a room in a link (100) the link's. */
    void crossRoom(GetRoomMcInfoRsp mc) {
        mc.vUserList = new ArrayList<>(seats.getOrDefault(mc.lRoomId, Collections.emptyMap()).values());
        mc.isAutoMc = autoMc(mc.lRoomId);
        mc.iMcReward = server.area(LinkMicAwardArea.class).on(mc.lRoomId) ? 1 : 0;
        mc.iUpMcMinLevel = server.json.getAsJsonObject("linkMic").get("minLevel").getAsInt();
        mc.iUpMcMaxLevel = server.json.getAsJsonObject("linkMic").get("maxLevel").getAsInt();
        mc.iUpMcLimitLevel = levelLimit(mc.lRoomId);
        if (audioPkOf(mc.lRoomId) != null) {
            mc.iStatus = AUDIO_PK;
            return;
        }
        Link link = linkOf(mc.lRoomId);
        if (link != null) {
            mc.iStatus = CROSS_ROOM_LINK;
            mc.tCrossRoomInfo = new GetCrossRoomInfoRsp();
            mc.tCrossRoomInfo.lCrossRoomId = link.id;
            mc.tCrossRoomInfo.sChannelName = String.valueOf(link.id);
            mc.tCrossRoomInfo.tRedUser = side(link.room);
            mc.tCrossRoomInfo.tBlueUser = side(link.room2);
            mc.tCrossRoomInfo.iCurrServerTime = System.currentTimeMillis() / 1000;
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
    JsonObject pkOf(long roomId) {
        for (JsonElement pk : server.json.getAsJsonObject("roomPlay").getAsJsonArray("pk")) {
            if (pk.getAsJsonObject().get("red").getAsLong() == roomId || pk.getAsJsonObject().get("blue").getAsLong() == roomId) {
                return pk.getAsJsonObject();
            }
        }
        return null;
    }
}
