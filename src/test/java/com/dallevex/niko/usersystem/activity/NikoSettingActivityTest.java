package com.dallevex.niko.usersystem.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The settings' push switch from the start: it shows the user's switch on the server, and turned off it reads off the next time. */
@RunWith(RobolectricTestRunner.class)
public class NikoSettingActivityTest {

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
    public void thePushSwitchTurnedOffReadsOffTheNextTime() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        Activity settings = AppHost.open(home, home.findViewById(R.id.iv_setting));
        Switch push = pushSwitch(settings.getWindow().getDecorView());
        assertTrue(push.isEnabled() && push.isChecked());

        AppHost.tap(push);
        AppHost.settle(settings, 1_000);
        AppHost.close(settings);
        settings = AppHost.open(home, home.findViewById(R.id.iv_setting));
        push = pushSwitch(settings.getWindow().getDecorView());
        assertTrue(push.isEnabled());
        assertFalse(push.isChecked());
    }

    private static Switch pushSwitch(View view) {
        if (view instanceof Switch) {
            return (Switch) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Switch found = pushSwitch(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
