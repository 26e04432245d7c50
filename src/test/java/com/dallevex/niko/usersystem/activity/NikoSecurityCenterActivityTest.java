package com.dallevex.niko.usersystem.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 14's security centre from the start: the Me tab opens it with the user's masked phone, and its social-account row the user's accounts. */
@RunWith(RobolectricTestRunner.class)
public class NikoSecurityCenterActivityTest {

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
    public void theSecurityCentreShowsTheMaskedPhoneAndTheSocialAccounts() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000106", "farid-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        Activity security = AppHost.open(home, home.findViewById(R.id.layout_item_security_center));
        List<String> shown = AppHost.texts(security.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("62****0106"));

        Activity social = AppHost.open(security, security.findViewById(R.id.layout_social_account));
        shown = AppHost.texts(social.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.endsWith(" faridnoor")));
    }
}
