package com.dallevex.niko.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own.
 */
public class BaseApplication extends Application {

    public static Context sContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set as early as possible: attachBaseContext of the subclasses already reads it.
        sContext = this;
    }

    @Override
    public void onCreate() {
        sContext = this;
        super.onCreate();
    }

    public static Context getContext() {
        return sContext;
    }
}
