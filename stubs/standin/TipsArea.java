/*
 * The stand-in server's tips area: the follow tips (checkFollowTips: how many of the anchors a user
 * follows are live and not yet seen, the count on the home's follow button and the dot of the
 * nearby page's follow tab, and whether others posted since he last looked, the dot of its
 * discovery tab; readFollowTips marks either seen), whether a country has a nation rank
 * (queryNationRankConfig, the home's rank button) and the game centre's white list
 * (checkUserGameWhiteLists, the home's game tab), from the "tips" section of data.json, the rooms,
 * the follows that RoomArea keeps and the posts that PostsArea keeps.
 */
package standin;

import com.duowan.Show.CheckFollowTipsReq;
import com.duowan.Show.CheckFollowTipsRsp;
import com.duowan.Show.GameCenterUserWhitelistRsp;
import com.duowan.Show.QueryNrConfigReq;
import com.duowan.Show.QueryNrConfigRsp;
import com.duowan.Show.ReadFollowTipsReq;
import com.duowan.Show.ReadFollowTipsRsp;
import com.duowan.Show.RecommendModuleReq;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonElement;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class TipsArea implements StandInServer.Area {

    /** ReadFollowTipsReq.iType: the follows' tip, the posts' tip. */
    private static final int FOLLOWS = 1;
    private static final int POSTS = 2;
    /** QueryNrConfigRsp.iErrCode when the country has no nation rank. */
    private static final int NO_RANK = 1;

    private final StandInServer server;
    private final Set<Long> whiteList = new HashSet<>();
    /** Each user's follows that his last read saw, and the newest post then (or at his first check). */
    private final Map<Long, Set<Long>> seenFollows = new ConcurrentHashMap<>();
    private final Map<Long, Long> seenPost = new ConcurrentHashMap<>();

    TipsArea(StandInServer server) {
        this.server = server;
        for (JsonElement uid : server.json.getAsJsonObject("tips").getAsJsonArray("gameWhiteList")) {
            whiteList.add(uid.getAsLong());
        }
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "checkFollowTips": {
                long uid = request.getByClass("tReq", new CheckFollowTipsReq()).user.lUid;
                int follows = 0;
                for (long anchor : server.area(RoomArea.class).follows(uid)) {
                    if (live(anchor) && !seenFollows.getOrDefault(uid, new HashSet<>()).contains(anchor)) {
                        follows++;
                    }
                }
                long seen = seenPost.computeIfAbsent(uid, user -> newestPost());
                int posts = 0;
                for (PostsArea.Post post : server.area(PostsArea.class).newestFirst()) {
                    if (post.id > seen && post.user != uid) {
                        posts++;
                    }
                }
                return new CheckFollowTipsRsp(0, follows, posts);
            }
            case "readFollowTips": {
                ReadFollowTipsReq req = request.getByClass("tReq", new ReadFollowTipsReq());
                if (req.iType == FOLLOWS) {
                    seenFollows.put(req.user.lUid, new HashSet<>(server.area(RoomArea.class).follows(req.user.lUid)));
                } else if (req.iType == POSTS) {
                    seenPost.put(req.user.lUid, newestPost());
                }
                return new ReadFollowTipsRsp();
            }
            case "queryNationRankConfig":
                return rankConfig(request.getByClass("tReq", new QueryNrConfigReq()));
            case "checkUserGameWhiteLists":
                return new GameCenterUserWhitelistRsp(whiteList.contains(request.getByClass("tReq", new RecommendModuleReq()).tId.lUid));
            default:
                return null;
        }
    }

    /**
     * A nation rank is had by every country (sCountryCode empty) or, asked by an anchor's uid
     * (as the room asks), by his country, when the rank (the rooms' anchors) holds someone of it.
     */
    private QueryNrConfigRsp rankConfig(QueryNrConfigReq req) {
        QueryNrConfigRsp rsp = new QueryNrConfigRsp();
        rsp.sCountryCode = req.sCountryCode;
        rsp.iTypeBig = req.iTypeBig;
        rsp.iTypeSmall = req.iTypeSmall;
        StandInServer.User asked = req.sCountryCode.isEmpty() ? null : server.userById(Long.parseLong(req.sCountryCode));
        rsp.iErrCode = NO_RANK;
        for (StandInServer.Room room : server.data.rooms) {
            if (asked == null && req.sCountryCode.isEmpty() || asked != null && asked.country.equals(server.userById(room.anchor).country)) {
                rsp.iErrCode = 0;
            }
        }
        return rsp;
    }

    private boolean live(long anchor) {
        for (StandInServer.Room room : server.data.rooms) {
            if (room.anchor == anchor) {
                return true;
            }
        }
        for (StandInServer.Room room : server.data.chatRooms) {
            if (room.anchor == anchor) {
                return true;
            }
        }
        return false;
    }

    private long newestPost() {
        return server.area(PostsArea.class).newestFirst().stream().mapToLong(post -> post.id).max().orElse(0);
    }
}
