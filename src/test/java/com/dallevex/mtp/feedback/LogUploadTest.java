package com.dallevex.mtp.feedback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The log check from the start: the home screen asks whether the user's logs are wanted; for Gia,
 * whose feedback data.json lists, the next start uploads them.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    private static final String UPLOADED = "[stand-in server] logs of feedback fb-3001 uploaded";

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void theLogsThatTheDataWantsAreUploadedAtTheNextStart() throws Exception {
        LoginSteps.keepLog();
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000107", "gia-pass");
        // The check of the first start, logged out, wanted none.
        assertTrue(LoginSteps.log().contains("POST ffilelogapp.intl.example/isNeedUploadLog"));
        assertFalse(LoginSteps.log().contains(UPLOADED));

        home = Robolectric.buildActivity(NikoHomeActivity.class).setup().get();
        for (int i = 0; i < 10 && !LoginSteps.log().contains(UPLOADED); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(home, 300);
        }
        assertTrue(LoginSteps.log().contains(UPLOADED));
    }
}
