/*
 * Stand-in for the app's server, which isn't here: an HTTP server on this machine that answers the
 * WUP calls the start makes (configuration, the home tabs' lists and banners, the user's state),
 * computed from a data file of rooms and users (stubs/standin/data.json) and from what requests
 * store, and the configuration files under stubs/standin/files by their path. HostProxy points
 * every host that the code names at it. Each area of the app's server (log-in, rooms, messages, ...)
 * answers its own calls in a class of its own (an Area, registered in the constructor). Other calls
 * get an error answer.
 */
package standin;

import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.niko.base.utils.AESUtil;
import com.duowan.Show.CountrySimpleInfo;
import com.duowan.Show.CountryCodeRsp;
import com.duowan.Show.ExplorerPageDataRsp;
import com.duowan.Show.GetCountryInfoReq;
import com.duowan.Show.GetCountryInfoRsp;
import com.duowan.Show.GetRoomMcInfoReq;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.Lang;
import com.duowan.Show.LoginTypeReq;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.LoginTypeRsp;
import com.duowan.Show.NrDataObj;
import com.duowan.Show.PopupRsp;
import com.duowan.Show.QueryTopNrReq;
import com.duowan.Show.QueryTopNrRsp;
import com.duowan.Show.UserDeviceReq;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import huya.com.libcommon.http.HttpCommon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class StandInServer {

    /** One area's answers. */
    interface Area {
        /**
         * The answer to a WUP call: its tRsp struct, NO_BODY for a call answered by its code alone,
         * error(code) for a failed one, or null when the call isn't this area's.
         */
        Object answer(UniPacket request);

        /** Answers a plain HTTP request (REST, a form, a page) and returns true, or false when it isn't this area's. */
        default boolean serve(HttpExchange exchange, byte[] body) throws IOException {
            return false;
        }
    }

    /** A WUP call's error code, sent without a body unless one is given. */
    static final class Failure {
        final int code;
        final JceStruct body;

        Failure(int code, JceStruct body) {
            this.code = code;
            this.body = body;
        }
    }

    /** The data file's shape. */
    static class Data {
        String latestVersion;
        Upgrade upgrade;
        String defaultCountry;
        List<Country> countries;
        int pageSize;
        LinkMic linkMic;
        List<User> users;
        List<Room> rooms;
        List<Room> chatRooms;
    }

    /** The newest build's package (a file under files/, by its URL's path) and its notes. */
    static class Upgrade {
        int build;
        String desc;
        String url;
    }

    static class Country {
        String id;
        String code;
        String name;
    }

    /** The size of the big picture when an anchor links a guest, and the picture a guest pushes. */
    static class LinkMic {
        int bigWidth;
        int bigHeight;
        int guestWidth;
        int guestHeight;
        int guestFps;
        int guestBitrate;
    }

    static class User {
        long id;
        String nick;
        int sex;
        String country;
    }

    static class Room {
        long id;
        long anchor;
        String theme;
        int viewers;
    }

    /** The language id of the names in the data file. */
    private static final int ENGLISH = 1033;

    /** The answer of a call that returns nothing but its code. */
    static final Object NO_BODY = new Object();

    final Data data;
    /** The data file as read, for the sections that each area reads for itself. */
    final JsonObject json;
    private final List<Area> areas = new ArrayList<>();
    private final File files;
    /** The country each device (by guid) last asked its home list for as its own (not the app's fallback). */
    final Map<String, String> countryByGuid = new ConcurrentHashMap<>();
    /** The way each device (by id) last logged in, as the device reports it. */
    private final Map<String, Integer> loginTypeByDevice = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final HostProxy proxy;
    /** The long connection: where an area pushes a message to a user or a topic. */
    final Push push = new Push();
    /** Where an area's timed steps run (a round's end, an unanswered invitation's timeout). */
    final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "stand-in clock");
        thread.setDaemon(true);
        return thread;
    });

    private StandInServer(File dataFile, File workDir) throws IOException {
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(in).getAsJsonObject();
        }
        data = new Gson().fromJson(json, Data.class);
        files = new File(dataFile.getParentFile(), "files");
        data.rooms.sort(Comparator.comparingInt((Room room) -> room.viewers).reversed());
        data.chatRooms.sort(Comparator.comparingInt((Room room) -> room.viewers).reversed());
        // The areas, each answering its own calls.
        areas.add(new HomeArea(this));
        areas.add(new ExploreArea(this));
        areas.add(new PayArea(this));
        areas.add(new UpgradeArea());
        areas.add(new RoomArea(this));
        areas.add(new LoginArea(this));
        areas.add(new RoomChat(this));
        areas.add(new GiftArea(this));
        areas.add(new RoomGameArea(this));
        areas.add(new GameArea(this));
        areas.add(new BonusArea(this));
        areas.add(new LinkPkArea(this));
        areas.add(new LinkMicAwardArea(this));
        areas.add(new LinkAnchorArea(this));
        areas.add(new StreamArea(this));
        areas.add(new Reports(this));
        areas.add(new MineArea(this));
        areas.add(new LiveArea(this));
        areas.add(new PostsArea(this));
        areas.add(new AnchorCentreArea(this));
        areas.add(new RealNameArea());
        areas.add(new ImArea(this));
        areas.add(new CallArea(this));
        areas.add(new TipsArea(this));
        areas.add(new PushSwitchArea(this));
        areas.add(new ChatRoomArea(this));
        areas.add(new WebPagesArea(this));
        areas.add(new VipArea(this));
        areas.add(new NearPersonArea(this));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        List<String> hosts = Files.readAllLines(new File(dataFile.getParentFile(), "hosts").toPath());
        proxy = HostProxy.start(server.getAddress().getPort(), hosts, workDir, push);
    }

    /** Loads the data file, starts the server and points every host that the code names at it. */
    public static StandInServer start(File dataFile, File workDir) throws IOException {
        return new StandInServer(dataFile, workDir);
    }

    public void stop() {
        proxy.stop();
        server.stop(0);
        clock.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String where = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath();
        File file = new File(files, exchange.getRequestURI().getPath());
        if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
            System.out.println("[stand-in server] " + where);
            send(exchange, 200, Files.readAllBytes(file.toPath()));
            return;
        }
        UniPacket request = new UniPacket();
        try {
            request.decode(body);
        } catch (RuntimeException notWup) {
            for (Area area : areas) {
                if (area.serve(exchange, body)) {
                    System.out.println("[stand-in server] " + where);
                    return;
                }
            }
            System.out.println("[stand-in server] " + where + ": not served");
            send(exchange, 404, new byte[0]);
            return;
        }
        UniPacket reply = new UniPacket();
        reply.setServantName(request.getServantName());
        reply.setFuncName(request.getFuncName());
        reply.setRequestId(request.getRequestId());
        Object rsp = answer(request);
        System.out.println("[stand-in server] " + where + " " + request.getServantName() + "." + request.getFuncName()
                + (rsp == null ? ": not served" : ""));
        reply.put("", rsp == null ? -1 : rsp instanceof Failure ? ((Failure) rsp).code : 0);
        if (rsp != null && rsp != NO_BODY && !(rsp instanceof Failure)) {
            reply.put("tRsp", rsp);
        } else if (rsp instanceof Failure && ((Failure) rsp).body != null) {
            reply.put("tRsp", ((Failure) rsp).body);
        }
        send(exchange, 200, reply.encode());
    }

    private Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "exploreDataTars":
                return explore();
            case "queryTopNationRank":
                return rank(request.getByClass("tReq", new QueryTopNrReq()));
            case "getCountryInfo":
                return country(request.getByClass("tReq", new GetCountryInfoReq()));
            case "getAppUpdateInfo":
                return update(request.getByClass("tReq", new GetAppUpdateInfoReq()));
            case "pop":
                // Nothing to pop up: no pictures, bubbles or buttons.
                return new PopupRsp();
            case "GetRoomMcInfo":
                GetRoomMcInfoRsp mc = new GetRoomMcInfoRsp();
                mc.lRoomId = request.getByClass("tReq", new GetRoomMcInfoReq()).lRoomId;
                mc.sJson = "{\"iBigWidth\":" + data.linkMic.bigWidth + ",\"iBigHeight\":" + data.linkMic.bigHeight + "}";
                area(LinkPkArea.class).crossRoom(mc);
                return mc;
            case "reportUserDevice":
                UserDeviceReq device = request.getByClass("tReq", new UserDeviceReq());
                loginTypeByDevice.put(device.sDeviceId, device.iLoginType);
                return NO_BODY;
            case "queryLoginType":
                LoginTypeRsp loginType = new LoginTypeRsp();
                loginType.iType = loginTypeByDevice.getOrDefault(request.getByClass("tReq", new LoginTypeReq()).sDeviceId, 0);
                return loginType;
            default:
                for (Area area : areas) {
                    Object rsp = area.answer(request);
                    if (rsp != null) {
                        return rsp;
                    }
                }
                return null;
        }
    }

    static Failure error(int code) {
        return new Failure(code, null);
    }

    /** An error code with the answer that the caller reads with it (its message). */
    static Failure error(int code, JceStruct body) {
        return new Failure(code, body);
    }

    /** The registered area of the class, for an area whose answers rest on another's state. */
    <T extends Area> T area(Class<T> type) {
        for (Area area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        return null;
    }

    /** The explore tab: the countries that have anchors, and the rooms, most watched first. */
    private ExplorerPageDataRsp explore() {
        ExplorerPageDataRsp rsp = new ExplorerPageDataRsp();
        rsp.vCountrys = new ArrayList<>();
        rsp.vHotLives = new ArrayList<>();
        for (Room room : data.rooms) {
            User anchor = userById(room.anchor);
            rsp.vHotLives.add(live(room));
            boolean listed = false;
            for (CountryCodeRsp country : rsp.vCountrys) {
                listed |= country.sCode.equals(anchor.country);
            }
            if (!listed) {
                CountryCodeRsp country = new CountryCodeRsp();
                country.sCode = anchor.country;
                country.iSort = rsp.vCountrys.size();
                Lang name = new Lang();
                name.iLangId = ENGLISH;
                name.sValue = countryByCode(anchor.country).name;
                country.vValueLang = new ArrayList<>();
                country.vValueLang.add(name);
                rsp.vCountrys.add(country);
            }
        }
        rsp.vGlobalLives = rsp.vHotLives;
        return rsp;
    }

    /** A room as the lists give it. */
    LiveRoomRsp live(Room room) {
        User anchor = userById(room.anchor);
        LiveRoomRsp live = new LiveRoomRsp();
        live.lId = room.id;
        live.sRoomTheme = room.theme;
        live.lAnchorId = anchor.id;
        live.sAnchorName = anchor.nick;
        live.sAnchorAvatarUrl = area(LoginArea.class).avatar(anchor.id);
        live.iViewerNum = area(RoomArea.class).viewers(room);
        live.iSex = anchor.sex;
        live.sCountryCode = anchor.country;
        area(LiveArea.class).dress(live);
        area(LinkPkArea.class).seated(live);
        return live;
    }

    /** The anchors of the asked country (all when it has none) by their rooms' viewers. */
    private QueryTopNrRsp rank(QueryTopNrReq req) {
        QueryTopNrRsp rsp = new QueryTopNrRsp();
        rsp.sCountryCode = req.sCountryCode;
        rsp.vAnchorDailyData = new ArrayList<>();
        for (Room room : data.rooms) {
            User anchor = userById(room.anchor);
            if (req.sCountryCode == null || req.sCountryCode.isEmpty() || req.sCountryCode.equals(anchor.country)) {
                NrDataObj entry = new NrDataObj();
                entry.iPos = rsp.vAnchorDailyData.size() + 1;
                entry.lUserUid = anchor.id;
                entry.lYomeId = room.id;
                entry.sNickname = anchor.nick;
                entry.sAvatarUrl = area(LoginArea.class).avatar(anchor.id);
                entry.iAmount = room.viewers;
                entry.iOnAir = 1;
                rsp.vAnchorDailyData.add(entry);
            }
        }
        rsp.vAnchorWeeklyData = rsp.vAnchorDailyData;
        return rsp;
    }

    /** A signed-in user's country is their own; a device's is the one its home list last asked for. */
    private GetCountryInfoRsp country(GetCountryInfoReq req) {
        String code = data.defaultCountry;
        if (req.tUserId != null) {
            User user = userById(req.tUserId.lUid);
            if (user != null) {
                code = user.country;
            } else if (countryByGuid.containsKey(req.tUserId.sGuid)) {
                code = countryByGuid.get(req.tUserId.sGuid);
            }
        }
        Country country = countryByCode(code);
        GetCountryInfoRsp rsp = new GetCountryInfoRsp();
        rsp.sCountryCode = code;
        rsp.sCountryId = country.id;
        rsp.tCountryCodeSimpleInfo = new CountrySimpleInfo();
        rsp.tCountryCodeSimpleInfo.sName = country.name;
        return rsp;
    }

    private GetAppUpdateInfoRsp update(GetAppUpdateInfoReq req) {
        GetAppUpdateInfoRsp rsp = new GetAppUpdateInfoRsp();
        rsp.sNewVersion = data.latestVersion;
        // The user agent reads app&versionName&channel&versionCode.
        String[] ua = req.sUA.split("&");
        rsp.iIsUpdate = ua.length > 1 && data.latestVersion.equals(ua[1]) ? 0 : 1;
        rsp.iBuildNo = data.upgrade.build;
        rsp.sDesc = data.upgrade.desc;
        rsp.vDownloadUrl = new ArrayList<>(Collections.singletonList(data.upgrade.url));
        // The package's md5, which the app checks the download against.
        try {
            byte[] apk = Files.readAllBytes(new File(files, URI.create(data.upgrade.url).getPath()).toPath());
            rsp.sFileMd5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        rsp.sMd5 = rsp.sFileMd5;
        return rsp;
    }

    private Country countryByCode(String code) {
        for (Country country : data.countries) {
            if (country.code.equals(code)) {
                return country;
            }
        }
        return countryByCode(data.defaultCountry);
    }

    Room roomById(long id) {
        for (Room room : data.rooms) {
            if (room.id == id) {
                return room;
            }
        }
        return null;
    }

    User userById(long id) {
        for (User user : data.users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The fields of a form body (application/x-www-form-urlencoded). */
    static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /**
     * The request inside a form of keyType and body, the body being its JSON encrypted with the key
     * of its keyType (the app's AESUtil and HttpCommon; a form without keyType is sealed with the
     * requests' key type 1); null when the body isn't such a form.
     */
    static JsonObject sealedForm(byte[] body) throws IOException {
        Map<String, String> fields = form(body);
        try {
            String json = AESUtil.decode(HttpCommon.getKey(Integer.parseInt(fields.getOrDefault("keyType", "1"))), fields.get("body"));
            return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException notSealed) {
            return null;
        }
    }

    /** Answers with the app's JSON envelope: code, message and data{keyType 0 (not encrypted), result}. */
    static void envelope(HttpExchange exchange, int code, String message, JsonElement result) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("keyType", 0);
        data.add("result", result);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
