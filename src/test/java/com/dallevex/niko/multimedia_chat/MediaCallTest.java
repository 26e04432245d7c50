package com.dallevex.niko.multimedia_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.im.PrivateMessagesTest;
import com.dallevex.niko.multimedia_chat.activity.NikoInviteDialogActivity;
import com.dallevex.niko.multimedia_chat.fragment.NikoVideoCallFragment;
import com.dallevex.niko.multimedia_chat.manager.NikoMediaCallMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;
import com.dallevex.niko.multimedia_chat.widget.CallStateLayout;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.dallevex.sdk.live.utils.ILog;
import com.dallevex.sdk.live.utils.YCLog;
import com.duowan.Show.PvpInvitaReq;
import com.duowan.Show.PvpInvitaRsp;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * Job 16 from the start, with two users: Bruno (OtherSide) calls Aria, who is in the app. The
 * first audio call rings, is answered, connects, runs a few seconds and is hung up, and its record
 * in Aria's chat with Bruno shows its length; the second is refused; each screen then closes and
 * leaves the call's media, the refused one too, which never connected; a video call opens its
 * screen. Bruno hears each answer through the server's pushes. The media SDK's worker reports its
 * init result before the SDK's init has returned (the order that once lost it), and the call
 * still joins.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCallTest {

    private static final long ARIA = 10001;
    private static final long BRUNO = 10002;
    private static final int AUDIO = 1;
    private static final int VIDEO = 2;
    private static final int ANSWERED = 2032;
    private static final int OVER = 2033;

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        OtherSide.keepLog();
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void anAudioCallIsAnsweredConnectsAndEndsAndTheNextIsRefused() throws Exception {
        OtherSide bruno = new OtherSide(BRUNO);
        bruno.follow(ARIA);
        workerReportsBeforeInitReturns();
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        OtherSide.awaitLog("ws uri 100 uid " + ARIA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        ActivityController<NikoInviteDialogActivity> first = ring(home, bruno, AUDIO);
        Activity ringing = first.get();
        AppHost.tap(ringing.findViewById(R.id.iv_bottom_answer));
        AppHost.settle(ringing, 1_000);
        assertEquals(CallState.JOIN_CHANNEL_SUCCESS, NikoMediaCallMgr.getInstance().getState().state);
        assertEquals(View.VISIBLE, ringing.findViewById(R.id.iv_bottom_mute).getVisibility());
        assertEquals(1, bruno.pushes(ANSWERED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String length = ((CallStateLayout) ringing.findViewById(R.id.call_state_layout)).getTimeView().getText().toString();
        AppHost.tap(ringing.findViewById(R.id.iv_bottom_hang_up));
        AppHost.settle(home, 500);
        assertEquals(1, bruno.pushes(OVER));
        closed(first);
        // The call's record in Aria's chat with Bruno (a stranger to her) reads at least the length its
        // screen showed; his row in the strangers' list tells a call.
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_msg));
        AppHost.settle(home, 1_000);
        Activity strangers = AppHost.open(home, PrivateMessagesTest.row(PrivateMessagesTest.chatTab(home).getView(), "Bruno Reis"));
        View row = PrivateMessagesTest.row(strangers.getWindow().getDecorView(), "Bruno Reis");
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains("[" + home.getString(R.string.niko_audio_call) + "]"));
        Activity chat = AppHost.open(strangers, row);
        String record = ((TextView) chat.findViewById(R.id.im_content_text)).getText().toString();
        assertTrue(length + " " + record, length.matches("00:0[4-9]") && record.matches("\\d\\d:\\d\\d") && record.compareTo(length) >= 0);
        AppHost.close(chat);
        AppHost.close(strangers);

        ActivityController<NikoInviteDialogActivity> second = ring(home, bruno, AUDIO);
        AppHost.tap(second.get().findViewById(R.id.iv_bottom_hang_up));
        AppHost.settle(home, 500);
        assertEquals(2, bruno.pushes(ANSWERED));
        assertEquals(CallState.IDLE, NikoMediaCallMgr.getInstance().getState().state);
        closed(second);

        FragmentActivity video = ring(home, bruno, VIDEO).get();
        assertTrue(video.getSupportFragmentManager().getFragments().get(0) instanceof NikoVideoCallFragment);
    }

    /**
     * The media SDK's init, before it returns, waits until its worker has run what init gave it:
     * the worker's init result (306) is then sent before HYSDK.init has returned.
     */
    private static void workerReportsBeforeInitReturns() {
        YCLog.registerLogger(new ILog() {
            @Override
            public void info(String tag, String msg) {
                if (msg.contains("sdk init done")) {
                    for (Thread thread : Thread.getAllStackTraces().keySet()) {
                        if (thread instanceof HandlerThread && "[HY]HYMedia".equals(thread.getName())) {
                            CountDownLatch ran = new CountDownLatch(1);
                            new Handler(((HandlerThread) thread).getLooper()).post(ran::countDown);
                            try {
                                assertTrue(ran.await(10, TimeUnit.SECONDS));
                            } catch (InterruptedException e) {
                                throw new AssertionError(e);
                            }
                        }
                    }
                }
            }

            @Override
            public void verbose(String tag, String msg) {
            }

            @Override
            public void debug(String tag, String msg) {
            }

            @Override
            public void warn(String tag, String msg) {
            }

            @Override
            public void error(String tag, String msg) {
            }

            @Override
            public void error(String tag, String msg, Throwable t) {
            }
        });
    }

    /** The call's screen closes a moment after the hang-up, and the system destroys it: the call leaves its media. */
    private static void closed(ActivityController<NikoInviteDialogActivity> screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** Bruno calls Aria: the screen that rings in the app. */
    private static ActivityController<NikoInviteDialogActivity> ring(NikoHomeActivity home, OtherSide from, int type) throws Exception {
        PvpInvitaReq req = new PvpInvitaReq();
        req.sUser = from.id();
        req.lRoomId = from.uid;
        req.lUid2 = ARIA;
        req.lRoomId2 = ARIA;
        req.iPvpType = type;
        assertEquals(0, from.call("liveui", "PvpInvita", req, new PvpInvitaRsp()).iRet);
        Intent intent = null;
        for (long end = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < end; ) {
            AppHost.settle(home, 200);
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                intent = next.getComponent() != null && NikoInviteDialogActivity.class.getName().equals(next.getComponent().getClassName()) ? next : intent;
            }
        }
        assertTrue("the call didn't ring", intent != null);
        ActivityController<NikoInviteDialogActivity> screen = Robolectric.buildActivity(NikoInviteDialogActivity.class, intent).setup();
        AppHost.settle(screen.get(), 500);
        return screen;
    }
}
