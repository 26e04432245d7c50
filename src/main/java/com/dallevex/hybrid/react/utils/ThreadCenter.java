/*
 * Hands out lazily created Handlers: one on the main looper and two on background HandlerThreads,
 * a post thread and a crash thread, both at background priority. Each getter uses double-checked
 * locking on ThreadCenter.class. postHandler and crashHandler call their thread getter while
 * already holding that monitor, which works because Java monitors are reentrant. Each thread is
 * started once on creation and reused for every later handler request.
 */
package com.dallevex.hybrid.react.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public final class ThreadCenter {

    private static HandlerThread sCrashThread;

    private static HandlerThread sPostThread;

    private static Handler sMainHandler;

    private static Handler sPostHandler;

    private static Handler sCrashHandler;

    private static HandlerThread crashThread() {
        if (sCrashThread == null) {
            synchronized (ThreadCenter.class) {
                if (sCrashThread == null) {
                    sCrashThread = newHandlerThread("oak-react-crash-thread", Process.THREAD_PRIORITY_BACKGROUND);
                }
            }
        }
        return sCrashThread;
    }

    private static HandlerThread postThread() {
        if (sPostThread == null) {
            synchronized (ThreadCenter.class) {
                if (sPostThread == null) {
                    sPostThread = newHandlerThread("oak-react-post-thread", Process.THREAD_PRIORITY_BACKGROUND);
                }
            }
        }
        return sPostThread;
    }

    public static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (ThreadCenter.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    public static Handler postHandler() {
        if (sPostHandler == null) {
            synchronized (ThreadCenter.class) {
                if (sPostHandler == null) {
                    sPostHandler = new Handler(postThread().getLooper());
                }
            }
        }
        return sPostHandler;
    }

    public static Handler crashHandler() {
        if (sCrashHandler == null) {
            synchronized (ThreadCenter.class) {
                if (sCrashHandler == null) {
                    sCrashHandler = new Handler(crashThread().getLooper());
                }
            }
        }
        return sCrashHandler;
    }

    /**
     * start() must run before the handler getters call getLooper(), which returns null for a
     * thread that is not alive and otherwise waits until the looper is ready.
     */
    private static HandlerThread newHandlerThread(String name, int priority) {
        HandlerThread ht = new HandlerThread(name, priority);
        ht.start();
        return ht;
    }

}
