/*
 * Opens a post's detail from the Nearby tab's home page: Kai logs in, the home tab is tapped, and
 * PostImagesTest.run gives the feed two seconds to load. The card that shows the title is found by
 * climbing to the view that holds its cover. Touching the cover must open an activity that shows
 * the same title.
 */
package com.dallevex.niko.dynamic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Posts from the start, logged in as data.json's Kai: a post of the Nearby tab's home page opens by its id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PostOpenedByIdTest {

    /**
     * The home page's index in the Nearby tab's tab layout.
     */
    private static final int HOME = 1;

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void aPostOpensById() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000111", "kai-pass");
        View posts = PostImagesTest.nearbyTab(home);
        AppHost.tap(((TabLayout) posts.findViewById(R.id.layout_tab)).getTabAt(HOME).getCustomView().findViewById(R.id.tv_title));
        PostImagesTest.run(home, 2);
        View card = RoomJobs.find(posts, "Sunset from the market roof");
        // Climbs from the title text to the first ancestor that contains the cover, which is the
        // post's card.
        while (card.findViewById(R.id.tv_cover) == null) {
            card = (View) card.getParent();
        }
        Activity detail = AppHost.open(home, card.findViewById(R.id.tv_cover));
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).contains("Sunset from the market roof"));
    }
}
