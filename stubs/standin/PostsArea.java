/*
 * The stand-in server's posts area: the posts of the users one follows
 * (listFollowMomentByPage), the discovery list (getSearchMomentList), the topics
 * (getMomentAllKeyword), the home page's modules of live rooms and its image and video posts
 * (getHomePageWhole, getHomePageWholeMomentPage), a user's own posts (getMomentListByUid), a post opened by id with its comments (getMomentByMid, getCommentList),
 * a comment posted (postComment), a post liked or unliked (favorMoment; each post's likers are kept,
 * and every post answered carries their number and whether the asker is one of them; a post of a
 * list or opened by id also says whether the asker follows its author), a text
 * audited (auditText), the places near the poster (locationSearchNearby: the home area's places,
 * nearest first), a post made (postMoment, kept with its topics and place, which every post
 * answered carries; a post of a list or opened by id also names its topic) and a video upload's
 * signature (getVodSignature, for the asker at the time asked),
 * computed from data.json's users and its "posts" section and from what the posting calls store.
 * A text with one of the section's refused words is refused. A post's images get one upload
 * address each (cosGeneratePresignedUrl), take the upload (PUT) there and are served by its path.
 */
package standin;

import com.duowan.Show.AuditTextReq;
import com.duowan.Show.AuditTextRsp;
import com.duowan.Show.CommentInfo;
import com.duowan.Show.CommentListReq;
import com.duowan.Show.CommentListRsp;
import com.duowan.Show.CommonReq;
import com.duowan.Show.ContentRsp;
import com.duowan.Show.CosReq;
import com.duowan.Show.CosRsp;
import com.duowan.Show.FavorMomentReq;
import com.duowan.Show.FavorMomentRsp;
import com.duowan.Show.FollowMomentReq;
import com.duowan.Show.FollowMomentRsp;
import com.duowan.Show.GetMomentAllKeywordRsp;
import com.duowan.Show.GetMomentByMidReq;
import com.duowan.Show.GetMomentByMidRsp;
import com.duowan.Show.GetMomentListByUidReq;
import com.duowan.Show.GetMomentListByUidRsp;
import com.duowan.Show.GetSearchMomentListReq;
import com.duowan.Show.GetSearchMomentListRsp;
import com.duowan.Show.HomePageWholeMomentPageRsp;
import com.duowan.Show.HomePageWholeRsp;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.Lang;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.LocationSearchNearbyReq;
import com.duowan.Show.LocationSearchNearbyRsp;
import com.duowan.Show.MomPosition;
import com.duowan.Show.MomUserInfo;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.MomentKeyword;
import com.duowan.Show.PostCommentReq;
import com.duowan.Show.PostCommentRsp;
import com.duowan.Show.PostMomentReq;
import com.duowan.Show.PostMomentRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModuleReq;
import com.duowan.Show.SearchNearbyInfo;
import com.duowan.Show.VodSignatureRsp;
import com.duowan.Show.WholeConfigRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class PostsArea implements StandInServer.Area {

    /** The language of the data's module titles. */
    private static final int ENGLISH = 1033;

    /** The home page's content item of a post (ContentRsp.iType). */
    private static final int CONTENT_POST = 4;

    /** The answer code of a text or comment that is refused (postComment's iRet, auditText's error). */
    private static final int REFUSED = 1;

    /** FavorMomentReq.iOp of a like (0 undoes it); MomentInfo.iOpt of a post the asker likes. */
    private static final int LIKE = 1;

    /** The seed of a user's posts list that says no more pages follow. */
    private static final long NO_MORE = -2;

    /** data.json's "posts" section. */
    static final class Section {
        List<Post> posts;
        List<Comment> comments;
        List<Topic> topics;
        int pageSize;
        List<String> refusedWords;
        List<Module> homeModules;
    }

    /** A module of the home page: its type (2 the follows' live rooms, 4 the hot live rooms), order and title. */
    static final class Module {
        int type;
        int sort;
        String title;
    }

    static final class Post {
        long id;
        long user;
        String text;
        int time;
        int type;
        List<String> images;
        /** The topics' ids and the place it was posted from (PostMomentReq vKeyWords, tPosition). */
        List<Long> topics;
        MomPosition place;
    }

    static final class Comment {
        long id;
        long post;
        long user;
        String text;
        int time;
    }

    static final class Topic {
        int id;
        String name;
    }

    /** Where the posts' images are uploaded and served: a host the hosts setting names, and the app's key folder. */
    private static final String UPLOADS = "https://static.example";
    private static final String UPLOAD_PATH = "/yome/dynamic/images/";

    private final StandInServer server;
    private final Section posts;
    /** The image paths handed out for upload, and the images uploaded to them. */
    private final Set<String> signed = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** The users who like each post. */
    private final Map<Long, Set<Long>> likers = new ConcurrentHashMap<>();

    PostsArea(StandInServer server) {
        this.server = server;
        posts = new Gson().fromJson(server.json.get("posts"), Section.class);
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getVodSignature": {
                VodSignatureRsp rsp = new VodSignatureRsp();
                String signed = "uid=" + request.getByClass("tReq", new CommonReq()).tId.lUid + "&currentTimeStamp=" + System.currentTimeMillis() / 1000;
                rsp.sSignature = Base64.getEncoder().encodeToString(signed.getBytes(StandardCharsets.UTF_8));
                return rsp;
            }
            case "getMomentListByUid":
                return byUser(request.getByClass("tReq", new GetMomentListByUidReq()));
            case "listFollowMomentByPage":
                return followed(request.getByClass("tReq", new FollowMomentReq()));
            case "getSearchMomentList": {
                long asker = request.getByClass("tReq", new GetSearchMomentListReq()).tId.lUid;
                GetSearchMomentListRsp rsp = new GetSearchMomentListRsp();
                rsp.vMoments = new ArrayList<>();
                for (Post post : newestFirst()) {
                    rsp.vMoments.add(more(post, asker));
                }
                return rsp;
            }
            case "getHomePageWhole":
                return home(request.getByClass("tReq", new RecommendModuleReq()));
            case "getHomePageWholeMomentPage":
                return homePosts(request.getByClass("tReq", new RecommendModulePageReq()));
            case "getHotLivePage":
                return hotLive(request.getByClass("tReq", new RecommendModulePageReq()));
            case "getMomentAllKeyword": {
                GetMomentAllKeywordRsp rsp = new GetMomentAllKeywordRsp();
                rsp.vKeywordList = new ArrayList<>();
                for (Topic topic : posts.topics) {
                    MomentKeyword keyword = new MomentKeyword();
                    keyword.iId = topic.id;
                    keyword.sName = topic.name;
                    rsp.vKeywordList.add(keyword);
                }
                return rsp;
            }
            case "getMomentByMid": {
                GetMomentByMidReq req = request.getByClass("tReq", new GetMomentByMidReq());
                Post post = postById(req.lMomId);
                if (post == null) {
                    return null;
                }
                GetMomentByMidRsp rsp = new GetMomentByMidRsp();
                rsp.tMoment = more(post, req.tId.lUid);
                rsp.tMoment.momentInfo.vComment = new ArrayList<>();
                List<Comment> comments = commentsOf(post.id, -1);
                for (Comment comment : comments.subList(0, Math.min(posts.pageSize, comments.size()))) {
                    rsp.tMoment.momentInfo.vComment.add(comment(comment));
                }
                return rsp;
            }
            case "getCommentList":
                return comments(request.getByClass("tReq", new CommentListReq()));
            case "postComment":
                return postComment(request.getByClass("tReq", new PostCommentReq()));
            case "favorMoment":
                return favor(request.getByClass("tReq", new FavorMomentReq()));
            case "auditText":
                return refused(request.getByClass("tReq", new AuditTextReq()).sText) ? StandInServer.error(REFUSED) : new AuditTextRsp();
            case "postMoment":
                return postMoment(request.getByClass("tReq", new PostMomentReq()));
            case "locationSearchNearby":
                return places(request.getByClass("tReq", new LocationSearchNearbyReq()));
            case "cosGeneratePresignedUrl": {
                CosReq req = request.getByClass("tReq", new CosReq());
                CosRsp rsp = new CosRsp();
                rsp.vUrlList = new ArrayList<>();
                for (String key : req.vKeyList) {
                    signed.add(key);
                    rsp.vUrlList.add(UPLOADS + key + "?uid=" + req.tId.lUid);
                }
                return rsp;
            }
            default:
                return null;
        }
    }

    /** An image uploaded to an address handed out, and the uploaded images by path. */
    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(UPLOAD_PATH)) {
            return false;
        }
        if ("PUT".equals(exchange.getRequestMethod())) {
            boolean known = signed.contains(path);
            if (known) {
                images.put(path, body);
            }
            StandInServer.send(exchange, known ? 200 : 403, new byte[0]);
        } else {
            byte[] image = images.get(path);
            StandInServer.send(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image);
        }
        return true;
    }

    /** The home page's modules with their rooms: all rooms most watched first, or those of the anchors the asker follows. */
    private HomePageWholeRsp home(RecommendModuleReq req) {
        HomePageWholeRsp rsp = new HomePageWholeRsp();
        rsp.vConfigList = new ArrayList<>();
        rsp.tHotLiveList = new ArrayList<>();
        rsp.vFollowList = new ArrayList<>();
        for (Module module : posts.homeModules) {
            WholeConfigRsp config = new WholeConfigRsp();
            config.iType = module.type;
            config.iSort = module.sort;
            Lang title = new Lang();
            title.iLangId = ENGLISH;
            title.sValue = module.title;
            config.vValueLang = new ArrayList<>();
            config.vValueLang.add(title);
            rsp.vConfigList.add(config);
        }
        for (StandInServer.Room room : server.data.rooms) {
            rsp.tHotLiveList.add(live(room));
            if (server.area(RoomArea.class).follows(req.tId.lUid).contains(room.anchor)) {
                rsp.vFollowList.add(live(room));
            }
        }
        return rsp;
    }

    /** The home page's hot rooms again, for its change of batch: every room, as its first answer gave them. */
    private LiveRoomPageRsp hotLive(RecommendModulePageReq req) {
        LiveRoomPageRsp rsp = new LiveRoomPageRsp();
        rsp.iPageIndex = Math.max(req.iPage, 1);
        rsp.vRoomList = new ArrayList<>();
        for (StandInServer.Room room : server.data.rooms) {
            rsp.vRoomList.add(live(room));
        }
        rsp.iPageSize = rsp.vRoomList.size();
        rsp.iTotalCount = rsp.vRoomList.size();
        return rsp;
    }

    /** A page (from 1) of the home page's posts: those with images, newest first. */
    private HomePageWholeMomentPageRsp homePosts(RecommendModulePageReq req) {
        List<Post> shown = new ArrayList<>();
        for (Post post : newestFirst()) {
            if (post.images != null && !post.images.isEmpty()) {
                shown.add(post);
            }
        }
        HomePageWholeMomentPageRsp rsp = new HomePageWholeMomentPageRsp();
        rsp.iPageIndex = Math.max(req.iPage, 1);
        rsp.iPageSize = posts.pageSize;
        rsp.iTotalCount = shown.size();
        rsp.vContentList = new ArrayList<>();
        int first = (rsp.iPageIndex - 1) * posts.pageSize;
        for (Post post : shown.subList(Math.min(first, shown.size()), Math.min(first + posts.pageSize, shown.size()))) {
            ContentRsp content = new ContentRsp();
            content.iType = CONTENT_POST;
            content.lUid = post.user;
            content.tMomentInfo = info(post, req.tReqInfo.tId.lUid);
            rsp.vContentList.add(content);
        }
        return rsp;
    }

    private LiveRoomRsp live(StandInServer.Room room) {
        StandInServer.User anchor = server.userById(room.anchor);
        LiveRoomRsp live = new LiveRoomRsp();
        live.lId = room.id;
        live.sRoomTheme = room.theme;
        live.lAnchorId = anchor.id;
        live.sAnchorName = anchor.nick;
        live.iViewerNum = room.viewers;
        live.iSex = anchor.sex;
        live.sCountryCode = anchor.country;
        server.area(LiveArea.class).dress(live);
        return live;
    }

    /** The posts of the users that the asker follows, newest first, a page at a time (pages from 1). */
    private FollowMomentRsp followed(FollowMomentReq req) {
        List<Post> followed = new ArrayList<>();
        for (Post post : newestFirst()) {
            if (server.area(RoomArea.class).follows(req.tId.lUid).contains(post.user)) {
                followed.add(post);
            }
        }
        FollowMomentRsp rsp = new FollowMomentRsp();
        rsp.iPageIndex = Math.max(req.iPage, 1);
        rsp.iPageSize = posts.pageSize;
        rsp.iTotalCount = followed.size();
        rsp.vMoments = new ArrayList<>();
        int first = (rsp.iPageIndex - 1) * posts.pageSize;
        for (Post post : followed.subList(Math.min(first, followed.size()), Math.min(first + posts.pageSize, followed.size()))) {
            rsp.vMoments.add(info(post, req.tId.lUid));
        }
        return rsp;
    }

    /** A page of a user's posts, newest first: those before the seed's post (0 for the first page); the next seed, or NO_MORE. */
    private GetMomentListByUidRsp byUser(GetMomentListByUidReq req) {
        GetMomentListByUidRsp rsp = new GetMomentListByUidRsp();
        rsp.vMoments = new ArrayList<>();
        rsp.lSeed = NO_MORE;
        for (Post post : newestFirst()) {
            if (post.user == req.lUid && req.lSeed != NO_MORE && (req.lSeed == 0 || post.id < req.lSeed)) {
                if (rsp.vMoments.size() == posts.pageSize) {
                    rsp.lSeed = rsp.vMoments.get(posts.pageSize - 1).momentInfo.lMomId;
                    break;
                }
                rsp.vMoments.add(more(post, req.tId.lUid));
            }
        }
        return rsp;
    }

    /** The next page of a post's comments after the last one the caller has; null for a moment that isn't a post. */
    private CommentListRsp comments(CommentListReq req) {
        if (postById(req.lMomId) == null) {
            return null;
        }
        List<Comment> comments = commentsOf(req.lMomId, req.lLastComId);
        CommentListRsp rsp = new CommentListRsp();
        rsp.vComment = new ArrayList<>();
        rsp.vHotComment = new ArrayList<>();
        for (Comment comment : comments.subList(0, Math.min(posts.pageSize, comments.size()))) {
            rsp.vComment.add(comment(comment));
            rsp.lLastComId = comment.id;
        }
        return rsp;
    }

    /** A comment on a post; null for a moment that isn't a post (a clip's is the home area's). */
    private PostCommentRsp postComment(PostCommentReq req) {
        if (postById(req.lMomId) == null) {
            return null;
        }
        PostCommentRsp rsp = new PostCommentRsp();
        if (req.sContent.trim().isEmpty() || refused(req.sContent)) {
            rsp.iRet = REFUSED;
            return rsp;
        }
        Comment comment = new Comment();
        comment.post = req.lMomId;
        comment.user = req.tId.lUid;
        comment.text = req.sContent;
        comment.time = (int) (System.currentTimeMillis() / 1000);
        synchronized (posts) {
            for (Comment other : posts.comments) {
                comment.id = Math.max(comment.id, other.id);
            }
            comment.id++;
            posts.comments.add(comment);
        }
        rsp.tComment = comment(comment);
        return rsp;
    }

    /** A like (iOp 1) of a post by the asker, or its undoing: the post's likers' number; null for a moment that isn't a post. */
    private FavorMomentRsp favor(FavorMomentReq req) {
        if (postById(req.lMomId) == null) {
            return null;
        }
        Set<Long> users = likersOf(req.lMomId);
        if (req.iOp == LIKE) {
            users.add(req.tId.lUid);
        } else {
            users.remove(req.tId.lUid);
        }
        FavorMomentRsp rsp = new FavorMomentRsp();
        rsp.iCount = users.size();
        return rsp;
    }

    private Set<Long> likersOf(long post) {
        return likers.computeIfAbsent(post, id -> ConcurrentHashMap.newKeySet());
    }

    /** The home area's places, nearest the asker's point (iLx, iLy) first: a post's place is the first. */
    private LocationSearchNearbyRsp places(LocationSearchNearbyReq req) {
        HomeArea.Place here = new HomeArea.Place();
        here.lx = req.iLx;
        here.ly = req.iLy;
        List<HomeArea.Place> places = new ArrayList<>(server.area(HomeArea.class).home.places);
        places.sort(Comparator.comparingDouble(place -> HomeArea.distance(here, place)));
        LocationSearchNearbyRsp rsp = new LocationSearchNearbyRsp();
        rsp.vPlaceList = new ArrayList<>();
        for (HomeArea.Place place : places) {
            rsp.vPlaceList.add(new SearchNearbyInfo(place.name, "place-" + place.room, place.lx, place.ly, place.vicinity));
        }
        return rsp;
    }

    private PostMomentRsp postMoment(PostMomentReq req) {
        PostMomentRsp rsp = new PostMomentRsp();
        if (refused(req.sContent)) {
            rsp.iRet = REFUSED;
            return rsp;
        }
        Post post = new Post();
        post.user = req.tId.lUid;
        post.text = req.sContent;
        post.type = req.iType;
        post.time = (int) (System.currentTimeMillis() / 1000);
        post.images = new ArrayList<>();
        if (req.vImageUrl != null) {
            for (ImageInfo image : req.vImageUrl) {
                post.images.add(image.sImageUrl);
            }
        }
        post.topics = req.vKeyWords;
        post.place = req.tPosition;
        synchronized (posts) {
            for (Post other : posts.posts) {
                post.id = Math.max(post.id, other.id);
            }
            post.id++;
            posts.posts.add(post);
        }
        rsp.tMoment = info(post, req.tId.lUid);
        return rsp;
    }

    boolean refused(String text) {
        for (String word : posts.refusedWords) {
            if (text.toLowerCase().contains(word)) {
                return true;
            }
        }
        return false;
    }

    List<Post> newestFirst() {
        List<Post> list;
        synchronized (posts) {
            list = new ArrayList<>(posts.posts);
        }
        list.sort((a, b) -> Long.compare(b.id, a.id));
        return list;
    }

    private Post postById(long id) {
        synchronized (posts) {
            for (Post post : posts.posts) {
                if (post.id == id) {
                    return post;
                }
            }
        }
        return null;
    }

    /** A post's comments in order, those after the comment "after" when it is one of them. */
    private List<Comment> commentsOf(long post, long after) {
        List<Comment> comments = new ArrayList<>();
        synchronized (posts) {
            for (Comment comment : posts.comments) {
                if (comment.post == post) {
                    comments.add(comment);
                    if (comment.id == after) {
                        comments.clear();
                    }
                }
            }
        }
        return comments;
    }

    /** A post as the asker sees it: its likes' number, and iOpt LIKE when the asker likes it. */
    private MomentInfo info(Post post, long asker) {
        MomentInfo info = new MomentInfo();
        info.lMomId = post.id;
        info.iType = post.type;
        info.lUid = post.user;
        info.userInfo = user(post.user);
        info.sContent = post.text;
        info.iCTime = post.time;
        info.iCommentCount = commentsOf(post.id, -1).size();
        Set<Long> users = likersOf(post.id);
        info.iFavorCount = users.size();
        info.iOpt = users.contains(asker) ? LIKE : 0;
        info.vKeyWords = post.topics == null ? new ArrayList<>() : new ArrayList<>(post.topics);
        info.tPosition = post.place;
        info.vImageUrl = new ArrayList<>();
        if (post.images != null) {
            for (String url : post.images) {
                ImageInfo image = new ImageInfo();
                image.sImageUrl = url;
                image.iWidth = 400;
                image.iHeight = 400;
                info.vImageUrl.add(image);
            }
        }
        return info;
    }

    /** A post with what the asker's list reads of its author (isAttent 1 when the asker follows him, RoomArea's follows) and its first topic. */
    private MomentInfoMore more(Post post, long asker) {
        MomentInfoMore more = new MomentInfoMore();
        more.momentInfo = info(post, asker);
        more.isAttent = server.area(RoomArea.class).follows(asker).contains(post.user) ? 1 : 0;
        for (Topic topic : posts.topics) {
            if (!more.momentInfo.vKeyWords.isEmpty() && more.momentInfo.vKeyWords.get(0) == topic.id) {
                more.tMomentKeyword = new MomentKeyword();
                more.tMomentKeyword.iId = topic.id;
                more.tMomentKeyword.sName = topic.name;
            }
        }
        return more;
    }

    private CommentInfo comment(Comment comment) {
        CommentInfo info = new CommentInfo();
        info.lComId = comment.id;
        info.lMomId = comment.post;
        info.lUid = comment.user;
        info.userInfo = user(comment.user);
        info.sContent = comment.text;
        info.iCTime = comment.time;
        return info;
    }

    private MomUserInfo user(long id) {
        StandInServer.User user = server.userById(id);
        MomUserInfo info = new MomUserInfo();
        info.lUserId = user.id;
        info.sNickName = user.nick;
        info.iSex = user.sex;
        info.sCountry = user.country;
        return info;
    }
}
