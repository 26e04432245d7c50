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
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18's anchor centre from the start, logged in as data.json's Aria, who may withdraw: the balance, the income and the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCentreTest {

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void theCentreShowsTheBalanceAndOpensTheWithdrawal() throws Exception {
        AgeLimitManager.getInstance().setAgeLimitCheckPass();
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        NikoAnchorCenterActivity centre = AppHost.open(home, home.findViewById(R.id.layout_item_stream_center));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.settle(centre, 1_000);
        View airwallex = null;
        for (androidx.fragment.app.Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NikoTabAirwallexFragment) {
                airwallex = fragment.getView();
            }
        }
        // The income tab and the balance tab show data.json's 40 gems; the toggle shows the withdraw button.
        assertEquals(Arrays.asList("Gemstore text", "40", "Details", "Withdraw", "Exchange"), AppHost.texts(airwallex));
        View withdraw = airwallex.findViewById(R.id.charge_btn);
        while (shadowOf(centre).getNextStartedActivity() != null) {
        }
        AppHost.tap(withdraw);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(centre, 300);
        }
        Intent next = shadowOf(centre).getNextStartedActivity();
        // Her real name is verified and the withdrawal validates: its page opens.
        assertEquals(WebBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("/withdraw"));
    }
}
