package com.dallevex.niko.firstpage.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.agelimit.AgeLimitManager;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoLivingRoomMainFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The Popular list from the start: a tap on a room opens it, and pulling the list up at its end loads the next page. */
@RunWith(RobolectricTestRunner.class)
public class NikoFirstHomeFragment2Test {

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
    public void aRoomTapOpensTheRoomAndPullingUpLoadsTheNextPage() throws Exception {
        // A user who has given a birthday that passes the age check.
        AgeLimitManager.getInstance().setAgeLimitCheckPass();
        NikoHomeActivity home = AppHost.startHome();
        View title = RoomJobs.find(home.getWindow().getDecorView(), "Late night acoustic set");
        SmartRefreshLayout refresh = ancestor(title, SmartRefreshLayout.class);
        RecyclerView list = ancestor(title, RecyclerView.class);

        View room = title;
        while (!(room.getTag() instanceof NikoLiveRoomBinderBean)) {
            room = (View) room.getParent();
        }
        NikoLivingRoomActivity living = AppHost.open(home, room);
        assertNotNull(living.getSupportFragmentManager().findFragmentByTag(NikoLivingRoomMainFragment.class.getName()));

        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(refresh, refresh.getHeight() / 2f, 400);
        AppHost.settle(home, 1_000);
        assertTrue(list.getAdapter().getItemCount() > firstPage);
    }

    private static void pullUp(View view, float y, int distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 10, y - distance * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y - distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T ancestor(View view, Class<T> type) {
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
    }
}
