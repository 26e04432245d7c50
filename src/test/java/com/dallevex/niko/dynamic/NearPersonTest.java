package com.dallevex.niko.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItemAdapter;

/**
 * The Nearby tab's Near person page from the start: Farid's device is in Jakarta, where Gia and Kai
 * reported their points; as a man he first sees the women near him, nearest first (Gia a few
 * kilometres off, then the anchors at their rooms' places); the filter's All lists everyone, Kai
 * too, a page at a time to its end; a row opens its user's home page; logged out, the filter sends
 * the user to log in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NearPersonTest {

    private static final int NEAR_PERSON = 2;

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void theUsersNearTheDeviceComeNearestFirstByTheFilterPageByPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        new OtherSide(10007).reportPoint(-6.20, 106.85);
        new OtherSide(10011).reportPoint(-6.30, 106.80);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000106", "farid-pass");
        // A minute on (the app takes a fix a minute at most), the device finds itself in Jakarta.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-6.1754);
        here.setLongitude(106.8272);
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(here);
        LoginSteps.waitFor(() -> GoogleLocationMgr.getSaveLocation().latitude == (int) Math.floor(-6.1754 * 10000));

        View posts = PostImagesTest.nearbyTab(home);
        AppHost.touch(((TabLayout) posts.findViewById(R.id.layout_tab)).getTabAt(NEAR_PERSON).getCustomView().findViewById(R.id.tv_title));
        ViewPager pager = posts.findViewById(R.id.viewpager);
        LoginSteps.waitFor(() -> nearPerson(pager) != null);
        RecyclerView list = nearPerson(pager);
        LoginSteps.waitFor(() -> !names(list).isEmpty());
        assertEquals(Arrays.asList("Gia Tran", "Chai Wen", "Isha Rao", "Esme Park"), names(list).subList(0, 4));
        assertEquals("3.7km", ((TextView) row(list, "Gia Tran").findViewById(R.id.tv_distance)).getText().toString());

        // The filter's All: Kai, a man 14 km off, comes second; dragged to its end, the list's next
        // page ends with the anchor farthest off, and says there is no more.
        AppHost.touch(posts.findViewById(R.id.iv_filter));
        Dialog filter = ShadowDialog.getLatestDialog();
        AppHost.touch(RoomJobs.find(filter.getWindow().getDecorView(), home.getString(R.string.niko_near_person_filter_all)));
        AppHost.touch(((AlertDialog) filter).getButton(DialogInterface.BUTTON_POSITIVE));
        LoginSteps.waitFor(() -> names(list).contains("Kai Moreno"));
        assertEquals(Arrays.asList("Gia Tran", "Kai Moreno", "Chai Wen"), names(list).subList(0, 3));
        for (int i = 0; i < 20 && !AppHost.texts(list).contains(home.getString(R.string.niko_no_more)); i++) {
            AppHost.drag(list, list.getHeight() * 3 / 4, list.getHeight() / 4, 16);
            AppHost.settle(home, 300);
        }
        List<String> last = names(list);
        assertEquals("Dario Vela", last.get(last.size() - 1));
        assertTrue(AppHost.texts(list).contains(home.getString(R.string.niko_no_more)));

        // A row, touched, opens its user's home page.
        list.scrollToPosition(0);
        AppHost.settle(home, 300);
        Activity gia = AppHost.openByTouch(home, row(list, "Gia Tran"));
        assertEquals(NikoPersonalHomepageActivity.class, gia.getClass());
        assertEquals(10007, gia.getIntent().getLongExtra("udb_id", 0));
        AppHost.close(gia);

        // Logged out, the filter asks the user to log in first.
        LoginSteps.logOut();
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        AppHost.touch(posts.findViewById(R.id.iv_filter));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The Near person page's list, once the pager has made its page (its views come in no set order). */
    private static RecyclerView nearPerson(ViewPager pager) {
        Fragment page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(NEAR_PERSON);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.v_recycler);
    }

    /** The names of the list's rows laid out now, in screen order. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The header of the row that names the user: what a touch on the row opens. */
    private static View row(RecyclerView list, String name) {
        View row = RoomJobs.find(list, name);
        while (row.getId() != R.id.cl_header) {
            row = (View) row.getParent();
        }
        return row;
    }
}
