/*
 * The stand-in server's Me area: a user's follows and fans lists and fans count (the REST forms,
 * read from the follows that the room area stores), level, album, signature, social accounts,
 * real-name state and anchor contract (its state and the form sent), and what a user's card says of
 * them (for the log-in area's personHomePage), computed from data.json's users and rooms, its
 * "mine" section and what requests store: a minute of watching a room (addUserExpByWatch) adds to
 * the level's experience.
 */
package standin;

import com.duowan.Show.AutographReq;
import com.duowan.Show.CommitSignReq;
import com.duowan.Show.CommonReq;
import com.duowan.Show.GetSocialAccountReq;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.PhotoDeleteReq;
import com.duowan.Show.PhotoObj;
import com.duowan.Show.PhotoQueryReq;
import com.duowan.Show.PhotoQueryRsp;
import com.duowan.Show.QueryImmortalReq;
import com.duowan.Show.QueryImmortalRsp;
import com.duowan.Show.SignVerifyResult;
import com.duowan.Show.SocialAccountReq;
import com.duowan.Show.UserCommonRsp;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.UserExperienceReq;
import com.duowan.Show.UserInfoReq;
import com.duowan.Show.UserLevelDataRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MineArea implements StandInServer.Area {

    /** SignVerifyResult.iStatus: invited, the form under review. */
    private static final int INVITED = 1;
    private static final int VERIFYING = 2;
    /** The code of a user who isn't invited to sign (the app says "no qualification"). */
    private static final int NO_QUALIFICATION = 10000;
    private static final int NO_USER = 404;
    /** QueryImmortalRsp.iStatus: not certified, certified. */
    private static final int NOT_CERTIFIED = 0;
    private static final int CERTIFIED = 1;
    private static final int OK = 200;

    /** data.json's "mine" section. */
    static class Section {
        /** The experience that each level starts at, from level 1. */
        List<Long> levelExp;
        /** The experience a minute of watching a room earns (the app reports each minute). */
        long watchExp;
        int photoPage;
        List<Mine> users;
        /** The follows there are at the start. */
        List<Follow> follows;
        List<Photo> photos;
    }

    static class Follow {
        long fan;
        long anchor;
    }

    /** What the Me area knows of a data.json user. */
    static class Mine {
        long id;
        long exp;
        boolean realName;
        boolean signInvited;
        String facebook = "";
        String twitter = "";
        String instagram = "";
        String whatsApp = "";
    }

    static class Photo {
        long id;
        long user;
        String picture;
        int width;
        int height;
        long time;
    }

    private final StandInServer server;
    private final Section mine;
    /** Each user's contract state and the form they sent. */
    private final Map<Long, Integer> signStatus = new ConcurrentHashMap<>();
    private final Map<Long, CommitSignReq> signForms = new ConcurrentHashMap<>();
    /** Each user's social accounts as they last set them. */
    private final Map<Long, SocialAccountReq> social = new ConcurrentHashMap<>();
    /** Each user's signature as they last set it. */
    private final Map<Long, String> signatures = new ConcurrentHashMap<>();
    /** The experience each user has earned by watching. */
    private final Map<Long, Long> watchedExp = new ConcurrentHashMap<>();

    MineArea(StandInServer server) {
        this.server = server;
        mine = new Gson().fromJson(server.json.get("mine"), Section.class);
        // The room area keeps the follows; those of the data file are there from the start.
        for (Follow follow : mine.follows) {
            server.area(RoomArea.class).follows(follow.fan).add(follow.anchor);
        }
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getUserLevelInfo":
                return level(request.getByClass("tReq", new UserInfoReq()).lUdbUserId);
            case "addUserExpByWatch":
                watchedExp.merge(request.getByClass("tReq", new UserExperienceReq()).lUdbUserId, mine.watchExp, Long::sum);
                return new UserCommonRsp();
            case "queryPhoto":
                return photos(request.getByClass("tReq", new PhotoQueryReq()));
            case "deletePhoto": {
                PhotoDeleteReq req = request.getByClass("tReq", new PhotoDeleteReq());
                // Only the owner's own photos go.
                mine.photos.removeIf(photo -> photo.user == req.tId.lUid && req.vIdList.contains(photo.id));
                return StandInServer.NO_BODY;
            }
            case "queryImmortal": {
                long uid = request.getByClass("tReq", new QueryImmortalReq()).lUdbUserId;
                Mine user = user(uid);
                QueryImmortalRsp rsp = new QueryImmortalRsp();
                rsp.lUdbUserId = uid;
                rsp.iStatus = user != null && user.realName || server.area(RealNameArea.class).certified(uid) ? CERTIFIED : NOT_CERTIFIED;
                return rsp;
            }
            case "getSocialAccount":
                return social(request.getByClass("tReq", new GetSocialAccountReq()).udbUserId);
            case "editSocialAccount": {
                SocialAccountReq req = request.getByClass("tReq", new SocialAccountReq());
                social.put(req.tId.lUid, req);
                return StandInServer.NO_BODY;
            }
            case "editAutograph": {
                AutographReq req = request.getByClass("tReq", new AutographReq());
                signatures.put(req.tId.lUid, req.sAutograph);
                return StandInServer.NO_BODY;
            }
            case "querySignVerifyStatus":
                return signStatus(request.getByClass("tReq", new CommonReq()).tId.lUid);
            case "commitSign":
            case "updateSign": {
                CommitSignReq req = request.getByClass("tReq", new CommitSignReq());
                if (sign(req.tId.lUid) == null) {
                    return StandInServer.error(NO_QUALIFICATION);
                }
                signForms.put(req.tId.lUid, req);
                signStatus.put(req.tId.lUid, VERIFYING);
                return StandInServer.NO_BODY;
            }
            default:
                return null;
        }
    }

    /** The follows and fans lists and the fans count (REST forms). */
    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean follows = path.endsWith("/follow/fan/followList");
        boolean fanCount = path.endsWith("/follow/anchor/fanCount");
        if (!follows && !fanCount && !path.endsWith("/follow/anchor/fanList")) {
            return false;
        }
        JsonObject req = StandInServer.sealedForm(body);
        if (req == null) {
            return false;
        }
        long uid = req.get("userID").getAsLong();
        RoomArea room = server.area(RoomArea.class);
        JsonObject result = new JsonObject();
        if (fanCount) {
            result.addProperty("followCount", room.fans(uid).size());
        } else if (follows) {
            // The live anchors first, then the others.
            JsonArray live = rows(room.follows(uid), true, uid);
            JsonArray off = rows(room.follows(uid), false, uid);
            result.addProperty("totalCount", live.size() + off.size());
            result.addProperty("onLiveCount", live.size());
            result.addProperty("offLiveCount", off.size());
            result.addProperty("hasMoreData", false);
            live.addAll(off);
            result.add("list", live);
        } else {
            // The live fans or the others (the form's living field), a page at a time.
            boolean living = "1".equals(StandInServer.form(body).get("living"));
            List<Long> fans = room.fans(uid);
            JsonArray all = rows(fans, living, uid);
            int count = Math.max(1, req.get("pageCount").getAsInt());
            int from = Math.max(0, req.get("pageIndex").getAsInt() - 1) * count;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + count); i++) {
                page.add(all.get(i));
            }
            JsonObject control = new JsonObject();
            control.addProperty("count", rows(fans, true, uid).size());
            result.addProperty("totalCount", fans.size());
            result.add("pageControlView", control);
            result.add("content", page);
        }
        StandInServer.envelope(exchange, OK, "success", result);
        return true;
    }

    /** The users among uids that are live (with a room), or those that aren't, as the lists' rows. */
    private JsonArray rows(Collection<Long> uids, boolean live, long viewer) {
        RoomArea rooms = server.area(RoomArea.class);
        JsonArray rows = new JsonArray();
        for (long uid : uids) {
            StandInServer.User user = server.userById(uid);
            StandInServer.Room room = roomOf(uid);
            if (user == null || (room != null) != live) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("anchorID", uid);
            row.addProperty("anchorName", user.nick);
            row.addProperty("anchorImage", server.area(LoginArea.class).avatar(uid));
            row.addProperty("countryCode", user.country);
            row.addProperty("fanCount", rooms.fans(uid).size());
            row.addProperty("isFollow", rooms.follows(viewer).contains(uid));
            row.addProperty("onLive", live);
            row.addProperty("level", level(uid).level);
            if (room != null) {
                row.addProperty("roomID", room.id);
                row.addProperty("roomName", room.theme);
                row.addProperty("watchCount", room.viewers);
            }
            rows.add(row);
        }
        return rows;
    }

    private StandInServer.Room roomOf(long uid) {
        List<StandInServer.Room> rooms = new ArrayList<>(server.data.rooms);
        rooms.addAll(server.data.chatRooms);
        for (StandInServer.Room room : rooms) {
            if (room.anchor == uid) {
                return room;
            }
        }
        return null;
    }

    private Mine user(long uid) {
        for (Mine user : mine.users) {
            if (user.id == uid) {
                return user;
            }
        }
        return null;
    }

    /** The user's signature as the user last set it; empty when none. */
    String signature(long uid) {
        return signatures.getOrDefault(uid, "");
    }

    /** What a user's card (personHomePage) says of the user's follows, level, signature, social accounts and real name. */
    void card(UserDataRsp rsp) {
        long uid = rsp.lUserId;
        Mine user = user(uid);
        rsp.lFollowCount = server.area(RoomArea.class).follows(uid).size();
        rsp.iLevel = level(uid).level;
        rsp.sAutograph = signature(uid);
        rsp.socialAccount = (SocialAccountReq) social(uid);
        rsp.iImmortal = user != null && user.realName || server.area(RealNameArea.class).certified(uid) ? CERTIFIED : NOT_CERTIFIED;
    }

    /** The level that the user's experience (the data's and what watching earned) reaches, and the experience the next one starts at. */
    UserLevelDataRsp level(long uid) {
        Mine user = user(uid);
        UserLevelDataRsp rsp = new UserLevelDataRsp();
        rsp.userId = uid;
        rsp.udbUserId = uid;
        rsp.experience = (user == null ? 0 : user.exp) + watchedExp.getOrDefault(uid, 0L);
        while (rsp.level < mine.levelExp.size() && mine.levelExp.get(rsp.level) <= rsp.experience) {
            rsp.level++;
        }
        rsp.nextLevel = Math.min(rsp.level + 1, mine.levelExp.size());
        rsp.nextLevelNeedExp = mine.levelExp.get(rsp.nextLevel - 1);
        StandInServer.User data = server.userById(uid);
        rsp.sex = data == null ? 0 : data.sex;
        return rsp;
    }

    /** A page of the user's photos, newest first. */
    private PhotoQueryRsp photos(PhotoQueryReq req) {
        List<Photo> photos = new ArrayList<>();
        for (Photo photo : mine.photos) {
            if (photo.user == req.lUdbUserId) {
                photos.add(photo);
            }
        }
        photos.sort((a, b) -> Long.compare(b.time, a.time));
        int size = req.iSize > 0 ? req.iSize : mine.photoPage;
        PhotoQueryRsp rsp = new PhotoQueryRsp();
        rsp.iPage = Math.max(1, req.iPage);
        rsp.iSize = size;
        rsp.iTotalPage = (photos.size() + size - 1) / size;
        rsp.vPhotoObjList = new ArrayList<>();
        for (int i = (rsp.iPage - 1) * size; i < Math.min(photos.size(), rsp.iPage * size); i++) {
            Photo photo = photos.get(i);
            PhotoObj obj = new PhotoObj();
            obj.lId = photo.id;
            obj.iType = 1;
            obj.lCreateTime = photo.time;
            obj.imageInfo = new ImageInfo();
            obj.imageInfo.sImageUrl = photo.picture;
            obj.imageInfo.iWidth = photo.width;
            obj.imageInfo.iHeight = photo.height;
            rsp.vPhotoObjList.add(obj);
        }
        return rsp;
    }

    /** The user's social accounts: as last set, else the data file's. */
    private Object social(long uid) {
        if (social.containsKey(uid)) {
            return social.get(uid);
        }
        Mine user = user(uid);
        if (server.userById(uid) == null) {
            return StandInServer.error(NO_USER);
        }
        SocialAccountReq rsp = new SocialAccountReq();
        if (user != null) {
            rsp.sFacebook = user.facebook;
            rsp.sTwitter = user.twitter;
            rsp.sInstagram = user.instagram;
            rsp.sWhatsApp = user.whatsApp;
        }
        return rsp;
    }

    /** The user's contract state (invited at first), or null when they aren't invited. */
    private Integer sign(long uid) {
        Mine user = user(uid);
        if (user == null || !user.signInvited) {
            return null;
        }
        return signStatus.computeIfAbsent(uid, k -> INVITED);
    }

    private Object signStatus(long uid) {
        Integer status = sign(uid);
        if (status == null) {
            return StandInServer.error(NO_QUALIFICATION);
        }
        SignVerifyResult rsp = new SignVerifyResult();
        rsp.iStatus = status;
        rsp.tData = signForms.get(uid);
        return rsp;
    }
}
