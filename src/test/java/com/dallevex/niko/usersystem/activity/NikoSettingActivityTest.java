/*
 * Checks two settings switches. The one on the Me tab's settings screen starts on, and after being
 * turned off it still reads off once the screen is reopened. The one on the Messages tab's
 * settings screen starts on and turns off without any toast. One test drives the app from log-in.
 * For every screen it uses pushSwitch(), which searches the window's view tree depth-first and
 * returns the first Switch it meets, so the switch checked is always the first one in view order.
 */
package com.dallevex.niko.usersystem.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The settings' push switch from the start: it shows the user's switch on the server, and turned off it reads off the next time.
 * The Messages tab's settings: the floating notice switch is read from the server and turned off there.
 */
@RunWith(RobolectricTestRunner.class)
public class NikoSettingActivityTest {

    /**
     * Kept so that the class teardown can stop the server that startServer returned.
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
    public void thePushSwitchReadsOffTheNextTimeAndTheMessageSwitchTurnsOff() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        Activity settings = AppHost.open(home, home.findViewById(R.id.iv_setting));
        Switch push = pushSwitch(settings.getWindow().getDecorView());
        // Enabled and checked means the screen has loaded the switch as on.
        assertTrue(push.isEnabled() && push.isChecked());

        AppHost.tap(push);
        AppHost.settle(settings, 1_000);
        AppHost.close(settings);
        // The reopened screen sets its switch from what it loads, so reading off here shows that
        // the earlier tap took effect.
        settings = AppHost.open(home, home.findViewById(R.id.iv_setting));
        push = pushSwitch(settings.getWindow().getDecorView());
        assertTrue(push.isEnabled());
        assertFalse(push.isChecked());
        AppHost.close(settings);

        // The Messages tab's settings: the floating notice switch.
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_msg));
        AppHost.settle(home, 1_000);
        settings = AppHost.open(home, home.findViewById(R.id.btn_setting));
        Switch notice = pushSwitch(settings.getWindow().getDecorView());
        assertTrue(notice.isEnabled() && notice.isChecked());

        // Earlier toasts are cleared, so a null result below means this tap showed no toast.
        ShadowToast.reset();
        AppHost.tap(notice);
        AppHost.settle(settings, 1_000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(notice.isChecked());
    }

    /**
     * Tests the node itself, then its children in index order, returning the first match. The loop
     * condition stops at once for views that are not groups, so the cast is only reached for a
     * ViewGroup. It returns null when the tree has no Switch.
     */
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
