package com.dallevex.niko.im;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.livingroom.serviceapi.request.RoomInfoRequest;
import com.duowan.Nimo.TLoginReq;
import com.duowan.Nimo.TSubReq;
import com.duowan.Nimo.TUnsubReq;
import com.duowan.Nimo.TubeId;
import com.duowan.Show.FollowAnchorReq;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.GiftConsumeReq;
import com.duowan.Show.GiftConsumeRsp;
import com.duowan.Show.InvitaUpMcReq;
import com.duowan.Show.InvitaUpMcRsp;
import com.duowan.Show.LocationPos;
import com.duowan.Show.ReportUserLocationReq;
import com.duowan.Show.RequestUpMcReq;
import com.duowan.Show.RequestUpMcRsp;
import com.duowan.Show.UserId;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

import huya.com.image.util.OkHttpUtil;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.udb.bean.taf.TubePacket;
import huya.com.libcommon.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The other user of a job with two users. The app holds one user; the other is whoever sends the
 * stand-in server requests under their uid, as their app would (WUP calls, a photo's address), and
 * what the server pushes to them shows in its log ("push URI to user UID"). Call keepLog() before
 * the server starts.
 */
public final class OtherSide {

    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    public final long uid;
    /** This user's long connection, once he enters a room, and the answers it gets. */
    private WebSocket connection;
    private final BlockingQueue<Integer> answers = new LinkedBlockingQueue<>();

    public OtherSide(long uid) {
        this.uid = uid;
    }

    /** From now on keeps what is printed, the stand-in server's log among it. */
    public static void keepLog() {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (LOG) {
                    LOG.write(b);
                }
            }
        }, true));
    }

    public UserId id() {
        UserId id = new UserId();
        id.lUid = uid;
        return id;
    }

    /** Sends a WUP call as this user: its answer's tRsp, or null when the server answers with an error code. */
    public <T extends JceStruct> T call(String servant, String function, JceStruct req, T rsp) throws IOException {
        UniPacket packet = new UniPacket();
        packet.setServantName(servant);
        packet.setFuncName(function);
        packet.put("tReq", req);
        UniPacket reply = new UniPacket();
        reply.decode(fetch("https://wup.service.example/", packet.encode()));
        return reply.get("", -1) == 0 ? reply.getByClass("tRsp", rsp) : null;
    }

    /** This user follows another, as the room's follow button does. */
    public void follow(long anchor) throws IOException {
        FollowAnchorReq req = new FollowAnchorReq();
        req.tId = id();
        req.lAnchorId = anchor;
        call("publicui", "followAnchor", req, new FollowAnchorRsp());
    }

    /** This user sends one gift of a kind to a room's anchor, as the gift panel's send does. */
    public void sendGift(long roomId, long anchor, int itemType) throws IOException {
        GiftConsumeReq req = new GiftConsumeReq();
        req.user = id();
        req.lRoomId = roomId;
        req.lPresenterUid = anchor;
        req.iItemType = itemType;
        req.iItemCount = 1;
        call("publicui", "giftConsume", req, new GiftConsumeRsp());
    }

    /** This user asks for a seat or a link-mic slot in a room, as a viewer's Join does: the answer's iRet. */
    public int requestUpMc(long roomId, String name) throws IOException {
        return requestUpMc(roomId, name, 0);
    }

    /** This user asks for a voice room's seat (0 for any), as touching an empty seat does: the answer's iRet. */
    public int requestUpMc(long roomId, String name, int seat) throws IOException {
        RequestUpMcReq req = new RequestUpMcReq();
        req.sUser = id();
        req.lRoomId = roomId;
        req.sName = name;
        req.iIndex = seat;
        return call("liveui", "RequestUpMc", req, new RequestUpMcRsp()).iRet;
    }

    /** This anchor invites a viewer of his voice room up to a seat, as his viewer list's Invite does: the answer's iRet. */
    public int inviteUp(long roomId, long viewer, int seat) throws IOException {
        return call("liveui", "InvitaUpMc", new InvitaUpMcReq(id(), roomId, viewer, seat), new InvitaUpMcRsp()).iRet;
    }

    /** This user enters a room as its screen does: his long connection (logged in as him) on the room's topic, then its top bar. */
    public void enter(long roomId, long anchorId) throws Exception {
        if (connection == null) {
            connection = OkHttpUtil.getOkHttpClient().newWebSocket(new Request.Builder().url(Constant.WEB_SOCKET_URL).build(),
                    new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket webSocket, ByteString bytes) {
                            TubePacket packet = new TubePacket();
                            packet.readFrom(ByteBuffer.wrap(bytes.toByteArray()));
                            answers.add(packet.uri);
                        }
                    });
            TLoginReq login = new TLoginReq();
            login.tId = tubeId();
            send(100, 101, login);
        }
        TSubReq sub = new TSubReq();
        sub.tId = tubeId();
        sub.vTopicIds = new ArrayList<>();
        sub.vTopicIds.add("1:" + roomId);
        send(104, 105, sub);
        RoomInfoRequest info = new RoomInfoRequest();
        info.mRoomId = roomId;
        info.mUserId = uid;
        info.mAnchorId = anchorId;
        String form = "keyType=" + info.getKeyType() + "&body="
                + URLEncoder.encode(AESUtil.encode(HttpCommon.getKey(info.getKeyType()), info.toString()), "UTF-8");
        fetch("https://rest.gateway.example/oversea/app/api/v1/liveRoom/liveRoomInfo/" + roomId + "-" + anchorId + "-1033/" + uid,
                form.getBytes(StandardCharsets.UTF_8));
    }

    /** This user leaves the room his connection is on: off its topic, or by closing the connection. */
    public void leave(long roomId, boolean close) throws Exception {
        if (close) {
            connection.close(1000, null);
            connection = null;
            return;
        }
        TUnsubReq unsub = new TUnsubReq();
        unsub.tId = tubeId();
        unsub.vTopicIds = new ArrayList<>();
        unsub.vTopicIds.add("1:" + roomId);
        send(106, 107, unsub);
    }

    private TubeId tubeId() {
        TubeId id = new TubeId();
        id.lUserid = uid;
        return id;
    }

    /** Sends a packet of uri on his connection and waits (at most 30 s) for the answer's uri, past the pushes to him. */
    private void send(int uri, int answer, JceStruct body) throws InterruptedException {
        TubePacket packet = new TubePacket();
        packet.uri = uri;
        packet.data = body.toByteArray();
        connection.send(ByteString.of(packet.getByteBuffer().array()));
        while (answers.poll(30, TimeUnit.SECONDS) != answer) {
        }
    }

    /** How many times the server has pushed the uri to this user. */
    public int pushes(int uri) {
        Matcher matcher = Pattern.compile("\\[stand-in server] push " + uri + " to user " + uid + ":").matcher(log());
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /** How many times the text is in the log: a request the server answered ("publicui.getIMMsgHistory"). */
    public static int count(String text) {
        String log = log();
        int count = 0;
        for (int at = log.indexOf(text); at >= 0; at = log.indexOf(text, at + 1)) {
            count++;
        }
        return count;
    }

    /** Runs the main looper until the server's log holds the text (at most 20 s): a connection logged in ("ws uri 100 uid 10001"). */
    public static void awaitLog(String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !log().contains(text) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String log() {
        synchronized (LOG) {
            return LOG.toString();
        }
    }

    /** The body that a GET (no body given) or a POST of the body to the url answers. */
    public static byte[] fetch(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                answer.write(buf, 0, n);
            }
        }
        return answer.toByteArray();
    }

    /** This user's device reports its point, as GoogleLocationMgr does while he is logged in. */
    public void reportPoint(double latitude, double longitude) throws IOException {
        ReportUserLocationReq req = new ReportUserLocationReq();
        req.tId = id();
        req.tLocPos = new LocationPos(latitude, longitude);
        // Answered by its code alone: there is no answer to read.
        call("publicui", "reportUserLocation", req, new LocationPos());
    }
}
