/*
 * The stand-in server's room area: what a viewer's room asks for as it comes up (its stream, its
 * type and anchor, the rooms above and below it) and after (its top bar, with the viewers and fans
 * pushed to the room as a viewer enters, rank, hearts, activities; a viewer's heart goes to the
 * room's topic, 1402, in its chat on his first in the room), and follows (follow, unfollow, a
 * follow's state and an anchor's fans), computed from data.json's rooms, chat rooms and users and
 * from the follows that requests store. A room whose show ended (LiveArea's, out of the
 * lists) still gives its type, anchor and stream's address, as a list read before the end opens it.
 * A room's viewers are data.json's figure and the users present in it: those who entered it through
 * its top bar (liveRoomInfo, as the user it names; a viewer who isn't logged in names none) and are
 * on its topic ("1:<roomId>"). The room's topic hears the count (8003) as each comes in and leaves
 * (unsubscribes, logs out or closes his connection, which Push tells), and a connection as it
 * subscribes to the topic. As each comes in and leaves the topic also hears its present users (1513,
 * the top bar's strip of faces, as the viewer list gives them), and as a logged-in user comes in, his
 * entry line (1512).
 * Other areas read a user's follows and fans through follows(uid) and fans(uid), and a room's
 * viewers through viewers(room).
 */
package standin;

import com.duowan.Nimo.CodeLine;
import com.duowan.Nimo.CodeLineInfo;
import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.Nimo.GetPushInfoReq;
import com.duowan.Nimo.RoomLineInfo;
import com.duowan.Nimo.WS_RoomViewerChange;
import com.duowan.Show.ActivityEntranceRsp;
import com.duowan.Show.FollowAnchorReq;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.GetNickNameRsp;
import com.duowan.Show.GetRelationReq;
import com.duowan.Show.GetRelationRsp;
import com.duowan.Show.GetRoomAudienceListReq;
import com.duowan.Show.GetRoomAudienceListRsp;
import com.duowan.Show.GetRoomInfoReq;
import com.duowan.Show.GetRoomInfoRsp;
import com.duowan.Show.GetRoomMcListReq;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.GetSendHeartListRsp;
import com.duowan.Show.GetUserKickStatusRsp;
import com.duowan.Show.ListUpDownLiveRoomReq;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.QueryNrInfoReq;
import com.duowan.Show.QueryNrInfoRsp;
import com.duowan.Show.RelationItem;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.RoomOnlineUsersChgNotice;
import com.duowan.Show.SendHeartNotice;
import com.duowan.Show.SendHeartReq;
import com.duowan.Show.SendHeartRsp;
import com.duowan.Show.SenderInfo;
import com.duowan.Show.UserEnterRoomNotice;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RoomArea implements StandInServer.Area, Push.Topics {

    /** GetRoomInfoRsp.iLiveType of a video room and of a voice room (LinkPkArea.voiceRoom). */
    private static final int VIDEO = 0;
    private static final int VOICE = 3;
    /** The stream's line (a name code the player takes: 2-6) and its one CDN. */
    private static final int LINE = 3;
    private static final int CDN = 1;
    /** The answer code of a call that worked (FollowAnchorRsp.iStatus, the REST calls' code). */
    private static final int OK = 200;
    private static final int NO_USER = 404;
    /** The uri of a room's viewer and fans change pushed over the long connection. */
    private static final int ROOM_VIEWER_CHANGE = 8003;
    /** The uri of a viewer's heart pushed to the room. */
    private static final int HEART_NOTICE = 1402;
    /** The uris of a room's present users (the top bar's strip of faces) and of a user's entry line, pushed to the room. */
    private static final int ONLINE_USERS = 1513;
    private static final int USER_ENTERED = 1512;
    private static final Pattern ROOM_INFO = Pattern.compile(".*/liveRoom/liveRoomInfo/(\\d+)-(\\d+)-.*");

    private final StandInServer server;
    /** Each user's follows (the anchors they follow), in the order followed. */
    private final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    /** The users who entered each room through its liveRoomInfo, by room id, until they leave its topic. */
    private final Map<Long, Set<Long>> entered = new ConcurrentHashMap<>();
    /** The users who have sent a heart in each room, by room id. */
    private final Map<Long, Set<Long>> hearted = new ConcurrentHashMap<>();
    /** Each room's highest count since its show started (showStarted), by room id: a count rises only as it goes to the room (change). */
    private final Map<Long, Integer> highest = new ConcurrentHashMap<>();

    RoomArea(StandInServer server) {
        this.server = server;
        server.push.listen(this);
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "GetPullInfo":
                return pullInfo(request.getByClass("tReq", new GetPushInfoReq()).lRoomId);
            case "GetRoomInfo": {
                StandInServer.Room room = kept(request.getByClass("tReq", new GetRoomInfoReq()).lRoomId);
                if (room == null) {
                    return null;
                }
                GetRoomInfoRsp rsp = new GetRoomInfoRsp();
                rsp.lRoomId = room.id;
                rsp.lUid = room.anchor;
                rsp.iLiveType = server.area(LinkPkArea.class).voiceRoom(room.id) ? VOICE : VIDEO;
                return rsp;
            }
            case "getRoomAudienceList":
                return audience(request.getByClass("tReq", new GetRoomAudienceListReq()));
            case "getUserKickStatus":
                // Nobody is kicked here: no anchor of the stand-in's rooms kicks.
                return new GetUserKickStatusRsp();
            case "listUpDownLiveRoomByRoomId":
                return upDown(request.getByClass("tReq", new ListUpDownLiveRoomReq()).lRoomId);
            case "GetRoomMcList": {
                GetRoomMcListRsp rsp = new GetRoomMcListRsp();
                rsp.vUserList = server.area(LinkPkArea.class).mics(request.getByClass("tReq", new GetRoomMcListReq()).lRoomId);
                return rsp;
            }
            case "queryNationRankInfo":
                return rank(room(request.getByClass("tReq", new QueryNrInfoReq()).lRoomId));
            case "getSendHeartList": {
                // No heart pictures: data.json has none.
                GetSendHeartListRsp rsp = new GetSendHeartListRsp();
                rsp.vResList = new ArrayList<>();
                return rsp;
            }
            case "sendHeart":
                return heart(request.getByClass("tReq", new SendHeartReq()));
            case "getNickName":
                // No anchor here has named their fans, so the room names them after the anchor.
                return new GetNickNameRsp();
            case "listActivityEntrance": {
                // No activities run.
                ActivityEntranceRsp rsp = new ActivityEntranceRsp();
                rsp.vList = new ArrayList<>();
                return rsp;
            }
            case "followAnchor": {
                FollowAnchorReq req = request.getByClass("tReq", new FollowAnchorReq());
                FollowAnchorRsp rsp = new FollowAnchorRsp();
                if (req.tId == null || server.userById(req.tId.lUid) == null || server.userById(req.lAnchorId) == null) {
                    rsp.iStatus = NO_USER;
                    rsp.sMsg = "no such user";
                    return rsp;
                }
                follows.computeIfAbsent(req.tId.lUid, fan -> new LinkedHashSet<>()).add(req.lAnchorId);
                rsp.iStatus = OK;
                rsp.iRelation = relation(req.tId.lUid, req.lAnchorId);
                return rsp;
            }
            case "getRelation": {
                GetRelationReq req = request.getByClass("tReq", new GetRelationReq());
                GetRelationRsp rsp = new GetRelationRsp();
                rsp.tItem = new RelationItem();
                rsp.tItem.lUid = req.lUid;
                rsp.tItem.iRelation = req.tId == null ? 0 : relation(req.tId.lUid, req.lUid);
                return rsp;
            }
            default:
                return null;
        }
    }

    /** A viewer's heart, to everyone on the room's topic: the sender's name and level, for the chat on his first heart in the room. */
    private SendHeartRsp heart(SendHeartReq req) {
        long uid = req.user == null ? 0 : req.user.lUid;
        StandInServer.User user = server.userById(uid);
        SendHeartNotice notice = new SendHeartNotice();
        notice.tUserInfo = new SenderInfo();
        notice.tUserInfo.lUid = uid;
        notice.tUserInfo.sNickName = user == null ? "" : user.nick;
        notice.tUserInfo.iLevel = server.area(MineArea.class).level(uid).level;
        notice.tUserInfo.vUserActivityPrivilegeList = new ArrayList<>();
        notice.bShowOnMessage = hearted.computeIfAbsent(req.lRoomId, id -> ConcurrentHashMap.newKeySet()).add(uid);
        server.push.toTopic("1:" + req.lRoomId, HEART_NOTICE, notice);
        return new SendHeartRsp();
    }

    /** The room's top bar (liveRoomInfo) and the REST follow calls (isFollow, FollowStatusAndCount, unFollowAnchor). */
    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher roomInfo = ROOM_INFO.matcher(path);
        JsonObject result = new JsonObject();
        if (roomInfo.matches()) {
            StandInServer.Room room = room(Long.parseLong(roomInfo.group(1)));
            if (room == null) {
                return false;
            }
            StandInServer.User anchor = server.userById(room.anchor);
            long viewer = StandInServer.sealedForm(body).get("userId").getAsLong();
            entered(room.id).add(viewer);
            result.addProperty("id", room.id);
            result.addProperty("roomTheme", room.theme);
            result.addProperty("anchorId", anchor.id);
            result.addProperty("anchorName", anchor.nick);
            result.addProperty("anchorAvatarUrl", server.area(LoginArea.class).avatar(anchor.id));
            result.addProperty("countryCode", anchor.country);
            result.addProperty("viewerNum", viewers(room));
            result.addProperty("fanCount", fans(anchor.id).size());
            result.addProperty("follow", follows(viewer).contains(anchor.id));
            result.addProperty("liveStreamStatus", 1);
            // The entry notice, which the top bar shows, to the room's topic: a viewer (logged in or
            // not) subscribed to it before asking; an anchor going live subscribes after, and hears it then.
            synchronized (this) {
                server.push.toTopic("1:" + room.id, ROOM_VIEWER_CHANGE, change(room));
                server.push.toTopic("1:" + room.id, ONLINE_USERS, online(room));
            }
            StandInServer.User user = server.userById(viewer);
            if (user != null) {
                UserEnterRoomNotice notice = new UserEnterRoomNotice();
                notice.lUserId = user.id;
                notice.sNick = user.nick;
                notice.iLevel = server.area(MineArea.class).level(user.id).level;
                notice.vUserActivityPrivilegeList = new ArrayList<>();
                server.push.toTopic("1:" + room.id, USER_ENTERED, notice);
            }
        } else if (path.endsWith("/follow/anchor/isFollow") || path.endsWith("/follow/anchor/FollowStatusAndCount")
                || path.endsWith("/follow/unFollowAnchor")) {
            JsonObject req = StandInServer.sealedForm(body);
            long anchor = req.get("anchorID").getAsLong();
            long fan = req.get("fanID").getAsLong();
            if (path.endsWith("/unFollowAnchor")) {
                follows(fan).remove(anchor);
            }
            result.addProperty("isFollow", follows(fan).contains(anchor));
            result.addProperty("follow", relation(fan, anchor));
            result.addProperty("followCount", fans(anchor).size());
        } else {
            return false;
        }
        StandInServer.envelope(exchange, OK, "success", result);
        return true;
    }

    /** A room's viewers: data.json's figure and the users present in it (entered through its liveRoomInfo, on its topic). */
    int viewers(StandInServer.Room room) {
        Set<Long> present = new HashSet<>(entered(room.id));
        present.retainAll(server.push.users("1:" + room.id));
        return room.viewers + present.size();
    }

    /** The logged-in users present in a room (the anchor aside), by the order of their ids, each with the avatar he set, his place in its day's rank (GiftArea) and his VIP level (1 for a VIP, VipArea). */
    private ArrayList<RoomListUserInfo> present(StandInServer.Room room) {
        List<Long> present = new ArrayList<>(entered(room.id));
        present.retainAll(server.push.users("1:" + room.id));
        present.remove(Long.valueOf(room.anchor));
        Collections.sort(present);
        ArrayList<RoomListUserInfo> users = new ArrayList<>();
        for (long uid : present) {
            StandInServer.User user = server.userById(uid);
            if (user != null) {
                RoomListUserInfo info = new RoomListUserInfo();
                info.lUserId = user.id;
                info.sNickName = user.nick;
                info.sAvatarUrl = server.area(LoginArea.class).avatar(uid);
                info.iSex = user.sex;
                info.sCountryCode = user.country;
                info.iRank = server.area(GiftArea.class).rank(room.id, uid);
                info.iVipLev = server.area(VipArea.class).status(uid) == VipArea.VIP ? 1 : 0;
                users.add(info);
            }
        }
        return users;
    }

    /** The room's present users and their number, as the top bar's strip of faces shows them. */
    private RoomOnlineUsersChgNotice online(StandInServer.Room room) {
        ArrayList<RoomListUserInfo> users = present(room);
        return new RoomOnlineUsersChgNotice(room.id, users.size(), users, 0);
    }

    /**
     * A page of a room's viewer list: the logged-in users present in it (present); the total is the
     * room's viewers, of whom data.json's figure are guests, and the VIPs among the present.
     */
    private GetRoomAudienceListRsp audience(GetRoomAudienceListReq req) {
        StandInServer.Room room = room(req.lRoomId);
        if (room == null) {
            return null;
        }
        List<RoomListUserInfo> present = present(room);
        GetRoomAudienceListRsp rsp = new GetRoomAudienceListRsp();
        rsp.lRoomId = room.id;
        rsp.lTotalAudienceNum = viewers(room);
        rsp.lGuestNum = room.viewers;
        rsp.iPageSize = Math.max(1, req.iPageSize);
        rsp.iCurPage = Math.max(1, req.iPage);
        rsp.iMaxPage = Math.max(1, (present.size() + rsp.iPageSize - 1) / rsp.iPageSize);
        rsp.vUserList = new ArrayList<>(present.subList(Math.min(present.size(), (rsp.iCurPage - 1) * rsp.iPageSize),
                Math.min(present.size(), rsp.iCurPage * rsp.iPageSize)));
        rsp.iVipUserNum = (int) present.stream().filter(user -> user.iVipLev > 0).count();
        return rsp;
    }

    /** A user came to a room's topic: his entry when he entered it before (an anchor going live), else its count for him alone. */
    @Override
    public synchronized void joined(long uid, String topic, Push.Reply reply) {
        StandInServer.Room room = room(roomId(topic));
        if (room == null) {
            return;
        }
        if (entered(room.id).contains(uid)) {
            server.push.toTopic(topic, ROOM_VIEWER_CHANGE, change(room));
            server.push.toTopic(topic, ONLINE_USERS, online(room));
        } else {
            reply.push(ROOM_VIEWER_CHANGE, change(room));
        }
    }

    /**
     * A user left a room's topic: once none of his connections is on it he is gone, and the room
     * (while listed) hears the count and its present users without him. A count is reckoned and
     * pushed under this area's lock, so that the room hears the counts in the order they were
     * reckoned (connections close on threads of their own).
     */
    @Override
    public synchronized void left(long uid, String topic) {
        StandInServer.Room room = room(roomId(topic));
        if (!server.push.users(topic).contains(uid) && entered.getOrDefault(roomId(topic), Collections.emptySet()).remove(uid) && room != null) {
            server.push.toTopic(topic, ROOM_VIEWER_CHANGE, change(room));
            server.push.toTopic(topic, ONLINE_USERS, online(room));
        }
    }

    private Set<Long> entered(long roomId) {
        return entered.computeIfAbsent(roomId, id -> ConcurrentHashMap.newKeySet());
    }

    /** The room id of a room's topic ("1:<roomId>"); 0 for another topic. */
    private static long roomId(String topic) {
        return topic.startsWith("1:") ? Long.parseLong(topic.substring(2)) : 0;
    }

    /** The room's viewers and its anchor's fans, as the top bar reads them. */
    private WS_RoomViewerChange change(StandInServer.Room room) {
        WS_RoomViewerChange change = new WS_RoomViewerChange();
        change.bIfAttendeeChange = true;
        change.iAttendee = viewers(room);
        highest.merge(room.id, change.iAttendee, Math::max);
        change.bIfFansChange = true;
        change.iFans = fans(room.anchor).size();
        return change;
    }

    /** A show starts in the room: its highest count starts again from the count now. */
    void showStarted(StandInServer.Room room) {
        highest.put(room.id, viewers(room));
    }

    /** The room's highest count of viewers since its show started. */
    int highest(StandInServer.Room room) {
        return highest.getOrDefault(room.id, room.viewers);
    }

    /** The anchors a user follows, in the order followed. */
    Set<Long> follows(long uid) {
        return follows.computeIfAbsent(uid, fan -> new LinkedHashSet<>());
    }

    /** The users who follow a user, in no particular order. */
    List<Long> fans(long uid) {
        List<Long> fans = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> entry : follows.entrySet()) {
            if (entry.getValue().contains(uid)) {
                fans.add(entry.getKey());
            }
        }
        return fans;
    }

    /** 0 none, 1 the fan follows the anchor, 2 the anchor follows the fan, 3 both; and 4 when the fan blocked the anchor (ImArea's). */
    int relation(long fan, long anchor) {
        return (follows(fan).contains(anchor) ? 1 : 0) | (follows(anchor).contains(fan) ? 2 : 0) | server.area(ImArea.class).blocked(fan, anchor);
    }

    /** The anchor's place among its country's anchors by viewers (the stand-in's daily and weekly rank alike), and the seconds left of the day and week (UTC). */
    private QueryNrInfoRsp rank(StandInServer.Room room) {
        QueryNrInfoRsp rsp = new QueryNrInfoRsp();
        if (room == null) {
            return rsp;
        }
        String country = server.userById(room.anchor).country;
        int pos = 1;
        for (StandInServer.Room other : server.data.chatRooms.contains(room) ? server.data.chatRooms : server.data.rooms) {
            if (other.viewers > room.viewers && server.userById(other.anchor).country.equals(country)) {
                pos++;
            }
        }
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        ZonedDateTime day = now.truncatedTo(ChronoUnit.DAYS).plusDays(1);
        ZonedDateTime week = day.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        rsp.lRoomId = room.id;
        rsp.sCountryCode = country;
        rsp.isDailyRank = 1;
        rsp.iDailyPos = pos;
        rsp.iDailyCd = (int) ChronoUnit.SECONDS.between(now, day);
        rsp.isWeeklyRank = 1;
        rsp.iWeeklyPos = pos;
        rsp.iWeeklyCd = (int) ChronoUnit.SECONDS.between(now, week);
        return rsp;
    }

    /** A room of the home list or of the make-friends list. */
    StandInServer.Room room(long id) {
        for (List<StandInServer.Room> rooms : Arrays.asList(server.data.rooms, server.data.chatRooms)) {
            for (StandInServer.Room room : rooms) {
                if (room.id == id) {
                    return room;
                }
            }
        }
        return null;
    }

    /** A room of the lists, or one whose show ended (LiveArea's), which a list read before the end still opens. */
    private StandInServer.Room kept(long id) {
        StandInServer.Room room = room(id);
        return room != null ? room : server.area(LiveArea.class).ended(id);
    }

    /** The address of a room's stream. */
    static String stream(StandInServer.Room room) {
        return "http://live.example/room/" + room.id + ".flv";
    }

    /** One line with one CDN, the room's stream. */
    private GetPullInfoRsp pullInfo(long roomId) {
        StandInServer.Room room = kept(roomId);
        if (room == null) {
            return null;
        }
        ArrayList<CodeLineInfo> cdns = new ArrayList<>();
        cdns.add(new CodeLineInfo(CDN, stream(room), "", ""));
        RoomLineInfo line = new RoomLineInfo();
        line.lRoomId = room.id;
        line.iRecommendCode = LINE;
        line.vCodeLines = new ArrayList<>();
        line.vCodeLines.add(new CodeLine(LINE, 0, cdns));
        GetPullInfoRsp rsp = new GetPullInfoRsp();
        rsp.roomLine = line;
        return rsp;
    }

    /** The list the room stands in (video rooms or chat rooms, as the home lists order them), to switch up and down in. */
    private LiveRoomPageRsp upDown(long roomId) {
        StandInServer.Room current = room(roomId);
        LiveRoomPageRsp rsp = new LiveRoomPageRsp();
        rsp.vRoomList = new ArrayList<>();
        if (current == null) {
            return rsp;
        }
        List<StandInServer.Room> rooms = server.data.chatRooms.contains(current) ? server.data.chatRooms : server.data.rooms;
        for (StandInServer.Room room : rooms) {
            StandInServer.User anchor = server.userById(room.anchor);
            LiveRoomRsp live = new LiveRoomRsp();
            live.lId = room.id;
            live.sRoomTheme = room.theme;
            live.lAnchorId = anchor.id;
            live.sAnchorName = anchor.nick;
            live.iViewerNum = viewers(room);
            live.iSex = anchor.sex;
            live.sCountryCode = anchor.country;
            live.iLiveType = server.area(LinkPkArea.class).voiceRoom(room.id) ? VOICE : VIDEO;
            rsp.vRoomList.add(live);
        }
        rsp.iPageIndex = 1;
        rsp.iPageSize = rooms.size();
        rsp.iTotalCount = rooms.size();
        return rsp;
    }
}
