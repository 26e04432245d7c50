package com.dallevex.niko;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.ark.util.KLog;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NSTransporter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;

import okhttp3.OkHttpClient;

/**
 * Sets up the network SDK (MTP) and the signal SDK for the app.
 */
public class HySdkInit {

    private static final String TAG = "HySdkInit";

    private static final String SP_NAME = "niko_env";
    private static final String KEY_NS_SERVER = "ns_server_url";
    private static final String KEY_NS_SERVER_TEST = "ns_server_url_test";

    private static volatile boolean sChecked = false;

    private static volatile OkHttpClient sClient;

    /**
     * Where the SDK's requests go and the client that carries them.
     */
    public static class HalConfigWrapper {
        public final String serverUrl;
        public final OkHttpClient client;

        HalConfigWrapper(String serverUrl, OkHttpClient client) {
            this.serverUrl = serverUrl;
            this.client = client;
        }
    }

    /**
     * Gives the MTP SDK the app, its version and its environment.
     */
    public static void initMtp(final Application application) {
        final boolean isTestEnv = !NikoEnv.isOfficial();
        MTPApi.CONTEXT = new MTPApi.IContext() {
            @Override
            public Application getApplication() {
                return application;
            }

            @Override
            public Context getApplicationContext() {
                return application.getApplicationContext();
            }
        };
        final MTPApi.IEnvVar defaultEnv = MTPApi.ENVVAR;
        MTPApi.ENVVAR = new MTPApi.IEnvVar() {
            @Override
            public String getVersionName() {
                return defaultEnv.getVersionName();
            }

            @Override
            public String getHotFixVersionCode() {
                return defaultEnv.getHotFixVersionCode();
            }

            @Override
            public boolean isDebuggable() {
                return defaultEnv.isDebuggable();
            }

            @Override
            public boolean isTestEnv() {
                return isTestEnv;
            }
        };
    }

    /**
     * The server of the environment, read from the "niko_env" settings.
     */
    public static HalConfigWrapper getHalConfigWrapper(Context context, boolean isTestEnv) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String serverUrl = isTestEnv
                ? sp.getString(KEY_NS_SERVER_TEST, "https://ns-test.service.example")
                : sp.getString(KEY_NS_SERVER, "https://ns.service.example");
        if (sClient == null) {
            synchronized (HySdkInit.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient();
                }
            }
        }
        return new HalConfigWrapper(serverUrl, sClient);
    }

    public static NSTransporter initMtpMarsTransporter(HalConfigWrapper config, boolean isTestEnv) {
        KLog.info(TAG, "initMtpMarsTransporter test=%b url=%s", isTestEnv, config.serverUrl);
        return new NSTransporter(config.client, config.serverUrl);
    }

    /**
     * Starts the media and signal SDK through MediaSDKWrapper the first time it is called in the
     * process; later calls do nothing. The wrapper takes the environment (app id 71 for official
     * builds, 70 for the others) from NikoEnv, as isTestEnv does.
     */
    public static void check(Context context, boolean isTestEnv) {
        if (sChecked) {
            return;
        }
        synchronized (HySdkInit.class) {
            if (sChecked) {
                return;
            }
            sChecked = true;
        }
        MediaSDKWrapper.getInstance().init(context.getApplicationContext());
    }
}
