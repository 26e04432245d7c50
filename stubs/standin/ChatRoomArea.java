/*
 * The stand-in server's chat room area: the make-friends tab's voice rooms, most listened first, a
 * page at a time (getChatRoomList, the first, with the tab's tag row; getChatRoomPageList, the next,
 * empty past the last), each with its tags, and a tag's voice rooms, a page at a time
 * (getChatRoomPageListByTag, the tag's room list), from the "chatRoom" section of data.json (each
 * tag's name, colour and rooms, the tab's page size) and its chat rooms; each room carries its
 * seated users as LinkPkArea keeps them.
 */
package standin;

import com.duowan.Show.ChatRoomLiveRsp;
import com.duowan.Show.ChatRoomLiveTagPageReq;
import com.duowan.Show.Lang;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.LiveRoomTagRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

final class ChatRoomArea implements StandInServer.Area {

    /** data.json's "chatRoom" section; the tab shows its tag row only with more than two tags. */
    static class Section {
        List<Tag> tags;
        /** The make-friends tab's rooms a page. */
        int pageSize;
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
            case "getChatRoomList": {
                // The first page, with the tab's tags (its tag row).
                ChatRoomLiveRsp chat = new ChatRoomLiveRsp();
                chat.vRoomList = rooms(1);
                chat.vTags = new ArrayList<>();
                for (Tag tag : chatRoom.tags) {
                    chat.vTags.add(tagRsp(tag));
                }
                return chat;
            }
            case "getChatRoomPageList": {
                RecommendModulePageReq req = request.getByClass("tReq", new RecommendModulePageReq());
                LiveRoomPageRsp rsp = new LiveRoomPageRsp();
                rsp.iPageIndex = req.iPage;
                rsp.iPageSize = chatRoom.pageSize;
                rsp.iTotalCount = server.data.chatRooms.size();
                rsp.vRoomList = rooms(req.iPage);
                return rsp;
            }
            case "getChatRoomPageListByTag":
                return page(request.getByClass("tReq", new ChatRoomLiveTagPageReq()));
            default:
                return null;
        }
    }

    /** A page (from 1) of the tab's voice rooms, most listened first, each with its tags; a page past the last is empty. */
    private ArrayList<LiveRoomRsp> rooms(int page) {
        List<StandInServer.Room> rooms = server.data.chatRooms;
        int from = Math.min(Math.max(0, (page - 1) * chatRoom.pageSize), rooms.size());
        ArrayList<LiveRoomRsp> lives = new ArrayList<>();
        for (StandInServer.Room room : rooms.subList(from, Math.min(from + chatRoom.pageSize, rooms.size()))) {
            LiveRoomRsp live = server.live(room);
            live.tTagList = tagsOf(room.id);
            lives.add(live);
        }
        return lives;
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
            LiveRoomRsp live = server.live(room);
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
