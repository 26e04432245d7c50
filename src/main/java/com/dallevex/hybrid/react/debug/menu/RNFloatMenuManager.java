package com.dallevex.hybrid.react.debug.menu;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.debug.windows.console.IConsoleWindow;
import com.dallevex.hybrid.react.debug.windows.console.RNConsoleWindow;

import java.lang.ref.WeakReference;

/**
 * The debug tools of pages whose instance has dev support: the console that JS logs are copied
 * to, and the instance of the page in the foreground.
 */
public final class RNFloatMenuManager {

    private WeakReference<ReactInstanceManager> mReactInstanceManagerRef = new WeakReference<>(null);
    private RNConsoleWindow mConsole;

    private RNFloatMenuManager() {
    }

    public static RNFloatMenuManager getInstance() {
        return Holder.INSTANCE;
    }

    public static boolean canOpenDev(@Nullable ReactInstanceManager reactInstanceManager) {
        return reactInstanceManager != null
                && reactInstanceManager.getDevSupportManager() != null
                && reactInstanceManager.getDevSupportManager().getDevSupportEnabled();
    }

    /**
     * Creates the console once; later calls keep it.
     */
    public synchronized void init() {
        if (mConsole == null) {
            mConsole = new RNConsoleWindow(HYReact.getApplication());
        }
    }

    /** The instance of the page in the foreground, or null while none is. */
    public void setReactInstanceManager(@Nullable ReactInstanceManager reactInstanceManager) {
        mReactInstanceManagerRef = new WeakReference<>(reactInstanceManager);
    }

    /** Null until init has run. */
    @Nullable
    public synchronized IConsoleWindow getConsole() {
        return mConsole;
    }

    private static class Holder {
        private static final RNFloatMenuManager INSTANCE = new RNFloatMenuManager();
    }
}
