package com.dallevex.niko.livingroom.game.zilch.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;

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
 * Zilch from the start, on a 360dp phone: a voice room's running zilch game opens for an entering
 * viewer with the server's state; in a game in its first round he joins (a seat) and rolls; when
 * the round's seconds run out its result shows his dice, the next round opens and he rolls again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ZilchAudienceTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aVoiceRoomsGameOpensWithTheServersState() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        View tab = RoomJobs.find(home.getWindow().getDecorView(), "Make friends");
        AppHost.tap((View) tab.getParent());
        AppHost.settle(home, 1_000);

        // Jai Menon's room runs a 3-dice game in its second round: Chai has rolled, Esme not yet.
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Cricket talk, all welcome");
        View root = room.get().getWindow().getDecorView();
        assertEquals("Round2", ((TextView) RoomJobs.byId(root, "tvRound")).getText().toString());
        assertEquals("x30", ((TextView) RoomJobs.byId(root, "tvPrizePool")).getText().toString());
        assertEquals(2, ((RecyclerView) RoomJobs.byId(root, "rvPlayers")).getAdapter().getItemCount());
        // Bruno is off the mic and not in the game: past its first round he may not join, and the
        // game button stays hidden while the game runs.
        TextView roll = (TextView) RoomJobs.byId(root, "vRoll");
        assertEquals("Join", roll.getText().toString());
        assertFalse(roll.isEnabled());
        assertNull(RoomJobs.byId(root, "game_button"));
        RoomJobs.leave(room);

        // Chai Wen's room runs a game in its first round: Join seats Bruno, and his roll is paid
        // into the pool.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        room = RoomJobs.enter(home, "Learn Thai together");
        root = room.get().getWindow().getDecorView();
        roll = (TextView) RoomJobs.byId(root, "vRoll");
        assertEquals("Join", roll.getText().toString());
        AppHost.touch(roll);
        TextView button = roll;
        await(() -> button.getText().toString().startsWith("Roll("));
        assertTrue(roll.getText().toString(), roll.getText().toString().startsWith("Roll(") && roll.isEnabled());
        TextView pool = (TextView) RoomJobs.byId(root, "tvPrizePool");
        AppHost.touch(roll);
        await(() -> "x10".contentEquals(pool.getText()));
        assertTrue(roll.getText().toString(), roll.getText().toString().startsWith("Rolled"));
        assertEquals("x10", pool.getText().toString());

        // The round's 30 seconds run out: its result shows round 1, round 2 opens, and Roll Again
        // pays Bruno's roll in it into the pool.
        await(() -> ShadowDialog.getLatestDialog() != null && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Round 1"));
        View result = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(result).toString(), AppHost.texts(result).contains("Round 1"));
        TextView round = (TextView) RoomJobs.byId(root, "tvRound");
        await(() -> "Round2".contentEquals(round.getText()));
        assertEquals("Round2", round.getText().toString());
        AppHost.touch(RoomJobs.byId(result, "vRoll"));
        await(() -> "x20".contentEquals(pool.getText()));
        assertEquals("x20", pool.getText().toString());
        assertTrue(roll.getText().toString(), roll.getText().toString().startsWith("Rolled"));
        RoomJobs.leave(room);
    }

    /** Runs the main looper until done (at most 60 s): the game's countdown keeps the room from settling. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
