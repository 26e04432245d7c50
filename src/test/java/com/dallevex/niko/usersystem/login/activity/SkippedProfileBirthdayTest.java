package com.dallevex.niko.usersystem.login.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Own info for a user who skipped his profile (SkipCompletionTest's sign-up, in a JVM of its own as
 * there): a birthday set on the personal info screen, OK touched beside its word, is kept: the
 * screen opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SkippedProfileBirthdayTest {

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
    public void aBirthdaySetOnThePersonalInfoScreenIsKept() throws Exception {
        // His picture on the Me tab opens the personal info screen.
        NikoHomeActivity home = SkipCompletionTest.skipped("812999003");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        View picture = home.findViewById(R.id.user_homepage_info).findViewById(R.id.iv_avatar);
        Activity info = AppHost.openByTouch(home, picture);
        AppHost.touch(info.findViewById(R.id.layout_birthday));
        AppHost.touchBeside(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish), -16);
        AppHost.settle(info, 1_000);
        AppHost.close(info);
        info = AppHost.openByTouch(home, picture);
        assertTrue(AppHost.texts(info.getWindow().getDecorView()).contains("2000-01-01"));
    }
}
