package com.dallevex.niko.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.FavorMomentReq;
import com.duowan.Show.FavorMomentRsp;
import com.google.android.material.tabs.TabLayout;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Posts from the start, logged in as data.json's Kai (on a tall screen, so the lists show whole): the Nearby tab's follow, home (its hot lives) and discovery pages, a post's likes and comments, posts made. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PostsTest {

    private static final int FOLLOW = 0;
    private static final int HOME = 1;
    private static final int DISCOVERY = 3;

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void postsAreListedCommentedAndMade() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000111", "kai-pass");
        View posts = PostImagesTest.nearbyTab(home);
        TabLayout tabs = posts.findViewById(R.id.layout_tab);
        ViewGroup pager = posts.findViewById(R.id.viewpager);
        // The follow page: the posts of Esme, whom Kai follows; the home page: the live rooms and the image posts.
        for (int page : new int[] {FOLLOW, HOME}) {
            AppHost.tap(tabs.getTabAt(page).getCustomView().findViewById(R.id.tv_title));
            run(home, 2);
        }
        List<String> pages = AppHost.texts(pager);
        assertTrue(pages.toString(), pages.contains("Best noodles in town") && pages.contains("Sunset from the market roof")
                && pages.contains("Late night acoustic set"));
        // Above the follow page's posts, the strip of live follows: Esme in her room of 1630 viewers.
        int strip = pages.indexOf(home.getString(R.string.follow_tittle_live) + "(1)");
        assertEquals(pages.toString(), Arrays.asList("Esme Park", "1630"), pages.subList(strip + 1, strip + 3));
        // The home page's six hot lives, each touched, open their rooms; Change batches shows others and comes back.
        View batches = posts.findViewById(R.id.btn_refresh);
        ViewGroup hot = ((View) batches.getParent()).findViewById(R.id.v_recycler);
        List<Long> opened = new ArrayList<>();
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        for (int i = 0; i < 6; i++) {
            AppHost.touch(hot.getChildAt(i));
            opened.add(shadowOf(home).getNextStartedActivity().getLongExtra("roomId", 0));
        }
        assertEquals(Arrays.asList(20001L, 20002L, 20003L, 20009L, 20004L, 20005L), opened);
        AppHost.touch(batches);
        run(home, 2);
        assertEquals(Arrays.asList("Morning talk and coffee", "1.27K"), AppHost.texts(hot).subList(0, 2));
        assertEquals(Arrays.asList(home.getString(R.string.niko_change_batches)), AppHost.texts(batches));
        View discovery = ((ViewGroup) posts.findViewById(R.id.viewpager)).getChildAt(DISCOVERY);
        AppHost.tap(tabs.getTabAt(DISCOVERY).getCustomView().findViewById(R.id.tv_title));
        run(home, 2);
        // The data's newest post comes first.
        assertTrue(AppHost.texts(discovery).contains("Best noodles in town"));

        View post = RoomJobs.find(discovery, "Best noodles in town");
        while (post.findViewById(R.id.item_comment) == null) {
            post = (View) post.getParent();
        }
        // Kai likes the post in the list, Bruno likes it too; the detail reads both likes, Kai's marked, and Kai's unlike leaves Bruno's.
        TextView likes = post.findViewById(R.id.item_praise);
        AppHost.tap(likes);
        run(home, 2);
        assertEquals("1", likes.getText().toString());
        assertTrue(likes.isSelected());
        OtherSide bruno = new OtherSide(10002);
        bruno.call("momentui", "favorMoment", new FavorMomentReq(bruno.id(), 60003, 1, 0), new FavorMomentRsp());
        Activity detail = AppHost.open(home, post.findViewById(R.id.item_comment));
        // Pulled down, the detail reads the post again.
        ((SnapPlayRecyclerView) detail.findViewById(R.id.dynamic_detail_list)).setRefreshing(true);
        run(detail, 2);
        TextView detailLikes = detail.findViewById(R.id.item_praise);
        assertEquals("2", detailLikes.getText().toString());
        assertTrue(detailLikes.isSelected());
        AppHost.tap(detailLikes);
        run(detail, 2);
        assertEquals("1", detailLikes.getText().toString());
        assertFalse(detailLikes.isSelected());
        TextView comments = detail.findViewById(R.id.item_comment);
        assertEquals("0", comments.getText().toString());
        comment(detail, "First!");
        assertEquals("1", comments.getText().toString());
        comment(detail, "  ");
        assertEquals("Not send blank messages", ShadowToast.getTextOfLatestToast());
        assertEquals("1", comments.getText().toString());
        comment(detail, "Lovely");
        assertEquals("2", comments.getText().toString());
        AppHost.close(detail);

        // Two text posts, the second with a topic, which its card shows; one with a word the audit refuses stays on its screen.
        assertTrue(post(home, posts, "Hello from Kai", null));
        assertFalse(post(home, posts, "buy spam now", null));
        assertTrue(post(home, posts, "Second post", "Music"));
        AppHost.tap(tabs.getTabAt(DISCOVERY).getCustomView().findViewById(R.id.tv_title));
        run(home, 2);
        List<String> texts = AppHost.texts(discovery);
        assertTrue(texts.toString(), texts.contains("Kai Moreno") && texts.contains("# Music Second post"));
        // The reloaded list reads the post's likes back: Bruno's, not Kai's.
        post = RoomJobs.find(discovery, "Best noodles in town");
        while (post.findViewById(R.id.item_praise) == null) {
            post = (View) post.getParent();
        }
        likes = post.findViewById(R.id.item_praise);
        assertEquals("1", likes.getText().toString());
        assertFalse(likes.isSelected());
    }

    private static void comment(Activity detail, String text) throws InterruptedException {
        ((EditText) detail.findViewById(R.id.edit_input)).setText(text);
        AppHost.tap(detail.findViewById(R.id.tv_send));
        run(detail, 2);
    }

    /** Posts the text, with the topic (if any) picked from the topics that its button opens, from the Nearby tab's post button (touched); whether the post screen closed. */
    private static boolean post(NikoHomeActivity home, View posts, String text, String topic) throws Exception {
        Activity screen = AppHost.openByTouch(home, posts.findViewById(R.id.vPostContainer));
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        if (topic != null) {
            Activity topics = AppHost.openByTouch(screen, screen.findViewById(R.id.tv_topic));
            AppHost.touch(RoomJobs.find(topics.getWindow().getDecorView(), topic));
            shadowOf(screen).receiveResult(topics.getIntent(), shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
            AppHost.close(topics);
        }
        AppHost.tap(screen.findViewById(R.id.tv_post));
        run(screen, 3);
        return screen.isFinishing();
    }

    private static void run(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(activity, 300);
        }
    }
}
