package com.dallevex.niko.common.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.duowan.Nimo.DOWN_PACKET;
import com.duowan.Nimo.TLoginReq;
import com.duowan.Nimo.TSubReq;
import com.duowan.Nimo.TubeId;
import com.duowan.Show.MessageNotice;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.wup.AppLoginData;

import huya.com.image.util.OkHttpUtil;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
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

import standin.StandInServer;

/** Job 22: the long connection, through the app's own push client and a second subscriber. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeUtilTest {

    private static final long ROOM = 20001;
    private static StandInServer server;
    private final List<MessageNotice> shown = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Subscribe
    public void onRoomMessage(LivingRoomMessageEvent event) {
        shown.add(event.messageNotice);
    }

    @Test
    public void aRoomMessageReachesTheAppAndTheSendersConnection() throws Exception {
        AppHost.startHome();
        // What the log-in service does after an anonymous log-in.
        AppLoginData anonymous = new AppLoginData();
        anonymous.uid = 10009;
        anonymous.biztoken = "";
        UserMgr.getInstance().saveAnonymityUserInfo(anonymous);
        PushNoticeUtil.getInstance().refreshUserInfo();
        PushNoticeUtil.getInstance().connect();
        waitFor(() -> PushNoticeUtil.getInstance().mIsWebSocketLogged);
        // The room screen subscribes to its room.
        PushNoticeUtil.getInstance().subscribe(ROOM);
        EventBusManager.register(this);

        // A second user's connection in the room, which then sends a message to it.
        BlockingQueue<TubePacket> received = new LinkedBlockingQueue<>();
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
        other.send(packet(100, login));
        assertEquals(101, received.poll(10, TimeUnit.SECONDS).uri);
        TSubReq sub = new TSubReq();
        sub.tId = id;
        sub.vTopicIds = new ArrayList<>();
        sub.vTopicIds.add("1:" + ROOM);
        other.send(packet(104, sub));
        assertEquals(105, received.poll(10, TimeUnit.SECONDS).uri);
        UserInfoBean sender = new UserInfoBean();
        sender.udbUserId = 10002;
        sender.nickName = "Bruno Reis";
        new LivingRoomModelImpl().sendMessage(ROOM, 10001, sender, "see you at the final", 0, rsp -> { }, error -> { });

        waitFor(() -> !shown.isEmpty());
        assertEquals("Bruno Reis: see you at the final", shown.get(0).tUserInfo.sNickName + ": " + shown.get(0).sContent);
        TubePacket pushed = received.poll(10, TimeUnit.SECONDS);
        assertEquals(301, pushed.uri);
        DOWN_PACKET down = new DOWN_PACKET();
        down.readFrom(new JceInputStream(pushed.data));
        assertEquals(1400, down.iUri);
        other.close(1000, null);
    }

    private static ByteString packet(int uri, JceStruct body) {
        TubePacket packet = new TubePacket();
        packet.uri = uri;
        packet.data = body.toByteArray();
        return ByteString.of(packet.getByteBuffer().array());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(100)) {
            assertTrue("waited 10 s", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
