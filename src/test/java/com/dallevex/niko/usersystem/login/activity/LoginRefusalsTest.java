package com.dallevex.niko.usersystem.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;

import huya.com.libcommon.udb.UserMgr;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The password form's refusals, from the start: the service's wrong-password answer comes back as
 * the app's toast, and an empty number or password is refused on the device with its toast.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRefusalsTest {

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
    public void aWrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        LoginActivity login = LoginSteps.openLogin(AppHost.startHome());

        LoginSteps.submitPassword(login, "812000101", "bruno-pass");
        LoginSteps.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong password[H10005]", ShadowToast.getTextOfLatestToast());

        LoginSteps.submitPassword(login, "812000101", "");
        assertEquals(login.getString(R.string.niko_please_set_psw), ShadowToast.getTextOfLatestToast());
        LoginSteps.submitPassword(login, "", "aria-pass");
        assertEquals(login.getString(R.string.mobile_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(UserMgr.getInstance().isLogged());
    }
}
