/*
 * Two Robolectric tests of the explore tab's rank strip. The first inflates the item layout on a
 * separate thread, keeps any throwable it raises, joins, and then, back on the test thread, binds
 * a response with a single anchor and reads that anchor's name from the first streamer cell. The
 * second inflates on the test thread and asks for page 1 before any layout has happened, expecting
 * the strip to stay on page 0.
 */
package com.dallevex.niko.firstpage.binder.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.BaseApplication;
import com.duowan.Show.NrDataObj;
import com.duowan.Show.QueryTopNrRsp;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The explore tab's rank strip: inflated ahead of time off the main thread, as its presenter does, then bound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NikoExploreTopRankAutoSwitchLayoutTest {

    @Test
    public void inflatesOffTheMainThreadAndShowsTheRankedAnchors() throws Exception {
        BaseApplication.sContext = RuntimeEnvironment.getApplication();
        AtomicReference<View> inflated = new AtomicReference<>();
        // A throwable on the worker thread would not fail the test by itself, so it is caught,
        // kept here, and asserted null after the join.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                inflated.set(LayoutInflater.from(RuntimeEnvironment.getApplication())
                        .inflate(R.layout.layout_explore_item_top_rank, null));
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        // The join makes sure inflation has ended before either reference is read, and it makes
        // the worker's writes visible to this thread.
        worker.join();
        assertNull(failure.get());

        NikoExploreTopRankAutoSwitchLayout strip = inflated.get().findViewById(R.id.top_view_container);
        QueryTopNrRsp rsp = new QueryTopNrRsp();
        NrDataObj first = new NrDataObj();
        first.sNickname = "Isha Rao";
        rsp.vAnchorDailyData = new ArrayList<>();
        rsp.vAnchorDailyData.add(first);
        // The weekly list is the same list as the daily one, so both ranks hold the single anchor,
        // whichever of them the strip shows.
        rsp.vAnchorWeeklyData = rsp.vAnchorDailyData;
        strip.bindView(rsp);

        View firstStreamer = strip.findViewById(R.id.layout_rank_streamer_1);
        assertEquals("Isha Rao", ((TextView) firstStreamer.findViewById(R.id.tv_rank_name)).getText().toString());
    }

    @Test
    public void switchingPageBeforeLayoutStaysOnTheFirstPage() {
        BaseApplication.sContext = RuntimeEnvironment.getApplication();
        View item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_explore_item_top_rank, null);
        NikoExploreTopRankAutoSwitchLayout strip = item.findViewById(R.id.top_view_container);
        // Not laid out yet, its width is 0: the switch waits for a layout.
        strip.smoothScrollToPage(1);
        assertEquals(0, strip.currPage());
    }
}
