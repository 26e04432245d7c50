package com.dallevex.niko.usersystem;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.realcert.NikoRealCertificationActivity;
import com.dallevex.niko.usersystem.activity.NikoMyDynamicActivity;
import com.dallevex.niko.usersystem.activity.NikoPersonalInfoActivity;
import com.dallevex.niko.usersystem.activity.NikoSecurityCenterActivity;
import com.dallevex.niko.usersystem.activity.NikoSignContractDataActivity;
import com.dallevex.niko.usersystem.activity.NikoSignContractSocialAccountActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The Me tab and the screens behind it, inflated through their own classes: the toolbar views
 * their screens look up inside the custom toolbar, the rows' title and value views, and the
 * bold font the Me tab's counters use.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensLayoutTest {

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
    public void theMeTabShowsItsRowsInTheBoldFont() throws Exception {
        NikoHomeActivity home = AppHost.startHome();
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 500);

        List<String> texts = AppHost.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.niko_security_center)));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.mine_center_wallet)));
        TextView coins = home.findViewById(R.id.tv_coin);
        assertNotSame(Typeface.DEFAULT, coins.getTypeface());
    }

    @Test
    public void theScreensBehindItShowTheirToolbarAndRows() throws Exception {
        AppHost.startHome();
        assertShows(NikoSecurityCenterActivity.class, R.string.niko_security_center);
        assertShows(NikoPersonalInfoActivity.class, R.string.niko_profile, R.string.nickname, R.string.birthday);
        assertShows(NikoSignContractDataActivity.class, R.string.sign_contract_data, R.string.country);
        assertShows(NikoSignContractSocialAccountActivity.class, R.string.sign_contract_social_account_facebook);
        assertNotNull(start(NikoRealCertificationActivity.class).findViewById(R.id.common_toolbar).findViewById(R.id.iv_toolbar_back));
        assertNotNull(start(NikoMyDynamicActivity.class).findViewById(R.id.vPostContainer));
    }

    private static void assertShows(Class<? extends Activity> screen, int... titles) throws Exception {
        Activity activity = start(screen);
        String texts = AppHost.texts(activity.getWindow().getDecorView()).toString();
        for (int title : titles) {
            assertTrue(screen.getSimpleName() + " " + texts, texts.contains(activity.getString(title)));
        }
    }

    private static Activity start(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, new android.content.Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        AppHost.settle(activity, 300);
        return activity;
    }
}
