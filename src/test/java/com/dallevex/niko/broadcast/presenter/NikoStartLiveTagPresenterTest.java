/*
 * Runs NikoStartLiveTagPresenter against a local WupServer whose handler keeps the decoded
 * StartLiveTagListReq and answers one tag, id 7, under whatever return code the test has set. Each
 * test attaches a stub view, queries, then waits for the view's callback by polling the main
 * looper. The first test checks the tags and what the request carried, while the second sets an
 * error code and checks the view still gets called, with null.
 */
package com.dallevex.niko.broadcast.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dallevex.mtp.hyns.WupServer;
import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.broadcast.view.INikoStartLiveTagView;
import com.duowan.Show.StartLiveTagListReq;
import com.duowan.Show.StartLiveTagListRsp;
import com.duowan.Show.StartLiveTagRsp;
import com.duowan.ark.app.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The anchor's start-live screen asks for its tags: presenter, LiveSettingApi and NS against a local WUP server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NikoStartLiveTagPresenterTest {

    private WupServer server;
    /**
     * The code the handler replies with: zero unless a test sets it first, as the error test does
     * with 500. It and received are volatile because the handler may touch them off the test
     * thread.
     */
    private volatile int returnCode;
    private volatile StartLiveTagListReq received;
    /**
     * Set on the view callback; queryAndWait polls it, and shown is only meaningful once it is
     * true.
     */
    private boolean called;
    private List<StartLiveTagRsp> shown;

    private final INikoStartLiveTagView view = new INikoStartLiveTagView() {
        @Override
        public void onGetLiveTagListSuc(List<StartLiveTagRsp> tags) {
            called = true;
            shown = tags;
        }
    };

    @Before
    public void setUp() throws Exception {
        // The contexts NiMoApplication sets when it starts; the region code is read from the SIM through them.
        new App(RuntimeEnvironment.getApplication());
        BaseApp.gContext = RuntimeEnvironment.getApplication();
        // Set lower case "id" here; the request is expected to carry "ID", so the code is read
        // from the SIM and upper-cased on its way into sCountryCode.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso("id");
        // Each call the presenter makes reaches this handler, so received always holds the latest
        // request's tReq.
        server = new WupServer(request -> {
            received = request.getByClass("tReq", new StartLiveTagListReq());
            StartLiveTagRsp tag = new StartLiveTagRsp();
            tag.iTagId = 7;
            ArrayList<StartLiveTagRsp> tags = new ArrayList<>();
            tags.add(tag);
            return WupServer.reply(request, returnCode, new StartLiveTagListRsp(tags));
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void queryAndWait() throws InterruptedException {
        NikoStartLiveTagPresenter presenter = new NikoStartLiveTagPresenter();
        presenter.attachView(view);
        presenter.queryLiveTagList();
        // Up to 500 rounds of 10 ms, about 5 seconds; each round idles the main looper so
        // callbacks posted there can run and set called.
        for (int i = 0; i < 500 && !called; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("view was not called", called);
    }

    @Test
    public void tagsFromServerReachTheView() throws Exception {
        queryAndWait();

        assertNotNull(shown);
        assertEquals(1, shown.size());
        assertEquals(7, shown.get(0).iTagId);
        assertEquals("liveTagList", server.lastRequest.getFuncName());
        assertEquals("ID", received.sCountryCode);
        assertNotNull(received.tid);
    }

    @Test
    public void serverErrorStillEndsTheViewLoadingWithNull() throws Exception {
        // With a non-zero code the reply is an error, yet the view must still be called
        // (queryAndWait asserts it), only with a null list.
        returnCode = 500;
        queryAndWait();

        assertNull(shown);
    }

    /** Stands for the app the system creates: sets the context BaseApplication hands out. */
    private static class App extends BaseApplication {
        /**
         * attachBaseContext is protected, so this subclass calls it to give BaseApplication its
         * context.
         */
        App(Context base) {
            attachBaseContext(base);
        }
    }
}
