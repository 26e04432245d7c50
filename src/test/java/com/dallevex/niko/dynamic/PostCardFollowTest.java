package com.dallevex.niko.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A post card's follow from the start on a 360dp phone, logged in as data.json's Kai: a touch on
 * the follow button of Chai's post card in discovery follows her, and the button goes; the card of
 * Esme, whom he follows from the start, shows none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PostCardFollowTest {

    private static final int DISCOVERY = 3;

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void aPostCardsFollowButtonFollowsItsAuthor() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000111", "kai-pass");
        View posts = PostImagesTest.nearbyTab(home);
        AppHost.touch(((TabLayout) posts.findViewById(R.id.layout_tab)).getTabAt(DISCOVERY).getCustomView().findViewById(R.id.tv_title));
        run(home, 2);
        View post = RoomJobs.find(((ViewGroup) posts.findViewById(R.id.viewpager)).getChildAt(DISCOVERY), "Sunset from the market roof");
        while (post.findViewById(R.id.item_action) == null) {
            post = (View) post.getParent();
        }
        View follow = post.findViewById(R.id.item_action);
        assertEquals(View.VISIBLE, follow.getVisibility());
        AppHost.touch(follow);
        run(home, 2);
        assertEquals(View.INVISIBLE, follow.getVisibility());

        // Below it, Esme's card: Kai follows her, so it has no follow button.
        ((View) post.getParent()).scrollBy(0, post.getHeight());
        run(home, 1);
        View esme = RoomJobs.find(((ViewGroup) posts.findViewById(R.id.viewpager)).getChildAt(DISCOVERY), "Best noodles in town");
        while (esme.findViewById(R.id.item_action) == null) {
            esme = (View) esme.getParent();
        }
        assertEquals(View.INVISIBLE, esme.findViewById(R.id.item_action).getVisibility());
    }

    private static void run(NikoHomeActivity home, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(home, 300);
        }
    }
}
