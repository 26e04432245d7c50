package com.dallevex.niko.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoDynamicBinderBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.material_page.activity.NikoMaterialRecommendActivity;
import com.dallevex.niko.videolist.comment.VideoListCommentDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/**
 * Job 4 from the start: the material banner opens its tab's clips; a video row opens the video list
 * at its clip, which the player is given, and the clip's comments show.
 */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void materialBannerAndVideoRowPlayTheirClipsAndTheCommentsShow() throws Exception {
        NikoHomeActivity home = HomeScreens.startHome();

        Activity material = AppHost.open(home, HomeScreens.row(home, NikoBannerTarsBean.class, 1));
        assertEquals(NikoMaterialRecommendActivity.class, material.getClass());
        ListView list = material.findViewById(R.id.list_view);
        assertEquals(2, list.getCount() - list.getFooterViewsCount());
        assertTrue(AppHost.texts(list).contains("Chai Wen"));
        AppHost.close(material);

        Activity videos = AppHost.open(home, HomeScreens.row(home, NikoDynamicBinderBean.class, 1));
        assertEquals(DataSource.toDataSource("https://clip-host.example/clips/40003.mp4"), played.get(played.size() - 1));
        List<String> texts = AppHost.texts(videos.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Last over, six to win") && texts.contains("Jai Menon"));
        AppHost.close(videos);

        videos = AppHost.open(home, HomeScreens.row(home, NikoDynamicBinderBean.class, 0));
        assertEquals(DataSource.toDataSource("https://clip-host.example/clips/40001.mp4"), played.get(played.size() - 1));
        AppHost.tap(videos.findViewById(R.id.tv_comment));
        AppHost.settle(videos, 1_000);
        VideoListCommentDialog comments = (VideoListCommentDialog) ((FragmentActivity) videos).getSupportFragmentManager()
                .findFragmentByTag(VideoListCommentDialog.class.getName());
        texts = AppHost.texts(comments.getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Now I am hungry") && texts.contains("Where is this market?"));
    }
}
