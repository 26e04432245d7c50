package com.dallevex.niko.usersystem.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.activity.NikoSettingActivity;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.duowan.ark.framework.service.ServiceCenter;

import huya.com.libcommon.udb.UserMgr;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Logging in by password from the start: logged out the device has an anonymous uid; a data.json
 * account whose password is forgotten resets it from the password form with the code of the
 * server's log (a wrong code refused) and logs in by the new password from the Chat tab, the next
 * start logs it in again with the credential that the log-in left (credLogin) and the Me tab shows
 * its name and id; after a log-out from the settings a second account logs in likewise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PasswordLoginTest {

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
    public void twoAccountsLogInByPasswordOneAfterAForgottenOneAndTheNextStartKeepsTheLogin() throws Exception {
        LoginSteps.keepLog();
        // The device's SIM is Indonesian, as the accounts' phones are.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("id");
        NikoHomeActivity home = AppHost.startHome();
        LoginSteps.waitFor(() -> UserMgr.getInstance().getAnonymityUid() > 0);
        assertFalse(UserMgr.getInstance().isLogged());
        long anonymous = UserMgr.getInstance().getAnonymityUid();
        assertTrue(anonymous > 0);

        // Aria's forgotten password: the password form's "forget password" resets it with the
        // code of the server's log (a wrong one refused), and she logs in with the new one.
        LoginActivity login = LoginSteps.openLogin(home);
        ((EditText) login.findViewById(R.id.et_mobile)).setText("812000101");
        LoginSteps.touchShown(login, R.id.btn_forget_password);
        RegisterOrFindPwdActivity reset = LoginSteps.open(login, RegisterOrFindPwdActivity.class);
        // It starts at the log-in form's code, the device's (+62), under which the number is sent.
        assertEquals(((TextView) RoomJobs.byId(login.getWindow().getDecorView(), "tv_area_code")).getText().toString(),
                ((TextView) reset.findViewById(R.id.tv_area_code)).getText().toString());
        ((EditText) reset.findViewById(R.id.et_password)).setText("aria-new-pass");
        ((EditText) reset.findViewById(R.id.et_password_confirm)).setText("aria-new-pass");
        ShadowToast.reset();
        AppHost.tap(reset.findViewById(R.id.btn_send_code));
        LoginSteps.waitFor(() -> reset.getString(R.string.niko_send_success).equals(ShadowToast.getTextOfLatestToast()));
        String code = LoginSteps.codeFor("812000101");
        confirm(reset, code.equals("000000") ? "111111" : "000000", () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        confirm(reset, code, reset::isFinishing);
        LoginSteps.submitPassword(login, "812000101", "aria-new-pass");
        LoginSteps.waitFor(() -> UserMgr.getInstance().isLogged());
        assertEquals(10001, UserMgr.getInstance().getUserUdbId());

        // The next start: the process's memory is gone, the stored log-in stays, and the start
        // (UIInitUtil, off the main thread) logs the same user in again.
        AppHost.settle(home, 1_000);
        UserMgr.getInstance().clearUserInfo();
        assertFalse(UserMgr.getInstance().isLogged());
        new Thread(() -> ServiceCenter.getService(INikoLoginService.class).autoLogin()).start();
        LoginSteps.waitFor(() -> UserMgr.getInstance().isLogged());
        assertEquals(10001, UserMgr.getInstance().getUserUdbId());
        assertTrue(LoginSteps.log().contains("huyaudbyomeui.credentialLogin"));
        assertMeTabShows(home, "Aria Lane", 10001);

        AppHost.tap(home.findViewById(R.id.iv_setting));
        NikoSettingActivity settings = LoginSteps.open(home, NikoSettingActivity.class);
        AppHost.tap(withText(settings.getWindow().getDecorView(), settings.getString(R.string.logout)));
        assertFalse(UserMgr.getInstance().isLogged());
        LoginSteps.waitFor(() -> UserMgr.getInstance().getAnonymityUid() > 0);
        assertNotEquals(anonymous, UserMgr.getInstance().getAnonymityUid());

        LoginSteps.logIn(home, "812000102", "bruno-pass");
        assertEquals(10002, UserMgr.getInstance().getUserUdbId());
        assertMeTabShows(home, "Bruno Reis", 10002);
    }

    private static void confirm(Activity form, String code, BooleanSupplier then) throws InterruptedException {
        ShadowToast.reset();
        ((EditText) form.findViewById(R.id.et_code)).setText(code);
        AppHost.tap(form.findViewById(R.id.btn_confirm));
        LoginSteps.waitFor(then);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), then.getAsBoolean());
    }

    private static void assertMeTabShows(NikoHomeActivity home, String name, long id) throws Exception {
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        LoginSteps.waitFor(() -> AppHost.texts(home.getWindow().getDecorView()).contains(name));
        List<String> texts = AppHost.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(name) && texts.contains(home.getString(R.string.mine_center_id, String.valueOf(id))));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
