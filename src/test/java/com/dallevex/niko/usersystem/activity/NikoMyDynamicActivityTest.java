/*
 * Logs in as a user with no posts, makes two posts from his own posts screen reached from the Me
 * tab, then reopens that screen and checks that both are listed, newer first, and that another
 * user's post is absent. The test method drives the screens: post() opens the compose screen from
 * the list, fills it and submits it, and run() advances the paused main looper one second at a
 * time, so delayed work finishes before a screen is read or closed. The server is started once for
 * the class, before the test.
 */
package com.dallevex.niko.usersystem.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's own posts from the Me tab, logged in as data.json's Kai, who has no posts: the posts he makes from his own posts page are listed there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NikoMyDynamicActivityTest {

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void postsMadeAreListedAmongTheUsersOwnNewestFirst() throws Exception {
        // The number and password are the credentials LoginSteps signs in with for this user.
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000111", "kai-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        Activity mine = AppHost.open(home, home.findViewById(R.id.layout_item_dynamic));
        post(mine, "Hello from Kai");
        post(mine, "Second post");
        AppHost.close(mine);
        // A new instance is opened, so the list checked below is the one this screen shows when it
        // opens, not the list on which the posts were made.
        mine = AppHost.open(home, home.findViewById(R.id.layout_item_dynamic));
        run(mine, 2);
        // Kai's two posts, the newest first, and no one else's.
        List<String> texts = AppHost.texts(mine.getWindow().getDecorView());
        // indexOf gives -1 for a missing text, so the first clause requires "Second post" to be
        // present, and a missing older post (-1) fails the comparison. For example, indexes 3 and
        // 5 pass, and 5 and 3 fail.
        assertTrue(texts.toString(), texts.indexOf("Second post") >= 0 && texts.indexOf("Second post") < texts.indexOf("Hello from Kai"));
        assertFalse(texts.contains("Best noodles in town"));
    }

    private static void post(Activity mine, String text) throws Exception {
        // The search starts from fl_content, so the post container inside the list's content area
        // is the one touched.
        Activity screen = AppHost.openByTouch(mine, mine.findViewById(R.id.fl_content).findViewById(R.id.vPostContainer));
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        AppHost.tap(screen.findViewById(R.id.tv_post));
        // Three seconds of looper time let the submitted post finish before the compose screen is
        // closed.
        run(screen, 3);
        AppHost.close(screen);
    }

    /**
     * For seconds = 2, the main looper clock moves 2 s in total, with a 300 ms settle after each
     * second. A value of zero or less skips the loop.
     */
    private static void run(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(activity, 300);
        }
    }
}
