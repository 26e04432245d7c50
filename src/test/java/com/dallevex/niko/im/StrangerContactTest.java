package com.dallevex.niko.im;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * Chats from the start, on a 360dp phone: Chai, a user Aria doesn't follow, writes to her, and her
 * chat opens from the strangers' row (PrivateMessagesTest's steps). A class of its own, so that Chai
 * is Aria's one stranger: follow goes as soon as Chai is followed; Aria's answer makes her a contact,
 * and the strangers' list, whose last stranger she was, shows none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StrangerContactTest {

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
    public void aStrangerFollowedAndAnsweredBecomesAContact() throws Exception {
        Activity strangers = PrivateMessagesTest.strangersAfterChai();
        Activity chat = PrivateMessagesTest.chaiChat(strangers);
        EditText input = chat.findViewById(R.id.msg_edit);
        View follow = chat.findViewById(R.id.btn_follow);
        AppHost.touch(follow);
        LoginSteps.waitFor(() -> !follow.isShown());
        assertFalse(follow.isShown());
        input.setText("Hi Chai");
        AppHost.touch(chat.findViewById(R.id.send_btn));
        AppHost.close(chat);
        String none = strangers.getString(R.string.niko_im_message_empty);
        LoginSteps.waitFor(() -> AppHost.texts(strangers.getWindow().getDecorView()).contains(none));
        // The list reloads on the follow's and on the text's session change: it shows its last load.
        AppHost.settle(strangers, 1_000);
        List<String> shown = AppHost.texts(strangers.getWindow().getDecorView());
        assertTrue(shown.toString(), !shown.contains("Hello from Chai") && shown.contains(none));
        AppHost.close(strangers);
    }
}
