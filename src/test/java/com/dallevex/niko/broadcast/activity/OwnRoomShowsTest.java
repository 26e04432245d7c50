package com.dallevex.niko.broadcast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 18 from the start, logged in as data.json's Aria, whose room 20001 the data holds: her show, showing the room's viewers, ends and the next runs in that room again, with its figures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OwnRoomShowsTest {

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void bothShowsRunInHerRoom() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        for (String title : new String[] {"Acoustic hour", "Requests night"}) {
            Activity figures = GoingLiveTest.show(home, title, "Aria Lane", "3120", null);
            List<String> texts = AppHost.texts(figures.getWindow().getDecorView());
            // Her room and its most viewers: data.json's 3120 and Aria in it.
            assertEquals(20001L, figures.getIntent().getLongExtra("room_id", 0));
            assertTrue(texts.toString(), texts.contains("3121"));
            // She is invited to sign a contract: its offer's back button takes the bottom button's place.
            GoingLiveTest.leave(figures, R.id.tv_sign_contract_back);
        }
    }
}
