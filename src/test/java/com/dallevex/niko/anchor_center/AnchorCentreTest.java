package com.dallevex.niko.anchor_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.agelimit.AgeLimitManager;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.webview.WebPagesTest;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.payment.commission.CommissionConstant;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The anchor centre from the start on a 360dp phone, logged in as data.json's Aria, who may
 * withdraw: the balance, the income, the withdrawal and the gems' exchange (GemExchangeRefusedTest:
 * without gems).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AnchorCentreTest {

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void theCentreShowsTheBalanceAndOpensTheWithdrawalAndTheExchange() throws Exception {
        NikoAnchorCenterActivity centre = openCentre("812000101", "aria-pass");
        // One bar, the centre's own back and title: no common toolbar above it.
        assertNull(centre.findViewById(R.id.common_toolbar));
        // The income tab, which the centre shows first, offers its details, withdrawal and
        // exchange, each touched where it is on screen: the details page opens; her 40 gems are
        // short of the withdrawal's 10500, which a dialog tells her; the exchange's page opens.
        View income = tab(centre, NikoTabIncomeFragment.class);
        assertEquals(Arrays.asList("Gemstore text", "40", "Details", "Withdraw", "Exchange"), AppHost.texts(income));
        // Each page opens at its URL, with cookies that name her.
        Intent next = touchAndWait(centre, income.findViewById(R.id.look_details));
        assertPageOfAria(next, CommissionConstant.GOLD_COINS_DETAIL_URL);
        assertNull(touchAndWait(centre, income.findViewById(R.id.charge_btn)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(dialog).toString(), AppHost.texts(dialog).contains(centre.getString(R.string.withdraw_not_sufficient_balance_prompt)));
        AppHost.tap(dialog.findViewById(R.id.btn_positive));
        next = touchAndWait(centre, income.findViewById(R.id.exchange_btn));
        assertPageOfAria(next, CommissionConstant.CONVERSION_H5_URL);

        View airwallex = airwallex(centre);
        // The income tab and the balance tab show data.json's 40 gems; the toggle shows the withdraw button.
        assertEquals(Arrays.asList("Gemstore text", "40", "Details", "Withdraw", "Exchange"), AppHost.texts(airwallex));
        // Her real name is verified and the withdrawal validates: its page opens.
        next = tapAndWait(centre, airwallex.findViewById(R.id.charge_btn));
        assertEquals(WebBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("/withdraw"));
        assertPageOfAria(next, next.getStringExtra("url"));
        // She has gems: the exchange validates and its page opens.
        next = tapAndWait(centre, airwallex.findViewById(R.id.exchange_btn));
        assertEquals(WebBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CommissionConstant.CONVERSION_H5_URL, next.getStringExtra("url"));
    }

    static NikoAnchorCenterActivity openCentre(String mobile, String password) throws Exception {
        AgeLimitManager.getInstance().setAgeLimitCheckPass();
        NikoHomeActivity home = LoginSteps.startLoggedIn(mobile, password);
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        NikoAnchorCenterActivity centre = AppHost.open(home, home.findViewById(R.id.layout_item_stream_center));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.settle(centre, 1_000);
        return centre;
    }

    /** The web page that the intent opens: its WebView loads the URL, and the cookies that the app set for it name Aria. */
    private static void assertPageOfAria(Intent intent, String url) throws Exception {
        assertEquals(url, intent.getStringExtra("url"));
        WebBrowserActivity page = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        AppHost.settle(page, 500);
        assertEquals(url, WebPagesTest.Page.webView(page.getWindow().getDecorView()).getUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, Arrays.asList(cookies.split("; ")).contains("udbUserId=10001"));
    }

    static View airwallex(NikoAnchorCenterActivity centre) {
        return tab(centre, NikoTabAirwallexFragment.class);
    }

    private static View tab(NikoAnchorCenterActivity centre, Class<?> kind) {
        for (androidx.fragment.app.Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Taps the button and lets its check run: the screen it started, if any. */
    static Intent tapAndWait(NikoAnchorCenterActivity centre, View button) throws InterruptedException {
        while (shadowOf(centre).getNextStartedActivity() != null) {
        }
        AppHost.tap(button);
        return waitForScreen(centre);
    }

    /** Touches the button where it is on screen and lets its check run: the screen it started, if any. */
    private static Intent touchAndWait(NikoAnchorCenterActivity centre, View button) throws InterruptedException {
        while (shadowOf(centre).getNextStartedActivity() != null) {
        }
        AppHost.touch(button);
        return waitForScreen(centre);
    }

    private static Intent waitForScreen(NikoAnchorCenterActivity centre) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(centre, 300);
        }
        return shadowOf(centre).getNextStartedActivity();
    }
}
