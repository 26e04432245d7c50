package com.dallevex.niko;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * The host's part of running a job as a user does (shared/jobs/README.md): the stand-in server,
 * the launcher screen, taps that start the next screen, and the texts a user reads.
 */
public final class AppHost {

    /** The screens that open brought up, to take them down again. */
    private static final Map<Activity, ActivityController<? extends Activity>> opened = new WeakHashMap<>();

    private AppHost() {
    }

    public static StandInServer startServer() throws Exception {
        return StandInServer.start(new File("stubs/standin/data.json"), new File("target"));
    }

    /**
     * The stand-in server on a copy of data.json (under target/) with one top-level field set, e.g.
     * a newer latestVersion; the copy sees the hosts and files of stubs/standin.
     */
    public static StandInServer startServer(String field, String value) throws Exception {
        return startServer(field, data -> data.addProperty(field, value));
    }

    /** The same with data.json's top-level field changed by change, e.g. a user's balance added to "pay". */
    public static StandInServer startServer(String field, Consumer<JsonObject> change) throws Exception {
        Path dir = Paths.get("target", "standin-" + field);
        Files.createDirectories(dir);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        Files.write(dir.resolve("data.json"), data.toString().getBytes(StandardCharsets.UTF_8));
        for (String beside : new String[] {"hosts", "files"}) {
            if (!Files.exists(dir.resolve(beside), LinkOption.NOFOLLOW_LINKS)) {
                Files.createSymbolicLink(dir.resolve(beside), Paths.get("stubs/standin", beside).toAbsolutePath());
            }
        }
        return StandInServer.start(dir.resolve("data.json").toFile(), new File("target"));
    }

    /** NikoHomeActivity taken to resumed, as the launcher does, once its screen has settled. */
    public static NikoHomeActivity startHome() throws InterruptedException {
        // A device gives the app the folder of its native libraries, holds its EGL in its runtime
        // and reports its memory (4 GB, half of it free).
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        deliverHeldEvents();
        System.loadLibrary("EGL");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        NikoHomeActivity activity = Robolectric.buildActivity(NikoHomeActivity.class).setup().get();
        settle(activity, 1_000);
        // A device tells the receivers that ask for it its connection state (sticky).
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return activity;
    }

    /**
     * The app's event bus lives on from one test to the next, while the main looper is emptied at
     * each test's end: a delivery to the main thread that waited in it then is lost, and the bus,
     * which thinks it still waits, hands on nothing more. Its main-thread poster is handed the
     * message again, as a device's looper that keeps it would.
     */
    private static void deliverHeldEvents() {
        try {
            Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            ((Handler) poster.get(EventBus.getDefault())).sendEmptyMessage(0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and the background work until the activity's texts stay the same for quietMs (at most 30 s). */
    public static void settle(Activity activity, long quietMs) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 30_000;
        for (long still = 0; still < quietMs && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = texts(activity.getWindow().getDecorView());
            still = now.equals(texts) ? still + 100 : 0;
            texts = now;
        }
    }

    /**
     * LoginSteps.waitFor for a value that comes after a timeout of the server's (an invitation's 15 s,
     * a call's 30 s), which on a busy machine outlasts one wait: at most two waits.
     */
    public static void waitLong(BooleanSupplier condition) throws InterruptedException {
        LoginSteps.waitFor(condition);
        LoginSteps.waitFor(condition);
    }

    /** Taps a view as a user does, after the clock has run past RxClickUtils.isFastClick's half second. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Touches the middle of a view where it is on screen, as a finger does: its window takes the
     * touch, and whichever view lies there (the one shown on top) gets it.
     */
    public static void touch(View view) {
        frame(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        press(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Touches a view dx pixels beside its middle (before it when dx is negative), as a finger a little off the mark does. */
    public static void touchBeside(View view, float dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f + dx, at[1] + view.getHeight() / 2f);
    }

    /** Touches a window (its root view) at a point, as a finger does. */
    public static void touch(View window, float x, float y) {
        frame(window);
        press(window, x, y);
    }

    /**
     * Runs the clock as tap does and draws the window once, as a device shows a frame before a
     * finger lands: a scroll under way (a pager turning to its page) ends in that frame.
     */
    public static void frame(View window) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(View window, float x, float y) {
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's drag on a view, down its middle from one height of it to another (pixels from its
     * top) in that many moves of 20 ms; it holds still there half a second before it lets go, so
     * the view takes no fling.
     */
    public static void drag(View view, float from, float to, int moves) {
        float x = view.getWidth() / 2f;
        long t = SystemClock.uptimeMillis(), end = t + moves * 20L;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int move = 1; move <= moves; move++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + move * 20L, MotionEvent.ACTION_MOVE, x, from + (to - from) * move / moves, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, end + 500, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, end + 600, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and brings up the screen that the tap starts. */
    public static <T extends Activity> T open(Activity from, View view) throws Exception {
        return open(from, () -> tap(view));
    }

    /** Touches a view where it is on screen (touch) and brings up the screen that the touch starts. */
    public static <T extends Activity> T openByTouch(Activity from, View view) throws Exception {
        return open(from, () -> touch(view));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, Runnable press) throws Exception {
        // Screens started before the tap (a permission request at start) are not the tap's.
        while (shadowOf(from).getNextStartedActivity() != null || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        press.run();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("the tap started no screen");
        }
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.put(controller.get(), controller);
        settle(controller.get(), 1_000);
        return controller.get();
    }

    /** Leaves a screen that open brought up, as the back key does: paused, stopped and destroyed. */
    public static void close(Activity activity) {
        opened.remove(activity).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under a view, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        read(view, texts);
        return texts;
    }

    private static void read(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                read(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
