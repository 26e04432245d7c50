package com.dallevex.niko.usersystem.login.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserSysApi;
import com.duowan.Show.UserSysAvatarUrlReq;
import com.duowan.ark.framework.service.ServiceCenter;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in as a user does, for every job that needs a logged-in user. With the stand-in server
 * running (AppHost.startServer() in @BeforeClass):
 * {@code NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");} starts the
 * program and logs that data.json account in by password from the Chat tab (the mobile without its
 * area code 62; stubs/standin/data.json lists the accounts).
 */
public final class LoginSteps {

    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    /**
     * Where the clock stood at the last test's end. The app keeps its user and the time of its last
     * tap (RxClickUtils) from one test to the next: a test of a class of several leaves logged out
     * (logOut, in @After), and the next goes on from that time (clockGoesOn, in @Before), as a
     * device's clock does.
     */
    private static long clock;

    private LoginSteps() {
    }

    /** The home screen after the start, with the account logged in. */
    public static NikoHomeActivity startLoggedIn(String mobile, String password) throws Exception {
        NikoHomeActivity home = AppHost.startHome();
        logIn(home, mobile, password);
        return home;
    }

    /** Logs the account in from the home screen (logged out) by password. */
    public static void logIn(NikoHomeActivity home, String mobile, String password) throws Exception {
        submitPassword(openLogin(home), mobile, password);
        waitFor(() -> UserMgr.getInstance().isLogged());
        assertTrue("not logged in: " + ShadowToast.getTextOfLatestToast(), UserMgr.getInstance().isLogged());
    }

    /** The Chat tab, logged out, opens the log-in screen; its password form (at once when that was the last way in). */
    static LoginActivity openLogin(NikoHomeActivity home) throws Exception {
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_msg));
        LoginActivity login = open(home, LoginActivity.class);
        if (login.findViewById(R.id.btn_account) != null) {
            touchShown(login, R.id.btn_account);
        }
        return login;
    }

    static void submitPassword(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        touchShown(login, R.id.btn_login);
    }

    /** Ticks the screen's agreement box and touches the view where it is, which must be shown. */
    static void touchShown(Activity screen, int id) {
        View agree = screen.findViewById(R.id.niko_check_agree);
        if (agree != null) {
            ((CheckBox) agree).setChecked(true);
        }
        View view = screen.findViewById(id);
        assertTrue(screen.getResources().getResourceEntryName(id) + " not shown", view.isShown());
        AppHost.touch(view);
    }

    /** Builds the screen of that class that the taps started, passing over others (the age screen opens over every screen). */
    public static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        Intent intent = started(from, screen.getName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppHost.settle(activity, 500);
        return activity;
    }

    /** The last intent that the taps started for that class (or action), once there is one. */
    static Intent started(Activity from, String what) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; (intent = next(from)) != null; ) {
                boolean match = intent.getComponent() != null ? intent.getComponent().getClassName().equals(what) : what.equals(intent.getAction());
                found[0] = match ? intent : found[0];
            }
            return found[0] != null;
        });
        assertTrue("not started: " + what, found[0] != null);
        return found[0];
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void logOut() throws InterruptedException {
        ServiceCenter.getService(INikoLoginService.class).logout();
        waitFor(() -> !UserMgr.getInstance().isLogged());
        clock = SystemClock.elapsedRealtime();
    }

    public static void clockGoesOn() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(clock));
    }

    /** Sets the logged-in user's picture to the address, as his info screen does after its upload. */
    public static void setAvatar(long udbUserId, String url) {
        UserSysAvatarUrlReq avatar = new UserSysAvatarUrlReq();
        avatar.tId = UdbUtil.createRequestUserId();
        avatar.lUdbUserId = udbUserId;
        avatar.sAvatarUrl = url;
        RetrofitManager.getInstance().get(NikoUserSysApi.class).updateFaceUrl(avatar).blockingFirst();
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** From now on keeps what is printed, the stand-in server's log among it. */
    public static void keepLog() {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (LOG) {
                    LOG.write(b);
                }
            }
        }, true));
    }

    public static String log() {
        synchronized (LOG) {
            return LOG.toString();
        }
    }

    /** The last code that the server's log shows for a phone number ending in the mobile. */
    public static String codeFor(String mobile) {
        Matcher matcher = Pattern.compile("sign-in code for \\d*" + mobile + ": (\\d+)").matcher(log());
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }
}
