package com.dallevex.niko.anchor_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The anchor centre from the start, logged in as data.json's Kai, who may withdraw but has no gems: his exchange is refused. */
@RunWith(RobolectricTestRunner.class)
public class GemExchangeRefusedTest {

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void anExchangeWithoutGemsIsRefused() throws Exception {
        NikoAnchorCenterActivity centre = AnchorCentreTest.openCentre("812000111", "kai-pass");
        assertNull(AnchorCentreTest.tapAndWait(centre, AnchorCentreTest.airwallex(centre).findViewById(R.id.exchange_btn)));
        assertEquals(centre.getString(R.string.niko_lack_of_balance), ShadowToast.getTextOfLatestToast());
    }
}
