package com.dallevex.niko.livingroom.widget.share;

import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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

import standin.StandInServer;

/** Sharing a room from the start: the room's share button opens the share panel, whose copy puts the room's link on the clipboard. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareDialogFragmentTest {

    /**
     * One server for the class: started before the first test and stopped after the last.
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
    public void theShareCopyPutsTheRoomLinkOnTheClipboard() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Late night acoustic set");
        AppHost.touch(RoomJobs.byId(room.get().getWindow().getDecorView(), "vShareDrawButton"));
        // Lets the panel's dialog show before its window is read below.
        AppHost.settle(room.get(), 1_000);

        View panel = panel(room.get().getSupportFragmentManager()).getDialog().getWindow().getDecorView();
        View item = RoomJobs.find(panel, "Share copy");
        // Climbs from the label to the grid's direct child, so the click gets the item view and
        // its adapter position as a real tap would.
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        int position = grid.getPositionForView(item);
        grid.performItemClick(item, position, grid.getItemIdAtPosition(position));

        ClipboardManager clipboard = (ClipboardManager) room.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf turns a null clip text into "null", so the assertion fails with a
        // readable message instead of throwing.
        String copied = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        assertTrue(copied, copied.contains("20001"));
        RoomJobs.leave(room);
    }

    private static ShareDialogFragment panel(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            // Depth-first search: each fragment is checked first, then its child fragments. The
            // first match wins, and null means none was found.
            ShareDialogFragment panel = fragment instanceof ShareDialogFragment ? (ShareDialogFragment) fragment : panel(fragment.getChildFragmentManager());
            if (panel != null) {
                return panel;
            }
        }
        return null;
    }
}
