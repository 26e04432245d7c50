package com.dallevex.niko.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The notices from the start: Aria (OtherSide) follows Gia and has commented on Gia's clip
 * (data.json); Gia, in the app, sees both on the Chat tab's notices and in their lists.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    private static final long ARIA = 10001;
    private static final long GIA = 10007;

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once every test here has run, pairing with the start above.
        server.stop();
    }

    @Test
    public void theOtherUsersFollowAndCommentShowInTheNotices() throws Exception {
        // Sent before Gia logs in, so the follow notice is already on the server when the Chat tab
        // first loads.
        new OtherSide(ARIA).follow(GIA);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000107", "gia-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_msg));
        AppHost.settle(home, 1_000);
        View chatTab = PrivateMessagesTest.chatTab(home).getView();
        assertEquals(View.VISIBLE, chatTab.findViewById(R.id.tv_red_dot_follow_me).getVisibility());
        assertEquals(View.VISIBLE, chatTab.findViewById(R.id.tv_red_dot_comment_me).getVisibility());

        List<String> follows = AppHost.texts(AppHost.open(home, chatTab.findViewById(R.id.btn_follow_me)).getWindow().getDecorView());
        assertTrue(follows.toString(), follows.contains("Aria Lane"));
        List<String> comments = AppHost.texts(AppHost.open(home, chatTab.findViewById(R.id.btn_comment_me)).getWindow().getDecorView());
        // A comment notice reads as the localized comment prefix, a space, then the clip's text;
        // the assertion message lists all shown texts on failure.
        assertTrue(comments.toString(), comments.contains("Aria Lane") && comments.contains(home.getString(R.string.niko_comment_dynamic_text) + " Warm-up before karaoke"));
    }
}
