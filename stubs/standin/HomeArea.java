/*
 * The stand-in server's home area: the Popular list's first page and its load-more pages (the rooms
 * with their resource info, a strip of the voice rooms with their seated users, a banner a module,
 * a row a video tab), the Nearby list (the rooms nearest the asker's point first, a page at a time;
 * both lists' rooms with the cover, and Nearby's with the tag, of their last show, LiveArea's), the
 * video list's clips (fixed entry, deep link and personal lists), a clip and its comments (a
 * comment posted is kept on the clip; a blank one or one with a refused word of the posts area is
 * refused), a clip's likes (a user's like in the player, favorMoment, kept per user, and the
 * material page's likes, which name no user: every clip answered carries their number, and whether
 * the asker likes it when the call names him), the material pages and the anchor notices (those a
 * viewer sees on a clip, an anchor's Appointment tab and his card; an anchor adds, edits and
 * deletes his own; a viewer subscribes to one and cancels it, kept per user, and each notice
 * answered says whether the asker subscribed), computed from data.json's rooms and users and its
 * "home" section and from what requests store.
 */
package standin;

import com.duowan.Show.AnchorNoticeBean;
import com.duowan.Show.AnchorNoticeIdReq;
import com.duowan.Show.AnchorNoticeOrder;
import com.duowan.Show.AnchorNoticeOrderListReq;
import com.duowan.Show.AnchorNoticeOrderListRsp;
import com.duowan.Show.AnchorNoticeOrderReq;
import com.duowan.Show.AnchorNoticeReq;
import com.duowan.Show.CommentInfo;
import com.duowan.Show.CommentListReq;
import com.duowan.Show.CommentListRsp;
import com.duowan.Show.ContentMomentRsp;
import com.duowan.Show.FavorMomentReq;
import com.duowan.Show.FavorMomentRsp;
import com.duowan.Show.GetMomentByMidReq;
import com.duowan.Show.GetMomentByMidRsp;
import com.duowan.Show.HotLiveRsp;
import com.duowan.Show.LikeVideoReq;
import com.duowan.Show.LikeVideoRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.MaterialContentListReq;
import com.duowan.Show.MaterialContentListRsp;
import com.duowan.Show.MaterialContentRsp;
import com.duowan.Show.MomUserInfo;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.PostCommentReq;
import com.duowan.Show.PostCommentRsp;
import com.duowan.Show.RecommendBannerRsp;
import com.duowan.Show.RecommendColumnRsp;
import com.duowan.Show.RecommendHotLiveModuleRsp;
import com.duowan.Show.RecommendHotLiveRsp;
import com.duowan.Show.RecommendLiveRoomRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModulePageRsp;
import com.duowan.Show.RecommendModuleReq;
import com.duowan.Show.RecommmendLiveRoomPageRsp;
import com.duowan.Show.VideoInfo;
import com.duowan.Show.VideoMomentDDLListReq;
import com.duowan.Show.VideoMomentFixedEntryListReq;
import com.duowan.Show.VideoMomentListRsp;
import com.duowan.Show.VideoMomentPersonalListReq;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class HomeArea implements StandInServer.Area {

    /** A request's point when no location is saved (iLx and iLy "-1"). */
    private static final int NO_POINT = -1;
    /** RecommendModuleReq.iIsDefaultCountry of a country the app fell back to, not the user's. */
    private static final int DEFAULT_COUNTRY = 1;
    /** postComment's iRet for a refused comment. */
    private static final int REFUSED = 1;
    /** FavorMomentReq.iOp of a like (0 undoes it); MomentInfo.iOpt of a clip the asker likes. */
    private static final int LIKE = 1;
    /** The notice codes (AnchorAppointmentApi): no such notice, another anchor's notice. */
    private static final int NOTICE_NOT_FOUND = 7;
    private static final int NOT_YOUR_NOTICE = 8;
    /** AnchorNoticeOrderReq.iType of a subscription (2 cancels it); AnchorNoticeOrder.iStatus of a notice the asker subscribed to, of one he didn't. */
    private static final int ORDER = 1;
    private static final int ORDERED = 0;
    private static final int NOT_ORDERED = 1;
    /** RecommendColumnRsp.sJumpType of a strip of voice rooms. */
    private static final String VOICE_COLUMN = "4";
    /** The earth's mean radius, in metres. */
    private static final double EARTH = 6_371_000;

    /** data.json's "home" section. */
    static class Section {
        List<Banner> banners;
        /** The column that the video rows stand in, after the rooms. */
        String videoColumn;
        /** The title of the strip of voice rooms (data.json's chat rooms) after the rooms. */
        String voiceTitle;
        List<Clip> clips;
        List<Comment> comments;
        int commentPage;
        List<Notice> notices;
        /** Where each room is, for the Nearby list. */
        List<Place> places;
        /** Where a device that sends no point is taken to be (its address's country). */
        Place noPoint;
    }

    /** A room's place: longitude and latitude times 10000, as the app sends its own (iLx, iLy), and its name and vicinity (a post's place). */
    static class Place {
        long room;
        int lx;
        int ly;
        String name;
        String vicinity;
    }

    /** Type 1 opens the room, 2 and 3 the deep link or web page in article. */
    static class Banner {
        int id;
        int type;
        long room;
        String article;
        String picture;
    }

    /** A video moment; clips of one tab make one video list (and one row on the home list). */
    static class Clip {
        long id;
        int tab;
        long user;
        String text;
        String video;
        String cover;
        int width;
        int height;
        int favors;
        int shares;
    }

    static class Comment {
        long id;
        long clip;
        long user;
        String text;
        int time;
    }

    static class Notice {
        long id;
        long anchor;
        long showTime;
        String text;
    }

    private final StandInServer server;
    final Section home;
    /** The users who like each clip in the player, by clip id. */
    private final Map<Long, Set<Long>> likers = new ConcurrentHashMap<>();
    /** The users subscribed to each notice, by notice id. */
    private final Map<Long, Set<Long>> orders = new ConcurrentHashMap<>();

    HomeArea(StandInServer server) {
        this.server = server;
        home = new Gson().fromJson(server.json.get("home"), Section.class);
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getHomePageHotLiveNew":
                return homePage(request.getByClass("tReq", new RecommendModuleReq()));
            case "getHomePageHotLivePageNew":
                return morePage(request.getByClass("tReq", new RecommendModulePageReq()));
            case "getNearbyPage":
                return nearby(request.getByClass("tReq", new RecommendModulePageReq()));
            case "getFixedEntryMomentList": {
                VideoMomentFixedEntryListReq req = request.getByClass("tReq", new VideoMomentFixedEntryListReq());
                return clipList(req.videoTagId, 0, req.lMomId, Integer.MAX_VALUE);
            }
            case "getDDLMomentList": {
                VideoMomentDDLListReq req = request.getByClass("tReq", new VideoMomentDDLListReq());
                return clipList(req.videoTagId, 0, req.lMomId, req.iNum);
            }
            case "getPersonalMomentList": {
                VideoMomentPersonalListReq req = request.getByClass("tReq", new VideoMomentPersonalListReq());
                return clipList(0, req.lUdbId, req.lMomId, Integer.MAX_VALUE);
            }
            case "getMomentByMid": {
                GetMomentByMidReq req = request.getByClass("tReq", new GetMomentByMidReq());
                return moment(req.lMomId, req.tId == null ? 0 : req.tId.lUid);
            }
            case "favorMoment":
                return favor(request.getByClass("tReq", new FavorMomentReq()));
            case "getCommentList":
                return comments(request.getByClass("tReq", new CommentListReq()));
            case "postComment":
                return postComment(request.getByClass("tReq", new PostCommentReq()));
            case "likeVideo": {
                Clip clip = clipById(request.getByClass("tReq", new LikeVideoReq()).videoId);
                if (clip == null) {
                    return null;
                }
                clip.favors++;
                return new LikeVideoRsp();
            }
            case "getMaterialContentList":
                return materials(request.getByClass("tReq", new MaterialContentListReq()).lTabType);
            case "orderAnchorNoticeList": {
                AnchorNoticeOrderListReq req = request.getByClass("tReq", new AnchorNoticeOrderListReq());
                return notices(req.lAnchorId, req.tId == null ? 0 : req.tId.lUid);
            }
            case "orderAnchorNotice":
                return order(request.getByClass("tReq", new AnchorNoticeOrderReq()));
            case "addAnchorNotice":
                return saveNotice(request.getByClass("tReq", new AnchorNoticeReq()));
            case "delAnchorNotice":
                return deleteNotice(request.getByClass("tReq", new AnchorNoticeIdReq()));
            default:
                return null;
        }
    }

    /**
     * The first page: a module a banner, the first holding the most watched rooms, then a strip of
     * the voice rooms (with their seated users), and the last the video rows. The asked country
     * becomes the device's unless the app marks it as its fallback.
     */
    private HotLiveRsp homePage(RecommendModuleReq req) {
        if (req.tId != null && req.sCountryCode != null && !req.sCountryCode.isEmpty()
                && req.iIsDefaultCountry != DEFAULT_COUNTRY) {
            server.countryByGuid.put(req.tId.sGuid, req.sCountryCode);
        }
        HotLiveRsp rsp = new HotLiveRsp();
        rsp.vList = new ArrayList<>();
        for (int i = 0; i < Math.max(2, home.banners.size()); i++) {
            RecommendHotLiveModuleRsp module = new RecommendHotLiveModuleRsp();
            if (i < home.banners.size()) {
                module.tBanner = banner(home.banners.get(i));
            }
            rsp.vList.add(module);
        }
        RecommendHotLiveModuleRsp rooms = rsp.vList.get(0);
        rooms.tColumn = new RecommendColumnRsp();
        rooms.tColumn.sJumpType = "-1";
        rooms.vList = page(1);
        RecommendHotLiveModuleRsp voice = new RecommendHotLiveModuleRsp();
        voice.tColumn = new RecommendColumnRsp();
        voice.tColumn.sJumpType = VOICE_COLUMN;
        voice.tColumn.sTitle = home.voiceTitle;
        voice.vList = new ArrayList<>();
        for (StandInServer.Room room : server.data.chatRooms) {
            voice.vList.add(card(room));
        }
        rsp.vList.add(1, voice);
        RecommendHotLiveModuleRsp videos = rsp.vList.get(rsp.vList.size() - 1);
        videos.tColumn = new RecommendColumnRsp();
        videos.tColumn.sJumpType = home.videoColumn;
        videos.vList = new ArrayList<>();
        List<Integer> tabs = new ArrayList<>();
        for (Clip clip : home.clips) {
            if (!tabs.contains(clip.tab)) {
                tabs.add(clip.tab);
                videos.vList.add(videoRow(clip));
            }
        }
        return rsp;
    }

    private RecommendBannerRsp banner(Banner banner) {
        RecommendBannerRsp rsp = new RecommendBannerRsp();
        rsp.iId = banner.id;
        rsp.iType = banner.type;
        rsp.sUrl = banner.picture;
        rsp.sArticle = banner.article;
        StandInServer.Room room = server.roomById(banner.room);
        if (room != null) {
            rsp.lRoomId = room.id;
            rsp.lAnchorId = room.anchor;
            rsp.sExtra = extra(room);
        }
        return rsp;
    }

    /** A tab's row: its first clip, which the video list then opens at. */
    private static RecommendHotLiveRsp videoRow(Clip clip) {
        RecommendHotLiveRsp item = new RecommendHotLiveRsp();
        item.iType = 2;
        item.tMomentInfo = new ContentMomentRsp();
        item.tMomentInfo.lMomId = clip.id;
        item.tMomentInfo.iTabId = clip.tab;
        item.tMomentInfo.sVideoUrl = clip.video;
        item.tMomentInfo.sLogoUrl = clip.cover;
        item.tMomentInfo.sExtra = "{\"ayyuid\":\"" + clip.user + "\"}";
        return item;
    }

    private RecommmendLiveRoomPageRsp morePage(RecommendModulePageReq req) {
        RecommmendLiveRoomPageRsp rsp = new RecommmendLiveRoomPageRsp();
        rsp.iPageIndex = req.iPage;
        rsp.iPageSize = server.data.pageSize;
        rsp.iTotalCount = server.data.rooms.size();
        rsp.vRoomList = page(req.iPage);
        return rsp;
    }

    /** A page (from 1) of the rooms that have a place, nearest the request's point first, each with its distance in metres. */
    private RecommendModulePageRsp nearby(RecommendModulePageReq req) {
        Place from = home.noPoint;
        if (req.tReqInfo.iLx != NO_POINT) {
            from = new Place();
            from.lx = req.tReqInfo.iLx;
            from.ly = req.tReqInfo.iLy;
        }
        List<LiveRoomRsp> rooms = new ArrayList<>();
        for (Place place : home.places) {
            StandInServer.Room room = server.roomById(place.room);
            if (room != null) {
                StandInServer.User anchor = server.userById(room.anchor);
                LiveRoomRsp live = new LiveRoomRsp();
                live.lId = room.id;
                live.lAnchorId = anchor.id;
                live.sRoomTheme = room.theme;
                live.sAnchorName = anchor.nick;
                live.iViewerNum = server.area(RoomArea.class).viewers(room);
                live.iSex = anchor.sex;
                live.sCountryCode = anchor.country;
                live.iLx = place.lx;
                live.iLy = place.ly;
                live.sExtra = extra(room);
                live.distance = (int) distance(from, place);
                server.area(LiveArea.class).dress(live);
                rooms.add(live);
            }
        }
        rooms.sort(Comparator.comparingInt(live -> live.distance));
        int size = server.data.pageSize;
        RecommendModulePageRsp rsp = new RecommendModulePageRsp();
        rsp.iPage = Math.max(req.iPage, 1);
        rsp.iMaxPage = (rooms.size() + size - 1) / size;
        int first = Math.min((rsp.iPage - 1) * size, rooms.size());
        rsp.vLiveRoomList = new ArrayList<>(rooms.subList(first, Math.min(first + size, rooms.size())));
        return rsp;
    }

    /** The great-circle distance between two places, in metres. */
    static double distance(Place a, Place b) {
        double latA = Math.toRadians(a.ly / 10000.0);
        double latB = Math.toRadians(b.ly / 10000.0);
        double lat = latB - latA;
        double lon = Math.toRadians((b.lx - a.lx) / 10000.0);
        double h = Math.pow(Math.sin(lat / 2), 2) + Math.cos(latA) * Math.cos(latB) * Math.pow(Math.sin(lon / 2), 2);
        return 2 * EARTH * Math.asin(Math.sqrt(h));
    }

    /** Page numbers start at 1. */
    private ArrayList<RecommendHotLiveRsp> page(int page) {
        ArrayList<RecommendHotLiveRsp> list = new ArrayList<>();
        List<StandInServer.Room> rooms = server.data.rooms;
        int from = Math.max(0, (page - 1) * server.data.pageSize);
        for (int i = from; i < Math.min(rooms.size(), from + server.data.pageSize); i++) {
            list.add(card(rooms.get(i)));
        }
        return list;
    }

    /**
     * A room's card on the home list: the room as the lists give it (StandInServer.live: its
     * anchor's picture, a voice room's seated users), with its resource info.
     */
    private RecommendHotLiveRsp card(StandInServer.Room room) {
        LiveRoomRsp live = server.live(room);
        RecommendHotLiveRsp item = new RecommendHotLiveRsp();
        item.iType = 1;
        item.tLiveRoomRsp = new RecommendLiveRoomRsp();
        item.tLiveRoomRsp.lId = live.lId;
        item.tLiveRoomRsp.sRoomTheme = live.sRoomTheme;
        item.tLiveRoomRsp.sAnchorAvatarUrl = live.sAnchorAvatarUrl;
        item.tLiveRoomRsp.lAnchorId = live.lAnchorId;
        item.tLiveRoomRsp.iViewerNum = live.iViewerNum;
        item.tLiveRoomRsp.iSex = live.iSex;
        item.tLiveRoomRsp.sCountryCode = live.sCountryCode;
        item.tLiveRoomRsp.sExtra = extra(room);
        item.tLiveRoomRsp.sOpenScreenshot = live.sOpenScreenshot;
        item.tLiveRoomRsp.mcUserList = live.mcUserList;
        return item;
    }

    /** The resource info a row carries (NikoResourceEvent.SinfoBean). */
    private static String extra(StandInServer.Room room) {
        return "{\"ayyuid\":\"" + room.anchor + "\",\"roomid\":\"" + room.id + "\"}";
    }

    /**
     * The clips of a tab (or of a user), starting with the asked one when it is among them, at
     * most count.
     */
    private VideoMomentListRsp clipList(long tab, long user, long first, int count) {
        List<Clip> clips = new ArrayList<>();
        for (Clip clip : home.clips) {
            if ((tab == 0 || clip.tab == tab) && (user == 0 || clip.user == user)) {
                clips.add(clip.id == first ? 0 : clips.size(), clip);
            }
        }
        VideoMomentListRsp rsp = new VideoMomentListRsp();
        rsp.vlist = new ArrayList<>();
        for (Clip clip : clips.subList(0, Math.min(count, clips.size()))) {
            // The lists' requests name no user: no clip is the asker's like there.
            rsp.vlist.add(more(clip, false, 0));
        }
        return rsp;
    }

    /** A clip with its first page of comments, as the asker sees it; null for a moment that isn't a clip. */
    private GetMomentByMidRsp moment(long id, long asker) {
        Clip clip = clipById(id);
        if (clip == null) {
            return null;
        }
        GetMomentByMidRsp rsp = new GetMomentByMidRsp();
        rsp.tMoment = more(clip, true, asker);
        return rsp;
    }

    /** A like (iOp 1) of a clip by the asker, or its undoing: the clip's likes' number; null for a moment that isn't a clip. */
    private FavorMomentRsp favor(FavorMomentReq req) {
        Clip clip = clipById(req.lMomId);
        if (clip == null) {
            return null;
        }
        Set<Long> users = likersOf(clip.id);
        if (req.iOp == LIKE) {
            users.add(req.tId.lUid);
        } else {
            users.remove(req.tId.lUid);
        }
        FavorMomentRsp rsp = new FavorMomentRsp();
        rsp.iCount = favors(clip);
        return rsp;
    }

    private Set<Long> likersOf(long clip) {
        return likers.computeIfAbsent(clip, id -> ConcurrentHashMap.newKeySet());
    }

    /** A clip's likes: data.json's figure with the material page's likes, and the users who like it in the player. */
    private int favors(Clip clip) {
        return clip.favors + likersOf(clip.id).size();
    }

    /** A clip as the asker sees it: its likes' number, and iOpt LIKE when he likes it. */
    private MomentInfoMore more(Clip clip, boolean withComments, long asker) {
        MomentInfo info = new MomentInfo();
        info.lMomId = clip.id;
        info.lUid = clip.user;
        info.userInfo = user(clip.user);
        info.lRoomId = info.userInfo.lRoomId;
        info.sContent = clip.text;
        info.iFavorCount = favors(clip);
        info.iOpt = likersOf(clip.id).contains(asker) ? LIKE : 0;
        info.iShareCount = clip.shares;
        info.tVideoInfo = new VideoInfo();
        info.tVideoInfo.lUid = clip.user;
        info.tVideoInfo.lMomId = clip.id;
        info.tVideoInfo.sVideoUrl = clip.video;
        info.tVideoInfo.sImageUrl = clip.cover;
        info.tVideoInfo.iVideoWidth = clip.width;
        info.tVideoInfo.iVideoHeight = clip.height;
        List<Comment> comments = commentsOf(clip.id, -1);
        info.iCommentCount = comments.size();
        if (withComments) {
            info.vComment = new ArrayList<>();
            for (Comment comment : comments.subList(0, Math.min(home.commentPage, comments.size()))) {
                info.vComment.add(comment(comment));
            }
        }
        MomentInfoMore more = new MomentInfoMore();
        more.momentInfo = info;
        return more;
    }

    /** The next page of a clip's comments after the last one the caller has; null for a moment that isn't a clip. */
    private CommentListRsp comments(CommentListReq req) {
        if (clipById(req.lMomId) == null) {
            return null;
        }
        List<Comment> comments = commentsOf(req.lMomId, req.lLastComId);
        CommentListRsp rsp = new CommentListRsp();
        rsp.vComment = new ArrayList<>();
        for (Comment comment : comments.subList(0, Math.min(home.commentPage, comments.size()))) {
            rsp.vComment.add(comment(comment));
            rsp.lLastComId = comment.id;
        }
        return rsp;
    }

    /** A clip's comments, newest first (where the app puts one just posted), those after the comment "after" when it is one of them. */
    private List<Comment> commentsOf(long clip, long after) {
        List<Comment> comments = new ArrayList<>();
        synchronized (home) {
            for (int i = home.comments.size() - 1; i >= 0; i--) {
                Comment comment = home.comments.get(i);
                if (comment.clip == clip) {
                    comments.add(comment);
                    if (comment.id == after) {
                        comments.clear();
                    }
                }
            }
        }
        return comments;
    }

    /** A comment on a clip, kept on it; a blank one or one with a refused word is refused; null for a moment that isn't a clip. */
    private PostCommentRsp postComment(PostCommentReq req) {
        if (clipById(req.lMomId) == null) {
            return null;
        }
        PostCommentRsp rsp = new PostCommentRsp();
        if (req.sContent.trim().isEmpty() || server.area(PostsArea.class).refused(req.sContent)) {
            rsp.iRet = REFUSED;
            return rsp;
        }
        Comment comment = new Comment();
        comment.clip = req.lMomId;
        comment.user = req.tId.lUid;
        comment.text = req.sContent;
        comment.time = (int) (System.currentTimeMillis() / 1000);
        synchronized (home) {
            for (Comment other : home.comments) {
                comment.id = Math.max(comment.id, other.id);
            }
            comment.id++;
            home.comments.add(comment);
        }
        rsp.tComment = comment(comment);
        return rsp;
    }

    private CommentInfo comment(Comment comment) {
        CommentInfo info = new CommentInfo();
        info.lComId = comment.id;
        info.lMomId = comment.clip;
        info.lUid = comment.user;
        info.userInfo = user(comment.user);
        info.sContent = comment.text;
        info.iCTime = comment.time;
        return info;
    }

    /** A user as a moment shows them: the picture they set, live while they have a room. */
    private MomUserInfo user(long id) {
        StandInServer.User user = server.userById(id);
        MomUserInfo info = new MomUserInfo();
        info.lUserId = user.id;
        info.sNickName = user.nick;
        info.sAvatarUrl = server.area(LoginArea.class).avatar(user.id);
        info.iSex = user.sex;
        info.sCountry = user.country;
        StandInServer.Room room = roomOf(user.id);
        if (room != null) {
            info.lRoomId = room.id;
            info.iLiveStatus = 1;
        }
        return info;
    }

    /** A material page: the clips of its tab, each with its anchor's picture and his room when they are live. */
    private MaterialContentListRsp materials(long tab) {
        MaterialContentListRsp rsp = new MaterialContentListRsp();
        rsp.vlist = new ArrayList<>();
        for (Clip clip : home.clips) {
            if (clip.tab == tab) {
                MaterialContentRsp material = new MaterialContentRsp();
                material.iVideoId = (int) clip.id;
                material.lAnchorId = clip.user;
                material.anchorName = server.userById(clip.user).nick;
                material.sAvatarUrl = server.area(LoginArea.class).avatar(clip.user);
                material.sVideoCover = clip.cover;
                material.sVideoUrl = clip.video;
                material.iLikeNum = favors(clip);
                StandInServer.Room room = roomOf(clip.user);
                if (room != null) {
                    material.iIsOnline = 1;
                    material.lRoomId = room.id;
                }
                rsp.vlist.add(material);
            }
        }
        return rsp;
    }

    /** The anchor's notices, each ordered (iStatus 0) when the asker subscribed to it; his card carries them too. */
    AnchorNoticeOrderListRsp notices(long anchor, long asker) {
        AnchorNoticeOrderListRsp rsp = new AnchorNoticeOrderListRsp();
        rsp.vAnchorNoticeOrder = new ArrayList<>();
        List<Notice> notices;
        synchronized (home) {
            notices = new ArrayList<>(home.notices);
        }
        for (Notice notice : notices) {
            if (notice.anchor == anchor) {
                StandInServer.Room room = roomOf(anchor);
                rsp.vAnchorNoticeOrder.add(new AnchorNoticeOrder(notice.id, anchor, notice.showTime, notice.text,
                        server.userById(anchor).nick, "", room == null ? 0 : room.id,
                        ordersOf(notice.id).contains(asker) ? ORDERED : NOT_ORDERED));
            }
        }
        return rsp;
    }

    /** The asker's subscription to a notice (iType 1), or its cancelling. */
    private Object order(AnchorNoticeOrderReq req) {
        synchronized (home) {
            if (noticeById(req.lId) == null) {
                return StandInServer.error(NOTICE_NOT_FOUND);
            }
            if (req.iType == ORDER) {
                ordersOf(req.lId).add(req.tid.lUid);
            } else {
                ordersOf(req.lId).remove(req.tid.lUid);
            }
        }
        return StandInServer.NO_BODY;
    }

    private Set<Long> ordersOf(long notice) {
        return orders.computeIfAbsent(notice, id -> ConcurrentHashMap.newKeySet());
    }

    /** The asker's notice kept: a new one (the next id) for lId 0, else an edit of his own. */
    private Object saveNotice(AnchorNoticeReq req) {
        AnchorNoticeBean bean = req.anchorNotice;
        synchronized (home) {
            Notice notice;
            if (bean.lId == 0) {
                notice = new Notice();
                for (Notice other : home.notices) {
                    notice.id = Math.max(notice.id, other.id);
                }
                notice.id++;
                notice.anchor = req.tId.lUid;
                home.notices.add(notice);
            } else {
                notice = noticeById(bean.lId);
                if (notice == null) {
                    return StandInServer.error(NOTICE_NOT_FOUND);
                }
                if (notice.anchor != req.tId.lUid) {
                    return StandInServer.error(NOT_YOUR_NOTICE);
                }
            }
            notice.showTime = bean.LShowTime;
            notice.text = bean.sContent;
        }
        return StandInServer.NO_BODY;
    }

    /** The asker's notice deleted, with its subscriptions. */
    private Object deleteNotice(AnchorNoticeIdReq req) {
        synchronized (home) {
            Notice notice = noticeById(req.lId);
            if (notice == null) {
                return StandInServer.error(NOTICE_NOT_FOUND);
            }
            if (notice.anchor != req.tId.lUid) {
                return StandInServer.error(NOT_YOUR_NOTICE);
            }
            home.notices.remove(notice);
            orders.remove(notice.id);
        }
        return StandInServer.NO_BODY;
    }

    private Notice noticeById(long id) {
        for (Notice notice : home.notices) {
            if (notice.id == id) {
                return notice;
            }
        }
        return null;
    }

    private Clip clipById(long id) {
        for (Clip clip : home.clips) {
            if (clip.id == id) {
                return clip;
            }
        }
        return null;
    }

    /** The anchor's live video room, or null. */
    StandInServer.Room roomOf(long anchor) {
        for (StandInServer.Room room : server.data.rooms) {
            if (room.anchor == anchor) {
                return room;
            }
        }
        return null;
    }
}
