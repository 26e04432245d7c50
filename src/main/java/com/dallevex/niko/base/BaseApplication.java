package com.dallevex.niko.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own.
 */
public class BaseApplication extends Application {

    public static Context sContext;

    private static BaseApplication sApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set as early as possible: attachBaseContext of the subclasses already reads it.
        sContext = this;
        sApplication = this;
    }

    @Override
    public void onCreate() {
        sContext = this;
        sApplication = this;
        super.onCreate();
    }

    /** The application. */
    public static BaseApplication getContext() {
        return sApplication;
    }
}
