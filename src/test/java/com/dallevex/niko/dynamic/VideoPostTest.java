/*
 * The test drives the whole app under Robolectric against the class's server. It logs in, loads
 * the discovery page, opens the post screen and plays the parts of the album and the preview
 * itself, handing each started intent back through receiveResult. It then posts and reads the
 * discovery list. The run helper moves the main looper's clock on between steps, so timed work and
 * replies land before each check.
 */
package com.dallevex.niko.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.activity.NikoVideoPreviewActivity;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A video post from the start, logged in as data.json's Kai: a video from the album, previewed, confirmed and posted, ends at the upload SDK's failure. */
@RunWith(RobolectricTestRunner.class)
public class VideoPostTest {

    /**
     * Index 3 serves both as the tab's position in the tab layout and as the page's child index in
     * the view pager.
     */
    private static final int DISCOVERY = 3;

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void videoPostReachesTheUploadFailure() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000111", "kai-pass");
        View posts = PostImagesTest.nearbyTab(home);
        // Discovery is selected and loaded before posting, so its list exists to receive the new
        // post.
        AppHost.tap(((TabLayout) posts.findViewById(R.id.layout_tab)).getTabAt(DISCOVERY).getCustomView().findViewById(R.id.tv_title));
        View discovery = ((ViewGroup) posts.findViewById(R.id.viewpager)).getChildAt(DISCOVERY);
        run(home, 2);

        Activity screen = AppHost.openByTouch(home, posts.findViewById(R.id.vPostContainer));
        AppHost.tap(screen.findViewById(R.id.tv_album));
        // A short file in the screen's cache directory gives the returned Uri a real file behind
        // it.
        File video = new File(screen.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The device's media player plays it, a clip of 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_000, 0));
        // The album is never shown; its pending intent is taken from the screen's queue and
        // answered with RESULT_OK and the file Uri.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The album's video opens in the preview with its confirm button, and is confirmed there.
        Intent previewed = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Building the preview from the very intent the screen started gives it the same extras;
        // setup runs it to resumed.
        Activity preview = Robolectric.buildActivity(NikoVideoPreviewActivity.class, previewed).setup().get();
        AppHost.tap(preview.findViewById(R.id.tv_sure));
        // The preview's result code and intent are passed back to the screen by hand, which then
        // names the file.
        shadowOf(screen).receiveResult(previewed, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals("clip.mp4", ((TextView) screen.findViewById(R.id.tv_album)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_content)).setText("My clip");
        AppHost.tap(screen.findViewById(R.id.tv_post));
        run(screen, 3);
        assertTrue(screen.isFinishing());
        // The post stands at the head of the discovery list until the upload SDK reports its failure.
        List<String> texts = AppHost.texts(discovery);
        // The failure text is read from the resources, so the check holds in any language.
        assertTrue(texts.toString(), texts.contains("My clip") && texts.contains(home.getString(R.string.post_dynamic_text_failed)));
    }

    /**
     * Each pass idles one second of looper time, then settles the activity; run(screen, 3) covers
     * three seconds.
     */
    private static void run(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(activity, 300);
        }
    }
}
