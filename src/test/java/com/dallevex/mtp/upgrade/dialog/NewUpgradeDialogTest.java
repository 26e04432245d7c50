package com.dallevex.mtp.upgrade.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dallevex.mtp.upgrade.DownloadService;
import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The upgrade: with a newer version in data.json the home screen shows the upgrade dialog; its
 * button, touched where it is on a 360dp phone, downloads the package, which is checked against the
 * answer's md5 before it is installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewUpgradeDialogTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer("latestVersion", "1.0.1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aNewerVersionShowsTheDialogAndItsDownloadIsCheckedAndInstalled() throws Exception {
        NikoHomeActivity home = AppHost.startHome();
        View dialog = ((DialogFragment) home.getFragmentManager().findFragmentByTag("UpgradeDialog")).getDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(dialog).toString().contains("1.0.1"));
        assertTrue(AppHost.texts(dialog).contains("Smoother rooms and a new wallet"));

        AppHost.touch(dialog.findViewById(R.id.upgrade_now));
        download();
        // Named after the version and the build number of the answer.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "apk/Yome1.0.1.2.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/standin/files/upgrade/niko.apk")), Files.readAllBytes(apk.toPath()));
        Intent install = install();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Runs the download service with what the app asked of it, as the system does, until the download ends. */
    public static void download() throws InterruptedException {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(DownloadService.class.getName())) {
                Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
            }
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The installer screen started with the package, or null. */
    public static Intent install() {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }
}
