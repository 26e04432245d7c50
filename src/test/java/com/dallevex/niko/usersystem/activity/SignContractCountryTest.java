package com.dallevex.niko.usersystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NikoCountrySelectDialog;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.CountryAreaListRsp;
import com.duowan.Show.CountryCodeRsp;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The contract form's country, from the start: Aria opens the form from the Me tab, its country
 * row opens the countries, and a country whose entry names it in no language is taken like any
 * other, the dialog closing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignContractCountryTest {

    /**
     * Shared by every test of the class; startServer sets it and stopServer stops it.
     */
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
    public void aCountryWithNoNamesIsTakenAndTheDialogCloses() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        AppHost.touch(home.findViewById(R.id.iv_bottom_tab_mine));
        Activity intro = NikoSignContractDataActivityTest.openLater(home, R.id.layout_apply_sign_contract);
        Activity data = NikoSignContractDataActivityTest.openLater(intro, R.id.tv_personal);
        assertEquals(NikoSignContractDataActivity.class, data.getClass());

        AppHost.touch(data.findViewById(R.id.layout_country));
        AppHost.settle(data, 1_000);
        NikoCountrySelectDialog dialog = null;
        for (Fragment fragment : ((FragmentActivity) data).getSupportFragmentManager().getFragments()) {
            // Keeps the last country dialog among the screen's fragments, or null when none is
            // shown, which the next assertion catches.
            dialog = fragment instanceof NikoCountrySelectDialog ? (NikoCountrySelectDialog) fragment : dialog;
        }
        assertNotNull(dialog);
        View list = dialog.getDialog().getWindow().getDecorView();
        // LoginSteps.waitFor runs the main looper until the dialog's window holds a country name
        // view, for at most 20 s.
        LoginSteps.waitFor(() -> list.findViewById(R.id.tv_country_name) != null);
        // A region's answer whose country carries no language list (its field left out).
        CountryAreaListRsp area = new CountryAreaListRsp();
        area.vCountrys = new ArrayList<>(Collections.singletonList(new CountryCodeRsp("ID", 0, null)));
        dialog.showAllCountry(new ArrayList<>(Collections.singletonList(area)));
        AppHost.settle(data, 300);
        View cell = list.findViewById(R.id.tv_country_name);
        // Climbs from the name text to the nearest ancestor with a click listener, which is the
        // cell that takes the tap.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        AppHost.touch(cell);
        AppHost.settle(data, 300);
        // A DialogFragment's getDialog() is null once it is dismissed, so null here means the tap
        // closed it.
        assertNull(dialog.getDialog());
    }
}
