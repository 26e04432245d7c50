/*
 * Robolectric tests that open a React page through the router from the home screen and then
 * inspect the activity that results. Each test goes through open, which starts home, routes a URI,
 * builds the activity from the intent that home started and idles the main looper until the page
 * settles. Engine state is reached by finding the ReactRootView in the view tree and asking
 * ReactMapManager for its bridge. One server serves the whole class: it is started before the
 * first test and stopped after the last.
 */
package com.dallevex.hybrid.react.yome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.hybrid.react.bridge.HYRNBridge;
import com.dallevex.hybrid.react.pkg.HYRNAppBundleConfig;
import com.dallevex.hybrid.react.pkg.HYRNBundleManager;
import com.dallevex.hybrid.react.utils.ReactMapManager;
import com.dallevex.hybrid.react.yome.YomeReactRouter;
import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.react.sdk.Const;
import com.facebook.react.ReactRootView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * React Native pages: the app's module finds its bundles and the page is handed to the engine
 * stand-in, which runs the bundles' loader and makes no context; a module without a bundle shows
 * the page's error view; a page naming a newer version of its bundle downloads it from the stand-in
 * server into the sandbox, where its md5 is checked; a loaded page shows under its one bar, which
 * carries the page's title.
 */
@RunWith(RobolectricTestRunner.class)
public class YomeReactActivityTest {

    /**
     * Shared by all tests; set in startServer and stopped in stopServer.
     */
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
    public void theAppsModuleFindsItsBundlesAndReachesTheEngine() throws Exception {
        // The page the PK record dialog opens (YomeReactMgr.routerFragment).
        YomeReactActivity page = open(Const.URI + "&rnentry=PkRecord");
        HYRNBridge bridge = ReactMapManager.get().getBridge(rootView(page.getWindow().getDecorView()).getReactInstanceManager());
        // Polls every 50 ms for up to 5 s because the business bundle loads off the test thread;
        // if time runs out, the assertion below fails.
        for (long end = System.currentTimeMillis() + 5_000; !bridge.isLoadBusi && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(bridge.isLoadBase && bridge.isLoadBusi);
        // The business bundle is read from the app's assets, not from a download.
        assertEquals("assets://react/YomeRn-android.jsbundle", bridge.mBusiConfig.filePath);
        assertEquals(View.GONE, page.findViewById(R.id.hy_react_error_container).getVisibility());
    }

    @Test
    public void aLoadedPageShowsUnderOneBarWithItsTitle() throws Exception {
        YomeReactActivity page = open(Const.URI + "&rnentry=PkRecord");
        // The engine's first view in the root view is the page loaded (HYReactRootView.onViewAdded).
        rootView(page.getWindow().getDecorView()).addView(new View(page));
        // Idling lets the layout work posted by the added view run before the positions are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View bar = page.findViewById(R.id.hy_react_action_bar);
        View content = page.findViewById(R.id.hy_react_fragment_container);
        int[] barAt = new int[2];
        int[] contentAt = new int[2];
        bar.getLocationInWindow(barAt);
        content.getLocationInWindow(contentAt);
        assertTrue(content.isShown());
        // The bar sits at the window's top (y 0) and the content starts right at its bottom edge;
        // with a 56-pixel bar, for example, the content's y is 56, so nothing lies between them.
        assertEquals(0, barAt[1]);
        assertEquals(barAt[1] + bar.getHeight(), contentAt[1]);
        assertEquals(Arrays.asList("YomeRn"), AppHost.texts(bar));
    }

    @Test
    public void aModuleWithoutABundleShowsTheErrorView() throws Exception {
        // The URI names the module and title itself instead of building on Const.URI.
        YomeReactActivity page = open("http://m.app.example?hyaction=newrn&rnmodule=NoSuchModule&rntitle=NoSuchModule");
        assertEquals(View.VISIBLE, page.findViewById(R.id.hy_react_error_container).getVisibility());
        // The error view takes the place of the loading view, so the loading view must be hidden.
        assertEquals(View.GONE, page.findViewById(R.id.hy_react_loading_container).getVisibility());
    }

    @Test
    public void aPageNamingANewerBundleDownloadsIt() throws Exception {
        // The bundle is looked up by module name together with this md5, so the loop below ends
        // only once a config is stored under this md5.
        String md5 = "c5ed646b170bee9a6519cd328f2807f6";
        open(Const.URI + "&rnentry=PkRecord&rnversion=2.0.0&rnmd5=" + md5
                + "&rnurl=" + Uri.encode("https://static.example/react/YomeRn-2-android.jsbundle"));
        HYRNAppBundleConfig stored = null;
        // Each pass sleeps and then idles the main looper so that download callbacks posted there
        // can run; it gives up after 5 s.
        for (long end = System.currentTimeMillis() + 5_000; stored == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            stored = HYRNBundleManager.getInstance().bundleConfigWith("YomeRn", md5);
        }
        // Both a stored config and an existing file at its path are needed.
        assertTrue(stored != null && new File(stored.filePath).isFile());
    }

    private static YomeReactActivity open(String uri) throws Exception {
        NikoHomeActivity home = AppHost.startHome();
        assertTrue(YomeReactRouter.openUri(home, Uri.parse(uri)));
        // getNextStartedActivity returns the intent the router fired; setup takes the activity
        // through create, start and resume.
        YomeReactActivity page = Robolectric.buildActivity(YomeReactActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.settle(page, 500);
        return page;
    }

    /**
     * Depth-first search that returns the first ReactRootView found, or null. The loop rechecks
     * instanceof on each pass, so a leaf view that is not a group yields null.
     */
    private static ReactRootView rootView(View view) {
        if (view instanceof ReactRootView) {
            return (ReactRootView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ReactRootView found = rootView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
