package com.dallevex.niko.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.fragment.NikoFirstImFragment;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;
import com.dallevex.niko.im.adapter.binder.MsgErrorTipItemBinder;
import com.dallevex.niko.im.adapter.binder.ReceiverCallMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.ReceiverSeenMeMessageItemViewBinder;
import com.dallevex.niko.im.adapter.binder.ReceiverTextMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.SenderImageMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.SenderTextMessageItemBinder;
import com.dallevex.niko.multimedia_chat.activity.NikoMediaCallActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.drakeet.multitype.MultiTypeAdapter;
import standin.StandInServer;

/**
 * The Chat tab, the message and notice rows and the call screens, inflated through their own
 * classes: the tab's refresh list and notice buttons, the rows' text and image views of the
 * types their binders set, and the call buttons inside the bars that wire them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImScreensLayoutTest {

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
    public void theChatTabAndTheMessageRowsHoldWhatTheirCodeSets() throws Exception {
        AppHost.startHome();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NikoFirstImFragment()).commitNow();
        AppHost.settle(host, 300);
        RecyclerView list = host.findViewById(R.id.smart_refresh_recycler_view);
        RecyclerView.Adapter<?> tab = list.getAdapter();
        View notices = tab.onCreateViewHolder(list, tab.getItemViewType(0)).itemView;
        assertNotNull(notices.findViewById(R.id.btn_seen_me));
        assertNotNull(notices.findViewById(R.id.btn_comment_me));

        BaseItemViewBinder<?>[] binders = {new SenderTextMessageItemBinder(null, false), new ReceiverTextMessageItemBinder(null, null, false),
                new SenderImageMessageItemBinder(null, null, null, false), new ReceiverCallMessageItemBinder(null, null, false),
                new ReceiverSeenMeMessageItemViewBinder(), new MsgErrorTipItemBinder()};
        for (BaseItemViewBinder<?> binder : binders) {
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(Object.class, (BaseItemViewBinder<Object>) binder);
            BaseItemViewBinder.ViewHolder row = (BaseItemViewBinder.ViewHolder) adapter.onCreateViewHolder(new FrameLayout(host), 0);
            assertEquals(binder.getClass().getSimpleName(), ViewGroup.LayoutParams.WRAP_CONTENT, row.itemView.getLayoutParams().height);
            for (int id : new int[]{R.id.im_content_text, R.id.im_tip_msg_text, R.id.tv_content}) {
                if (row.findView(id) != null) {
                    row.setText(id, "hi");
                }
            }
            View avatar = row.findView(R.id.avatar_img);
            assertTrue(avatar == null || avatar instanceof ImageView);
        }
    }

    @Test
    public void theCallButtonsSitInTheBarsThatWireThem() throws Exception {
        AppHost.startHome();
        for (boolean audio : new boolean[]{true, false}) {
            NikoMediaCallActivity.launch(RuntimeEnvironment.getApplication(), null, 1L, 1L, audio, 1L);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            NikoMediaCallActivity call = Robolectric.buildActivity(NikoMediaCallActivity.class, intent).setup().get();
            AppHost.settle(call, 300);
            View bar = call.findViewById(R.id.bottom_btn_container);
            assertNotNull(bar.findViewById(R.id.iv_bottom_hang_up));
            assertNotNull(bar.findViewById(R.id.iv_bottom_answer));
            if (audio) {
                assertNotNull(bar.findViewById(R.id.iv_bottom_mute));
            } else {
                assertNotNull(call.findViewById(R.id.setting_menu_container).findViewById(R.id.iv_switch_camera));
            }
        }
    }
}
