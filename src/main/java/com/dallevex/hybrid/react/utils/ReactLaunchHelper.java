/*
 * Builds the launch-options Bundle for a React view. Two base entries come first: a start time in
 * seconds, where 1234567 ms becomes 1234.567, and the test-environment flag. Whatever the
 * registered static getter returns for the view type is merged last with putAll, so its keys
 * override base keys of the same name. With no getter, or a null result, only the base entries are
 * returned.
 */
package com.dallevex.hybrid.react.utils;

import android.os.Bundle;

import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.mtp.api.MTPApi;

public final class ReactLaunchHelper {

    private static final String TAG = "ReactLaunchHelper";

    private static LaunchOptionsGetter sLaunchOptionsGetter;

    public static Bundle getLaunchOptions() {
        // The no-argument form asks for view type 0.
        return getLaunchOptions(0);
    }

    public static Bundle getLaunchOptions(int reactViewType) {
        ReactLog.debug(TAG, "getLaunchOptions,type=%d", reactViewType);
        Bundle bundle = new Bundle();
        bundle.putDouble("startTime", System.currentTimeMillis() / 1000.0);
        bundle.putBoolean("isTestEnv", MTPApi.ENVVAR.isTestEnv());
        if (sLaunchOptionsGetter != null) {
            Bundle data = sLaunchOptionsGetter.get(reactViewType);
            if (data != null) {
                bundle.putAll(data);
            }
        }
        return bundle;
    }

    public static void setGetter(LaunchOptionsGetter getter) {
        sLaunchOptionsGetter = getter;
    }

    public static LaunchOptionsGetter getGetter() {
        return sLaunchOptionsGetter;
    }

    public interface LaunchOptionsGetter {

        Bundle get(int reactViewType);

    }

}
