/*
 * Drives one viewer's session in a live room through the message bar, checking the free and then
 * the paid bullet message and the link-mic guide that follows. The server is started once for the
 * class and shared by its one test. Each message goes through open, which taps the message button
 * and finds the bar's dialog fragment, and then send, which fills and submits that dialog. The
 * find and child helpers search depth-first, through nested fragment managers and through view
 * trees.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.widget.NikoLivingRookieGuideDialog;
import com.dallevex.niko.libpayment.purchase.PayManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * Bullet messages from the start: a viewer's free bullet message, then a paid one that the server
 * charges a diamond; his first touch on the link-mic button brings its guide, which he closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LivingLandDialogFragmentTest {

    /**
     * Shared across the class: startServer fills it before any test runs, and stopServer stops it
     * after all of them.
     */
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
    public void aFreeAndThenAPaidBulletMessageAreSent() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Late night acoustic set");
        View screen = room.get().getWindow().getDecorView();

        LivingLandDialogFragment bar = open(room.get());
        // The first open's hint offers the one free message, and the second open, after that
        // message is spent, shows the diamond price instead.
        assertEquals("Your have 1 free Bullet Msg", String.valueOf(child(bar.getDialog().getWindow().getDecorView(), EditText.class).getHint()));
        send(room.get(), bar, "first bullet");
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).contains("first bullet"));

        // A paid one is checked against the balance that the log-in fetched.
        bar = open(room.get());
        assertEquals("1 Bullet Msg = 1 Diamonds", String.valueOf(child(bar.getDialog().getWindow().getDecorView(), EditText.class).getHint()));
        send(room.get(), bar, "paid bullet");
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).contains("paid bullet"));
        // The balance read back from the server after the send.
        AppHost.settle(room.get(), 4_000);
        // The four-second settle gives the balance read time to arrive before getDiamond is
        // checked; 819 is the balance the test expects after the one-diamond charge the hint
        // announced.
        assertEquals(819, PayManager.getInstance().getDiamond());

        // Camera and microphone are granted before the link-mic touch, so the room finds them
        // already held.
        shadowOf(room.get().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppHost.touch(RoomJobs.byId(screen, "btn_show_waiting_list"));
        AppHost.settle(room.get(), 1_000);
        // find returns null when no guide is added, so a missing guide fails on the next line with
        // a NullPointerException rather than an assertion message.
        NikoLivingRookieGuideDialog guide = find(room.get().getSupportFragmentManager(), NikoLivingRookieGuideDialog.class);
        AppHost.touch(guide.getView().findViewById(R.id.iv_close));
        // isAdded being false shows the close removed the fragment from its manager, not just its
        // view.
        assertFalse(guide.isAdded());
        RoomJobs.leave(room);
    }

    private static LivingLandDialogFragment open(NikoLivingRoomActivity room) throws Exception {
        AppHost.tap(RoomJobs.byId(room.getWindow().getDecorView(), "btn_message"));
        AppHost.settle(room, 500);
        LivingLandDialogFragment bar = find(room.getSupportFragmentManager(), LivingLandDialogFragment.class);
        // Each open checks the bar's CheckBox is ticked, so both sends go out with it on.
        assertTrue(child(bar.getDialog().getWindow().getDecorView(), CheckBox.class).isChecked());
        return bar;
    }

    private static void send(NikoLivingRoomActivity room, LivingLandDialogFragment bar, String text) throws Exception {
        // setText fills the field directly with no key events, and the first ImageButton in the
        // dialog's tree is taken as the send button.
        child(bar.getDialog().getWindow().getDecorView(), EditText.class).setText(text);
        AppHost.tap(child(bar.getDialog().getWindow().getDecorView(), ImageButton.class));
        AppHost.settle(room, 1_000);
    }

    /**
     * Searches each fragment and then its child manager before the next sibling, returning the
     * first match or null, so a guide nested under another fragment is still found.
     */
    private static <T extends Fragment> T find(FragmentManager fragments, Class<T> type) {
        for (Fragment fragment : fragments.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type under root. */
    private static <T extends View> T child(View root, Class<T> type) {
        // The root itself counts, and the search is pre-order, so the first EditText or CheckBox
        // in the dialog's tree is the one returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test is repeated on each pass, so a leaf view ends the loop at once and
        // the method returns null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = child(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
