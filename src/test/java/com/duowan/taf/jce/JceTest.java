package com.duowan.taf.jce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.duowan.Nimo.PropsResource;
import com.duowan.Show.PropsItem;
import com.duowan.wup.AppLgnMobileSendSmsReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JceTest {

    /** A gift travels between screens as a Parcel holding its JCE bytes: lists, maps, floats, nested structs, tags past 15. */
    @Test
    public void structCrossesAParcelThroughItsJceBytes() {
        PropsItem item = new PropsItem();
        item.iPropsId = 1024;
        item.sPropsName = "rose";
        item.fCostGold = 9.5f;
        item.vSelectNum = new ArrayList<>(Arrays.asList(1, 10, -300));
        item.tPhoneResource = new PropsResource();
        item.vRoomsId = new ArrayList<>(Arrays.asList(0L, 1L << 40));
        item.mStatus = new HashMap<>();
        item.mStatus.put(1, 0);
        item.mNameLangs = new HashMap<>();
        item.mNameLangs.put("en", "Rose");
        item.bIsLuckGift = true;
        item.iStatus = 70000;

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PropsItem back = PropsItem.CREATOR.createFromParcel(parcel);

        assertEquals(item, back);
        assertEquals("Rose", back.mNameLangs.get("en"));
        assertEquals(Long.valueOf(1L << 40), back.vRoomsId.get(1));
        assertNull(back.mDescLangs);
    }

    /** A required field that the bytes lack is an error, not a default. */
    @Test(expected = JceDecodeException.class)
    public void missingRequiredTagIsADecodeError() {
        new AppLgnMobileSendSmsReq().readFrom(new JceInputStream(new byte[0]));
    }
}
