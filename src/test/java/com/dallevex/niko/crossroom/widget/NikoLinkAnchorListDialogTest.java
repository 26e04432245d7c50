package com.dallevex.niko.crossroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.GoingLiveTest;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.NikoAnchorPKController.CrossRoomStatus;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.CrossInvitaResultReq;
import com.duowan.Show.CrossInvitaResultRsp;
import com.duowan.Show.CrossInvitaUpMcReq;
import com.duowan.Show.CrossInvitaUpMcRsp;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The link between two anchors from the start, on a 360dp phone: Farid, live in his room, invites
 * from his link-anchor dialog and is invited; the other anchor (Aria, Bruno) is a second user
 * through OtherSide, live in his own room. An accept brings Farid's app to the linked state
 * (SUCCEED, the other anchor's picture with his name) once the media SDK's stream manager has
 * found the other anchor's stream in his room; Disconnect ends the link on both sides, so does the
 * end of his show, and an invitation that nobody answers ends after its time; one whose dialog
 * is closed before its answer still goes out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoLinkAnchorListDialogTest {

    /** The pushes of an invitation, its answer and its withdrawal; a link's event (its end). */
    private static final int INVITATION = 2011, ANSWERED = 2012, WITHDRAWN = 2013, LINK_EVENT = 2014;

    private static StandInServer server;
    /** The test's live screen, taken down after it. */
    private NikoBroadcastGroupActivity live;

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
        if (live != null) {
            AppHost.close(live);
        }
        LoginSteps.logOut();
    }

    @Test
    public void anAnchorInvitesAnotherWhoRefusesAndThenAccepts() throws Exception {
        OtherSide bruno = new OtherSide(10002);
        live = live("812000106", "farid-pass");
        View room = live.getWindow().getDecorView();
        // His link-anchor dialog lists the anchors he follows (Chai, in a PK, and Jai, off the air),
        // the live anchors but himself, and no anchor met before.
        AppHost.touch(RoomJobs.byId(room, "btn_cross_room"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Aria Lane"));
        List<String> texts = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Chai Wen", live.getString(R.string.niko_friend_state_anchor_linking),
                "Jai Menon", "Aria Lane", "Bruno Reis", live.getString(R.string.anchor_no_his_link_tips))));
        assertFalse(texts.toString(), texts.contains("Farid Noor"));
        // Chai's row: her avatar, her name, and at its end the link button; Chai, in a PK, can't be invited.
        View row = row("Chai Wen");
        int[] avatar = new int[2], nick = new int[2], link = new int[2];
        row.findViewById(R.id.img_avatar).getLocationInWindow(avatar);
        row.findViewById(R.id.tv_nick).getLocationInWindow(nick);
        row.findViewById(R.id.btn_link).getLocationInWindow(link);
        assertTrue(avatar[0] < nick[0] && nick[0] < link[0]);
        AppHost.touch(row.findViewById(R.id.btn_link));
        LoginSteps.waitFor(() -> AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_failed)));
        assertTrue(AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_failed)));

        // Bruno, live in his room, is invited from the Recommended tab and hears it; Farid withdraws it, and Bruno hears that.
        bruno.enter(20002, 10002);
        int invitations = bruno.pushes(INVITATION), withdrawals = bruno.pushes(WITHDRAWN);
        inviteBruno(room);
        LoginSteps.waitFor(() -> bruno.pushes(INVITATION) == invitations + 1);
        assertEquals(invitations + 1, bruno.pushes(INVITATION));
        AppHost.touch(RoomJobs.byId(room, "btn_cross_room"));
        View connecting = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(connecting).containsAll(Arrays.asList("Bruno Reis", live.getString(R.string.niko_cross_room_connecting_dialog_title_inviting))));
        AppHost.touch(RoomJobs.find(connecting, live.getString(R.string.cancel)));
        LoginSteps.waitFor(() -> bruno.pushes(WITHDRAWN) == withdrawals + 1);
        assertEquals(withdrawals + 1, bruno.pushes(WITHDRAWN));
        assertFalse(AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_connecting)));

        // Invited again, Bruno refuses: Farid's link button tells it (a refusal's tip, not a timeout's).
        inviteBruno(room);
        answer(bruno, 20002, false);
        LoginSteps.waitFor(() -> AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_failed2)));
        assertTrue(AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_failed2)));
        assertEquals(CrossRoomStatus.CROSS_ROOM_INVITED_FAILED, NikoAnchorPKController.getInstance().getCrossRoomStatus());

        // Invited a third time, Bruno accepts: the two rooms are linked, Bruno's picture beside Farid's.
        inviteBruno(room);
        answer(bruno, 20002, true);
        linked(room, "Bruno Reis");
    }

    @Test
    public void anInvitedAnchorRefusesThreeTimesAndAcceptsTheFourth() throws Exception {
        OtherSide aria = new OtherSide(10001), bruno = new OtherSide(10002);
        live = live("812000106", "farid-pass");
        View room = live.getWindow().getDecorView();
        // Bruno invites Farid three times, and Farid refuses each by touch; Bruno hears each refusal.
        bruno.enter(20002, 10002);
        int answers = bruno.pushes(ANSWERED);
        for (int i = 1; i <= 3; i++) {
            bruno.call("publicui", "crossInvitaUpMc", new CrossInvitaUpMcReq(bruno.id(), 20002, 10006, 20006), new CrossInvitaUpMcRsp());
            LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.niko_cross_room_dialog_cross_room_invited_negative) != null);
            assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bruno Reis"));
            AppHost.touch(ShadowDialog.getLatestDialog().findViewById(R.id.niko_cross_room_dialog_cross_room_invited_negative));
            int refusals = answers + i;
            LoginSteps.waitFor(() -> bruno.pushes(ANSWERED) == refusals);
            assertEquals(refusals, bruno.pushes(ANSWERED));
        }
        // After the third his app offers the invitations' setting, a dialog that Cancel closes.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(offer.getWindow().getDecorView()).toString(),
                AppHost.texts(offer.getWindow().getDecorView()).contains(live.getString(R.string.niko_pk_duet_invitation_notification_dialog_tips)));
        AppHost.touch(offer.findViewById(R.id.niko_cross_room_btn_negative));
        AppHost.settle(live, 300);
        assertFalse(offer.isShowing());

        // Aria invites him and he accepts: Aria hears it and the two rooms are linked.
        accept(aria, 20001);
        linked(room, "Aria Lane");
    }

    @Test
    public void disconnectEndsTheLinkOnBothSides() throws Exception {
        OtherSide aria = new OtherSide(10001);
        live = live("812000106", "farid-pass");
        View room = live.getWindow().getDecorView();
        accept(aria, 20001);
        linked(room, "Aria Lane");
        // His link button's dialog offers Disconnect, which he confirms: both rooms hear the link's end and his room is his alone again.
        AppHost.touch(RoomJobs.byId(room, "btn_cross_room"));
        AppHost.touch(RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), live.getString(R.string.niko_cross_room_disconnect)));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains(live.getString(R.string.niko_cross_room_cancel_confirm_dialog_tips)));
        int ends = OtherSide.count("push " + LINK_EVENT + " to 1:20001:"), ownEnds = OtherSide.count("push " + LINK_EVENT + " to 1:20006:");
        AppHost.touch(confirm.findViewById(R.id.niko_cross_room_btn_positive));
        LoginSteps.waitFor(() -> NikoAnchorPKController.getInstance().getCrossRoomStatus() == CrossRoomStatus.CROSS_ROOM_NONE);
        assertEquals(CrossRoomStatus.CROSS_ROOM_NONE, NikoAnchorPKController.getInstance().getCrossRoomStatus());
        assertFalse(AppHost.texts(room).contains("Aria Lane"));
        assertEquals(ends + 1, OtherSide.count("push " + LINK_EVENT + " to 1:20001:"));
        assertEquals(ownEnds + 1, OtherSide.count("push " + LINK_EVENT + " to 1:20006:"));
    }

    @Test
    public void theShowsEndEndsItsLink() throws Exception {
        OtherSide aria = new OtherSide(10001);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000106", "farid-pass");
        live = live(home);
        accept(aria, 20001);
        linked(live.getWindow().getDecorView(), "Aria Lane");
        // He ends his show (Back, then the end dialog's End) and goes live again: in no link, Aria's
        // new invitation reaches him and their rooms link anew.
        live.onBackPressed();
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        Activity figures = AppHost.openByTouch(live, ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        AppHost.close(live);
        live = null;
        AppHost.close(figures);
        live = live(home);
        accept(aria, 20001);
        linked(live.getWindow().getDecorView(), "Aria Lane");
    }

    @Test
    public void anInvitationNobodyAnswersEndsAfterItsTime() throws Exception {
        OtherSide bruno = new OtherSide(10002);
        live = live("812000106", "farid-pass");
        View room = live.getWindow().getDecorView();
        bruno.enter(20002, 10002);
        inviteBruno(room);
        // Bruno doesn't answer; 15 s later Farid's link button tells that the invitation timed out.
        AppHost.waitLong(() -> AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_failed)));
        assertTrue(AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_failed)));
        assertEquals(CrossRoomStatus.CROSS_ROOM_INVITED_FAILED, NikoAnchorPKController.getInstance().getCrossRoomStatus());
    }

    @Test
    public void anInvitationGoesOutThoughTheDialogClosesBeforeItsAnswer() throws Exception {
        OtherSide bruno = new OtherSide(10002);
        // Farid follows Bruno, so his link button invites him at once, with no follow before it.
        new OtherSide(10006).follow(10002);
        live = live("812000106", "farid-pass");
        View room = live.getWindow().getDecorView();
        bruno.enter(20002, 10002);
        int invitations = bruno.pushes(INVITATION);
        // Farid touches Bruno's link button and closes the dialog before the answer comes: Bruno
        // hears the invitation, and Farid's link button tells that it waits for him.
        View link = brunosLink(room), window = link.getRootView();
        DialogFragment list = (DialogFragment) FragmentManager.findFragment(link).getParentFragment();
        AppHost.frame(window);
        int[] at = new int[2];
        link.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + link.getWidth() / 2f, at[1] + link.getHeight() / 2f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + link.getWidth() / 2f, at[1] + link.getHeight() / 2f, 0));
        // The touch's click runs at the main thread's next turn, and the dialog closes right after
        // it, as Back closes it, before the answer can come.
        new Handler(Looper.getMainLooper()).post(() -> {
            list.dismissAllowingStateLoss();
            list.getParentFragmentManager().executePendingTransactions();
        });
        LoginSteps.waitFor(() -> bruno.pushes(INVITATION) == invitations + 1);
        AppHost.settle(live, 300);
        assertFalse(list.isAdded());
        assertEquals(CrossRoomStatus.CROSS_ROOM_INVITING, NikoAnchorPKController.getInstance().getCrossRoomStatus());
        assertTrue(AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_connecting)));
    }

    /** Farid invites Bruno from his link-anchor dialog, and his link button shows it. */
    private void inviteBruno(View room) throws InterruptedException {
        AppHost.touch(brunosLink(room));
        LoginSteps.waitFor(() -> AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_connecting)));
        assertTrue(AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_connecting)));
    }

    /** Bruno's link button in Farid's link-anchor dialog, opened from his room: on the Recommended tab, or Followed once Farid follows Bruno. */
    private View brunosLink(View room) throws InterruptedException {
        AppHost.touch(RoomJobs.byId(room, "btn_cross_room"));
        String recommended = live.getString(R.string.niko_link_anchor_tab_recommend);
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && onScreen(dialog(), recommended) != null);
        AppHost.settle(live, 300);
        if (onScreen(dialog(), "Bruno Reis") == null) {
            AppHost.touch(onScreen(dialog(), recommended));
            // The pager turns to the tab's page as the clock runs and a frame is drawn.
            AppHost.frame(dialog());
            LoginSteps.waitFor(() -> onScreen(dialog(), "Bruno Reis") != null);
        }
        return row("Bruno Reis").findViewById(R.id.btn_link);
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text view under root that reads text where it is on screen (not on a pager's page aside). */
    private static View onScreen(View root, String text) {
        int[] at = new int[2];
        root.getLocationInWindow(at);
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()
                && at[0] >= 0 && at[0] < root.getRootView().getWidth()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the latest dialog's list, on screen, that names the anchor. */
    private static View row(String anchor) {
        View row = onScreen(dialog(), anchor);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The invited anchor, live in his room, answers Farid's open invitation, as his app's dialog does. */
    private static void answer(OtherSide invitee, long roomId, boolean accept) throws Exception {
        CrossInvitaResultReq req = new CrossInvitaResultReq();
        req.lCrossRoomId = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mCrossRoomId;
        req.sUser = invitee.id();
        req.lRoomId = roomId;
        req.lRoomId2 = 20006;
        req.lUid2 = 10006;
        req.isOk = accept;
        invitee.call("publicui", "crossInvitaResult", req, new CrossInvitaResultRsp());
    }

    /** The anchor, live in his room, invites Farid, who accepts by touch. */
    private static void accept(OtherSide inviter, long roomId) throws Exception {
        inviter.enter(roomId, inviter.uid);
        int answers = inviter.pushes(ANSWERED);
        inviter.call("publicui", "crossInvitaUpMc", new CrossInvitaUpMcReq(inviter.id(), roomId, 10006, 20006), new CrossInvitaUpMcRsp());
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.niko_cross_room_dialog_cross_room_invited_positive) != null);
        AppHost.touch(ShadowDialog.getLatestDialog().findViewById(R.id.niko_cross_room_dialog_cross_room_invited_positive));
        LoginSteps.waitFor(() -> inviter.pushes(ANSWERED) == answers + 1);
        assertEquals(answers + 1, inviter.pushes(ANSWERED));
    }

    /** Farid's room linked with the other anchor's: SUCCEED, the other's picture with his name, and the link button's dialog tells it. */
    private void linked(View room, String other) throws InterruptedException {
        LoginSteps.waitFor(() -> NikoAnchorPKController.getInstance().getCrossRoomStatus() == CrossRoomStatus.CROSS_ROOM_SUCCEED);
        assertEquals(CrossRoomStatus.CROSS_ROOM_SUCCEED, NikoAnchorPKController.getInstance().getCrossRoomStatus());
        AppHost.settle(live, 300);
        assertTrue(AppHost.texts(room).toString(), AppHost.texts(room).contains(other));
    }

    /** The user logged in and live in his room, from the bottom tab's start button. */
    public static NikoBroadcastGroupActivity live(String mobile, String password) throws Exception {
        return live(LoginSteps.startLoggedIn(mobile, password));
    }

    /** The logged-in user live in his room, from the home screen's bottom tab's start button. */
    private static NikoBroadcastGroupActivity live(NikoHomeActivity home) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NikoBroadcastGroupActivity live = GoingLiveTest.form(home);
        ((EditText) live.findViewById(R.id.et_title)).setText("Morning talk");
        AppHost.touch(live.findViewById(R.id.live_setting_startlive));
        AppHost.settle(live, 1_000);
        DialogFragment agreement = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("NikoAgreementDialog");
        if (agreement != null) {
            AppHost.touch(agreement.getView().findViewById(R.id.tv_agree));
        }
        // The countdown runs out and the room comes up.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(live, 300);
        }
        return live;
    }
}
