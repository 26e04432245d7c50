package com.dallevex.niko.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A post's place from the start on a 360dp phone, logged in as data.json's Kai: the post editor
 * names no place while the device has no location, and once it has one, the place nearest it (in
 * Singapore Jakarta's, in Chiang Mai Bangkok's); the post made there carries its place to its card
 * in discovery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PostPlaceTest {

    private static final int DISCOVERY = 3;

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void theEditorNamesThePlaceNearestTheDeviceAndThePostCarriesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000111", "kai-pass");
        View posts = PostImagesTest.nearbyTab(home);
        AppHost.touch(((TabLayout) posts.findViewById(R.id.layout_tab)).getTabAt(DISCOVERY).getCustomView().findViewById(R.id.tv_title));

        Activity editor = editor(home, posts);
        assertEquals("", ((TextView) editor.findViewById(R.id.tv_location)).getText().toString());
        AppHost.close(editor);
        locate(locations, 1.3521, 103.8198);
        editor = editor(home, posts);
        assertEquals("Merdeka Square", ((TextView) editor.findViewById(R.id.tv_location)).getText().toString());
        AppHost.close(editor);
        locate(locations, 18.7883, 98.9853);
        editor = editor(home, posts);
        assertEquals("Sanam Luang", ((TextView) editor.findViewById(R.id.tv_location)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_content)).setText("Evening in Chiang Mai");
        AppHost.touch(editor.findViewById(R.id.tv_post));
        PostImagesTest.run(editor, 3);
        assertTrue(editor.isFinishing());

        // Pulled down, discovery lists the post from the server with its place.
        View discovery = ((ViewGroup) posts.findViewById(R.id.viewpager)).getChildAt(DISCOVERY);
        AppHost.drag(discovery.findViewById(R.id.recycler_view), 100, 900, 16);
        PostImagesTest.run(home, 3);
        View post = RoomJobs.find(discovery, "Evening in Chiang Mai");
        while (post.findViewById(R.id.item_city_name) == null) {
            post = (View) post.getParent();
        }
        assertEquals("Sanam Luang", ((TextView) post.findViewById(R.id.item_city_name)).getText().toString().trim());
    }

    /** A minute on (the app takes a fix a minute at most), the device finds itself at the point, and the app stores it (GoogleLocationMgr). */
    private static void locate(LocationManager locations, double latitude, double longitude) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(here);
        LoginSteps.waitFor(() -> GoogleLocationMgr.getSaveLocation().latitude == (int) Math.floor(latitude * 10000));
    }

    /** The post editor, opened by a touch on the Nearby tab's post button, once it has asked for its place. */
    private static Activity editor(NikoHomeActivity home, View posts) throws Exception {
        Activity editor = AppHost.openByTouch(home, posts.findViewById(R.id.vPostContainer));
        PostImagesTest.run(editor, 1);
        return editor;
    }
}
