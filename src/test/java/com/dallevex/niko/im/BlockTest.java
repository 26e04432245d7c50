package com.dallevex.niko.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.IMMsgSendRsp;
import com.duowan.Show.ModRelationReq;
import com.duowan.Show.ModRelationRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Blocks from the start on a 360dp phone, Aria in the app: Dario (OtherSide) blocks her, and her
 * text to him is marked failed with the server's message and never reaches him; once he unblocks
 * her, her next text does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BlockTest {

    private static final long ARIA = 10001;
    /**
     * Push uri whose count in Dario's log lines tells whether Aria's text reached him.
     */
    private static final int NEW_SESSION = 1701;

    @BeforeClass
    public static void up() throws Exception {
        // pushes() counts lines in captured stdout, so capture must begin before the server prints
        // anything.
        OtherSide.keepLog();
        AppHost.startServer();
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
    public void aTextToWhoBlockedHerFailsWithTheServersMessageUntilTheUnblock() throws Exception {
        OtherSide dario = new OtherSide(10004);
        // Following Dario puts his conversation straight into the Chat tab's list, where row()
        // looks, rather than in the strangers' row.
        new OtherSide(ARIA).follow(dario.uid);
        // His text gives Aria a conversation with him to open.
        dario.call("publicui", "sendIMMsg", PrivateMessagesTest.text(dario, ARIA, "Hi Aria"), new IMMsgSendRsp());
        block(dario, ARIA, "addBlack");
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        AppHost.touch(home.findViewById(R.id.iv_bottom_tab_msg));
        AppHost.settle(home, 1_000);
        Activity chat = AppHost.openByTouch(home, PrivateMessagesTest.row(PrivateMessagesTest.chatTab(home).getView(), "Dario Vela"));
        // Baseline taken once the chat is open, so only pushes caused by her later sends are
        // counted.
        int pushes = dario.pushes(NEW_SESSION);

        send(chat, "Are you there?");
        LoginSteps.waitFor(() -> state(chat, "Are you there?").isShown());
        assertTrue(state(chat, "Are you there?").isShown());
        assertTrue(AppHost.texts(chat.getWindow().getDecorView()).contains("Dario Vela has blocked you"));
        // Unblocking happens server-side while the chat stays open; the next send shows whether
        // the server now delivers.
        block(dario, ARIA, "delBlack");
        send(chat, "Hello again");
        // The push to Dario and the app's send answer arrive independently, so the wait covers
        // both before asserting.
        LoginSteps.waitFor(() -> dario.pushes(NEW_SESSION) > pushes && !state(chat, "Hello again").isShown());
        assertEquals(pushes + 1, dario.pushes(NEW_SESSION));
        // INVISIBLE, not GONE, is what a delivered message's icon shows here.
        assertEquals(View.INVISIBLE, state(chat, "Hello again").getVisibility());
    }

    /** The user blocks (addBlack) or unblocks (delBlack) the other, as his chat's switch does. */
    public static void block(OtherSide user, long other, String how) throws Exception {
        // tId names the user doing the blocking and lUid the user blocked; how picks addBlack or
        // delBlack.
        ModRelationReq req = new ModRelationReq();
        req.tId = user.id();
        req.lUid = other;
        user.call("publicui", how, req, new ModRelationRsp());
    }

    private static void send(Activity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.msg_edit)).setText(text);
        AppHost.touch(chat.findViewById(R.id.send_btn));
        AppHost.settle(chat, 500);
    }

    /** The state icon (failed, sending) of the chat's message of the text. */
    private static View state(Activity chat, String text) {
        View row = RoomJobs.find(chat.getWindow().getDecorView(), text);
        // Climbs from the text's view through its parents until one holds msg_state_img, which is
        // the message row; the text must sit inside such a row.
        while (row.findViewById(R.id.msg_state_img) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.msg_state_img);
    }
}
