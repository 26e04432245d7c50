package com.dallevex.niko.usersystem.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;

import huya.com.libcommon.udb.UserMgr;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The password form's refusals, from the start: the service's wrong-password answer comes back as
 * the app's toast, and an empty number or password is refused on the device with its toast; a
 * number with no account is offered the sign-up, in a later start of the program too.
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

    @Before
    public void clockGoesOn() {
        LoginSteps.clockGoesOn();
    }

    @After
    public void logOut() throws InterruptedException {
        LoginSteps.logOut();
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

    @Test
    public void aNumberWithNoAccountIsOfferedTheSignUp() throws Exception {
        LoginActivity login = LoginSteps.openLogin(AppHost.startHome());

        LoginSteps.submitPassword(login, "812999990", "any-pass");
        // Offered on this start's log-in screen, not on one of an earlier start.
        BooleanSupplier offered = () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == login
                    && login.getString(R.string.not_signup_yet_tip).equals(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        };
        LoginSteps.waitFor(offered);
        assertTrue(offered.getAsBoolean());
        assertFalse(UserMgr.getInstance().isLogged());
    }
}
