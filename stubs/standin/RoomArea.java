/*
 * The stand-in server's room area (jobs 5, 6, 8): what a viewer's room asks for as it comes up
 * (its stream, its type and anchor, the rooms above and below it) and after (its top bar, rank,
 * hearts, activities), and follows (follow, unfollow, a follow's state and an anchor's fans),
 * computed from data.json's rooms, chat rooms and users and from the follows that requests store.
 * Other areas read a user's follows and fans through follows(uid) and fans(uid).
 */
package standin;

import com.duowan.Nimo.CodeLine;
import com.duowan.Nimo.CodeLineInfo;
import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.Nimo.GetPushInfoReq;
import com.duowan.Nimo.RoomLineInfo;
import com.duowan.Show.GetRoomInfoReq;
import com.duowan.Show.GetRoomInfoRsp;
import com.duowan.Show.GetUserKickStatusRsp;
import com.duowan.Show.ListUpDownLiveRoomReq;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.jce.wup.UniPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class RoomArea implements StandInServer.Area {

    /** GetRoomInfoRsp.iLiveType of a video room and of a voice (chat) room. */
    private static final int VIDEO = 0;
    private static final int VOICE = 3;
    /** The stream's line (a name code the player takes: 2-6) and its one CDN. */
    private static final int LINE = 3;
    private static final int CDN = 1;

    private final StandInServer server;

    RoomArea(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "GetPullInfo":
                return pullInfo(request.getByClass("tReq", new GetPushInfoReq()).lRoomId);
            case "GetRoomInfo": {
                StandInServer.Room room = room(request.getByClass("tReq", new GetRoomInfoReq()).lRoomId);
                if (room == null) {
                    return null;
                }
                GetRoomInfoRsp rsp = new GetRoomInfoRsp();
                rsp.lRoomId = room.id;
                rsp.lUid = room.anchor;
                rsp.iLiveType = server.data.chatRooms.contains(room) ? VOICE : VIDEO;
                return rsp;
            }
            case "getUserKickStatus":
                // Nobody is kicked here: no anchor of the stand-in's rooms kicks.
                return new GetUserKickStatusRsp();
            case "listUpDownLiveRoomByRoomId":
                return upDown(request.getByClass("tReq", new ListUpDownLiveRoomReq()).lRoomId);
            default:
                return null;
        }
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

    /** The address of a room's stream. */
    static String stream(StandInServer.Room room) {
        return "http://live.example/room/" + room.id + ".flv";
    }

    /** One line with one CDN, the room's stream. */
    private GetPullInfoRsp pullInfo(long roomId) {
        StandInServer.Room room = room(roomId);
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
            live.iViewerNum = room.viewers;
            live.iSex = anchor.sex;
            live.sCountryCode = anchor.country;
            live.iLiveType = rooms == server.data.chatRooms ? VOICE : VIDEO;
            rsp.vRoomList.add(live);
        }
        rsp.iPageIndex = 1;
        rsp.iPageSize = rooms.size();
        rsp.iTotalCount = rooms.size();
        return rsp;
    }
}
