package com.dallevex.niko.anchor_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.agelimit.AgeLimitManager;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.payment.commission.CommissionConstant;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18's anchor centre from the start, logged in as data.json's Aria, who may withdraw: the
 * balance, the income, the withdrawal and the gems' exchange (GemExchangeRefusedTest: without gems).
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorCentreTest {

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void theCentreShowsTheBalanceAndOpensTheWithdrawalAndTheExchange() throws Exception {
        NikoAnchorCenterActivity centre = openCentre("812000101", "aria-pass");
        View airwallex = airwallex(centre);
        // The income tab and the balance tab show data.json's 40 gems; the toggle shows the withdraw button.
        assertEquals(Arrays.asList("Gemstore text", "40", "Details", "Withdraw", "Exchange"), AppHost.texts(airwallex));
        // Her real name is verified and the withdrawal validates: its page opens.
        Intent next = tapAndWait(centre, airwallex.findViewById(R.id.charge_btn));
        assertEquals(WebBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("/withdraw"));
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

    static View airwallex(NikoAnchorCenterActivity centre) {
        for (androidx.fragment.app.Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NikoTabAirwallexFragment) {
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
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(centre, 300);
        }
        return shadowOf(centre).getNextStartedActivity();
    }
}
