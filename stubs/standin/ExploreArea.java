/*
 * The stand-in server's explore area: a country's rooms and the other countries' hot rooms (the
 * REST calls of api.videoplatform.example), the countries by region, the weekly country rank, and
 * search, whose anchors and rooms are matched from data.json's users and rooms (a keyword shorter
 * than the "explore" section's minKeyword is refused with error 1003).
 */
package standin;

import com.duowan.Show.AreaListRsp;
import com.duowan.Show.CountryAreaListRsp;
import com.duowan.Show.CountryCodeRsp;
import com.duowan.Show.Lang;
import com.duowan.Show.NrDataObj;
import com.duowan.Show.QueryWeeklyNrReq;
import com.duowan.Show.QueryWeeklyNrRsp;
import com.duowan.Show.SearchForAnchorData;
import com.duowan.Show.SearchForAnchorReq;
import com.duowan.Show.SearchForAnchorRsp;
import com.duowan.Show.SearchForRoomData;
import com.duowan.Show.SearchForRoomReq;
import com.duowan.Show.SearchForRoomRsp;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ExploreArea implements StandInServer.Area {

    /** data.json's "explore" section. */
    static class Section {
        List<Region> regions;
        int minKeyword;
        int roomPage;
        int searchPage;
    }

    /** A region of the all-countries page and the codes of its countries. */
    static class Region {
        String code;
        String name;
        List<String> countries;
    }

    private static final int ENGLISH = 1033;
    private static final int KEYWORD_TOO_SHORT = 1003;
    private static final int STREAMER_RANK = 1;

    private final StandInServer server;
    private final Section explore;

    ExploreArea(StandInServer server) {
        this.server = server;
        explore = new Gson().fromJson(server.json.get("explore"), Section.class);
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "areaListTars":
                return regions();
            case "queryWeeklyNationRank":
                return weeklyRank(request.getByClass("tReq", new QueryWeeklyNrReq()));
            case "searchForAnchor":
                SearchForAnchorReq anchorReq = request.getByClass("tReq", new SearchForAnchorReq());
                return searchAnchors(anchorReq.sKeyword, anchorReq.iPage);
            case "searchForRoom":
                SearchForRoomReq roomReq = request.getByClass("tReq", new SearchForRoomReq());
                return searchRooms(roomReq.sKeyword, roomReq.iPage);
            default:
                return null;
        }
    }

    /**
     * GET /api/v1/explore/areaListByCountry/{page}/{country}/{deviceId}/{sex}: a page of the
     * country's rooms; GET /api/v1/explore/globalCountryList/{country}/{lcid}/{deviceId}/{sex}: the
     * rooms of every other country, by country.
     */
    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length < 5 || !"explore".equals(path[3])) {
            return false;
        }
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        if ("areaListByCountry".equals(path[4]) && path.length > 6) {
            int from = (Integer.parseInt(path[5]) - 1) * explore.roomPage;
            List<StandInServer.Room> rooms = roomsOf(path[6]);
            for (int i = Math.max(0, from); i < Math.min(rooms.size(), from + explore.roomPage); i++) {
                list.add(room(rooms.get(i)));
            }
        } else if ("globalCountryList".equals(path[4]) && path.length > 5) {
            for (StandInServer.Country country : server.data.countries) {
                if (country.code.equals(path[5]) || roomsOf(country.code).isEmpty()) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                JsonObject code = new JsonObject();
                code.addProperty("code", country.code);
                JsonArray names = new JsonArray();
                JsonObject name = new JsonObject();
                name.addProperty("langId", ENGLISH);
                name.addProperty("value", country.name);
                names.add(name);
                code.add("valueLang", names);
                entry.add("country", code);
                JsonArray rooms = new JsonArray();
                for (StandInServer.Room room : roomsOf(country.code)) {
                    rooms.add(room(room));
                }
                entry.add("liveRooms", rooms);
                list.add(entry);
            }
        } else {
            return false;
        }
        result.add("data", list);
        StandInServer.envelope(exchange, 200, "", result);
        return true;
    }

    /** A room as the REST lists give it (NikoLiveRoomBean). */
    private JsonObject room(StandInServer.Room room) {
        StandInServer.User anchor = server.userById(room.anchor);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", room.id);
        bean.addProperty("anchorId", anchor.id);
        bean.addProperty("anchorName", anchor.nick);
        bean.addProperty("roomTheme", room.theme);
        bean.addProperty("viewerNum", room.viewers);
        bean.addProperty("sex", anchor.sex);
        bean.addProperty("countryCode", anchor.country);
        bean.addProperty("pkState", 1);
        return bean;
    }

    /** The rooms of a country's anchors (of every country for null), most watched first. */
    private List<StandInServer.Room> roomsOf(String country) {
        List<StandInServer.Room> rooms = new ArrayList<>();
        for (StandInServer.Room room : server.data.rooms) {
            if (country == null || server.userById(room.anchor).country.equals(country)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    /** The all-countries page: each region with its countries that the data file names. */
    private AreaListRsp regions() {
        AreaListRsp rsp = new AreaListRsp();
        rsp.vCountryAreaList = new ArrayList<>();
        for (Region region : explore.regions) {
            CountryAreaListRsp area = new CountryAreaListRsp();
            area.code = region.code;
            area.vValueLang = names(region.name);
            area.vCountrys = new ArrayList<>();
            for (StandInServer.Country country : server.data.countries) {
                if (region.countries.contains(country.code)) {
                    CountryCodeRsp code = new CountryCodeRsp();
                    code.sCode = country.code;
                    code.iSort = area.vCountrys.size();
                    code.vValueLang = names(country.name);
                    area.vCountrys.add(code);
                }
            }
            rsp.vCountryAreaList.add(area);
        }
        return rsp;
    }

    private static ArrayList<Lang> names(String english) {
        ArrayList<Lang> names = new ArrayList<>();
        Lang name = new Lang();
        name.iLangId = ENGLISH;
        name.sValue = english;
        names.add(name);
        return names;
    }

    /**
     * The week's streamer rank of the asked country (all countries when it has none) by their rooms'
     * viewers, with the asking user's own place; no gifts are recorded here, so the fans rank is empty.
     */
    private QueryWeeklyNrRsp weeklyRank(QueryWeeklyNrReq req) {
        QueryWeeklyNrRsp rsp = new QueryWeeklyNrRsp();
        rsp.iType = req.iType;
        rsp.sCountryCode = req.sCountryCode;
        // The week ends next Monday at midnight (UTC).
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        ZonedDateTime end = now.toLocalDate().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay(ZoneOffset.UTC);
        rsp.iCountDown = (int) Duration.between(now, end).getSeconds();
        rsp.vData = new ArrayList<>();
        if (req.iType == STREAMER_RANK) {
            boolean all = req.sCountryCode == null || req.sCountryCode.isEmpty();
            List<StandInServer.Room> rooms = roomsOf(all ? null : req.sCountryCode);
            for (StandInServer.Room room : rooms) {
                StandInServer.User anchor = server.userById(room.anchor);
                NrDataObj entry = new NrDataObj();
                entry.iPos = rsp.vData.size() + 1;
                entry.lUserUid = anchor.id;
                entry.sNickname = anchor.nick;
                entry.sAvatarUrl = server.area(LoginArea.class).avatar(anchor.id);
                entry.iAmount = room.viewers;
                entry.iOnAir = 1;
                rsp.vData.add(entry);
                if (anchor.id == req.lSpecUid) {
                    rsp.tSpecData = entry;
                }
            }
        }
        return rsp;
    }

    /**
     * Users whose nick holds the keyword, each with the picture he set; those with a room are
     * live and open it.
     */
    private SearchForAnchorRsp searchAnchors(String keyword, int page) {
        SearchForAnchorRsp rsp = new SearchForAnchorRsp();
        rsp.sKeyword = keyword;
        rsp.iPage = page;
        if (keyword.trim().length() < explore.minKeyword) {
            rsp.iErrCode = KEYWORD_TOO_SHORT;
            return rsp;
        }
        List<SearchForAnchorData> found = new ArrayList<>();
        for (StandInServer.User user : server.data.users) {
            if (matches(user.nick, keyword)) {
                SearchForAnchorData data = new SearchForAnchorData();
                data.lUid = user.id;
                data.sNickName = user.nick;
                data.sAvatarUrl = server.area(LoginArea.class).avatar(user.id);
                data.iGenders = user.sex;
                data.sCountry = user.country;
                for (StandInServer.Room room : server.data.rooms) {
                    if (room.anchor == user.id) {
                        data.lId = room.id;
                        data.iStatus = 1;
                    }
                }
                found.add(data);
            }
        }
        rsp.iTotalHit = found.size();
        rsp.vData = new ArrayList<>(pageOf(found, page));
        return rsp;
    }

    /** Rooms whose theme holds the keyword. */
    private SearchForRoomRsp searchRooms(String keyword, int page) {
        SearchForRoomRsp rsp = new SearchForRoomRsp();
        rsp.sKeyword = keyword;
        rsp.iPage = page;
        if (keyword.trim().length() < explore.minKeyword) {
            rsp.iErrCode = KEYWORD_TOO_SHORT;
            return rsp;
        }
        List<SearchForRoomData> found = new ArrayList<>();
        for (StandInServer.Room room : server.data.rooms) {
            if (matches(room.theme, keyword)) {
                SearchForRoomData data = new SearchForRoomData();
                data.lRoomId = room.id;
                data.lAnchorUid = room.anchor;
                data.sTitle = room.theme;
                data.iPopular = room.viewers;
                data.iStatus = 1;
                found.add(data);
            }
        }
        rsp.iTotalHit = found.size();
        rsp.vData = new ArrayList<>(pageOf(found, page));
        return rsp;
    }

    private static boolean matches(String text, String keyword) {
        return text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    /** Page numbers start at 1. */
    private <T> List<T> pageOf(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * explore.searchPage);
        return all.subList(Math.min(from, all.size()), Math.min(all.size(), from + explore.searchPage));
    }
}
