package com.dallevex.niko.common.widget.anim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The wait for an effect's download, which ends once: done, failed or timed out. */
@RunWith(RobolectricTestRunner.class)
public class TimeoutDownloadCompleteListenerTest {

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
    public void aWaitWithATimeoutOfZeroEndsOnce() throws Exception {
        AppHost.startHome();
        String effect = "https://img.example/effect.svga";
        File file = new File(GiftResourceUtil.getResourcePath(effect));
        // The parent folders are made first because createNewFile fails when they are missing.
        file.getParentFile().mkdirs();
        file.createNewFile();
        List<String> endings = new ArrayList<>();
        new TimeoutDownloadCompleteListener(effect, true, 0) {
            @Override
            public void onTimeout() {
                endings.add("timeout");
            }

            @Override
            public void onComplete() {
                endings.add("complete");
            }

            @Override
            public void onFail() {
                endings.add("fail");
            }
        }.addListener();
        // Idling runs every posted callback, so a second ending, if one were posted, would be
        // counted; the test checks only how many endings arrive, not which one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, endings.size());
    }
}
