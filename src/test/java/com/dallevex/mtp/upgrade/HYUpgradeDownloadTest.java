package com.dallevex.mtp.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.dialog.NewUpgradeDialogTest;
import com.dallevex.niko.AppHost;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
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
 * An upgrade package is installed only when it matches the md5 of the update answer. (A class of its
 * own: the home screen asks for the update once per process, which NewUpgradeDialogTest needs.)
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
    public void onlyADownloadThatMatchesItsMd5IsInstalled() throws Exception {
        AppHost.startHome();
        byte[] apk = Files.readAllBytes(Paths.get("stubs/standin/files/upgrade/niko.apk"));
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));

        upgrade(3, "0123456789abcdef0123456789abcdef");
        assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "apk/Yome1.0.1.3.apk").exists());
        assertNull(NewUpgradeDialogTest.install());

        upgrade(4, md5);
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "apk/Yome1.0.1.4.apk").exists());
        assertNotNull(NewUpgradeDialogTest.install());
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
