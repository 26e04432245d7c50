/*
 * A Robolectric test of NikoFirstHomePresenter2's paging against a local WupServer. setUp builds
 * the fake application once, starts a server, takes the presenter singleton and attaches a
 * FakeView that records each setupData call. The server answers getHomePageHotLivePageNew with
 * rooms 12 and 13 and every other function with one module holding rooms 11 and 12. The test
 * refreshes, waits for the first delivery, loads more and waits for the second. It then checks the
 * requested page, the load-more flag and that room 12, already shown, is dropped. tearDown
 * detaches the view before stopping the server.
 */
package com.dallevex.niko.firstpage.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.mtp.hyns.WupServer;
import com.dallevex.niko.NikoServiceRegister;
import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.firstpage.base.view.IHomeListView;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.duowan.Show.HotLiveRsp;
import com.duowan.ark.ArkValue;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.Show.RecommendColumnRsp;
import com.duowan.Show.RecommendHotLiveModuleRsp;
import com.duowan.Show.RecommendHotLiveRsp;
import com.duowan.Show.RecommendLiveRoomRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommmendLiveRoomPageRsp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home tab's presenter loads the live rooms through HomePageHotLive (WUP) and hands them to its view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NikoFirstHomePresenter2Test {

    /** The app context the presenter reads through NiMoApplication.getContext(); kept, as the singleton keeps it weakly. */
    private static App app;

    private WupServer server;
    private final FakeView view = new FakeView();
    private NikoFirstHomePresenter2 presenter;

    @Before
    public void setUp() throws Exception {
        // Only the first test builds it; later tests in the same run reuse it, so the
        // constructor's global contexts and service registration are set up once.
        if (app == null) {
            app = new App(RuntimeEnvironment.getApplication());
        }
        server = new WupServer(request -> {
            // The page reply repeats room 12 from the first screen (11, 12), so the presenter's
            // duplicate filtering is what decides what load-more appends.
            if ("getHomePageHotLivePageNew".equals(request.getFuncName())) {
                RecommmendLiveRoomPageRsp page = new RecommmendLiveRoomPageRsp();
                page.vRoomList = rooms(12, 13);
                return WupServer.reply(request, 0, page);
            }
            RecommendHotLiveModuleRsp module = new RecommendHotLiveModuleRsp();
            module.tColumn = new RecommendColumnRsp();
            module.tColumn.sJumpType = "-1";
            module.vList = rooms(11, 12);
            HotLiveRsp rsp = new HotLiveRsp();
            rsp.vList = new ArrayList<>();
            rsp.vList.add(module);
            return WupServer.reply(request, 0, rsp);
        });
        // getInstance returns a singleton that outlives each test, which is why tearDown detaches
        // the view this test attached.
        presenter = NikoFirstHomePresenter2.getInstance(app);
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        presenter.detachView();
        server.stop();
    }

    @Test
    public void loadMoreAppendsTheNextPageWithoutRoomsAlreadyShown() throws Exception {
        presenter.refresh(0);
        awaitSetupData(1);

        presenter.loadMore();

        awaitSetupData(2);
        // The fresh RecommendModulePageReq gives the type to read tReq as; iPage 2 shows that
        // load-more asked for the page after the first.
        assertEquals(2, server.lastRequest.getByClass("tReq", new RecommendModulePageReq()).iPage);
        assertTrue(view.loadMore.get(1));
        // view.data.get(1) is the load-more delivery: 12 and 13 arrive, 12 was already shown, so
        // only [13] is left.
        assertEquals("[13]", roomIds(view.data.get(1)).toString());
    }

    /**
     * Each id becomes one item with iType 1 and a room whose lId is that id, in the given order;
     * for example, rooms(11, 12) gives two items.
     */
    private static ArrayList<RecommendHotLiveRsp> rooms(long... ids) {
        ArrayList<RecommendHotLiveRsp> list = new ArrayList<>();
        for (long id : ids) {
            RecommendHotLiveRsp item = new RecommendHotLiveRsp();
            item.iType = 1;
            item.tLiveRoomRsp = new RecommendLiveRoomRsp();
            item.tLiveRoomRsp.lId = id;
            list.add(item);
        }
        return list;
    }

    /**
     * Only room beans are kept, so any other entry in the delivered list does not affect the id
     * comparison.
     */
    private static List<Long> roomIds(List<Object> items) {
        List<Long> ids = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof NikoLiveRoomBinderBean) {
                ids.add(((NikoLiveRoomBinderBean) item).getLId());
            }
        }
        return ids;
    }

    /**
     * The loop polls every 10 ms until the view has the expected number of deliveries, any error
     * is shown, or 30 s pass, and then asserts the exact count so that a timeout or error fails
     * with the error tally in the message.
     */
    private void awaitSetupData(int calls) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (view.data.size() < calls && view.errors == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            // Work the presenter posts to the main looper runs only when the test idles it, so
            // without this call setupData would never arrive.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("setupData calls (errors shown: " + view.errors + ")", calls, view.data.size());
    }

    /** Does what NiMoApplication's start does for this path: the global contexts and the services. */
    private static class App extends BaseApplication {
        App(Context base) {
            attachBaseContext(base);
            BaseApp.gContext = this;
            ArkValue.gContext = this;
            ServiceCenter.registerServices(new NikoServiceRegister());
        }
    }

    private static class FakeView implements IHomeListView {
        final List<List<Object>> data = new ArrayList<>();
        final List<Boolean> loadMore = new ArrayList<>();
        int errors;
        /**
         * One manager is kept for the view's lifetime, so every getRxFragmentLifeManager call
         * returns the same instance.
         */
        private final RxFragmentLifeManager lifeManager = new RxFragmentLifeManager();

        // Called as the list fragment reads it: (items, isLoadMore, hasMore).
        @Override public void setupData(List<Object> list, boolean isLoadMore, boolean more) {
            data.add(list);
            loadMore.add(isLoadMore);
        }
        @Override public void setupItemViews(SparseArray<LinkedList<View>> itemViews) { }
        @Override public RxFragmentLifeManager getRxFragmentLifeManager() { return lifeManager; }
        @Override public FragmentActivity getActivity() { return null; }
        @Override public boolean onBackPress() { return false; }
        @Override public void showContent() { }
        @Override public void showLoading() { }
        @Override public void showLoading(String contentMessage) { }
        /**
         * All four error callbacks increment the counter, so awaitSetupData stops waiting at the
         * first error of any kind.
         */
        @Override public void showError() { errors++; }
        @Override public void showError(String contentMessage) { errors++; }
        @Override public void showNetError() { errors++; }
        @Override public void showNetError(String contentMessage) { errors++; }
        @Override public void showNoData() { }
        @Override public void showNoData(String contentMessage) { }
    }
}
