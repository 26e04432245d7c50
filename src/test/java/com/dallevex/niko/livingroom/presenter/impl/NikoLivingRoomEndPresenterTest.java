/*
 * Drives NikoLivingRoomEndPresenter against a local WupServer and records its callbacks in a fake
 * view. setUp attaches the base contexts, registers the app's services and starts a server whose
 * handler echoes the request's room and anchor ids beside fixed statistics and one follow-on room.
 * Each test sets the reply's return code through a field, calls getEndLiveData, then polls the
 * main looper until the view has a success or a failure. tearDown unsubscribes the presenter,
 * stops the server and re-inits the service center, so the next setUp registers everything afresh.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.mtp.hyns.WupServer;
import com.dallevex.niko.NikoServiceRegister;
import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.livingroom.bean.NikoEndLiveDataBean;
import com.dallevex.niko.livingroom.view.INikoLivingRoomEndView;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.duowan.Show.EndLiveDataReq;
import com.duowan.Show.EndLiveDataRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.framework.service.ServiceCenter;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The end-of-live screen's statistics, loaded by its presenter through NS from a WUP server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NikoLivingRoomEndPresenterTest {

    private WupServer server;
    /**
     * Left at 0 for the success case and set before the call for the failure case. It is volatile
     * because it is read inside the server's handler, which may run on a thread other than the
     * test's.
     */
    private volatile int returnCode;
    private final FakeView view = new FakeView();
    private final NikoLivingRoomEndPresenter presenter = new NikoLivingRoomEndPresenter();

    @Before
    public void setUp() throws Exception {
        // The contexts NiMoApplication sets when it starts; the request reads the language and region from them.
        new App(RuntimeEnvironment.getApplication());
        BaseApp.gContext = RuntimeEnvironment.getApplication();
        // As NiMoApplication.onCreate does: the request reads the user id through the login service.
        ServiceCenter.instance().init();
        ServiceCenter.registerServices(new NikoServiceRegister());
        // Echoing lRoomId and lAnchorId back lets the success test confirm that the presenter sent
        // the ids it was given, 55 and 1001.
        server = new WupServer(request -> {
            EndLiveDataReq req = request.getByClass("tReq", new EndLiveDataReq());
            EndLiveDataRsp rsp = new EndLiveDataRsp();
            rsp.lRoomId = req.lRoomId;
            rsp.lAnchorId = req.lAnchorId;
            rsp.sNickName = "anchor";
            rsp.lLiveTime = 3600;
            rsp.iAddFans = 12;
            LiveRoomRsp next = new LiveRoomRsp();
            next.lId = 77;
            next.sAnchorName = "next";
            rsp.vRoomList = new ArrayList<>();
            rsp.vRoomList.add(next);
            // The field's return code decides the outcome: 0 gives the success path, and 11022
            // gives onGetEndLiveDataFailed.
            return WupServer.reply(request, returnCode, rsp);
        });
        // Attaching before any call ensures results posted to the main thread reach the fake view.
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        presenter.unsubscribe();
        server.stop();
        ServiceCenter.instance().init();
    }

    @Test
    public void endStatisticsReachTheView() throws Exception {
        // Room 55, anchor 1001: the handler copies both into the reply, so they come back in
        // liveData.
        presenter.getEndLiveData(55, 1001);
        awaitView();

        assertEquals("getEndLiveData", server.lastRequest.getFuncName());
        // The bean's liveData is filled from the reply: 3600 seconds of live time and 12 new fans
        // pass through unchanged.
        NikoEndLiveDataBean.LiveData live = view.success.data.liveData;
        assertEquals(55L, (long) live.roomId);
        assertEquals(1001L, (long) live.anchorId);
        assertEquals("anchor", live.nickName);
        assertEquals(3600, live.liveTime);
        assertEquals(12L, (long) live.fansCount);
        // The reply's single LiveRoomRsp becomes the one entry in liveRoomList, and its
        // sAnchorName is read back through getAnchorName.
        assertEquals(1, view.success.data.liveRoomList.size());
        assertEquals("next", view.success.data.liveRoomList.get(0).getAnchorName());
        assertEquals(0, view.failures);
    }

    @Test
    public void serverErrorShowsTheFailure() throws Exception {
        // A nonzero return code makes the presenter report failure once and never deliver a bean.
        returnCode = 11022;
        presenter.getEndLiveData(55, 1001);
        awaitView();

        assertEquals(1, view.failures);
        assertNull(view.success);
    }

    /** Lets the io thread call the server, then runs what it posted to the main thread; at most 10 s. */
    private void awaitView() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        // Stops as soon as either callback has fired. Each pass runs whatever the io thread has
        // posted to the main looper, then sleeps briefly to give that thread time to finish the
        // call.
        while (view.success == null && view.failures == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Reached at the deadline with neither callback fired, this fails the test with a message
        // instead of letting an assertion on a null bean fail later.
        assertTrue("the view got no answer", view.success != null || view.failures > 0);
    }

    /** Stands for the app the system creates: sets the context BaseApplication hands out. */
    private static class App extends BaseApplication {
        App(Context base) {
            // Sets the application's base context so the request can read the language and region
            // from it.
            attachBaseContext(base);
        }
    }

    /**
     * Records only the end-data callbacks: success keeps the last bean, and failures counts how
     * many times the failure callback ran. Every other view method does nothing or returns null or
     * false.
     */
    private static class FakeView implements INikoLivingRoomEndView {
        NikoEndLiveDataBean success;
        int failures;

        @Override public void onGetEndLiveDataSuccess(NikoEndLiveDataBean bean) { success = bean; }
        @Override public void onGetEndLiveDataFailed() { failures++; }
        @Override public void onFollowAnchorSuccess(int count) { }
        @Override public void onFollowAnchorFailed() { }
        @Override public void onUnFollowAnchorSuccess(FollowOptionResponse.Data data) { }
        @Override public void onUnFollowAnchorFailed() { }
        @Override public FragmentActivity getActivity() { return null; }
        @Override public RxFragmentLifeManager getRxFragmentLifeManager() { return null; }
        @Override public boolean onBackPress() { return false; }
        @Override public void showLoading(String message) { }
        @Override public void hideLoading() { }
        @Override public void showError(String msg) { }
        @Override public void showException(String msg) { }
        @Override public void hideException() { }
        @Override public void showNetError() { }
        @Override public void hideNetWorkError() { }
        @Override public void showNoData(String msg) { }
        @Override public void hideEmpty() { }
    }
}
