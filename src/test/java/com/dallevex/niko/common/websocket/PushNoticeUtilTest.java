package com.dallevex.niko.common.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.agelimit.AgeLimitManager;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Nimo.DOWN_PACKET;
import com.duowan.Nimo.TLoginReq;
import com.duowan.Nimo.TLoginRsp;
import com.duowan.Nimo.TSubReq;
import com.duowan.Nimo.TSubRsp;
import com.duowan.Nimo.TubeId;
import com.duowan.Show.MessageNotice;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;

import huya.com.image.util.OkHttpUtil;
import huya.com.libcommon.http.udb.bean.taf.TubePacket;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.Constant;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The long connection, through the app's own push client and a second subscriber. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeUtilTest {

    /**
     * Room id used three ways: in the topic "1:" + ROOM that both the app and the second socket
     * subscribe to, and as the target of sendMessage.
     */
    private static final long ROOM = 20001;
    /**
     * Shared by the whole class: started once before the tests and stopped once after them.
     */
    private static StandInServer server;
    /** What the app's push client hands on: its log-ins and subscriptions. */
    private final List<String> handed = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Records entries like "login 10006"; it runs only while this object is registered with
     * EventBusManager.
     */
    @Subscribe
    public void onLoggedIn(TLoginRsp rsp) {
        handed.add("login " + rsp.tId.lUserid);
    }

    @Subscribe
    public void onSubscribed(TSubRsp rsp) {
        // vTopicIds prints in List form, so a room topic reads "sub 10006 [1:20001]".
        handed.add("sub " + rsp.tId.lUserid + " " + rsp.vTopicIds);
    }

    @Test
    public void aLoggedInUsersRoomMessageReachesTheOtherSubscriberAndTheSender() throws Exception {
        AgeLimitManager.getInstance().setAgeLimitCheckPass();
        NikoHomeActivity home = AppHost.startHome();
        // Registered before the log-in so that the push client's answers to it are recorded.
        EventBusManager.register(this);
        // The log-in connects the app's push client again, which logs in on the connection as the user and subscribes.
        LoginSteps.logIn(home, "812000106", "farid-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_home));
        AppHost.settle(home, 1_000);
        // Entering the room subscribes to its topic.
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Late night acoustic set");
        // Subscriptions arrive asynchronously, so this polls until the room topic shows up, then
        // checks the log-in and the other topic.
        waitFor(() -> handed.contains("sub 10006 [1:" + ROOM + "]"));
        assertTrue(handed.contains("login 10006"));
        assertTrue(handed.contains("sub 10006 [4:1033]"));

        // A second user's connection in the room.
        BlockingQueue<TubePacket> received = new LinkedBlockingQueue<>();
        // Uses the app's own OkHttp client and socket URL; each binary frame is decoded into a
        // TubePacket and queued for the polls below.
        WebSocket other = OkHttpUtil.getOkHttpClient().newWebSocket(new Request.Builder().url(Constant.WEB_SOCKET_URL).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {
                        TubePacket packet = new TubePacket();
                        packet.readFrom(ByteBuffer.wrap(bytes.toByteArray()));
                        received.add(packet);
                    }
                });
        TubeId id = new TubeId();
        id.lUserid = 10002;
        TLoginReq login = new TLoginReq();
        login.tId = id;
        // Code 100 carries the log-in; its answer is expected with code 101. Code 104 subscribes
        // and is answered with 105.
        other.send(packet(100, login));
        assertEquals(101, received.poll(30, TimeUnit.SECONDS).uri);
        TSubReq sub = new TSubReq();
        sub.tId = id;
        sub.vTopicIds = new ArrayList<>();
        sub.vTopicIds.add("1:" + ROOM);
        other.send(packet(104, sub));
        assertEquals(105, received.poll(30, TimeUnit.SECONDS).uri);
        // A connection coming to a room's topic hears its viewers first.
        received.poll(30, TimeUnit.SECONDS);
        // The logged-in user's message, as the room's chat input sends it.
        new LivingRoomModelImpl().sendMessage(ROOM, 10001, UserMgr.getInstance().getUserInfo(), "see you at the final", 0, rsp -> { }, error -> { });

        // poll returns null after 30 seconds with nothing received.
        TubePacket pushed = received.poll(30, TimeUnit.SECONDS);
        assertEquals(301, pushed.uri);
        DOWN_PACKET down = new DOWN_PACKET();
        down.readFrom(new JceInputStream(pushed.data));
        // ProtoParser turns the push's payload into a message object; here a MessageNotice is
        // expected.
        MessageNotice notice = (MessageNotice) ProtoParser.parseMessage(down);
        assertEquals("Farid Noor: see you at the final", notice.tUserInfo.sNickName + ": " + notice.sContent);
        // The sender's own connection gets it too, and it shows in the room's chat list.
        waitFor(() -> AppHost.texts(room.get().getWindow().getDecorView()).toString().contains("see you at the final"));
        other.close(1000, null);
        RoomJobs.leave(room);
    }

    /**
     * Serializes the Jce body into the packet's data, then sends the whole packet's backing byte
     * array as one binary frame.
     */
    private static ByteString packet(int uri, JceStruct body) {
        TubePacket packet = new TubePacket();
        packet.uri = uri;
        packet.data = body.toByteArray();
        return ByteString.of(packet.getByteBuffer().array());
    }

    /**
     * Checks the condition first. While it is false, fails once 30 seconds have passed, otherwise
     * runs the main looper's pending work (UI and posted callbacks) and sleeps 100 ms before
     * checking again.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 30_000; !condition.getAsBoolean(); Thread.sleep(100)) {
            assertTrue("waited 30 s", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
