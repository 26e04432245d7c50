package com.dallevex.niko.livingroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.SendHeartReq;
import com.duowan.Show.SendHeartRsp;
import com.google.gson.JsonParser;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Rooms from the start, by a viewer who isn't logged in: a Popular room and a make-friends voice
 * room, reached by swipes up from another, come up with their anchor and viewers, the player on the
 * room's stream, and are left; the viewers he sees move as a second user (OtherSide) enters each
 * room and leaves it, the top bar's strip of faces, whose face opens his card, the entry line (on
 * screen, over the chat) and the viewer list show him, and that user's heart reaches his screen.
 * With more viewers than the list has room for, its foot's VIP entrance and Share stay on screen
 * and offer the log-in, and a row touched at its middle opens that viewer's card; with twenty-one,
 * a drag to its end lists the one past its first page and it asks no more. With sixteen in
 * the voice room, its top bar's count stays whole on screen beside the title and opens the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoLivingRoomActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Five users more than data.json's, for the video room's viewer list to pass its first page.
        String[] nicks = {"Sol Varga", "Tess Amani", "Uma Holt", "Vik Sato", "Wren Diaz"};
        server = AppHost.startServer("users", data -> {
            for (int i = 0; i < nicks.length; i++) {
                data.getAsJsonArray("users").add(JsonParser.parseString(
                        "{\"id\": " + (10018 + i) + ", \"nick\": \"" + nicks[i] + "\", \"sex\": 1, \"country\": \"ID\"}"));
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRoomShowsItsAnchorAndPlaysItsStreamAndAVoiceRoomIsLeft() throws Exception {
        NikoHomeActivity home = RoomJobs.home(null, null);

        ActivityController<NikoLivingRoomActivity> video = RoomJobs.enter(home, "Late night acoustic set");
        List<String> texts = AppHost.texts(video.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Aria Lane"));
        // The viewers less the viewer's own place, as the room's entry notice gives them.
        assertEquals("3119", ((TextView) RoomJobs.byId(video.get().getWindow().getDecorView(), "tv_viewer_count")).getText().toString());
        assertEquals(LivingRoomPlayerStateMgr.State.PLAYING, MediaSDKWrapper.getInstance().getLivingRoomPlayerState().getValue());
        assertTrue(NikoAudienceLinkerMgr.getInstance().getVideoLine(), NikoAudienceLinkerMgr.getInstance().getVideoLine().contains("20001"));
        // Bruno comes into the room and goes (his connection closes).
        OtherSide bruno = new OtherSide(10002);
        bruno.enter(20001, 10001);
        awaitViewers(video, "3120");
        // His face comes into the top bar's strip, and the room shows his entry line.
        RecyclerView faces = (RecyclerView) RoomJobs.byId(video.get().getWindow().getDecorView(), "spv_viewers");
        TextView line = video.get().findViewById(R.id.enter_room_notice_view).findViewById(R.id.tv_name);
        String entered = video.get().getString(R.string.livingroom_user_comming, "Bruno Reis");
        LoginSteps.waitFor(() -> faces.getAdapter() != null && faces.getAdapter().getItemCount() == 1 && entered.contentEquals(line.getText()));
        assertEquals(1, faces.getAdapter().getItemCount());
        assertEquals(entered, line.getText().toString());
        assertOverChat(video.get().findViewById(R.id.enter_room_notice_view), video.get().findViewById(R.id.living_room_top_view), video.get().findViewById(R.id.message_view));
        // His heart reaches the viewer's screen: it flies, and the room's chat names him.
        bruno.call("publicui", "sendHeart", new SendHeartReq(bruno.id(), 20001), new SendHeartRsp());
        LoginSteps.waitFor(() -> AppHost.texts(video.get().getWindow().getDecorView()).stream().anyMatch(text -> text.contains("Bruno Reis") && !text.equals(entered)));
        assertTrue(AppHost.texts(video.get().getWindow().getDecorView()).stream().anyMatch(text -> text.contains("Bruno Reis") && !text.equals(entered)));
        // His face, touched where the strip has laid it out, opens his card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.touch(faces.getChildAt(0));
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bruno Reis"));
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bruno Reis"));
        ShadowDialog.getLatestDialog().dismiss();
        // The viewer list, from the top bar's count, lists him under the same count.
        AppHost.touch(RoomJobs.byId(video.get().getWindow().getDecorView(), "tv_viewer_count"));
        AppHost.settle(video.get(), 1_000);
        List<String> listed = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(listed.toString(), listed.contains("Bruno Reis") && listed.contains(video.get().getString(R.string.living_room_viewer_count, "3120")));
        ShadowDialog.getLatestDialog().dismiss();
        // Ten more users come in: the eleven listed are more than the list has room for on this phone.
        List<OtherSide> others = new ArrayList<>();
        for (long uid = 10003; uid <= 10012; uid++) {
            others.add(new OtherSide(uid));
            others.get(others.size() - 1).enter(20001, 10001);
        }
        awaitViewers(video, "3130");
        // The foot stays on screen: its VIP entrance, touched, offers a viewer who isn't logged in
        // the log-in, and so does Share, a finger's size.
        View viewers = openViewers(video);
        while (shadowOf(video.get()).getNextStartedActivity() != null) {
        }
        AppHost.touch(RoomJobs.byId(viewers, "tvMyVipEntrance"));
        Intent vip = shadowOf(video.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), vip == null ? null : vip.getComponent().getClassName());
        assertEquals("VIP", vip.getStringExtra("from"));
        View share = RoomJobs.byId(viewers, "tv_share");
        assertTrue(share.getHeight() + "px", share.getHeight() >= 48 * share.getResources().getDisplayMetrics().density);
        AppHost.touch(share);
        Intent login = shadowOf(video.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login == null ? null : login.getComponent().getClassName());
        // A row, touched at its middle (half the window's width across), opens that viewer's card.
        View list = openViewers(video);
        View row = RoomJobs.find(list, "Chai Wen");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        int[] at = new int[2];
        row.getLocationInWindow(at);
        AppHost.touch(list, list.getWidth() / 2f, at[1] + row.getHeight() / 2f);
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() != list
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Chai Wen"));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(card).toString(), card != list && AppHost.texts(card).contains("Chai Wen"));
        ShadowDialog.getLatestDialog().dismiss();
        // The other five users and startServer's five come in: twenty-one, one past the list's page
        // of twenty. A finger's drag to its end lists the last, and then the list asks for no more.
        for (long uid = 10013; uid <= 10022; uid++) {
            others.add(new OtherSide(uid));
            others.get(others.size() - 1).enter(20001, 10001);
        }
        awaitViewers(video, "3140");
        View all = openViewers(video);
        SnapPlayRecyclerView rows = (SnapPlayRecyclerView) RoomJobs.byId(all, "lv_list_view");
        for (int i = 0; i < 20 && !AppHost.texts(all).contains("Wren Diaz"); i++) {
            AppHost.drag(rows, rows.getHeight() * 3 / 4, rows.getHeight() / 4, 16);
            AppHost.settle(video.get(), 300);
        }
        assertTrue(AppHost.texts(all).toString(), AppHost.texts(all).contains("Wren Diaz"));
        assertFalse(rows.getLoadMoreFooterView().isShown());
        ShadowDialog.getLatestDialog().dismiss();
        for (OtherSide other : others) {
            other.leave(20001, true);
        }
        bruno.leave(20001, true);
        awaitViewers(video, "3119");
        LoginSteps.waitFor(() -> faces.getAdapter().getItemCount() == 0);
        assertEquals(0, faces.getAdapter().getItemCount());
        RoomJobs.leave(video);

        View tab = RoomJobs.find(home.getWindow().getDecorView(), "Make friends");
        AppHost.tap((View) tab.getParent());
        AppHost.settle(home, 1_000);
        // Swipes up from the second voice room show the rooms below it, after the last the first.
        ActivityController<NikoLivingRoomActivity> voice = RoomJobs.enter(home, "Learn Thai together");
        assertTrue(AppHost.texts(voice.get().getWindow().getDecorView()).contains("Chai Wen"));
        for (String anchor : new String[] {"Esme Park", "Jai Menon"}) {
            swipeUp(voice.get(), anchor);
            assertTrue(anchor, AppHost.texts(voice.get().getWindow().getDecorView()).contains(anchor));
        }
        awaitViewers(voice, "419");
        // He comes into the voice room and leaves its topic.
        bruno.enter(30001, 10010);
        awaitViewers(voice, "420");
        View chat = RoomJobs.byId(voice.get().getWindow().getDecorView(), "public_message_view");
        View notice = ((View) chat.getParent()).findViewById(R.id.enter_notice_view);
        LoginSteps.waitFor(() -> entered.contentEquals(((TextView) notice.findViewById(R.id.tv_name)).getText()));
        assertOverChat(notice, RoomJobs.byId(voice.get().getWindow().getDecorView(), "top_view_container"), chat);
        // Fifteen more come in: the top bar's sixteen faces are more than it has room for, yet its
        // count stays whole on screen beside the title, and a finger on it opens the viewer list.
        List<OtherSide> crowd = new ArrayList<>();
        for (long uid = 10001; uid <= 10017; uid++) {
            if (uid != bruno.uid && uid != 10010) {
                crowd.add(new OtherSide(uid));
                crowd.get(crowd.size() - 1).enter(30001, 10010);
            }
        }
        awaitViewers(voice, "435");
        View top = RoomJobs.byId(voice.get().getWindow().getDecorView(), "top_view_container");
        RecyclerView crowded = (RecyclerView) RoomJobs.byId(top, "spv_viewers");
        LoginSteps.waitFor(() -> crowded.getAdapter() != null && crowded.getAdapter().getItemCount() == 16);
        assertEquals(16, crowded.getAdapter().getItemCount());
        View count = RoomJobs.byId(top, "tv_viewer_count");
        count.getLocationInWindow(at);
        assertTrue(at[0] + "+" + count.getWidth(), at[0] >= 0 && at[0] + count.getWidth() <= top.getRootView().getWidth());
        assertTrue(RoomJobs.byId(top, "tv_living_room_title").getWidth() > 0);
        List<String> crowdListed = AppHost.texts(openViewers(voice));
        assertTrue(crowdListed.toString(), crowdListed.contains(voice.get().getString(R.string.living_room_viewer_count, "435")));
        ShadowDialog.getLatestDialog().dismiss();
        for (OtherSide other : crowd) {
            other.leave(30001, true);
        }
        bruno.leave(30001, false);
        awaitViewers(voice, "419");
        // A third swipe up goes on from the first room to the second.
        swipeUp(voice.get(), "Chai Wen");
        assertTrue(AppHost.texts(voice.get().getWindow().getDecorView()).contains("Chai Wen"));
        RoomJobs.leave(voice);
    }

    /** A finger's swipe up the middle of the room's screen, and the next room come up with its anchor. */
    private static void swipeUp(NikoLivingRoomActivity room, String anchor) throws InterruptedException {
        View window = room.getWindow().getDecorView();
        float x = window.getWidth() / 2f;
        float from = window.getHeight() * 3 / 4f;
        long at = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 16; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(at, at + step * 20, MotionEvent.ACTION_MOVE, x, from - window.getHeight() / 2f * step / 16, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(at, at + 400, MotionEvent.ACTION_UP, x, from - window.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Its game's countdown ticks, so its texts don't settle: wait for the anchor instead.
        LoginSteps.waitFor(() -> AppHost.texts(room.getWindow().getDecorView()).contains(anchor));
    }

    /** The entry line lies on screen below the room's top bar and not below its chat, drawn over the chat. */
    private static void assertOverChat(View line, View bar, View chat) {
        int[] at = new int[2], barAt = new int[2], chatAt = new int[2];
        line.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        chat.getLocationInWindow(chatAt);
        assertTrue(at[1] + "x" + line.getHeight(), at[1] >= barAt[1] + bar.getHeight() && at[1] + line.getHeight() <= chatAt[1] + chat.getHeight());
        ViewGroup page = (ViewGroup) chat.getParent();
        assertTrue(page.indexOfChild(chat) < page.indexOfChild(line));
    }

    /** The viewer list, opened by a touch on the top bar's count, once it shows and lists Chai (the second): its window. */
    private static View openViewers(ActivityController<NikoLivingRoomActivity> room) throws InterruptedException {
        AppHost.touch(RoomJobs.byId(room.get().getWindow().getDecorView(), "tv_viewer_count"));
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Chai Wen"));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Runs the main looper until the room's viewer count reads viewers (at most 30 s). */
    private static void awaitViewers(ActivityController<NikoLivingRoomActivity> room, String viewers) throws InterruptedException {
        TextView count = (TextView) RoomJobs.byId(room.get().getWindow().getDecorView(), "tv_viewer_count");
        for (long end = System.currentTimeMillis() + 30_000; !viewers.contentEquals(count.getText()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(viewers, count.getText().toString());
    }
}
