package com.dallevex.niko;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The program's start as its host runs it (README: mvn -B test -Dtest=Start). The stand-in server
 * comes up first and every host that the code names points at it; Robolectric then creates
 * NiMoApplication from the manifest (attachBaseContext, onCreate) and the launcher screen
 * NikoHomeActivity is taken to resumed while its main looper and background work run. Prints the
 * screen's visible texts and tabs and saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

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
    public void homeScreenShowsTheServersRooms() throws Exception {
        // The host's part: a device gives the app the folder of its native libraries.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        NikoHomeActivity activity = Robolectric.buildActivity(NikoHomeActivity.class).setup().get();
        // It also tells the receivers that ask for it its connection state (sticky).
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The main looper and the background work run until the screen has stayed the same for three
        // seconds (at most half a minute).
        View window = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        List<String> tabs = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 30_000;
        for (long still = 0; still < 3_000 && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> before = new ArrayList<>(texts);
            texts.clear();
            tabs.clear();
            read(window, texts, tabs);
            still = texts.equals(before) ? still + 100 : 0;
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Tabs: " + tabs);
        System.out.println("Texts: " + texts);

        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());

        assertTrue(texts.toString(), texts.contains("Late night acoustic set"));
    }

    /** The visible texts in screen order, and the titles of the visible tab bars. */
    private static void read(View view, List<String> texts, List<String> tabs) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof TabLayout) {
            TabLayout bar = (TabLayout) view;
            for (int i = 0; i < bar.getTabCount(); i++) {
                View custom = bar.getTabAt(i).getCustomView();
                CharSequence title = custom != null ? titleOf(custom) : bar.getTabAt(i).getText();
                tabs.add(String.valueOf(title));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                read(((ViewGroup) view).getChildAt(i), texts, tabs);
            }
        }
    }

    private static CharSequence titleOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence title = titleOf(((ViewGroup) view).getChildAt(i));
            if (title != null) {
                return title;
            }
        }
        return null;
    }
}
