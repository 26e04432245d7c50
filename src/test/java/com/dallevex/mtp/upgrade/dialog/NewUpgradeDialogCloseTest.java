/*
 * Starts the server so that it reports 1.0.1 as the latest version, which makes the home screen
 * show the upgrade dialog. The test then touches the close button and checks that the dialog is
 * gone and that no DownloadService start was queued. The screen qualifier fixes a 360×640dp
 * screen, so the touch lands where the button sits at that size.
 */
package com.dallevex.mtp.upgrade.dialog;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;

import com.dallevex.mtp.upgrade.DownloadService;
import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The upgrade dialog's close, touched where it is on a 360dp phone, closes it and downloads nothing.
 * A class of its own: the home screen asks for the update once per process, which
 * NewUpgradeDialogTest needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewUpgradeDialogCloseTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The key and value passed here set the latest version that the server reports.
        server = AppHost.startServer("latestVersion", "1.0.1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theCloseClosesTheDialogWithoutADownload() throws Exception {
        NikoHomeActivity home = AppHost.startHome();
        // Found by its tag; if the dialog was never shown, the next line fails with a
        // NullPointerException.
        DialogFragment upgrade = (DialogFragment) home.getFragmentManager().findFragmentByTag("UpgradeDialog");
        AppHost.touch(upgrade.getDialog().findViewById(R.id.upgrade_cancel));
        // getDialog returns null once the fragment has been dismissed.
        assertNull(upgrade.getDialog());
        // Drains every queued service intent and fails on any whose component is DownloadService;
        // an intent with no component is compared as null.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertNotEquals(DownloadService.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }
}
