package com.dallevex.niko.homepage.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.utils.LivingConstant;
import com.duowan.Show.LiveRoomRsp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import huya.com.libcommon.widget.SnapPlayAdapter;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Nearby list from the start: once the device has a location, the rooms nearest it come first;
 * on a tall phone, where its first page fits, a drag up loads the next page, the last one
 * (data.json's nine places, six a page), and it ends, saying so; pulled down slowly it shows the
 * first page again, and a row touched then opens its room. On a 360dp phone without the location
 * permission, its button sends the user to allow it.
 */
@RunWith(RobolectricTestRunner.class)
public class NikoNearbyFragmentTest {

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theRoomsNearestTheDeviceComeFirstPageByPageAndATapOpensOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        NikoHomeActivity home = HomeScreens.startHome();
        // The device is in Singapore: Jakarta, Ho Chi Minh City and Bangkok are nearest.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(1.3521);
        here.setLongitude(103.8198);
        shadowOf(locations).simulateLocation(here);
        AppHost.settle(home, 1_000);

        HomeScreens.selectTab(home, "Nearby");
        List<LiveRoomRsp> rooms = new ArrayList<>();
        View first = rows(home.getWindow().getDecorView(), rooms);
        assertEquals(Arrays.asList(20006L, 20007L, 20003L), rooms.stream().limit(3).map(room -> room.lId).collect(Collectors.toList()));

        SnapPlayRecyclerView list = home.findViewById(R.id.home_page_list);
        assertEquals(6, count(list));
        assertFalse(list.canScrollVertically(1));
        dragToEnd(list);
        AppHost.settle(home, 1_000);
        assertEquals(9, count(list));
        dragToEnd(list);
        AppHost.settle(home, 1_000);
        assertEquals(9, count(list));
        // Its end says so.
        TextView end = list.findViewById(R.id.tv_footer_tip);
        assertTrue(end.isShown());
        assertEquals(home.getString(R.string.niko_no_more), end.getText().toString());
        list.scrollToPosition(0);
        AppHost.settle(home, 300);
        // A slow pull: the finger moves 2 px a step.
        AppHost.drag(list, list.getHeight() / 8, list.getHeight() * 7 / 8, list.getHeight() * 3 / 8);
        AppHost.settle(home, 1_000);
        assertEquals(6, count(list));

        // A row touched right after the pull opens its room.
        first = rows(home.getWindow().getDecorView(), new ArrayList<>());
        NikoLivingRoomActivity living = AppHost.openByTouch(home, first);
        assertEquals(20006L, living.getIntent().getLongExtra(LivingConstant.LIVING_ROOM_ID, 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void withoutLocationTheButtonSendsTheUserToAllowIt() throws Exception {
        // A device's settings app shows an app's permissions.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        IntentFilter details = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("package");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(settings, details);
        NikoHomeActivity home = HomeScreens.startHome();

        // With no location allowed, Nearby shows its permission page; its button, touched where it
        // is, opens the app's page of the device's settings, where the location is allowed.
        HomeScreens.selectTab(home, "Nearby");
        TextView button = (TextView) RoomJobs.byId(home.getWindow().getDecorView(), "btn_open_permission");
        assertEquals(home.getString(R.string.niko_nearby_open_location), button.getText().toString());
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        AppHost.touch(button);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals(home.getPackageName(), next.getData().getSchemeSpecificPart());
    }

    /** The rooms the list holds. */
    private static int count(SnapPlayRecyclerView list) {
        return ((SnapPlayAdapter) list.getAdapter()).getAdapter().getItemCount();
    }

    /** Drags the list up, a finger's drag at a time, until its end shows, and once more there. */
    private static void dragToEnd(View list) {
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            AppHost.drag(list, list.getHeight() * 3 / 4, list.getHeight() / 4, 16);
        }
        AppHost.drag(list, list.getHeight() * 3 / 4, list.getHeight() / 4, 16);
    }

    /** The rooms of the Nearby rows in screen order, and the first row. */
    private static View rows(View view, List<LiveRoomRsp> rooms) {
        View first = null;
        if (view.getTag() instanceof LiveRoomRsp) {
            rooms.add((LiveRoomRsp) view.getTag());
            first = view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rows(((ViewGroup) view).getChildAt(i), rooms);
            first = first != null ? first : found;
        }
        return first;
    }
}
