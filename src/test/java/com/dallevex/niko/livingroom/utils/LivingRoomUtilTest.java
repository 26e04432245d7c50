/*
 * Logs in as Farid, enters a room, and sends chat through the room's message dialog. The test then
 * reads every text in the room's view tree and keeps the lines that carry Farid's name. One server
 * serves the whole class.
 */
package com.dallevex.niko.livingroom.utils;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A room's chat from the start: a logged-in user's two messages come back over the long connection into the room's chat list; a blank one is refused. */
@RunWith(RobolectricTestRunner.class)
public class LivingRoomUtilTest {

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
    public void twoMessagesShowInTheChatListAndABlankOneIsRefused() throws Exception {
        // Logs in with this phone number and password and lands on the home screen.
        NikoHomeActivity home = RoomJobs.home("812000106", "farid-pass");
        NikoLivingRoomActivity room = RoomJobs.enter(home, "Late night acoustic set").get();
        say(room, "hello from farid");
        say(room, "see you at the final");
        // Both messages come back in the order they were sent, each prefixed with the sender's
        // display name.
        assertEquals(Arrays.asList("Farid Noor: hello from farid", "Farid Noor: see you at the final"), chat(room));

        // Only spaces and a newline: the app shows a toast and the chat list stays at two entries.
        say(room, " \n ");
        assertEquals("Not send blank messages", ShadowToast.getTextOfLatestToast());
        assertEquals(2, chat(room).size());
    }

    /** Taps the room's message button, types text into the input bar and sends it. */
    private static void say(NikoLivingRoomActivity room, String text) throws Exception {
        AppHost.tap(RoomJobs.byId(room.getWindow().getDecorView(), "btn_message"));
        AppHost.settle(room, 500);
        // The input bar is the first child of the latest dialog's content view. Its second-to-last
        // child is the text field, and its last child is the send button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) bar.getChildAt(bar.getChildCount() - 2)).setText(text);
        AppHost.tap(bar.getChildAt(bar.getChildCount() - 1));
        // The pause gives the message time to make the round trip over the long connection before
        // the chat is read.
        AppHost.settle(room, 1_000);
    }

    /** The chat list's user messages, without the sender's level badge. */
    private static List<String> chat(NikoLivingRoomActivity room) {
        List<String> messages = new ArrayList<>();
        for (String text : AppHost.texts(room.getWindow().getDecorView())) {
            // Cutting each text at the name drops any badge text in front of it. Texts without the
            // name, such as other views' labels, are skipped.
            int from = text.indexOf("Farid Noor: ");
            if (from >= 0) {
                messages.add(text.substring(from));
            }
        }
        return messages;
    }
}
