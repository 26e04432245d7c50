package com.dallevex.mtp.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.dialog.NewUpgradeDialogTest;
import com.dallevex.niko.AppHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * An upgrade package that doesn't match the md5 of the update answer is not installed (NewUpgradeDialogTest
 * installs one that does). A class of its own: the home screen asks for the update once per process,
 * which NewUpgradeDialogTest needs.
 */
@RunWith(RobolectricTestRunner.class)
public class HYUpgradeDownloadTest {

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
    public void aDownloadThatDoesNotMatchItsMd5IsNotInstalled() throws Exception {
        AppHost.startHome();
        upgrade(3, "0123456789abcdef0123456789abcdef");
        assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "apk/Yome1.0.1.3.apk").exists());
        assertNull(NewUpgradeDialogTest.install());
    }

    /** Downloads the stand-in's package as the answer of the given build and md5 names it. */
    private static void upgrade(int build, String md5) throws InterruptedException {
        GetAppUpdateInfoRsp rsp = new GetAppUpdateInfoRsp();
        rsp.iIsUpdate = 1;
        rsp.sNewVersion = "1.0.1";
        rsp.iBuildNo = build;
        rsp.vDownloadUrl = new ArrayList<>(Collections.singletonList("https://static.example/upgrade/niko.apk"));
        rsp.sFileMd5 = md5;
        HYUpgrade.getInstance().upgradeApp(new AppUpgradeInfo().setRequestInfo(new GetAppUpdateInfoReq()).setResponseInfo(rsp).setName("Yome"), null);
        NewUpgradeDialogTest.download();
    }
}
