/*
 * The stand-in server's link-anchor area: the three lists of an anchor's link-anchor dialog.
 * Recommended (getRecommendConnectList): the live video rooms (data.json's rooms and the
 * rooms of shows started) other than the asker's, each with his follow relation (RoomArea) and the
 * anchor's level. Friends (getUserFriendList): the users he follows, a page (from 0) of the data's
 * pageSize at a time, each live (1) with his room, in a link (3) or a PK (4) (LinkPkArea), or off the air (0). History
 * (getHisInvitaList): the anchors that his room met in the data's cross-room PKs (roomPlay.pk),
 * with how many times, from the asked position on.
 */
package standin;

import com.duowan.Show.GetHisInvitaListReq;
import com.duowan.Show.GetHisInvitaListRsp;
import com.duowan.Show.GetUserFriendListReq;
import com.duowan.Show.GetUserFriendListRsp;
import com.duowan.Show.HisMcUser;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.RecommendConnectListReq;
import com.duowan.Show.RecommendConnectListRsp;
import com.duowan.Show.UserFriend;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LinkAnchorArea implements StandInServer.Area {

    /** UserFriend.iStatus and HisMcUser.iStatus: off the air, live, in a link, in a PK. */
    private static final int OFFLINE = 0, LIVE = 1, IN_LINK = 3, IN_PK = 4;

    private final StandInServer server;

    LinkAnchorArea(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getRecommendConnectList":
                return recommended(request.getByClass("tReq", new RecommendConnectListReq()).sUser.lUid);
            case "getUserFriendList":
                return friends(request.getByClass("tReq", new GetUserFriendListReq()));
            case "getHisInvitaList":
                return history(request.getByClass("tReq", new GetHisInvitaListReq()));
            default:
                return null;
        }
    }

    private RecommendConnectListRsp recommended(long uid) {
        RecommendConnectListRsp rsp = new RecommendConnectListRsp();
        rsp.vRoomList = new ArrayList<>();
        for (StandInServer.Room room : server.data.rooms) {
            if (room.anchor != uid) {
                StandInServer.User anchor = server.userById(room.anchor);
                LiveRoomRsp live = server.live(room);
                live.sAnchorAvatarUrl = server.area(LoginArea.class).avatar(anchor.id);
                live.mAttr = new HashMap<>();
                live.mAttr.put("relation", String.valueOf(server.area(RoomArea.class).relation(uid, anchor.id)));
                live.mAttr.put("level", String.valueOf(server.area(MineArea.class).level(anchor.id).level));
                rsp.vRoomList.add(live);
            }
        }
        return rsp;
    }

    private GetUserFriendListRsp friends(GetUserFriendListReq req) {
        List<Long> follows = new ArrayList<>(server.area(RoomArea.class).follows(req.tUId.lUid));
        int size = server.data.pageSize;
        int from = Math.min(Math.max(req.iPage, 0) * size, follows.size());
        GetUserFriendListRsp rsp = new GetUserFriendListRsp();
        rsp.vFriendList = new ArrayList<>();
        for (long uid : follows.subList(from, Math.min(from + size, follows.size()))) {
            StandInServer.Room room = server.area(HomeArea.class).roomOf(uid);
            UserFriend friend = new UserFriend();
            friend.lUid = uid;
            friend.sName = server.userById(uid).nick;
            friend.sImageUrl = server.area(LoginArea.class).avatar(uid);
            friend.lRoomId = room == null ? 0 : room.id;
            friend.iStatus = status(room);
            friend.iLevel = server.area(MineArea.class).level(uid).level;
            rsp.vFriendList.add(friend);
        }
        rsp.iHasMore = from + size < follows.size() ? 1 : 0;
        return rsp;
    }

    private GetHisInvitaListRsp history(GetHisInvitaListReq req) {
        Map<Long, Integer> met = new HashMap<>();
        for (JsonElement element : server.json.getAsJsonObject("roomPlay").getAsJsonArray("pk")) {
            JsonObject pk = element.getAsJsonObject();
            long red = pk.get("red").getAsLong();
            long blue = pk.get("blue").getAsLong();
            if (red == req.lRoomId || blue == req.lRoomId) {
                met.merge(red == req.lRoomId ? blue : red, 1, Integer::sum);
            }
        }
        GetHisInvitaListRsp rsp = new GetHisInvitaListRsp();
        rsp.vUserList = new ArrayList<>();
        met.forEach((roomId, times) -> {
            StandInServer.Room room = server.roomById(roomId);
            StandInServer.User anchor = server.userById(room.anchor);
            HisMcUser user = new HisMcUser();
            user.lUid = anchor.id;
            user.lRoomId = roomId;
            user.sName = anchor.nick;
            user.sImageUrl = server.area(LoginArea.class).avatar(anchor.id);
            user.iSex = anchor.sex;
            user.sCountry = anchor.country;
            user.iLevel = server.area(MineArea.class).level(anchor.id).level;
            user.iStatus = status(room);
            user.iCount = times;
            rsp.vUserList.add(user);
        });
        rsp.vUserList = new ArrayList<>(rsp.vUserList.subList(Math.min(Math.max(req.iPos, 0), rsp.vUserList.size()), rsp.vUserList.size()));
        rsp.iPos = req.iPos + rsp.vUserList.size();
        return rsp;
    }

    private int status(StandInServer.Room room) {
        return room == null ? OFFLINE : server.area(LinkPkArea.class).pkOf(room.id) != null ? IN_PK
                : server.area(LinkPkArea.class).linkOf(room.id) != null ? IN_LINK : LIVE;
    }
}
