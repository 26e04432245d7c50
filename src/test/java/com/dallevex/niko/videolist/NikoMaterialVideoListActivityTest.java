package com.dallevex.niko.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.widget.CommentView;
import com.dallevex.niko.dynamic.widget.dialog.NikoDynamicSimpleDialog;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoDynamicBinderBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.material_page.activity.NikoMaterialRecommendActivity;
import com.dallevex.niko.usersystem.fragment.NikoMineFragment2Test;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.dallevex.niko.videolist.bean.VideoListBean;
import com.dallevex.niko.videolist.comment.VideoListCommentDialog;
import com.duowan.Show.AnchorNoticeBean;
import com.duowan.Show.AnchorNoticeReq;
import com.duowan.Show.PostCommentReq;
import com.duowan.Show.PostCommentRsp;


import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/**
 * The video lists from the start, touched where the controls are on a 360dp phone: the material
 * banner (for a user not logged in) opens its tab's clips, each row with the picture its author
 * picked, a like on one is counted when the page opens again, and back leaves the page; a video row
 * opens the video list at its clip, which the player is given, and the clip's comments show; logged
 * in as data.json's Farid, the clip's author with her picture, two comments of his own show, with
 * his, and are there when the clip opens again, while a blank one and one with a refused word are
 * not taken; another user's comment shows after a slow pull on the list; his like in the player and
 * his subscription to the author's notice on her card read back as his, and Bruno, logged in after
 * him, sees the like's count, likes and unlikes the clip himself, and finds no subscription on the
 * card; subscribing there follows the author.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoMaterialVideoListActivityTest {

    private static StandInServer server;
    /** What the device's media player was given to play. */
    private final List<DataSource> played = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void mediaPlayerPlaysAnyClip() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
    }

    @Before
    public void clockGoesOn() {
        LoginSteps.clockGoesOn();
    }

    @After
    public void logOut() throws InterruptedException {
        LoginSteps.logOut();
    }

    @Test
    public void materialBannerAndVideoRowPlayTheirClips() throws Exception {
        // Chai picks her picture in her own app (the test sets it, as her info screen does after its
        // upload) and logs out.
        NikoHomeActivity home = RoomJobs.home("812000103", "chai-pass");
        LoginSteps.setAvatar(10003, "http://resources.example/photos/70003.png");
        logOut();

        Activity material = AppHost.open(home, HomeScreens.row(home, NikoBannerTarsBean.class, 1));
        assertEquals(NikoMaterialRecommendActivity.class, material.getClass());
        ListView list = material.findViewById(R.id.list_view);
        assertEquals(2, list.getCount() - list.getFooterViewsCount());
        assertTrue(AppHost.texts(list).contains("Chai Wen"));
        // Her row, the first, shows her picture.
        ImageView face = list.findViewById(R.id.iv_avatar);
        LoginSteps.waitFor(() -> NikoMineFragment2Test.loaded(face));
        assertTrue(String.valueOf(face.getDrawable()), NikoMineFragment2Test.loaded(face));
        // Chai's clip (data.json's 128 likes and those of the player); the like is counted by the
        // server and read back. Back leaves the page.
        int likes = count(material, R.id.tv_like_count);
        AppHost.touch(list.findViewById(R.id.ll_like_panel));
        AppHost.settle(material, 1_000);
        AppHost.touch(material.findViewById(R.id.iv_back));
        assertTrue(material.isFinishing());
        AppHost.close(material);
        material = AppHost.open(home, HomeScreens.row(home, NikoBannerTarsBean.class, 1));
        assertEquals(likes + 1, count(material, R.id.tv_like_count));
        AppHost.close(material);

        Activity videos = AppHost.open(home, HomeScreens.row(home, NikoDynamicBinderBean.class, 1));
        assertEquals(DataSource.toDataSource("https://clip-host.example/clips/40003.mp4"), played.get(played.size() - 1));
        List<String> texts = AppHost.texts(videos.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Last over, six to win") && texts.contains("Jai Menon"));
    }

    @Test
    public void theUsersCommentsAreKeptAndABlankOrRefusedOneIsNot() throws Exception {
        // Commenting wants a logged-in user. Chai, the clip's author, picks her picture in her own
        // app and Farid his in his (the test sets them, as their info screens do after the upload):
        // the player shows hers and his comments his.
        NikoHomeActivity home = RoomJobs.home("812000103", "chai-pass");
        LoginSteps.setAvatar(10003, "http://resources.example/photos/70003.png");
        Activity videos = clipAs(home, "812000106", "farid-pass");
        LoginSteps.setAvatar(10006, "http://resources.example/photos/70002.png");
        assertEquals(DataSource.toDataSource("https://clip-host.example/clips/40001.mp4"), played.get(played.size() - 1));
        ImageView author = videos.findViewById(R.id.iv_avatar);
        LoginSteps.waitFor(() -> NikoMineFragment2Test.loaded(author));
        assertTrue(String.valueOf(author.getDrawable()), NikoMineFragment2Test.loaded(author));
        AppHost.touch(videos.findViewById(R.id.tv_comment));
        AppHost.settle(videos, 1_000);
        VideoListCommentDialog comments = comments(videos);
        List<String> texts = AppHost.texts(comments.getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Now I am hungry") && texts.contains("Where is this market?"));

        for (String text : new String[] {"Two minutes, really?", "Saving this one", "   ", "Cheap spam here"}) {
            ((EditText) comments.getDialog().findViewById(R.id.edit_input)).setText(text);
            AppHost.touch(comments.getDialog().findViewById(R.id.tv_send));
            AppHost.settle(videos, 1_000);
        }
        assertEquals(videos.getString(R.string.not_send_blank_messages), ShadowToast.getTextOfLatestToast());
        assertNotNull(comments.getChildFragmentManager().findFragmentByTag(NikoDynamicSimpleDialog.class.getName()));
        AppHost.close(videos);

        videos = clip(home);
        assertEquals("4", ((TextView) videos.findViewById(R.id.tv_comment)).getText().toString());
        AppHost.touch(videos.findViewById(R.id.tv_comment));
        AppHost.settle(videos, 1_000);
        texts = AppHost.texts(comments(videos).getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Two minutes, really?") && texts.contains("Saving this one")
                && !texts.contains("Cheap spam here"));
        View mine = RoomJobs.find(comments(videos).getDialog().getWindow().getDecorView(), "Two minutes, really?");
        while (!(mine instanceof CommentView)) {
            mine = (View) mine.getParent();
        }
        ImageView face = mine.findViewById(R.id.user_avatar);
        LoginSteps.waitFor(() -> NikoMineFragment2Test.loaded(face));
        assertTrue(String.valueOf(face.getDrawable()), NikoMineFragment2Test.loaded(face));

        // Bruno comments meanwhile; a slow pull on the list (2 px a move) shows his comment.
        OtherSide bruno = new OtherSide(10002);
        PostCommentReq post = new PostCommentReq();
        post.tId = bruno.id();
        post.lMomId = 40001;
        post.sContent = "Queued there last night";
        bruno.call("momentui", "postComment", post, new PostCommentRsp());
        View commentList = comments(videos).getDialog().findViewById(R.id.recycler_view);
        AppHost.drag(commentList, 10, 10 + commentList.getHeight() / 2, commentList.getHeight() / 4);
        AppHost.settle(videos, 1_000);
        texts = AppHost.texts(comments(videos).getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Queued there last night"));
    }

    @Test
    public void aLikeInThePlayerIsTheUsersOwn() throws Exception {
        // Farid's like in the player is his when the clip opens again; Bruno sees its count but no
        // like of his own, likes it and takes his like back.
        NikoHomeActivity home = RoomJobs.home("812000106", "farid-pass");
        Activity videos = clip(home);
        int likes = count(videos, R.id.tv_like);
        AppHost.touch(videos.findViewById(R.id.tv_like));
        AppHost.settle(videos, 1_000);
        AppHost.close(videos);
        videos = clip(home);
        assertLike(videos, likes + 1, true);
        AppHost.close(videos);
        videos = clipAs(home, "812000102", "bruno-pass");
        assertLike(videos, likes + 1, false);
        AppHost.touch(videos.findViewById(R.id.tv_like));
        AppHost.settle(videos, 1_000);
        assertLike(videos, likes + 2, true);
        AppHost.touch(videos.findViewById(R.id.tv_like));
        AppHost.settle(videos, 1_000);
        assertLike(videos, likes + 1, false);
    }

    @Test
    public void aNoticeSubscriptionOnTheCardIsTheUsersOwnAndFollowsTheAuthor() throws Exception {
        // Chai posts a notice of her next show; Farid subscribes on her card, which says so when it opens again.
        OtherSide chai = new OtherSide(10003);
        AnchorNoticeBean next = new AnchorNoticeBean();
        next.LShowTime = 1893456000000L;
        next.sContent = "Noodle crawl, come hungry";
        chai.call("publicui", "addAnchorNotice", new AnchorNoticeReq(chai.id(), next), next);
        NikoHomeActivity home = RoomJobs.home("812000106", "farid-pass");
        Activity videos = clip(home);
        AppHost.touch(videos.findViewById(R.id.iv_avatar));
        AppHost.settle(videos, 1_000);
        AppHost.touch(subscription());
        AppHost.settle(videos, 1_000);
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.touch(videos.findViewById(R.id.iv_avatar));
        AppHost.settle(videos, 1_000);
        assertTrue(subscription().isChecked());
        AppHost.close(videos);
        // Bruno finds no subscription of his on her card.
        videos = clipAs(home, "812000102", "bruno-pass");
        AppHost.touch(videos.findViewById(R.id.iv_avatar));
        AppHost.settle(videos, 1_000);
        assertFalse(subscription().isChecked());
        // His subscription there follows her too: the card hears it as the event bus's subscriber.
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.touch(subscription());
        AppHost.settle(videos, 1_000);
        assertEquals(R.drawable.niko_unfollow_btn, shadowOf(((ImageView) RoomJobs.byId(card, "iv_follow")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPausedClipShowsItsPlaySignOverItsMiddle() throws Exception {
        NikoHomeActivity home = HomeScreens.startHome();
        Activity videos = clip(home);
        View sign = videos.findViewById(R.id.ic_play);
        View clip = (View) sign.getParent();
        // The clip touched beside its middle pauses; the play sign shows over the clip's middle, and touched plays on.
        AppHost.touchBeside(clip, 60);
        LoginSteps.waitFor(sign::isShown);
        int[] signAt = new int[2];
        int[] clipAt = new int[2];
        sign.getLocationInWindow(signAt);
        clip.getLocationInWindow(clipAt);
        assertEquals(clipAt[0] + clip.getWidth() / 2, signAt[0] + sign.getWidth() / 2);
        assertEquals(clipAt[1] + clip.getHeight() / 2, signAt[1] + sign.getHeight() / 2);
        AppHost.touch(sign);
        LoginSteps.waitFor(() -> !sign.isShown());
        assertFalse(sign.isShown());
    }

    @Test
    public void aUsersClipsAskedForAgainComeAfterTheFirstAskerLeftBeforeTheirAnswer() throws Exception {
        // A data card asks for Chai's clips and is closed before the answer comes; the next card
        // that asks for them gets them.
        HomeScreens.startHome();
        NikoVideoListModel model = NikoVideoListModel.getInstance();
        model.releaseUserId(10003, 0L, true);
        List<List<VideoListBean>> got = new ArrayList<>();
        model.fetchUserData(10003, 0L, true, got::add, e -> { }).dispose();
        model.fetchUserData(10003, 0L, true, got::add, e -> { });
        LoginSteps.waitFor(() -> !got.isEmpty());
        assertEquals(1, got.size());
        assertEquals(40001, got.get(0).get(0).getMomId());
    }

    /** The first clip of the home list, opened in the player. */
    private static Activity clip(NikoHomeActivity home) throws Exception {
        return AppHost.open(home, HomeScreens.row(home, NikoDynamicBinderBean.class, 0));
    }

    /** The user logged out and that account logged in: the first clip of the home list, opened. */
    private Activity clipAs(NikoHomeActivity home, String mobile, String password) throws Exception {
        logOut();
        LoginSteps.logIn(home, mobile, password);
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_home));
        AppHost.settle(home, 1_000);
        return clip(home);
    }

    /** The subscription switch of the notice on the data card shown last. */
    private static ToggleButton subscription() {
        return (ToggleButton) RoomJobs.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "appointment_toggle_button");
    }

    /** The clip's likes as the player shows them, and whether they hold the user's own. */
    private static void assertLike(Activity videos, int count, boolean own) {
        assertEquals(count, count(videos, R.id.tv_like));
        assertEquals(own, videos.findViewById(R.id.animation_view_like).isSelected());
    }

    /** The number a text view of the screen shows. */
    private static int count(Activity screen, int id) {
        return Integer.parseInt(((TextView) screen.findViewById(id)).getText().toString());
    }

    private static VideoListCommentDialog comments(Activity videos) {
        return (VideoListCommentDialog) ((FragmentActivity) videos).getSupportFragmentManager()
                .findFragmentByTag(VideoListCommentDialog.class.getName());
    }
}
