package com.dallevex.niko.usersystem.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.activity.NikoEditNameActivity;
import com.dallevex.niko.usersystem.activity.VerificationCodeInputActivity;

import huya.com.libcommon.udb.UserMgr;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * Logging in, the phone way, without a profile: a new number skips its completion by Skip, touched
 * beside its word, and is logged in; the Me tab then offers the completion in a row with its word,
 * which opens the completion screen, whose back touched beside its middle leaves it; with only his
 * name set after, his next log-in still offers it. A log-in by code is a class's one test: the
 * login service sends it from ThreadUtils' static worker thread, whose looper runs nothing after
 * the test that made it. A birthday that such a user sets: SkippedProfileBirthdayTest.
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
    public void aNewNumberSkipsItsProfileAndTheMeTabOffersItWhileAFieldIsMissing() throws Exception {
        NikoHomeActivity home = skipped("812999002");
        assertTrue(UserMgr.getInstance().isLogged());

        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        TextView row = home.findViewById(R.id.line_complete_info);
        assertTrue(row.isShown() && row.getHeight() >= 48);
        assertEquals(home.getString(R.string.niko_info_complete), row.getText().toString());
        NikoPersonalInfoCompleteActivity complete = AppHost.openByTouch(home, row);
        AppHost.touchBeside(complete.findViewById(R.id.iv_toolbar_back), 16);
        assertTrue(complete.isFinishing());

        // He sets only his name, on the personal info screen that his picture opens: at his next
        // log-in the Me tab still offers the completion (his picture, sex and birthday missing).
        Activity info = AppHost.openByTouch(home, home.findViewById(R.id.user_homepage_info).findViewById(R.id.iv_avatar));
        AppHost.touch(info.findViewById(R.id.layout_nickname));
        NikoEditNameActivity name = LoginSteps.open(info, NikoEditNameActivity.class);
        ((EditText) name.findViewById(R.id.et_name)).setText("Tomo Vale");
        AppHost.touch(name.findViewById(R.id.btn_confirm));
        LoginSteps.waitFor(name::isFinishing);
        AppHost.close(info);
        LoginSteps.logOut();
        logInByCode(phoneForm(home), "812999002");
        LoginSteps.waitFor(() -> UserMgr.getInstance().isLogged());
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        assertEquals("Tomo Vale", ((TextView) home.findViewById(R.id.tv_nick_name)).getText().toString());
        assertTrue(row.isShown());
    }

    /**
     * The start, and a number new to the server (without its area code) signed up by the code the
     * server sends, whose completion is skipped by Skip touched beside its word: the home screen,
     * once he is logged in.
     */
    static NikoHomeActivity skipped(String mobile) throws Exception {
        LoginSteps.keepLog();
        NikoHomeActivity home = AppHost.startHome();
        VerificationCodeInputActivity input = logInByCode(phoneForm(home), mobile);
        NikoPersonalInfoCompleteActivity complete = LoginSteps.open(input, NikoPersonalInfoCompleteActivity.class);
        AppHost.touchBeside(complete.findViewById(R.id.tv_toolbar_right), -16);
        LoginSteps.waitFor(() -> UserMgr.getInstance().isLogged());
        return home;
    }

    /** From the home screen (logged out), the log-in screen's phone form (at once when that was the last way in). */
    static LoginActivity phoneForm(NikoHomeActivity home) throws Exception {
        LoginActivity login = LoginSteps.openLogin(home);
        if (login.findViewById(R.id.btn_mobile_phone_login) != null) {
            LoginSteps.touchShown(login, R.id.btn_mobile_phone_login);
        }
        return login;
    }

    /** The number (without its area code) in the phone form and the code that the server sends it, confirmed. */
    static VerificationCodeInputActivity logInByCode(LoginActivity login, String mobile) throws Exception {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        LoginSteps.touchShown(login, R.id.btn_send_code);
        VerificationCodeInputActivity input = LoginSteps.open(login, VerificationCodeInputActivity.class);
        ((EditText) input.findViewById(R.id.et_code)).setText(LoginSteps.codeFor(mobile));
        AppHost.touch(input.findViewById(R.id.btn_confirm));
        return input;
    }
}
