/*
 * Tests the upgrade logic against a local WupServer whose answer always reports an update, with
 * serverVersion as the new version. request() sends a real update query through HYUpgrade, waits
 * for the reply, and checkIfNeedUpdate is then judged on that reply. The download test swaps
 * MTPApi.CONTEXT for a context whose startService throws and expects the listener to report a
 * failure. Each test gets a fresh server in setUp, which tearDown stops.
 */
package com.dallevex.mtp.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.dallevex.mtp.api.MTPApi;

import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.WupServer;
import com.dallevex.mtp.multithreaddownload.DownloadException;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceListener;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app asks the upgrade service (manifest version 1.0.0) whether a newer build is out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HYUpgradeTest {

    private WupServer server;
    /**
     * Volatile because the answer lambda reads it on the server's thread while the test thread
     * writes it.
     */
    private volatile String serverVersion = "1.0.1";

    @Before
    public void setUp() throws Exception {
        // Every request is answered with code 0 and a response; the version is read on each
        // request, so setting serverVersion before request() changes the answer.
        server = new WupServer(request -> {
            GetAppUpdateInfoRsp rsp = new GetAppUpdateInfoRsp();
            rsp.iIsUpdate = 1;
            rsp.sNewVersion = serverVersion;
            return WupServer.reply(request, 0, rsp);
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void olderOrUnflaggedServerVersionIsNoUpgrade() throws Exception {
        // 0.9.9 is older than the manifest's 1.0.0, so there is no update even though iIsUpdate is
        // 1.
        serverVersion = "0.9.9";
        GetAppUpdateInfoRsp rsp = request();
        AppUpgradeInfo info = new AppUpgradeInfo().setRequestInfo(new GetAppUpdateInfoReq()).setResponseInfo(rsp);
        assertFalse(HYUpgrade.getInstance().checkIfNeedUpdate(info));

        // The same rsp now has a newer version but the flag set to 0, and the check must still
        // answer no.
        rsp.sNewVersion = "2.0.0";
        rsp.iIsUpdate = 0;
        assertFalse(HYUpgrade.getInstance().checkIfNeedUpdate(info));
    }

    /** A download whose service the platform won't start (the app in the background) is reported failed. */
    @Test
    public void aDownloadWhoseServiceDoesNotStartFails() {
        // The original context is kept and restored in finally, so later tests see it even if the
        // download call throws.
        MTPApi.IContext host = MTPApi.CONTEXT;
        Application app = host.getApplication();
        MTPApi.CONTEXT = new MTPApi.IContext() {
            @Override
            public Application getApplication() {
                return app;
            }

            @Override
            public Context getApplicationContext() {
                // The wrapper passes every other call on to the application; only startService
                // throws.
                return new ContextWrapper(app) {
                    @Override
                    public ComponentName startService(Intent service) {
                        throw new IllegalStateException("Not allowed to start service");
                    }
                };
            }
        };
        // The assertion follows the call without waiting, so onFailed has to be called before
        // intentDownloadFile returns.
        final AtomicReference<DownloadException> failed = new AtomicReference<>();
        try {
            HYDownLoader.getInstance().intentDownloadFile(new AppDownloadInfo("Yome", ".apk", "https://static.example/upgrade/niko.apk",
                    app.getCacheDir().getPath()), false, new DownloadServiceListener() {
                @Override
                public void onFailed(DownloadException e) {
                    failed.set(e);
                }
            });
        } finally {
            MTPApi.CONTEXT = host;
        }
        assertNotNull(failed.get());
    }

    private GetAppUpdateInfoRsp request() throws InterruptedException {
        // Holds either the response data or the NSException; the cast at the end throws
        // ClassCastException when an error arrived, and the method returns null on a timeout.
        final AtomicReference<Object> result = new AtomicReference<>();
        HYUpgrade.getInstance().requestUpgradeInfo(new GetAppUpdateInfoReq(), new NSCallback<GetAppUpdateInfoRsp>() {
            @Override
            public void onResponse(NSResponse<GetAppUpdateInfoRsp> response) {
                result.set(response.getData());
            }

            @Override
            public void onError(NSException e) {
                result.set(e);
            }

            @Override
            public void onCancelled() {
            }
        });
        // Waits at most 500 × 10 ms = 5 s, idling the main looper each time so that callbacks
        // posted there can run.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (GetAppUpdateInfoRsp) result.get();
    }
}
