package com.dallevex.niko.usersystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.duowan.ark.framework.service.ServiceCenter;

import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The security centre from the start: the Me tab opens it with the user's masked phone, and its
 * social-account row the user's accounts. Its password row changes the password and its phone row
 * moves the account to a new phone, each with the codes that the server's log shows (a wrong one
 * refused); the next log-in takes the new phone and password. For a user with no phone the phone
 * row binds one with its code (a wrong one refused) and sets the password that the next log-ins by
 * the phone and by her account name take.
 */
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
    public void theSecurityCentreShowsTheAccountChangesItsPasswordAndPhoneAndBindsAFirstPhone() throws Exception {
        LoginSteps.keepLog();
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000106", "farid-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        Activity security = AppHost.open(home, home.findViewById(R.id.layout_item_security_center));
        List<String> shown = AppHost.texts(security.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("62****0106"));

        Activity social = AppHost.open(security, security.findViewById(R.id.layout_social_account));
        shown = AppHost.texts(social.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.endsWith(" faridnoor")));
        AppHost.close(social);

        // The password: a code to the phone (a wrong one refused), then the new password.
        Activity password = AppHost.open(security, security.findViewById(R.id.layout_change_psw));
        String sent = sendCode(password, "812000106");
        for (EditText input : inputs(password, R.string.niko_psw)) {
            input.setText("farid-new-pass");
        }
        EditText passwordCode = inputs(password, R.string.input_code).get(0);
        confirm(password, passwordCode, wrong(sent), () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        confirm(password, passwordCode, sent, password::isFinishing);

        // The phone: the bound phone's code, a wrong one first; then the new phone (+62) and its code.
        Activity rebind = AppHost.open(security, security.findViewById(R.id.layout_mobile));
        EditText code = inputs(rebind, R.string.input_code).get(0);
        sent = sendCode(rebind, "812000106");
        confirm(rebind, code, wrong(sent), () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        confirm(rebind, code, sent, () -> !inputs(rebind, R.string.mobile_phone).isEmpty());
        chooseIndonesia(rebind);
        inputs(rebind, R.string.mobile_phone).get(0).setText("812000166");
        confirm(rebind, code, sendCode(rebind, "812000166"), rebind::isFinishing);

        ServiceCenter.getService(INikoLoginService.class).logout();
        LoginSteps.waitFor(() -> !UserMgr.getInstance().isLogged());
        LoginSteps.logIn(home, "812000166", "farid-new-pass");
        assertEquals(10006, UserMgr.getInstance().getUserUdbId());

        // Lena has no phone: the phone row binds one (+62) with its code, a wrong one first, and
        // sets her password.
        ServiceCenter.getService(INikoLoginService.class).logout();
        LoginSteps.waitFor(() -> !UserMgr.getInstance().isLogged());
        LoginSteps.logIn(home, "812000112", "lena-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        security = AppHost.open(home, home.findViewById(R.id.layout_item_security_center));
        Activity bind = AppHost.open(security, security.findViewById(R.id.layout_mobile));
        chooseIndonesia(bind);
        inputs(bind, R.string.mobile_phone).get(0).setText("812000172");
        for (EditText input : inputs(bind, R.string.niko_psw)) {
            input.setText("lena-new-pass");
        }
        code = inputs(bind, R.string.input_code).get(0);
        sent = sendCode(bind, "812000172");
        confirm(bind, code, wrong(sent), () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        confirm(bind, code, sent, bind::isFinishing);

        ServiceCenter.getService(INikoLoginService.class).logout();
        LoginSteps.waitFor(() -> !UserMgr.getInstance().isLogged());
        LoginSteps.logIn(home, "812000172", "lena-new-pass");
        assertEquals(10012, UserMgr.getInstance().getUserUdbId());
        // Her account name keeps signing in, with that password.
        ServiceCenter.getService(INikoLoginService.class).logout();
        LoginSteps.waitFor(() -> !UserMgr.getInstance().isLogged());
        LoginSteps.logIn(home, "812000112", "lena-new-pass");
        assertEquals(10012, UserMgr.getInstance().getUserUdbId());
    }

    /** Picks Indonesia (+62) from the form's area codes, unless the form has it already. */
    private static void chooseIndonesia(Activity form) throws Exception {
        if (view(form, "+62") == null) {
            Activity areas = AppHost.open(form, find(form.getWindow().getDecorView(), view -> view instanceof TextView && ((TextView) view).getText().toString().startsWith("+")));
            AppHost.tap((View) view(areas, "Indonesia").getParent());
            shadowOf(form).receiveResult(areas.getIntent(), shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        }
    }

    /** Taps the form's send button: the code that the server's log then shows for the phone. */
    private static String sendCode(Activity form, String mobile) throws InterruptedException {
        ShadowToast.reset();
        AppHost.tap(view(form, form.getString(R.string.niko_login_account_send_again)));
        LoginSteps.waitFor(() -> form.getString(R.string.niko_send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(form.getString(R.string.niko_send_success), ShadowToast.getTextOfLatestToast());
        return LoginSteps.codeFor(mobile);
    }

    private static void confirm(Activity form, EditText code, String text, BooleanSupplier then) throws InterruptedException {
        ShadowToast.reset();
        code.setText(text);
        AppHost.tap(view(form, form.getString(R.string.confirm)));
        LoginSteps.waitFor(then);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), then.getAsBoolean());
    }

    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The form's inputs with that hint. */
    private static List<EditText> inputs(Activity form, int hint) {
        List<EditText> inputs = new ArrayList<>();
        find(form.getWindow().getDecorView(), view -> {
            if (view instanceof EditText && view.isShown() && form.getString(hint).contentEquals(((EditText) view).getHint())) {
                inputs.add((EditText) view);
            }
            return false;
        });
        return inputs;
    }

    /** The shown view that reads the text. */
    private static View view(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), view -> view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()));
    }

    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
