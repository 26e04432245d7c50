/*
 * Checks what the anchor rank badge shows for two rank responses, building the view straight on
 * the plain Application and calling setData twice on the same instance, so the second call must
 * reset every text and the icon that the first one set.
 */
package com.dallevex.niko.activityentrace.ui.view.overt;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.duowan.Show.LiveRoomRankInfoRsp;
import com.duowan.Show.LiveRoomRankUserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The anchor's rank badge inflates its layout, binds its views by id and shows the rank rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityOvertAnchorViewTest {

    @Test
    public void rankPastTheThresholdIsCappedAndFirstPlaceShowsThePlaceBelow() {
        ActivityOvertAnchorView view = new ActivityOvertAnchorView(RuntimeEnvironment.getApplication());

        // With 100 in the response and 150 in the entity, the rank lies past 100, so both texts
        // are capped at No.100+ and the icon shows.
        view.setData(new LiveRoomRankInfoRsp(0, 0, "", 100, new LiveRoomRankUserEntity(1, "a", "", 0, 150, 3), null));
        assertEquals("No.100+", view.tvNO.getText().toString());
        assertEquals("No.100+", view.tvUpNum.getText().toString());
        assertEquals(View.VISIBLE, view.ivDeltaIcon.getVisibility());

        // Rank 1 reads No.1, the text beside it No.2+, and the icon is hidden.
        view.setData(new LiveRoomRankInfoRsp(0, 0, "", 100, new LiveRoomRankUserEntity(1, "a", "", 0, 1, 0), null));
        assertEquals("No.1", view.tvNO.getText().toString());
        assertEquals("No.2+", view.tvUpNum.getText().toString());
        assertEquals(View.GONE, view.ivDeltaIcon.getVisibility());
    }
}
