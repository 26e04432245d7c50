/*
 * The stand-in server's private messages area: each user's messages, stored for their receiver when
 * sent (sendIMMsg, which also pushes 1701 to the receiver's long connection) and handed out from
 * the user's sync key on (getIMMsgHistory), one session a sender; the notice sessions (types 4-7:
 * seen me, follow me, praise me, comment me), made from what other users did (a follow, read from
 * the room area's follows; a comment on one's clip, from the home area's clips; other areas add
 * theirs through notice); read marks (markReadIMMsg); whether users are live (liveUserStatus,
 * batchLiveUserStatus: an anchor of one of data.json's rooms is); the contacts lists (the users one
 * follows, and one's fans, from the room area's follows); chat photos (a presigned address, the
 * upload to it, and the photo); and each user's message settings (setUserSetting stores them,
 * getIMMsgCenterSetting reads them back); blocks (addBlack, delBlack: each user's blocked users,
 * whose bit RoomArea's relation carries, and whose messages to the blocker are refused, as CallArea
 * refuses their calls) and reports of another's message (reportIMMsg), written to the server's log.
 */
package standin;

import com.duowan.HUYA.SettingSetupRsp;
import com.duowan.Nimo.MsgSession;
import com.duowan.Show.IMMarkReadReq;
import com.duowan.Show.IMMsgCenterReportReq;
import com.duowan.Show.IMMsgCenterReportRsp;
import com.duowan.Show.IMMsgCenterSettingReq;
import com.duowan.Show.IMMsgCenterSettingRsp;
import com.duowan.Show.IMMsgCommType;
import com.duowan.Show.IMMsgHistoryReq;
import com.duowan.Show.IMMsgHistoryRsp;
import com.duowan.Show.IMMsgItem;
import com.duowan.Show.IMMsgSendReq;
import com.duowan.Show.IMMsgSendRsp;
import com.duowan.Show.IMMsgSession;
import com.duowan.Show.LiveMinorBatchUser;
import com.duowan.Show.LiveMinorBatchUserStatus;
import com.duowan.Show.LiveMinorBatchUserStatusReq;
import com.duowan.Show.LiveMinorBatchUserStatusRsp;
import com.duowan.Show.LiveMinorUserStatusReq;
import com.duowan.Show.LiveMinorUserStatusRsp;
import com.duowan.Show.ModRelationReq;
import com.duowan.Show.ModRelationRsp;
import com.duowan.Show.MsgInteractCommentType;
import com.duowan.Show.MsgInteractType;
import com.duowan.Show.SettingSetupReq;
import com.duowan.Show.UserInfo;
import com.duowan.Show.UserSettingItem;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ImArea implements StandInServer.Area {

    /** Session types: a chat with a user, and the notices of visits, follows, praises and comments. */
    static final int CHAT = 0;
    static final int SEEN_ME = 4;
    static final int FOLLOW_ME = 5;
    static final int PRAISE_ME = 6;
    static final int COMMENT_ME = 7;
    /** A notice's item type is its session's type plus this (7 seen, 8 follow, 9 praise, 10 comment). */
    private static final int NOTICE_ITEM = 3;
    /** Message types whose content is checked: a text and a photo. */
    private static final int TEXT = 0;
    private static final int PHOTO = 2;
    private static final int NEW_SESSION = 1701;
    private static final int REFUSED = 400;
    /** The answer to a message whose receiver blocked its sender (SendMsgCallBack.SEND_BLOCKED). */
    private static final int SEND_BLOCKED = 2;
    private static final int OK = 200;
    /** The relation's bit of a user the asker blocked (IRelation.RelationType.BLACK). */
    private static final int BLACK = 1 << 2;
    private static final String PHOTO_PATH = "/chat/";

    private final StandInServer server;
    private long lastId;
    /** Each user's messages (chats and notices), in the order stored. */
    private final Map<Long, List<IMMsgItem>> inboxes = new ConcurrentHashMap<>();
    /** Each user's read marks: a session's latest message read. */
    private final Map<Long, Map<Long, Long>> reads = new ConcurrentHashMap<>();
    /** The fans each user has been told of. */
    private final Map<Long, Set<Long>> toldFans = new ConcurrentHashMap<>();
    /** The comments on their clips each user has been told of. */
    private final Map<Long, Set<Long>> toldComments = new ConcurrentHashMap<>();
    /** The home area's clips and their comments, those posted since the start included. */
    private final HomeArea.Section home;
    /** The chat photos, by path. */
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    /** Each user's message settings, by key. */
    private final Map<Long, Map<String, String>> settings = new ConcurrentHashMap<>();
    /** The users each user blocked. */
    private final Map<Long, Set<Long>> blocks = new ConcurrentHashMap<>();

    ImArea(StandInServer server) {
        this.server = server;
        home = server.area(HomeArea.class).home;
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getIMMsgHistory": {
                IMMsgHistoryReq req = request.getByClass("tReq", new IMMsgHistoryReq());
                return history(req.tUserId.lUid, req.sSyncKey == null || req.sSyncKey.isEmpty() ? 0 : Long.parseLong(req.sSyncKey));
            }
            case "sendIMMsg":
                return send(request.getByClass("tReq", new IMMsgSendReq()));
            case "markReadIMMsg": {
                IMMarkReadReq req = request.getByClass("tReq", new IMMarkReadReq());
                reads.computeIfAbsent(req.tUserId.lUid, uid -> new ConcurrentHashMap<>()).merge(req.lId, req.lLatestMsgId, Math::max);
                return StandInServer.NO_BODY;
            }
            case "liveUserStatus": {
                LiveMinorUserStatusRsp rsp = new LiveMinorUserStatusRsp();
                rsp.iStatus = live(request.getByClass("tReq", new LiveMinorUserStatusReq()).lUid);
                return rsp;
            }
            case "batchLiveUserStatus": {
                LiveMinorBatchUserStatusRsp rsp = new LiveMinorBatchUserStatusRsp();
                rsp.vUserStatus = new ArrayList<>();
                for (LiveMinorBatchUser user : request.getByClass("tReq", new LiveMinorBatchUserStatusReq()).vUser) {
                    LiveMinorBatchUserStatus status = new LiveMinorBatchUserStatus();
                    status.lUid = user.lUid;
                    status.iIdx = user.iIdx;
                    status.iStatus = live(user.lUid);
                    rsp.vUserStatus.add(status);
                }
                return rsp;
            }
            case "getIMMsgCenterSetting": {
                IMMsgCenterSettingReq req = request.getByClass("tReq", new IMMsgCenterSettingReq());
                return new IMMsgCenterSettingRsp(new HashMap<>(settings.getOrDefault(req.tId.lUid, new HashMap<>())));
            }
            case "setUserSetting": {
                SettingSetupReq req = request.getByClass("tReq", new SettingSetupReq());
                for (UserSettingItem item : req.vItems) {
                    settings.computeIfAbsent(req.tId.lUid, uid -> new ConcurrentHashMap<>()).put(item.sKey, item.sValue);
                }
                return new SettingSetupRsp();
            }
            case "addBlack":
            case "delBlack":
                return block(request.getByClass("tReq", new ModRelationReq()), "addBlack".equals(request.getFuncName()));
            case "reportIMMsg":
                return report(request.getByClass("tReq", new IMMsgCenterReportReq()));
            default:
                return null;
        }
    }

    /** A user's messages after the sync key, a session for each sender and each notice type, and the key after them. */
    private synchronized IMMsgHistoryRsp history(long uid, long syncKey) {
        tellNewFans(uid);
        tellNewComments(uid);
        Map<Long, Long> read = reads.getOrDefault(uid, new ConcurrentHashMap<>());
        Map<Long, IMMsgSession> sessions = new LinkedHashMap<>();
        IMMsgHistoryRsp rsp = new IMMsgHistoryRsp();
        rsp.sSyncKey = String.valueOf(syncKey);
        for (IMMsgItem item : inbox(uid)) {
            if (item.lMsgId <= syncKey) {
                continue;
            }
            // A notice session's id is its type: no user has so small an id.
            boolean notice = notice(item.iDataType);
            long id = notice ? item.iDataType - NOTICE_ITEM : item.lSndrUid;
            IMMsgSession session = sessions.get(id);
            if (session == null) {
                session = new IMMsgSession();
                session.lId = id;
                session.iSessionType = notice ? (int) id : CHAT;
                session.iNotifySwitch = 1;
                session.vMsgItem = new ArrayList<>();
                if (!notice) {
                    StandInServer.User sender = server.userById(id);
                    session.sTitle = sender == null ? "" : sender.nick;
                    session.iRelation = server.area(RoomArea.class).relation(uid, id);
                }
                sessions.put(id, session);
            }
            session.vMsgItem.add(item);
            if (item.lMsgId > read.getOrDefault(id, 0L)) {
                session.iNewMsgCount++;
            }
            rsp.sSyncKey = String.valueOf(item.lMsgId);
        }
        rsp.vMsgSession = new ArrayList<>(sessions.values());
        rsp.bOver = true;
        return rsp;
    }

    /** A block of another user (or its end): the asker's relation to him after it. */
    private Object block(ModRelationReq req, boolean add) {
        Set<Long> blocked = blocks.computeIfAbsent(req.tId.lUid, uid -> ConcurrentHashMap.newKeySet());
        if (add) {
            blocked.add(req.lUid);
        } else {
            blocked.remove(req.lUid);
        }
        ModRelationRsp rsp = new ModRelationRsp();
        rsp.iNewRelation = server.area(RoomArea.class).relation(req.tId.lUid, req.lUid);
        return rsp;
    }

    /** BLACK when the user blocked the other, else 0: a bit of RoomArea's relation. */
    int blocked(long user, long other) {
        return blocks.getOrDefault(user, Collections.emptySet()).contains(other) ? BLACK : 0;
    }

    /** A report of another user's message (its text, or a photo's address), logged. */
    private Object report(IMMsgCenterReportReq req) {
        System.out.println("[stand-in server] " + req.tId.lUid + " reported " + req.lReportedUid + "'s message: " + req.sContent);
        return new IMMsgCenterReportRsp();
    }

    private static boolean notice(int itemType) {
        return itemType >= SEEN_ME + NOTICE_ITEM && itemType <= COMMENT_ME + NOTICE_ITEM;
    }

    /**
     * Stores a message for its receiver and tells the receiver. A text without words, a photo
     * without its address, a notice, and a message from or to nobody or to oneself are refused;
     * one to a user who blocked its sender is refused as blocked, with a message the app shows.
     */
    private synchronized Object send(IMMsgSendReq req) {
        long sender = req.tUserId.lUid;
        IMMsgCommType content = new IMMsgCommType();
        content.readFrom(new JceInputStream(req.vData == null ? new byte[0] : req.vData));
        boolean empty = req.iDataType == TEXT && (content.sBody == null || content.sBody.trim().isEmpty())
                || req.iDataType == PHOTO && (content.sUrl == null || content.sUrl.isEmpty());
        if (empty || notice(req.iDataType) || server.userById(req.lRcvrUid) == null || server.userById(sender) == null
                || req.lRcvrUid == sender) {
            return StandInServer.error(REFUSED);
        }
        if (blocked(req.lRcvrUid, sender) != 0) {
            IMMsgSendRsp refused = new IMMsgSendRsp();
            refused.sErrMsg = server.userById(req.lRcvrUid).nick + " has blocked you";
            refused.lClientMsgId = req.lClientMsgId;
            return StandInServer.error(SEND_BLOCKED, refused);
        }
        IMMsgItem item = store(req.lRcvrUid, sender, req.iDataType, req.vData);
        server.push.toUser(req.lRcvrUid, NEW_SESSION, new MsgSession(null, 1, sender, server.userById(sender).nick, "", CHAT));
        IMMsgSendRsp rsp = new IMMsgSendRsp();
        rsp.tMsgItem = item;
        rsp.lClientMsgId = req.lClientMsgId;
        return rsp;
    }

    private IMMsgItem store(long to, long from, int type, byte[] data) {
        IMMsgItem item = new IMMsgItem(++lastId, from, to, type, data, System.currentTimeMillis());
        inbox(to).add(item);
        return item;
    }

    private List<IMMsgItem> inbox(long uid) {
        return inboxes.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /**
     * A notice to a user of what another did (a visit, a follow, a praise or a comment: the
     * session type), with what it is about (MsgInteractType for visits and follows,
     * MsgInteractCommentType for praises and comments).
     */
    synchronized void notice(long to, long from, int sessionType, JceStruct about) {
        store(to, from, sessionType + NOTICE_ITEM, about.toByteArray());
        server.push.toUser(to, NEW_SESSION, new MsgSession(null, 1, sessionType, "", "", sessionType));
    }

    /** Follow notices of the fans that followed the user since the user was last told. */
    private void tellNewFans(long uid) {
        RoomArea room = server.area(RoomArea.class);
        Set<Long> told = toldFans.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
        for (long fan : room.fans(uid)) {
            if (told.add(fan)) {
                notice(uid, fan, FOLLOW_ME, new MsgInteractType(userInfo(fan), 0, room.relation(uid, fan)));
            }
        }
    }

    /** Comment notices of the others' comments on the user's clips since the user was last told. */
    private void tellNewComments(long uid) {
        Set<Long> told = toldComments.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
        for (HomeArea.Clip clip : home.clips) {
            for (HomeArea.Comment comment : home.comments) {
                if (clip.user == uid && comment.clip == clip.id && comment.user != uid && told.add(comment.id)) {
                    notice(uid, comment.user, COMMENT_ME, new MsgInteractCommentType(userInfo(comment.user),
                            server.area(RoomArea.class).relation(uid, comment.user), 0, clip.id, clip.id, comment.id, comment.text, clip.text, clip.cover));
                }
            }
        }
    }

    private UserInfo userInfo(long uid) {
        StandInServer.User user = server.userById(uid);
        UserInfo info = new UserInfo();
        info.lUserId = uid;
        info.lUidLocal = uid;
        if (user != null) {
            info.sNickName = user.nick;
            info.iSex = user.sex;
            info.sCountryCode = user.country;
        }
        return info;
    }

    /** 1 for an anchor of one of the data file's rooms (they are all on), else 0. */
    private int live(long uid) {
        return room(uid) == null ? 0 : 1;
    }

    private StandInServer.Room room(long anchor) {
        List<StandInServer.Room> rooms = new ArrayList<>(server.data.rooms);
        rooms.addAll(server.data.chatRooms);
        for (StandInServer.Room room : rooms) {
            if (room.anchor == anchor) {
                return room;
            }
        }
        return null;
    }

    /** The contacts lists and chat photos. */
    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/pmFollowList") || path.endsWith("/pmFanList")) {
            JsonObject req = StandInServer.sealedForm(body);
            long uid = req.get("userID").getAsLong();
            RoomArea rooms = server.area(RoomArea.class);
            List<Long> users = new ArrayList<>(path.endsWith("/pmFollowList") ? rooms.follows(uid) : rooms.fans(uid));
            int size = req.get("pageCount").getAsInt();
            int from = Math.min(users.size(), Math.max(0, req.get("pageIndex").getAsInt() - 1) * size);
            int to = Math.min(users.size(), from + size);
            JsonArray list = new JsonArray();
            for (long other : users.subList(from, to)) {
                list.add(contact(uid, other));
            }
            JsonObject result = new JsonObject();
            result.addProperty("hasMoreData", to < users.size());
            result.add("list", list);
            StandInServer.envelope(exchange, OK, "success", result);
        } else if (path.endsWith("/gentS3PreSignedUrlForChat")) {
            JsonObject req = StandInServer.sealedForm(body);
            JsonObject result = new JsonObject();
            result.addProperty("url", "https://" + exchange.getRequestHeaders().getFirst("Host") + PHOTO_PATH
                    + req.get("objectKey").getAsString() + "?uid=" + req.get("udbUserId").getAsLong());
            result.addProperty("result", false);
            StandInServer.envelope(exchange, OK, "success", result);
        } else if (path.startsWith(PHOTO_PATH)) {
            if ("PUT".equals(exchange.getRequestMethod())) {
                photos.put(path, body);
                StandInServer.send(exchange, OK, new byte[0]);
            } else {
                byte[] photo = photos.get(path);
                StandInServer.send(exchange, photo == null ? 404 : OK, photo == null ? new byte[0] : photo);
            }
        } else {
            return false;
        }
        return true;
    }

    private JsonObject contact(long uid, long other) {
        StandInServer.User user = server.userById(other);
        StandInServer.Room room = room(other);
        JsonObject contact = new JsonObject();
        contact.addProperty("anchorID", other);
        contact.addProperty("anchorName", user == null ? "" : user.nick);
        contact.addProperty("countryCode", user == null ? "" : user.country);
        contact.addProperty("roomID", room == null ? 0 : room.id);
        contact.addProperty("onLive", room != null);
        contact.addProperty("isFollow", server.area(RoomArea.class).follows(uid).contains(other));
        contact.addProperty("fanCount", server.area(RoomArea.class).fans(other).size());
        return contact;
    }
}
