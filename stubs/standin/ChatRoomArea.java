/*
 * The stand-in server's chat room area: the tags of the make-friends tab's voice rooms (the tab's
 * tag row and each room's tags, added to the tab's getChatRoomList answer) and a tag's voice rooms,
 * a page at a time (getChatRoomPageListByTag, the tag's room list), from the "chatRoom" section of
 * data.json (each tag's name, colour and rooms) and its chat rooms.
 */
package standin;

import com.duowan.Show.ChatRoomLiveRsp;
import com.duowan.Show.ChatRoomLiveTagPageReq;
import com.duowan.Show.Lang;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.LiveRoomTagRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

final class ChatRoomArea implements StandInServer.Area {

    /** data.json's "chatRoom" section; the tab shows its tag row only with more than two tags. */
    static class Section {
        List<Tag> tags;
    }

    /** A tag of voice rooms: its English name, its colour (#RRGGBB) and its rooms' ids. */
    static class Tag {
        int id;
        String name;
        String color;
        List<Long> rooms;
    }

    /** The language id of the names in the data file. */
    private static final int ENGLISH = 1033;

    private final StandInServer server;
    private final Section chatRoom;

    ChatRoomArea(StandInServer server) {
        this.server = server;
        chatRoom = new Gson().fromJson(server.json.get("chatRoom"), Section.class);
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "getChatRoomPageListByTag":
                return page(request.getByClass("tReq", new ChatRoomLiveTagPageReq()));
            default:
                return null;
        }
    }

    /** The tab's tags and each listed room's tags, on the make-friends tab's answer. */
    void tag(ChatRoomLiveRsp chat) {
        chat.vTags = new ArrayList<>();
        for (Tag tag : chatRoom.tags) {
            chat.vTags.add(tagRsp(tag));
        }
        for (LiveRoomRsp live : chat.vRoomList) {
            live.tTagList = tagsOf(live.lId);
        }
    }

    /** The tag's rooms in the data's order; page numbers start at 1, a page past the last is empty. */
    private LiveRoomPageRsp page(ChatRoomLiveTagPageReq req) {
        List<StandInServer.Room> rooms = new ArrayList<>();
        for (StandInServer.Room room : server.data.chatRooms) {
            for (Tag tag : chatRoom.tags) {
                if (tag.id == req.iTagId && tag.rooms.contains(room.id)) {
                    rooms.add(room);
                }
            }
        }
        LiveRoomPageRsp rsp = new LiveRoomPageRsp();
        rsp.iPageIndex = req.tRecommend.iPage;
        rsp.iPageSize = server.data.pageSize;
        rsp.iTotalCount = rooms.size();
        rsp.vRoomList = new ArrayList<>();
        int from = Math.max(0, (req.tRecommend.iPage - 1) * server.data.pageSize);
        for (StandInServer.Room room : rooms.subList(Math.min(from, rooms.size()), Math.min(from + server.data.pageSize, rooms.size()))) {
            StandInServer.User anchor = server.userById(room.anchor);
            LiveRoomRsp live = new LiveRoomRsp();
            live.lId = room.id;
            live.sRoomTheme = room.theme;
            live.lAnchorId = anchor.id;
            live.sAnchorName = anchor.nick;
            live.iViewerNum = server.area(RoomArea.class).viewers(room);
            live.iSex = anchor.sex;
            live.sCountryCode = anchor.country;
            live.tTagList = tagsOf(room.id);
            rsp.vRoomList.add(live);
        }
        return rsp;
    }

    private ArrayList<LiveRoomTagRsp> tagsOf(long roomId) {
        ArrayList<LiveRoomTagRsp> tags = new ArrayList<>();
        for (Tag tag : chatRoom.tags) {
            if (tag.rooms.contains(roomId)) {
                tags.add(tagRsp(tag));
            }
        }
        return tags;
    }

    /** A tag with its name in English and its colour as the app's tag colour JSON (TagColorInfo). */
    private static LiveRoomTagRsp tagRsp(Tag tag) {
        LiveRoomTagRsp rsp = new LiveRoomTagRsp();
        rsp.iTagid = tag.id;
        Lang name = new Lang();
        name.iLangId = ENGLISH;
        name.sValue = tag.name;
        rsp.sTabLang = new ArrayList<>();
        rsp.sTabLang.add(name);
        rsp.sColor = "{\"deg\":0,\"color\":[{\"code\":\"" + tag.color + "\",\"alpha\":100}]}";
        return rsp;
    }
}
