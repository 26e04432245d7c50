package com.dallevex.niko.usersystem.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.activity.VerificationCodeInputActivity;

import huya.com.libcommon.udb.UserMgr;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Job 12, the phone way, without a profile (a JVM of its own: a log-in screen left open would hear
 * PhoneLoginTest's next code): a new number skips its completion by Skip, touched beside its word,
 * and is logged in; the Me tab then offers the completion in a row with its word, which opens the
 * completion screen, whose back touched beside its middle leaves it; a birthday he then sets on the
 * personal info screen is kept: the screen opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SkipCompletionTest {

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
    public void aNewNumberSkipsItsProfileAndTheMeTabOffersIt() throws Exception {
        LoginSteps.keepLog();
        NikoHomeActivity home = AppHost.startHome();
        LoginActivity login = LoginSteps.openLogin(home);
        LoginSteps.touchShown(login, R.id.btn_mobile_phone_login);
        ((EditText) login.findViewById(R.id.et_mobile)).setText("812999002");
        LoginSteps.touchShown(login, R.id.btn_send_code);
        VerificationCodeInputActivity input = LoginSteps.open(login, VerificationCodeInputActivity.class);
        ((EditText) input.findViewById(R.id.et_code)).setText(LoginSteps.codeFor("812999002"));
        AppHost.touch(input.findViewById(R.id.btn_confirm));
        NikoPersonalInfoCompleteActivity complete = LoginSteps.open(input, NikoPersonalInfoCompleteActivity.class);
        AppHost.touchBeside(complete.findViewById(R.id.tv_toolbar_right), -16);
        LoginSteps.waitFor(() -> UserMgr.getInstance().isLogged());
        assertTrue(UserMgr.getInstance().isLogged());

        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        TextView row = home.findViewById(R.id.line_complete_info);
        assertTrue(row.isShown() && row.getHeight() >= 48);
        assertEquals(home.getString(R.string.niko_info_complete), row.getText().toString());
        complete = AppHost.openByTouch(home, row);
        AppHost.touchBeside(complete.findViewById(R.id.iv_toolbar_back), 16);
        assertTrue(complete.isFinishing());

        // The birthday, OK touched beside its word, on the personal info screen (his picture opens it).
        View picture = home.findViewById(R.id.user_homepage_info).findViewById(R.id.iv_avatar);
        Activity info = AppHost.openByTouch(home, picture);
        AppHost.touch(info.findViewById(R.id.layout_birthday));
        AppHost.touchBeside(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish), -16);
        AppHost.settle(info, 1_000);
        AppHost.close(info);
        info = AppHost.openByTouch(home, picture);
        assertTrue(AppHost.texts(info.getWindow().getDecorView()).contains("2000-01-01"));
    }
}
