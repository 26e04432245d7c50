/*
 * The stand-in server's going-live area: an anchor's room (liveRoomInfo, GetRoomStatus, and the
 * REST liveRoomInfo of a room with a show), the languages and tags a show is set up with, a show
 * started (startLive, which lists the room with the home list's rooms and keeps the cover and tag
 * it was set up with on the room: the next show's form, the room's details and the room lists give
 * them; and GetPushUrl, the stream it is pushed to, whose live type 3 makes it a voice show while
 * it lasts, seated as a voice room's by LinkPkArea) and ended (its figures, getEndLiveData, and the
 * anchors' enrol task, anchorEnrollTaskEntry; its room's link with another room ends with it, and
 * its guests and applicants leave the mic, LinkPkArea), a room's setting changed (SetRoomConfig,
 * pushed to the room; the link-mic award's switch also goes to LinkMicAwardArea, the level limit
 * and the switch that lets viewers up without asking to LinkPkArea), the anchor's game winnings
 * when he ends a show (queryGameAnchorBonus, from GameArea's games), and the reports of a show's
 * stream and of a guest's join (ReportUserJoined), taken with no body; computed from data.json's
 * users, rooms and "live" section and from the shows that requests start and end.
 */
package standin;

import com.dallevex.niko.base.utils.AESUtil;
import com.duowan.Show.AnchorEnrollTaskAwardRsp;
import com.duowan.Show.EndLiveDataReq;
import com.duowan.Show.EndLiveDataRsp;
import com.duowan.Show.GetPushUrlReq;
import com.duowan.Show.GetPushUrlRsp;
import com.duowan.Show.GetRoomStatusReq;
import com.duowan.Show.GetRoomStatusRsp;
import com.duowan.Show.LangListResp;
import com.duowan.Show.Lang;
import com.duowan.Show.LiveRoomInfoReq;
import com.duowan.Show.LiveRoomInfoRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.LiveRoomTagRsp;
import com.duowan.Show.NoticeRoomConfigChange;
import com.duowan.Show.QueryGameAnchorBonusReq;
import com.duowan.Show.ReportChannelCloseReq;
import com.duowan.Show.ReportStreamEndReq;
import com.duowan.Show.SetRoomConfigReq;
import com.duowan.Show.SetRoomConfigRsp;
import com.duowan.Show.StartLiveReq;
import com.duowan.Show.StartLiveTagListReq;
import com.duowan.Show.StartLiveTagListRsp;
import com.duowan.Show.StartLiveTagRsp;
import com.duowan.Show.TaskItem;
import com.duowan.Show.WorldLangEntity;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import huya.com.libcommon.http.HttpCommon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LiveArea implements StandInServer.Area {

    /** The codes the app reads: an anchor who has no room yet, a room theme refused. */
    private static final int NO_ROOM = 11022;
    private static final int THEME_REFUSED = 10408;
    /** GetRoomStatusRsp.iStatus: the room's show is on (the app resumes it), or not. */
    private static final int LIVE = 1;
    private static final int OFF = 0;
    /** The key type of the app's account requests (RoomInfoReq), whose key encrypts liveRoomInfo's answer. */
    private static final int ACCOUNT_KEY = 1;
    private static final int ENGLISH = 1033;
    /** The push of a room's setting changed. */
    private static final int ROOM_CONFIG_CHANGED = 2005;
    /** SetRoomConfig's type of the room's switch that lets viewers up without asking (LinkPkArea's). */
    private static final int AUTO_MC = 1;
    /** SetRoomConfig's type of the room's link-mic award switch (LinkMicAwardArea's). */
    private static final int AWARD_SETTING = 5;
    /** SetRoomConfig's type of the room's link-mic level limit (LinkPkArea's). */
    private static final int LEVEL_LIMIT = 6;
    /** GetPushUrlReq.iLiveType of a voice show. */
    private static final int VOICE = 3;
    private static final Pattern ROOM_INFO = Pattern.compile(".*/liveRoom/liveRoomInfo/(\\d+)-(\\d+)-.*");

    /** data.json's "live" section. */
    static final class Live {
        List<Language> languages;
        List<Tag> tags;
        Task enrolTask;
        /** Words a room theme may not hold. */
        List<String> refusedWords;
    }

    static final class Language {
        int lcid;
        String name;
        String code;
    }

    static final class Tag {
        int id;
        String name;
    }

    /** The task that new anchors enrol in: its dollars and the shows it asks for. */
    static final class Task {
        int id;
        String name;
        int dollars;
        int shows;
    }

    /** A show: its room, when it started (ms) and ended (0 while it is on), whether it is a voice show. */
    private static final class Show {
        final StandInServer.Room room;
        final long started = System.currentTimeMillis();
        long ended;
        boolean voice;

        Show(StandInServer.Room room) {
            this.room = room;
        }
    }

    private final StandInServer server;
    private final Live live;
    /** The rooms that anchors' shows ran in (made by the first show of one who had none), by anchor: kept when a show ends. */
    private final Map<Long, StandInServer.Room> anchorRooms = new ConcurrentHashMap<>();
    /** Each room's last show, by room. */
    private final Map<Long, Show> shows = new ConcurrentHashMap<>();
    /** The cover (StartLiveReq.sUrl) and tag (one of the data's, iTagId) of each room's last show, by room. */
    private final Map<Long, String> covers = new ConcurrentHashMap<>();
    private final Map<Long, Tag> tags = new ConcurrentHashMap<>();

    LiveArea(StandInServer server) {
        this.server = server;
        live = new Gson().fromJson(server.json.get("live"), Live.class);
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "liveRoomInfo": {
                StandInServer.Room room = roomOf(request.getByClass("tReq", new LiveRoomInfoReq()).lAnchorId);
                return room == null ? StandInServer.error(NO_ROOM) : roomInfo(room);
            }
            case "liveLangList": {
                LangListResp rsp = new LangListResp();
                rsp.vWorldLangList = new ArrayList<>();
                for (Language language : live.languages) {
                    WorldLangEntity entity = new WorldLangEntity();
                    entity.lcid = language.lcid;
                    entity.name = language.name;
                    entity.value = language.name;
                    entity.code = language.code;
                    entity.sort = rsp.vWorldLangList.size();
                    rsp.vWorldLangList.add(entity);
                }
                return rsp;
            }
            case "liveTagList": {
                // The tag of the asker's last show is marked selected.
                StartLiveTagListReq req = request.getByClass("tReq", new StartLiveTagListReq());
                StandInServer.Room own = req.tid == null ? null : roomOf(req.tid.lUid);
                StartLiveTagListRsp rsp = new StartLiveTagListRsp();
                rsp.mTagList = new ArrayList<>();
                for (Tag tag : live.tags) {
                    StartLiveTagRsp item = new StartLiveTagRsp();
                    item.iTagId = tag.id;
                    item.tLiveRoomTag = tagRsp(tag);
                    item.iIsSelect = own != null && tags.get(own.id) == tag ? 1 : 0;
                    rsp.mTagList.add(item);
                }
                return rsp;
            }
            case "GetRoomStatus": {
                GetRoomStatusReq req = request.getByClass("tReq", new GetRoomStatusReq());
                Show show = shows.get(req.lRoomId);
                GetRoomStatusRsp rsp = new GetRoomStatusRsp();
                rsp.lRoomId = req.lRoomId;
                rsp.lUid = req.sUser == null ? 0 : req.sUser.lUid;
                rsp.iStatus = show != null && show.ended == 0 ? LIVE : OFF;
                return rsp;
            }
            case "startLive":
                return start(request.getByClass("tReq", new StartLiveReq()));
            case "GetPushUrl":
                return pushUrl(request.getByClass("tReq", new GetPushUrlReq()));
            case "ReportStreamEnd":
                // The show's stream ended, or below its channel closed: the show ends.
                end(request.getByClass("tReq", new ReportStreamEndReq()).lRoomId);
                return StandInServer.NO_BODY;
            case "ReportChannelClose":
                end(request.getByClass("tReq", new ReportChannelCloseReq()).lRoomId);
                return StandInServer.NO_BODY;
            case "ReportChannelCreate":
            case "ReportUserJoined":
            case "ReportStreamStart":
            case "ReportForwardStart":
            case "ReportForwardEnd":
            case "ReportUserEvent":
            case "anchorReportDeepLink":
                return StandInServer.NO_BODY;
            case "SetRoomConfig": {
                // The room's viewers and the anchor read a setting back from its push to the room.
                SetRoomConfigReq req = request.getByClass("tReq", new SetRoomConfigReq());
                if (req.iType == AWARD_SETTING) {
                    server.area(LinkMicAwardArea.class).turn(req.lRoomId, req.bValue == 1);
                }
                if (req.iType == LEVEL_LIMIT) {
                    server.area(LinkPkArea.class).levelLimit(req.lRoomId, req.bValue);
                }
                if (req.iType == AUTO_MC) {
                    server.area(LinkPkArea.class).autoMc(req.lRoomId, req.bValue == 1);
                }
                server.push.toTopic("1:" + req.lRoomId, ROOM_CONFIG_CHANGED,
                        new NoticeRoomConfigChange(req.lRoomId, req.iType, req.bValue, req.sValue));
                return new SetRoomConfigRsp(req.lRoomId, true);
            }
            case "queryGameAnchorBonus":
                return server.area(GameArea.class).winnings(request.getByClass("tReq", new QueryGameAnchorBonusReq()).tId.lUid);
            case "getEndLiveData":
                return endData(request.getByClass("tReq", new EndLiveDataReq()));
            case "anchorEnrollTaskEntry": {
                AnchorEnrollTaskAwardRsp rsp = new AnchorEnrollTaskAwardRsp();
                rsp.tTaskItem = new TaskItem();
                rsp.tTaskItem.iItemId = live.enrolTask.id;
                rsp.tTaskItem.sItemName = live.enrolTask.name;
                rsp.tTaskItem.iAwardDollar = live.enrolTask.dollars;
                rsp.tTaskItem.iTotalNum = live.enrolTask.shows;
                return rsp;
            }
            default:
                return null;
        }
    }

    /** The REST liveRoomInfo of a room with a show: what the anchor's room shows while it comes up. */
    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        Matcher roomInfo = ROOM_INFO.matcher(exchange.getRequestURI().getPath());
        Show show = roomInfo.matches() ? shows.get(Long.parseLong(roomInfo.group(1))) : null;
        if (show == null) {
            return false;
        }
        StandInServer.User anchor = server.userById(show.room.anchor);
        JsonObject result = new JsonObject();
        result.addProperty("id", show.room.id);
        result.addProperty("roomTheme", show.room.theme);
        result.addProperty("anchorId", anchor.id);
        result.addProperty("anchorName", anchor.nick);
        result.addProperty("countryCode", anchor.country);
        result.addProperty("viewerNum", server.area(RoomArea.class).viewers(show.room));
        result.addProperty("liveStreamStatus", show.ended == 0 ? 1 : 0);
        look(result, show.room, show);
        StandInServer.envelope(exchange, 200, "success", result);
        return true;
    }

    /** The anchor's room: one of the data's rooms, or the one their shows ran in. */
    private StandInServer.Room roomOf(long anchor) {
        for (List<StandInServer.Room> rooms : Arrays.asList(server.data.rooms, server.data.chatRooms)) {
            for (StandInServer.Room room : rooms) {
                if (room.anchor == anchor) {
                    return room;
                }
            }
        }
        return anchorRooms.get(anchor);
    }

    /** The room's details as the app reads them: JSON, encrypted with the key of its account requests. */
    private LiveRoomInfoRsp roomInfo(StandInServer.Room room) {
        StandInServer.User anchor = server.userById(room.anchor);
        Show show = shows.get(room.id);
        JsonObject info = new JsonObject();
        info.addProperty("id", room.id);
        info.addProperty("anchorId", anchor.id);
        info.addProperty("anchorName", anchor.nick);
        info.addProperty("roomTheme", room.theme);
        info.addProperty("viewerNum", server.area(RoomArea.class).viewers(room));
        info.addProperty("liveStreamStatus", show != null && show.ended == 0 ? 1 : 0);
        look(info, room, show);
        LiveRoomInfoRsp rsp = new LiveRoomInfoRsp();
        rsp.sContent = AESUtil.encode(HttpCommon.getKey(ACCOUNT_KEY), info.toString());
        return rsp;
    }

    /** The cover of the room's show that is on (openScreenshot) and of its last (lastOpenScreenshot), and that show's tag (liveTagIds). */
    private void look(JsonObject info, StandInServer.Room room, Show show) {
        String cover = covers.getOrDefault(room.id, "");
        info.addProperty("openScreenshot", show != null && show.ended == 0 ? cover : "");
        info.addProperty("lastOpenScreenshot", cover);
        info.addProperty("liveTagIds", tags.containsKey(room.id) ? String.valueOf(tags.get(room.id).id) : "");
    }

    /** A listed room's cover and tag, as its anchor's last show was set up. */
    void dress(LiveRoomRsp live) {
        live.sOpenScreenshot = cover(live.lId);
        Tag tag = tags.get(live.lId);
        live.tTagList = tag == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(tagRsp(tag)));
    }

    String cover(long roomId) {
        return covers.getOrDefault(roomId, "");
    }

    private static LiveRoomTagRsp tagRsp(Tag tag) {
        LiveRoomTagRsp rsp = new LiveRoomTagRsp();
        rsp.iTagid = tag.id;
        rsp.sTabLang = new ArrayList<>();
        Lang name = new Lang();
        name.iLangId = ENGLISH;
        name.sValue = tag.name;
        rsp.sTabLang.add(name);
        return rsp;
    }

    /**
     * Starts a show in the anchor's room (a new room for their first show) under the asked theme,
     * which then lists with the home list's rooms; a theme holding a refused word is refused.
     */
    private Object start(StartLiveReq req) {
        StandInServer.User anchor = server.userById(req.lAnchorId);
        if (anchor == null) {
            return null;
        }
        for (String word : live.refusedWords) {
            if (req.sRoomTheme != null && req.sRoomTheme.toLowerCase().contains(word)) {
                return StandInServer.error(THEME_REFUSED);
            }
        }
        StandInServer.Room room = roomOf(anchor.id);
        if (room == null) {
            room = new StandInServer.Room();
            room.id = nextRoomId();
            room.anchor = anchor.id;
        }
        anchorRooms.put(anchor.id, room);
        room.theme = req.sRoomTheme;
        covers.put(room.id, req.sUrl == null ? "" : req.sUrl);
        tags.remove(room.id);
        for (Tag tag : live.tags) {
            if (tag.id == req.iTagId) {
                tags.put(room.id, tag);
            }
        }
        if (!server.data.rooms.contains(room)) {
            server.data.rooms.add(room);
            server.data.rooms.sort(Comparator.comparingInt((StandInServer.Room each) -> each.viewers).reversed());
        }
        shows.put(room.id, new Show(room));
        server.area(RoomArea.class).showStarted(room);
        LiveRoomRsp rsp = new LiveRoomRsp();
        rsp.lId = room.id;
        rsp.lAnchorId = anchor.id;
        rsp.sAnchorName = anchor.nick;
        rsp.sRoomTheme = room.theme;
        rsp.sCountryCode = anchor.country;
        return rsp;
    }

    /** The next video room's id. */
    private long nextRoomId() {
        long id = 0;
        for (StandInServer.Room room : server.data.rooms) {
            id = Math.max(id, room.id);
        }
        for (StandInServer.Room room : anchorRooms.values()) {
            id = Math.max(id, room.id);
        }
        return id + 1;
    }

    /** Where a show's stream goes, in the shape that the app asked for. */
    private Object pushUrl(GetPushUrlReq req) {
        Show show = shows.get(req.lRoomId);
        if (show == null || show.ended != 0) {
            return StandInServer.error(NO_ROOM);
        }
        show.voice = req.iLiveType == VOICE;
        GetPushUrlRsp rsp = new GetPushUrlRsp();
        rsp.sStreamCode = "room" + req.lRoomId;
        rsp.sStreamKey = req.lRoomId;
        rsp.sChannelName = String.valueOf(req.lRoomId);
        rsp.sToken = "push-" + req.lRoomId + "-" + show.started;
        rsp.sBaseUrl = "rtmp://live.example/room";
        rsp.sForwardUrl = rsp.sBaseUrl + "/" + rsp.sStreamCode;
        if (req.tStreamInfo != null) {
            rsp.iWidth = req.tStreamInfo.iWidth;
            rsp.iHeight = req.tStreamInfo.iHeight;
            rsp.iFps = req.tStreamInfo.iFrameRate;
            rsp.iVideoBitrate = req.tStreamInfo.iBandWidth;
        }
        return rsp;
    }

    /**
     * Ends the room's show: it leaves the home list's rooms, and stays the anchor's for his next show;
     * its link with another room ends, and its guests and applicants leave the mic (LinkPkArea).
     */
    private void end(long roomId) {
        Show show = shows.get(roomId);
        if (show != null && show.ended == 0) {
            show.ended = System.currentTimeMillis();
            server.data.rooms.remove(show.room);
            server.area(LinkPkArea.class).endLink(roomId);
            server.area(LinkPkArea.class).showEnded(roomId);
        }
    }

    /** The room of a show that ended: no longer listed, kept for its anchor's next show. */
    StandInServer.Room ended(long roomId) {
        Show show = shows.get(roomId);
        return show == null || show.ended == 0 ? null : show.room;
    }

    /** Whether the room's show is on and is a voice show (its GetPushUrl asked for live type 3). */
    boolean voiceShow(long roomId) {
        Show show = shows.get(roomId);
        return show != null && show.ended == 0 && show.voice;
    }

    /** The figures of the room's last show: how long it ran (seconds) and its most viewers (the room area's highest count since it started). */
    private Object endData(EndLiveDataReq req) {
        Show show = shows.get(req.lRoomId);
        if (show == null) {
            return StandInServer.error(NO_ROOM);
        }
        StandInServer.User anchor = server.userById(show.room.anchor);
        EndLiveDataRsp rsp = new EndLiveDataRsp();
        rsp.lRoomId = show.room.id;
        rsp.lAnchorId = anchor.id;
        rsp.sNickName = anchor.nick;
        rsp.lLiveTime = ((show.ended == 0 ? System.currentTimeMillis() : show.ended) - show.started) / 1000;
        rsp.iMaxAttendee = server.area(RoomArea.class).highest(show.room);
        rsp.vRoomList = new ArrayList<>();
        return rsp;
    }
}
