/*
 * Tests SmartDns answers served from its cache by putting entries straight into the shared
 * SmartDatabase. tearDown restores the 180000 ms expiry and releases SmartDns so entries and
 * expiry changes do not carry into the next test.
 */
package com.privonix.smartdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmartDnsTest {

    @After
    public void tearDown() {
        SmartDns.setDnsCacheExpireTimeMs(180000);
        SmartDns.release();
    }

    @Test
    public void getByNameAnswersFromTheCacheAndKeepsOnlyValidAddresses() {
        SmartDatabase db = SmartDnsImpl.Instance().getDatabase();
        // The expected 1 matches the one valid address, since 300 is outside the 0 to 255 range of
        // an IPv4 octet.
        assertEquals(1, db.InsertIPs("room.example", new ArrayList<>(Arrays.asList("127.0.0.1", "300.1.1.1")), true, SDnsCommon.ISP_UNKNOWN));

        SmartDns.DNS_RES res = SmartDns.getByName("room.example", 1000, SmartDns.GFLAG_NONE);

        assertTrue(res.success);
        assertEquals(Arrays.asList("127.0.0.1"), res.IPList);
    }

    @Test
    public void expiredAddressesAreDroppedFromTheCache() {
        SmartDatabase db = SmartDnsImpl.Instance().getDatabase();
        db.InsertIPs("old.example", "127.0.0.2", false, SDnsCommon.ISP_UNKNOWN);
        // A negative expiry makes every entry count as expired, so the next read of old.example
        // drops it.
        SmartDns.setDnsCacheExpireTimeMs(-1);

        assertTrue(db.getIPInfo("old.example").isEmpty());
        assertFalse(db.mName2IPSet.get("old.example").containsKey("127.0.0.2"));
    }
}
