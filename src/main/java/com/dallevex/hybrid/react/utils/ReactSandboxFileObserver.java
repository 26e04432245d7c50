/*
 * Watches one fixed sandbox bundle path for every FileObserver event and only logs the event mask
 * and path. get() creates the shared observer lazily with double-checked locking. As with any
 * FileObserver, no events arrive until startWatching() is called on it.
 */
package com.dallevex.hybrid.react.utils;

import android.os.FileObserver;

import androidx.annotation.Nullable;

import com.dallevex.hybrid.react.ReactLog;

public class ReactSandboxFileObserver extends FileObserver {

    private static ReactSandboxFileObserver sReactSandboxFileObserver;

    private static final String FILE_PATH = "/storage/emulated/0/Android/data/com.duowan.kiwi/files/sandbox/huya-Base_b88c7383ef774c156ea484ef4207b031.bundle";

    public static ReactSandboxFileObserver get() {
        if (sReactSandboxFileObserver == null) {
            synchronized (ReactSandboxFileObserver.class) {
                if (sReactSandboxFileObserver == null) {
                    sReactSandboxFileObserver = new ReactSandboxFileObserver(FILE_PATH);
                }
            }
        }
        return sReactSandboxFileObserver;
    }

    public ReactSandboxFileObserver(String path) {
        super(path, FileObserver.ALL_EVENTS);
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
        // event is the FileObserver bit mask, logged as a number; path may be null.
        ReactLog.info("VIPER", "[ReactSandboxFileObserver] %d - %s", event, path);
    }
}
