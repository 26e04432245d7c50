package com.dallevex.niko.common.webview.plugin.JsBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.common.webview.plugin.BaseWebViewPlugin;
import com.dallevex.niko.common.webview.plugin.WebPage;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.duowan.ark.app.BaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import huya.com.libcommon.utils.RxUtil;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The recharge web page asking the app for Google Play products: billing (the stand-in) answers
 * unavailable, so the page must be told the failure code and get no products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsApiImplTest {

    private volatile String js;
    private JsApiImpl jsApi;
    private FakePage page; // held here as its web view holds it: JsApiImpl keeps only a weak reference

    @Before
    public void setUp() {
        // The contexts NiMoApplication sets when it starts; the answer carries the device id read through them.
        new App(RuntimeEnvironment.getApplication());
        BaseApp.gContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the home screen does before any web page pays.
        PayManager.getInstance().init(activity);
        page = new FakePage();
        jsApi = new JsApiImpl(activity, page);
    }

    @After
    public void tearDown() {
        jsApi.onDestroy();
        PayManager.getInstance().dispose();
    }

    @Test
    public void unpaidBillingTellsThePageTheFailure() throws Exception {
        jsApi.callGooglePayProductDetail("onProducts", "diamond_100,diamond_500", "inapp");

        long deadline = System.currentTimeMillis() + 30_000;
        while (js == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("the page got no answer", js);
        assertTrue(js, js.startsWith("onProducts(") && js.endsWith(")"));
        JsonObject data = JsonParser.parseString(js.substring("onProducts(".length(), js.length() - 1))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals(3, data.get("code").getAsInt()); // BILLING_UNAVAILABLE, not 0 (OK)
        assertEquals(0, data.getAsJsonArray("entity").size());
    }

    /** The retry rule a failed consume of a purchase rests on: retried maxRetryCount times, then the error passes. */
    @Test
    public void retryWithDelayRetriesThenGivesUp() {
        AtomicInteger subscriptions = new AtomicInteger();
        AtomicInteger seen = new AtomicInteger();
        Observable<Object> failing = Observable.defer(() -> {
            subscriptions.incrementAndGet();
            return Observable.error(new IllegalStateException("unpaid"));
        });

        failing.retryWhen(RxUtil.retryWithDelay(2, 0, e -> seen.incrementAndGet()))
                .test().awaitDone(5, TimeUnit.SECONDS).assertError(IllegalStateException.class);
        assertEquals(3, subscriptions.get()); // first try and two retries
        assertEquals(3, seen.get());          // the consumer sees the final error too

        subscriptions.set(0);
        failing.retryWhen(RxUtil.retryWithDelay(0, 0))
                .test().awaitDone(5, TimeUnit.SECONDS).assertError(IllegalStateException.class);
        assertEquals(1, subscriptions.get()); // 0 disables retry
    }

    /** Stands for the app the system creates: sets the context BaseApplication hands out. */
    private static class App extends BaseApplication {
        App(Context base) {
            attachBaseContext(base);
        }
    }

    private class FakePage implements WebPage {
        @Override public void addPlugin(BaseWebViewPlugin plugin) { }
        @Override public void onShareMessage(String scope, String type, String title, String callbackpath) { }
        @Override public String getCurrentUrl() { return "https://127.0.0.1/recharge"; }
        @Override public void callJavaScript(String javascript) { js = javascript; }
    }
}
