package com.dallevex.niko.multimedia_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.BlockTest;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.im.PrivateMessagesTest;
import com.dallevex.niko.multimedia_chat.activity.NikoInviteDialogActivity;
import com.dallevex.niko.multimedia_chat.activity.NikoMediaCallActivity;
import com.dallevex.niko.multimedia_chat.fragment.NikoVideoCallFragment;
import com.dallevex.niko.multimedia_chat.manager.NikoMediaCallMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;
import com.dallevex.niko.multimedia_chat.widget.CallStateLayout;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.dallevex.sdk.live.utils.ILog;
import com.dallevex.sdk.live.utils.YCLog;
import com.duowan.Show.IMMsgSendRsp;
import com.duowan.Show.PvpInvitaReq;
import com.duowan.Show.PvpInvitaResultReq;
import com.duowan.Show.PvpInvitaResultRsp;
import com.duowan.Show.PvpInvitaRsp;


import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Calls from the start, with three users: Bruno (OtherSide) calls Aria, who is in the app. The
 * first audio call rings, is answered, connects, runs a few seconds and is hung up, and its record
 * in Aria's chat with Bruno, whom she follows, is his and shows its length; the second is refused;
 * each screen then closes and leaves the call's media, the refused one too, which never connected;
 * a video call opens its screen. Bruno hears each answer through the server's pushes. The media
 * SDK's worker reports its init result before the SDK's init has returned (the order that once lost
 * it), and the call still joins. Aria calls Kai (OtherSide) from their chat: his name shows while
 * it rings, and her record of the call he answers is hers. Her call to Lena, who blocked her, is
 * refused with the shield's toast until Lena unblocks her. A call that Kai doesn't answer ends after its
 * timeout on both sides, with the timeout's toast, and leaves neither busy. Kai's call to Lena, a
 * stranger, follows her first, and their chat offers Follow no more.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCallTest {

    private static final long ARIA = 10001;
    private static final long BRUNO = 10002;
    private static final long KAI = 10011;
    private static final long LENA = 10012;
    private static final int AUDIO = 1;
    private static final int VIDEO = 2;
    private static final int INVITED = 2030;
    private static final int CANCELED = 2031;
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

    @Before
    public void clockGoesOn() {
        LoginSteps.clockGoesOn();
    }

    @After
    public void logOut() throws InterruptedException {
        LoginSteps.logOut();
    }

    @Test
    public void anAudioCallIsAnsweredConnectsAndEndsAndTheNextIsRefused() throws Exception {
        OtherSide bruno = new OtherSide(BRUNO);
        bruno.follow(ARIA);
        new OtherSide(ARIA).follow(BRUNO);
        NikoHomeActivity home = aria();
        // The answers and ends of calls that Bruno has heard of before (the other tests' calls).
        int answers = bruno.pushes(ANSWERED);
        int overs = bruno.pushes(OVER);

        ActivityController<NikoInviteDialogActivity> first = ring(home, bruno, AUDIO);
        Activity ringing = first.get();
        AppHost.tap(ringing.findViewById(R.id.iv_bottom_answer));
        AppHost.settle(ringing, 1_000);
        assertEquals(CallState.JOIN_CHANNEL_SUCCESS, NikoMediaCallMgr.getInstance().getState().state);
        assertEquals(View.VISIBLE, ringing.findViewById(R.id.iv_bottom_mute).getVisibility());
        assertEquals(answers + 1, bruno.pushes(ANSWERED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String length = ((CallStateLayout) ringing.findViewById(R.id.call_state_layout)).getTimeView().getText().toString();
        AppHost.tap(ringing.findViewById(R.id.iv_bottom_hang_up));
        AppHost.settle(home, 500);
        assertEquals(overs + 1, bruno.pushes(OVER));
        closed(first);
        // Aria follows Bruno: his row in the Chat tab tells a call and opens their chat, where the
        // call's record is his and reads at least the length its screen showed.
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_msg));
        AppHost.settle(home, 1_000);
        View row = PrivateMessagesTest.row(PrivateMessagesTest.chatTab(home).getView(), "Bruno Reis");
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains("[" + home.getString(R.string.niko_audio_call) + "]"));
        Activity chat = AppHost.open(home, row);
        String record = record(chat, false);
        assertTrue(length + " " + record, length.matches("00:0[4-9]") && record.matches("\\d\\d:\\d\\d") && record.compareTo(length) >= 0);
        AppHost.close(chat);

        ActivityController<NikoInviteDialogActivity> second = ring(home, bruno, AUDIO);
        AppHost.tap(second.get().findViewById(R.id.iv_bottom_hang_up));
        AppHost.settle(home, 500);
        assertEquals(answers + 2, bruno.pushes(ANSWERED));
        assertEquals(CallState.IDLE, NikoMediaCallMgr.getInstance().getState().state);
        closed(second);
    }

    @Test
    public void ariasCallToKaiRingsWithHisNameAndHerRecordOfTheAnsweredOneIsHers() throws Exception {
        OtherSide kai = new OtherSide(KAI);
        new OtherSide(ARIA).follow(KAI);
        kai.call("publicui", "sendIMMsg", PrivateMessagesTest.text(kai, ARIA, "Call me"), new IMMsgSendRsp());
        NikoHomeActivity home = aria();
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_msg));
        AppHost.settle(home, 1_000);

        // Aria calls Kai, whom she follows, from their chat: the ringing screen names him; a call she
        // hangs up before he answers leaves his row in her Chat tab under his name, telling a call; the
        // next he answers, and its record in their chat is hers, with its length.
        Activity chat = AppHost.open(home, PrivateMessagesTest.row(PrivateMessagesTest.chatTab(home).getView(), "Kai Moreno"));
        ActivityController<NikoMediaCallActivity> calling = dial(chat);
        List<String> shown = AppHost.texts(calling.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Kai Moreno"));
        AppHost.touch(calling.get().findViewById(R.id.iv_bottom_hang_up));
        closed(calling);
        String call = "[" + home.getString(R.string.niko_audio_call) + "]";
        LoginSteps.waitFor(() -> AppHost.texts(PrivateMessagesTest.row(PrivateMessagesTest.chatTab(home).getView(), "Kai Moreno")).contains(call));
        View row = PrivateMessagesTest.row(PrivateMessagesTest.chatTab(home).getView(), "Kai Moreno");
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains(call));
        calling = dial(chat);
        PvpInvitaResultReq answer = new PvpInvitaResultReq();
        answer.lChannelId = NikoMediaCallMgr.getInstance().getState().nikoCallInfoBean.channelId;
        answer.sUser = kai.id();
        answer.lRoomId = KAI;
        answer.isOk = true;
        assertEquals(0, kai.call("liveui", "PvpInvitaResult", answer, new PvpInvitaResultRsp()).iRet);
        AppHost.settle(calling.get(), 1_000);
        assertEquals(CallState.JOIN_CHANNEL_SUCCESS, NikoMediaCallMgr.getInstance().getState().state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String length = ((CallStateLayout) calling.get().findViewById(R.id.call_state_layout)).getTimeView().getText().toString();
        AppHost.touch(calling.get().findViewById(R.id.iv_bottom_hang_up));
        closed(calling);
        AppHost.settle(chat, 500);
        String record = record(chat, true);
        assertTrue(length + " " + record, length.matches("00:0[4-9]") && record.matches("\\d\\d:\\d\\d") && record.compareTo(length) >= 0);
    }

    @Test
    public void aCallNobodyAnswersEndsAfterItsTimeoutAndLeavesBothFree() throws Exception {
        OtherSide kai = new OtherSide(KAI);
        Activity chat = chatWith(kai, "Kai Moreno");
        // Kai doesn't answer: past the call's 30 s the server drops it, both phones hear its cancel,
        // and Aria's screen ends with the timeout's toast.
        int cancels = kai.pushes(CANCELED);
        int invitations = kai.pushes(INVITED);
        ActivityController<NikoMediaCallActivity> calling = dial(chat);
        AppHost.waitLong(() -> kai.pushes(CANCELED) > cancels);
        assertEquals(cancels + 1, kai.pushes(CANCELED));
        LoginSteps.waitFor(() -> chat.getString(R.string.niko_call_state_timeout).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(chat.getString(R.string.niko_call_state_timeout), ShadowToast.getTextOfLatestToast());
        closed(calling);
        assertEquals(CallState.IDLE, NikoMediaCallMgr.getInstance().getState().state);
        // Neither is left busy: her next call rings for him.
        calling = dial(chat);
        LoginSteps.waitFor(() -> kai.pushes(INVITED) > invitations + 1);
        assertEquals(invitations + 2, kai.pushes(INVITED));
        AppHost.touch(calling.get().findViewById(R.id.iv_bottom_hang_up));
        closed(calling);
    }

    @Test
    public void aCallToWhoBlockedHerIsRefusedUntilTheUnblock() throws Exception {
        OtherSide lena = new OtherSide(LENA);
        Activity chat = chatWith(lena, "Lena Ortiz");
        BlockTest.block(lena, ARIA, "addBlack");
        // Lena blocked Aria: her call is refused with the shield's toast and never rings for Lena;
        // once Lena unblocks her, her next call does.
        int invitations = lena.pushes(INVITED);
        ActivityController<NikoMediaCallActivity> calling = dial(chat);
        LoginSteps.waitFor(() -> chat.getString(R.string.niko_invite_error_shield).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(chat.getString(R.string.niko_invite_error_shield), ShadowToast.getTextOfLatestToast());
        assertEquals(invitations, lena.pushes(INVITED));
        closed(calling);
        BlockTest.block(lena, ARIA, "delBlack");
        calling = dial(chat);
        LoginSteps.waitFor(() -> lena.pushes(INVITED) > invitations);
        assertEquals(invitations + 1, lena.pushes(INVITED));
        AppHost.touch(calling.get().findViewById(R.id.iv_bottom_hang_up));
        closed(calling);
    }

    @Test
    public void aCallToAStrangerFollowsHerAndHerChatOffersFollowNoMore() throws Exception {
        // Lena, whom Kai doesn't follow, writes to him; Kai calls her from their chat, opened from
        // the strangers' row: the call follows Lena first and rings, and the chat offers Follow no more.
        OtherSide lena = new OtherSide(LENA);
        lena.call("publicui", "sendIMMsg", PrivateMessagesTest.text(lena, KAI, "Call me, Kai"), new IMMsgSendRsp());
        NikoHomeActivity home = loggedIn(KAI, "812000111", "kai-pass");
        AppHost.touch(home.findViewById(R.id.iv_bottom_tab_msg));
        LoginSteps.waitFor(() -> AppHost.texts(PrivateMessagesTest.chatTab(home).getView()).contains("Call me, Kai"));
        Activity strangers = AppHost.openByTouch(home, PrivateMessagesTest.row(PrivateMessagesTest.chatTab(home).getView(), "Call me, Kai"));
        LoginSteps.waitFor(() -> AppHost.texts(strangers.getWindow().getDecorView()).contains("Call me, Kai"));
        Activity chat = AppHost.openByTouch(strangers, PrivateMessagesTest.row(strangers.getWindow().getDecorView(), "Call me, Kai"));
        View follow = chat.findViewById(R.id.btn_follow);
        LoginSteps.waitFor(follow::isShown);
        assertTrue(follow.isShown());
        ActivityController<NikoMediaCallActivity> calling = dial(chat);
        AppHost.touch(calling.get().findViewById(R.id.iv_bottom_hang_up));
        closed(calling);
        AppHost.settle(chat, 500);
        assertFalse(follow.isShown());
    }

    @Test
    public void aVideoCallOpensItsScreen() throws Exception {
        OtherSide bruno = new OtherSide(BRUNO);
        bruno.follow(ARIA);
        NikoHomeActivity home = aria();
        ActivityController<NikoInviteDialogActivity> video = ring(home, bruno, VIDEO);
        assertTrue(video.get().getSupportFragmentManager().getFragments().get(0) instanceof NikoVideoCallFragment);
        // Aria refuses it, and its screen closes.
        AppHost.tap(video.get().findViewById(R.id.iv_bottom_hang_up));
        AppHost.settle(home, 500);
        closed(video);
    }

    /**
     * Aria logged in from the start, once her long connection is up, with the call permissions granted;
     * the media SDK's worker reports its init result before the SDK's init has returned.
     */
    private static NikoHomeActivity aria() throws Exception {
        return loggedIn(ARIA, "812000101", "aria-pass");
    }

    /** The user logged in from the start as aria() has Aria. */
    private static NikoHomeActivity loggedIn(long uid, String phone, String password) throws Exception {
        workerReportsBeforeInitReturns();
        int connections = OtherSide.count("ws uri 100 uid " + uid);
        NikoHomeActivity home = LoginSteps.startLoggedIn(phone, password);
        LoginSteps.waitFor(() -> OtherSide.count("ws uri 100 uid " + uid) > connections);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        return home;
    }

    /** Aria's chat with the user, whom she follows and who wrote to her first, opened by touch from her Chat tab. */
    private static Activity chatWith(OtherSide other, String name) throws Exception {
        new OtherSide(ARIA).follow(other.id().lUid);
        other.call("publicui", "sendIMMsg", PrivateMessagesTest.text(other, ARIA, "Call me"), new IMMsgSendRsp());
        NikoHomeActivity home = aria();
        AppHost.touch(home.findViewById(R.id.iv_bottom_tab_msg));
        LoginSteps.waitFor(() -> AppHost.texts(PrivateMessagesTest.chatTab(home).getView()).contains(name));
        return AppHost.openByTouch(home, PrivateMessagesTest.row(PrivateMessagesTest.chatTab(home).getView(), name));
    }

    /** The chat's call button, then its audio call: the call screen that starts, ringing. */
    private static ActivityController<NikoMediaCallActivity> dial(Activity chat) throws InterruptedException {
        AppHost.touch(chat.findViewById(R.id.btn_audio_video_call));
        AppHost.touch(ShadowAlertDialog.getLatestAlertDialog().getListView().getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = null;
        for (long end = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < end; ) {
            for (Intent next; (next = shadowOf(chat).getNextStartedActivity()) != null; ) {
                intent = NikoMediaCallActivity.class.getName().equals(next.getComponent().getClassName()) ? next : intent;
            }
            AppHost.settle(chat, intent == null ? 200 : 0);
        }
        assertTrue("no call screen", intent != null);
        ActivityController<NikoMediaCallActivity> screen = Robolectric.buildActivity(NikoMediaCallActivity.class, intent).setup();
        AppHost.settle(screen.get(), 500);
        return screen;
    }

    /** The text of the chat's latest message, a call's record, which lies on its sender's side: the user's own (true) or the other's. */
    private static String record(Activity chat, boolean own) {
        RecyclerView messages = chat.findViewById(R.id.im_message_rcv_view);
        assertTrue(chat + " is no chat", messages != null);
        View latest = messages.getLayoutManager().findViewByPosition(0);
        View bubble = latest.findViewById(R.id.layout_content);
        assertEquals(own, latest.findViewById(R.id.avatar_img).getLeft() > bubble.getLeft());
        return ((TextView) bubble.findViewById(R.id.im_content_text)).getText().toString();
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
    private static void closed(ActivityController<? extends Activity> screen) {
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
