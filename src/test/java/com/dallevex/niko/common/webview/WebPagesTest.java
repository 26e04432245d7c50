package com.dallevex.niko.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.widget.share.ShareDialogFragment;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

/**
 * The app's own web pages: the stand-in server's pages call the app's bridge the way the app's
 * pages do, by loading yomelive:// URLs. Robolectric's WebView runs no script, so the
 * test plays the page's script: it reads the page from the server, with the headers and cookies
 * that the app gives the WebView, and loads its bridge URLs (CoinStoreTest: the coin store).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WebPagesTest {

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
    public void theWalletBringsTheUsersBalanceAndBuyingStaysUnpaid() throws Exception {
        NikoHomeActivity home = AppHost.startHome();
        logIn(10002, "Bruno Reis");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        WebBrowserActivity wallet = open(home.findViewById(R.id.layout_item_wallet), WebBrowserActivity.class);
        Page page = new Page(wallet);
        List<String> calls = page.bridgeCalls();
        // The page shows on a 360dp phone: the frame of its web view lies on screen.
        assertTrue(wallet.findViewById(R.id.layout_web).getGlobalVisibleRect(new Rect()));

        assertTrue(page.call(calls.get(0)).matches("javascript:showUser\\(.*Bruno Reis.*\\)"));
        // The balance that log-in fetched is made stale: the page's call fetches it again.
        PayManager.getInstance().updateDiamondBalance(0);
        page.call(calls.get(1));
        for (long end = System.currentTimeMillis() + 30_000; PayManager.getInstance().getDiamond() != 820 && System.currentTimeMillis() < end; ) {
            AppHost.settle(wallet, 200);
        }
        // The pay server's balances of user 10002 in data.json.
        assertEquals(820, PayManager.getInstance().getDiamond());
        assertEquals(12, PayManager.getInstance().getGemStore());

        // Google Play is unavailable here: its packages answer with code 3, and buying one gives the page no answer.
        assertTrue(page.call(calls.get(2)).startsWith("javascript:showPackages("));
        assertTrue(page.lastAnswer().contains("\"code\":3"));
        assertTrue(calls.get(3).contains("/link_googleplay?"));
        assertNull(page.call(calls.get(3)));
        assertEquals(820, PayManager.getInstance().getDiamond());
    }

    @Test
    public void theHelpPageGetsItsBridgeAnswersAndAnUnknownLinkGoesToTheDeepLinks() throws Exception {
        NikoHomeActivity home = AppHost.startHome();
        logIn(10001, "Aria Lane");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        WebBrowserActivity wallet = open(home.findViewById(R.id.layout_item_wallet), WebBrowserActivity.class);
        // The page asks for the app's share box: share and help, each touched where it is, do their own.
        new Page(wallet).call("yomelive://huya.yome.com/set_share_box?title=Wallet&content=Diamonds&link=https%3A%2F%2Fm.streamapp.example%2Fwallet&image=");
        // The share box's "Share copy" puts the page's link on the clipboard; its blank area and back close it.
        Dialog share = share(wallet);
        AppHost.touch(RoomJobs.find(share.getWindow().getDecorView(), wallet.getString(R.string.share_copy)));
        // A list takes a tap once its pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(wallet.getString(R.string.share_copy_toast), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) wallet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.streamapp.example/wallet", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppHost.touch(share.findViewById(R.id.layout_blank));
        assertFalse(share.isShowing());
        share = share(wallet);
        share.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        share.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isShowing());
        WebBrowserActivity help = AppHost.openByTouch(wallet, wallet.findViewById(R.id.right_text));
        Page page = new Page(help);
        List<String> calls = page.bridgeCalls();

        assertTrue(page.call(calls.get(0)).contains("10001"));
        assertEquals("javascript:joined(false)", page.call(calls.get(1)));
        // main_explore is no bridge method: the app hands it to its deep links, which open the explore tab.
        assertTrue(calls.get(2).endsWith("/main_explore"));
        page.call(calls.get(2));
        assertTrue(page.taken);
        Intent explore = next(NikoHomeActivity.class);
        assertTrue(explore.getBooleanExtra("main_explore", false));
    }

    @Test
    public void theVipPageAndItsCheckInShowTheUsersVipState() throws Exception {
        NikoHomeActivity home = AppHost.startHome();
        // Bruno's VIP has ended: his Me tab offers to subscribe.
        logIn(10002, "Bruno Reis");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        TextView vip = home.findViewById(R.id.tvVip);
        LoginSteps.waitFor(() -> home.getString(R.string.niko_subscribe).contentEquals(vip.getText()));
        assertEquals(home.getString(R.string.niko_subscribe), vip.getText().toString());

        // Aria is a VIP who hasn't checked in today: her VIP row shows Check in alone.
        logIn(10001, "Aria Lane");
        meAgain(home);
        LoginSteps.waitFor(() -> home.getString(R.string.niko_renew).contentEquals(vip.getText()) && !vip.isShown());
        assertEquals(home.getString(R.string.niko_renew), vip.getText().toString());
        assertFalse(vip.isShown());
        // Check in opens the check-in page for her; the page's form, posted, checks her in, and
        // back on the Me tab her row offers to renew.
        View checkIn = ((View) vip.getParent()).findViewById(R.id.tv_vip_check_in);
        WebBrowserActivity page = AppHost.openByTouch(home, checkIn);
        Page checkInPage = new Page(page);
        assertEquals("https://m.streamapp.example/vip/checkin?type=2", checkInPage.url);
        assertTrue(CookieManager.getInstance().getCookie(checkInPage.url).contains("udbUserId=10001"));
        checkInPage.submit();
        AppHost.close(page);
        meAgain(home);
        LoginSteps.waitFor(vip::isShown);
        assertTrue(vip.isShown());
        assertEquals(home.getString(R.string.niko_renew), vip.getText().toString());
        // The row opens the VIP page, whose floating back touched beside its middle leaves it.
        WebBrowserActivity vipPage = AppHost.openByTouch(home, vip);
        assertEquals("https://m.streamapp.example/vip", new Page(vipPage).url);
        AppHost.touchBeside(vipPage.findViewById(R.id.vFloatBackBtn), 16);
        assertTrue(vipPage.isFinishing());
        AppHost.close(vipPage);
    }

    @Test
    public void aPageFromAHostOffTheWhiteListGetsNoBridge() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class);
        intent.putExtra(WebBrowserActivity.PARAMS_URL, "https://www.blog.example/1033/deposit.html");
        Page page = new Page(Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get());

        assertNull(page.call("yomelive://huya.yome.com/get_user_info?callback=showUser"));
        assertFalse(page.taken);
        page.call("yomelive://huya.yome.com/main_explore");
        assertFalse(page.taken);
    }

    /** Goes to the home tab and back to the Me tab, which reads the user again. */
    private static void meAgain(NikoHomeActivity home) throws InterruptedException {
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_home));
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 500);
    }

    /** Touches the page's share icon 16px beside its middle, as a finger a little off the mark does: the share box it shows. */
    private static Dialog share(WebBrowserActivity page) {
        AppHost.touchBeside(page.findViewById(R.id.iv_toolbar_right), -16);
        DialogFragment share = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
        assertTrue(share != null && share.getDialog().isShowing());
        return share.getDialog();
    }

    /** Logs a user of data.json in, as a finished log-in leaves the app. */
    private static void logIn(long uid, String nick) {
        UserMgr.getInstance().clearLoginInfo();
        UserInfoBean user = new UserInfoBean();
        user.udbUserId = uid;
        user.userId = uid;
        user.bizToken = "token-" + uid;
        user.nickName = nick;
        user.sex = 1;
        UserMgr.getInstance().saveUserInfo(user);
    }

    /** Taps a view and brings up the screen of the class that the tap starts. */
    private static <T extends Activity> T open(View view, Class<T> screen) throws Exception {
        AppHost.tap(view);
        T activity = Robolectric.buildActivity(screen, next(screen)).setup().get();
        AppHost.settle(activity, 500);
        return activity;
    }

    /** The next screen of the class that was started (other screens started meanwhile are passed over). */
    static Intent next(Class<? extends Activity> screen) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + screen.getSimpleName() + " was started");
    }

    /** A page in a screen's WebView; the test plays its script. */
    public static final class Page {
        final Activity activity;
        final WebView view;
        final String url;
        /** Whether the app took the last URL the page loaded instead of letting the WebView load it. */
        boolean taken;

        public Page(Activity activity) {
            this.activity = activity;
            view = webView(activity.getWindow().getDecorView());
            url = view.getUrl();
        }

        /** The page as the WebView asks for it: with the headers that the app gave it and the cookies that the app set. */
        String html() throws Exception {
            Uri uri = Uri.parse(url);
            URLConnection page = new URL("http", uri.getHost(), uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery())).openConnection();
            Map<String, String> headers = shadowOf(view).getLastAdditionalHttpHeaders();
            if (headers != null) {
                headers.forEach(page::setRequestProperty);
            }
            page.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
            try (InputStream in = page.getInputStream()) {
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        }

        /** What the page shows as the server sends it: its body's lines of text. */
        public List<String> shown() throws Exception {
            List<String> lines = new ArrayList<>();
            for (String line : html().replaceAll("(?s).*<body>|</body>.*", "").replaceAll("<[^>]*>", "").replace("&amp;", "&").split("\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
            return lines;
        }

        /** Submits the page's form, as its button does: a POST to the form's action, with the cookies that the app set. */
        void submit() throws Exception {
            Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(html());
            assertTrue("the page has no form", action.find());
            HttpURLConnection post = (HttpURLConnection) new URL("http", Uri.parse(url).getHost(), action.group(1)).openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
            post.getOutputStream().close();
            post.getInputStream().close();
        }

        /** The bridge URLs that the page's script and links load, in page order, from the page as the server sends it. */
        List<String> bridgeCalls() throws Exception {
            List<String> calls = new ArrayList<>();
            Matcher m = Pattern.compile("yomelive://[^'\"<>\\s]+").matcher(html());
            while (m.find()) {
                calls.add(m.group().replace("&amp;", "&"));
            }
            return calls;
        }

        /** Loads a URL in the page as its script does; returns the script the app answered with, or null. */
        String call(String bridgeUrl) throws InterruptedException {
            ShadowWebView shadow = shadowOf(view);
            String before = shadow.getLastLoadedUrl();
            taken = shadow.getWebViewClient().shouldOverrideUrlLoading(view, bridgeUrl);
            AppHost.settle(activity, 500);
            String answer = shadow.getLastLoadedUrl();
            // The answer runs in the page, which stays where it is.
            shadow.pushEntryToHistory(url);
            return answer == before ? null : answer;
        }

        String lastAnswer() {
            return shadowOf(view).getLastLoadedUrl();
        }

        /** The WebView under a view. */
        public static WebView webView(View view) {
            if (view instanceof WebView) {
                return (WebView) view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
    }
}
