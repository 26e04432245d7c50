package com.dallevex.niko.livingroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NikoDataCardDialog;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomContentFragmentForVideo;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomFragmentForVideo;
import com.dallevex.niko.livingroom.view.adapter.LivingPublicListViewAdapter;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The live room's fragments, chat rows, gift panel and data card, inflated through their own
 * classes: the containers their fragments and views go into are of the types the code needs,
 * the chat rows are what their holders cast them to, and the data card opens with its font.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingRoomLayoutsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theRoomHoldsItsPlayerContentAndChatRows() throws Exception {
        AppHost.startHome();
        FragmentActivity host = show(NikoLivingRoomFragmentForVideo.newInstance(1001L, 1001L, false));
        Fragment room = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Fragment player = room.getChildFragmentManager().findFragmentById(R.id.fl_player_fragment_container);
        assertTrue(player.getView() instanceof FrameLayout);

        host = show(NikoLivingRoomContentFragmentForVideo.newInstance());
        assertTrue(host.findViewById(R.id.message_view).getLayoutParams() instanceof RelativeLayout.LayoutParams);
        assertTrue(host.findViewById(R.id.vComboContainer) instanceof FrameLayout);

        RecyclerView chat = new RecyclerView(host);
        chat.setLayoutManager(new LinearLayoutManager(host));
        LivingPublicListViewAdapter adapter = new LivingPublicListViewAdapter(chat, false);
        for (int type = 0; type <= 30; type++) {
            adapter.onCreateViewHolder(chat, type);
        }
    }

    @Test
    public void theGiftPanelAndTheDataCardShowTheirViews() throws Exception {
        AppHost.startHome();
        FragmentActivity host = show(NikoLivingRoomGiftDialog2.newInstance());
        View panel = host.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        assertTrue(panel.findViewById(R.id.tv_detail) instanceof TextView);
        assertNotNull(panel.findViewById(R.id.layout_tab).findViewById(R.id.tv_tab));

        host = show(NikoDataCardDialog.newInstance(1001L, "test", false));
        View card = host.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        assertNotNull(card.findViewById(R.id.btn_im));
    }

    private static FragmentActivity show(Fragment fragment) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        if (fragment instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) fragment).showNow(host.getSupportFragmentManager(), "dialog");
        } else {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        AppHost.settle(host, 300);
        return host;
    }
}
