/*
 * Drives a picture post from login to feed with Robolectric: Kai logs in, the Nearby tab's
 * discovery page opens the post screen, the album request is answered with two PNG files made on
 * the spot, and after posting, a pull on the feed must show the post with both pictures loaded.
 * The server must be up before any login, hence the class-wide start. Other tests in the package
 * reuse nearbyTab to reach the Nearby fragment's view and run to move the main looper's clock
 * forward so that delayed work gets done.
 */
package com.dallevex.niko.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.google.android.material.tabs.TabLayout;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Picture posts from the start, logged in as data.json's Kai: a post with two pictures from the album, uploaded and shown in the feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PostImagesTest {

    /**
     * Used both as the tab's index in the tab layout and as its page's child index in the view
     * pager, so the two orders must match.
     */
    private static final int DISCOVERY = 3;

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void aPostWithTwoPicturesIsUploadedAndShown() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000111", "kai-pass");
        View posts = nearbyTab(home);
        // The post button shows on the feed's pages but the home page, where the tab opens.
        AppHost.touch(((TabLayout) posts.findViewById(R.id.layout_tab)).getTabAt(DISCOVERY).getCustomView().findViewById(R.id.tv_title));
        // The post screen is the activity that this touch starts, which openByTouch hands back.
        Activity screen = AppHost.openByTouch(home, posts.findViewById(R.id.vPostContainer));
        // The album hands back the two pictures the user picked.
        AppHost.tap(screen.findViewById(R.id.tv_album));
        // The album was started for a result that no real picker gives here, so the test takes
        // that request and answers it below with receiveResult.
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        // A multi-pick comes back as ClipData: the first picture creates it and the second is
        // added as a further item.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(picture("red", Color.RED)));
        picked.addItem(new ClipData.Item(Uri.fromFile(picture("blue", Color.BLUE))));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, result);
        ((EditText) screen.findViewById(R.id.et_content)).setText("Two colours");
        AppHost.tap(screen.findViewById(R.id.tv_post));
        // Five one-second steps give the uploads and the post request time to finish, after which
        // the post screen must be closing.
        run(screen, 5);
        assertTrue(screen.isFinishing());

        // The app shows the feed; pulled down, it lists the post from the server with both pictures loaded from their uploads.
        View discovery = ((ViewGroup) posts.findViewById(R.id.viewpager)).getChildAt(DISCOVERY);
        // A drag from y 100 down to 900 in 16 steps is a pull-down on the list, which refreshes
        // the feed from the server.
        AppHost.drag(discovery.findViewById(R.id.recycler_view), 100, 900, 16);
        run(home, 3);
        View post = RoomJobs.find(discovery, "Two colours");
        // Climbs from the post's text to the first ancestor that holds the picture group, which is
        // the post's card.
        while (post.findViewById(R.id.item_target) == null) {
            post = (View) post.getParent();
        }
        assertEquals(View.VISIBLE, post.findViewById(R.id.vDynamicOpt).getVisibility());
        ViewGroup pictures = post.findViewById(R.id.item_target);
        // One child for each picked picture, and a BitmapDrawable in each shows that its upload
        // was loaded back.
        assertEquals(2, pictures.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(((ImageView) pictures.getChildAt(i)).getDrawable() instanceof BitmapDrawable);
        }
    }

    /** Opens the Nearby tab by a touch on the bottom bar; its view. */
    public static View nearbyTab(NikoHomeActivity home) throws InterruptedException {
        AppHost.touch(home.findViewById(R.id.iv_bottom_tab_nearby));
        AppHost.settle(home, 1_000);
        // Returns the view of the first NikoNearbyMainFragment found, or null if the tab touch
        // added none.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NikoNearbyMainFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** A picture in the device's album. */
    private static File picture(String name, Color colour) throws Exception {
        // A 200 by 150 image filled with one colour, saved as a PNG named after name in the app's
        // cache directory so that the two pictures are separate files.
        BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 200, 150);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * Each step moves the main looper one second forward and then lets the activity settle, so the
     * count is in looper seconds.
     */
    static void run(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(activity, 300);
        }
    }
}
