package com.dallevex.niko.search.niko.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.fragment.NikoMineFragment2Test;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The search from the start: the Explore tab's search entry (no action bar over its field), two keywords that find (a streamer's row with the picture she picked), one too short, the input and then the history cleared by touch on a 360dp phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoSearchActivityTest {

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
    public void searchFindsAnchorsAndRoomsAndRefusesATooShortKeyword() throws Exception {
        // Aria picks her picture in her own app (the test sets it, as her info screen does after its
        // upload) and logs out; her row in the results shows it.
        NikoHomeActivity home = RoomJobs.home("812000101", "aria-pass");
        LoginSteps.setAvatar(10001, "http://resources.example/photos/70003.png");
        LoginSteps.logOut();
        HomeScreens.selectTab(home, "Explore");
        Activity search = AppHost.open(home, home.findViewById(R.id.layout_search));
        // No theme action bar over the search field.
        assertNull(((AppCompatActivity) search).getSupportActionBar());

        List<String> found = search(search, "ar");
        assertTrue(found.toString(), found.containsAll(Arrays.asList("Aria Lane", "Dario Vela", "Esme Park", "Farid Noor")));
        assertFalse(found.toString(), found.contains("Hugo Lind"));
        ImageView aria = NikoMineFragment2Test.row(search, "Aria Lane").findViewById(R.id.iv_avatar);
        LoginSteps.waitFor(() -> NikoMineFragment2Test.loaded(aria));
        assertTrue(String.valueOf(aria.getDrawable()), NikoMineFragment2Test.loaded(aria));

        found = search(search, "NIGHT");
        assertTrue(found.toString(), found.contains("Late night acoustic set"));
        assertFalse(found.toString(), found.contains("Aria Lane"));

        int toasts = ShadowToast.shownToastCount();
        found = search(search, "a");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Key words are too short to search", ShadowToast.getTextOfLatestToast());
        assertFalse(found.toString(), found.contains("Search streamer"));

        // The clear button at the input's end, touched where it is, empties the input and leaves search open.
        AppHost.touch(search.findViewById(R.id.iv_clear_text));
        assertEquals("", ((EditText) search.findViewById(R.id.et_input)).getText().toString());
        assertFalse(search.isFinishing());

        // The words searched show under the history's clear, which, touched where it is, forgets them; search, left by Cancel, opens again on the empty history.
        LoginSteps.waitFor(() -> AppHost.texts(search.findViewById(R.id.rv_history)).contains("NIGHT"));
        AppHost.touch(search.findViewById(R.id.iv_clear_history));
        assertTrue(AppHost.texts(search.findViewById(R.id.rv_history)).isEmpty());
        AppHost.touch(search.findViewById(R.id.search_cancel));
        AppHost.close(search);
        Activity again = AppHost.open(home, home.findViewById(R.id.layout_search));
        assertTrue(again.findViewById(R.id.rv_history).isShown());
        // The history, read on a worker thread once a new word is searched and the input cleared, holds that word alone.
        search(again, "ar");
        AppHost.touch(again.findViewById(R.id.iv_clear_text));
        LoginSteps.waitFor(() -> !AppHost.texts(again.findViewById(R.id.rv_history)).isEmpty());
        assertEquals(Arrays.asList("ar"), AppHost.texts(again.findViewById(R.id.rv_history)));
    }

    /** Types a keyword, presses the keyboard's search key and reads the screen. */
    private static List<String> search(Activity search, String keyword) throws InterruptedException {
        EditText input = search.findViewById(R.id.et_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(search, 1_000);
        return AppHost.texts(search.getWindow().getDecorView());
    }
}
