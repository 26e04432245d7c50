package com.dallevex.niko.realcert;

import static org.junit.Assert.assertTrue;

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

/** Job 14's real-name screen from the start shows the user's state on the server (certified; the screen's own default is "incomplete"). */
@RunWith(RobolectricTestRunner.class)
public class NikoRealCertificationActivityTest {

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
    public void aCertifiedUserSeesTheCompleteState() throws Exception {
        NikoRealCertificationActivity screen = open("812000102", "bruno-pass");
        assertTrue(AppHost.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.niko_real_cert_center_complete)));
    }

    private static NikoRealCertificationActivity open(String mobile, String password) throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn(mobile, password);
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        return AppHost.open(home, home.findViewById(R.id.layout_item_verification));
    }
}
