/*
 * Routes scanned debug links by prefix and returns true for every link it takes, even though the
 * real work finishes later in network callbacks. A "qr:" link asks a debug server for JSON, then
 * opens the returned bundle either in an extension debug activity loaded by reflection or through
 * the React router. A "biz:" link fetches a module list and opens a fixed module-list bundle on
 * port 8081 of the same host, passing the raw response along. Any other link goes to ConfigHook,
 * whose result is returned. Navigation is posted to ThreadCenter's post handler, and toasts go
 * through the main-thread helper.
 */
package com.dallevex.hybrid.react.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dallevex.hybrid.react.HYReactRouter;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.utils.HttpRequestManager;
import com.dallevex.hybrid.react.utils.ThreadCenter;

import org.json.JSONObject;

/**
 * RN 二维码调试逻辑
 */
public final class ReactQrCodeInterceptor extends AbsQrCodeInterceptor {

    private static final String TAG = "ReactQrCodeInterceptor";

    public static ReactQrCodeInterceptor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public boolean intercept(@NonNull String link) {
        if (link.startsWith("qr:")) {
            ReactLog.info(TAG, "qr link %s", link);

            final String url = link.replaceFirst("qr:", "http://");

            showToast(getApplicationContext(), String.format("调试服务器地址:%s", url.substring(0, url.length() - 6)));

            final String params = String.format("%s(%s)", Build.MANUFACTURER, Build.DISPLAY);

            HttpRequestManager.requestGet(String.format("%s/?device=%s", url, params), new HttpRequestManager.Callback() {
                @Override
                public void onSuccess(int statusCode, byte[] responseBody) {
                    String result = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(result);

                        boolean isReactExtension = json.optBoolean("hyext", false);
                        String extId = json.optString("extid", null);
                        String sdkVersion = json.optString("sdkVersion", null);
                        String bundleUrl = json.optString("bundleUrl", null);

                        ReactLog.info(TAG, "json %b/%s/%s/%s", isReactExtension, extId, sdkVersion, bundleUrl);

                        if (isReactExtension) {

                            if (!TextUtils.isEmpty(bundleUrl)) {

                                String url = bundleUrl;
                                // Only the first "module" is rewritten, and only when "rnmodule"
                                // is absent, so "...?module=foo" becomes "...?rnmodule=foo".
                                if (!bundleUrl.contains("rnmodule")) {
                                    String moduleNameExt = "module";
                                    String newModuleNameExt = "rnmodule";
                                    url = bundleUrl.replaceFirst(moduleNameExt, newModuleNameExt);
                                }

                                String target = String.format("%s&platform=android&rnext=1", url); // 增加rnext参数
                                // The rnext marker goes into the target URL; extension bundles
                                // open in the debug activity instead of the router.
                                ThreadCenter.postHandler().post(() -> startReactExtensionMockActivity(getApplicationContext(), target));
                            }

                        } else {

                            // A missing or empty bundleUrl means nothing is opened and no toast is
                            // shown.
                            if (!TextUtils.isEmpty(bundleUrl)) {
                                final String uriString = String.format("%s&platform=android", bundleUrl);
                                ThreadCenter.postHandler().post(() -> HYReactRouter.openUri(getApplicationContext(), Uri.parse(uriString)));
                            }
                        }
                    } catch (Exception e) {
                        ReactLog.error(TAG, "%s", e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable throwable) {
                    String msg = String.format("请求调试服务器失败[%d]:%s", statusCode, url.substring(0, url.length() - 6));
                    showToast(getApplicationContext(), msg);

                    ReactLog.error(TAG, "request qr failed %d %s", statusCode, throwable);
                }
            });

            return true;
        } else if (link.startsWith("biz:")) {
            ReactLog.info(TAG, "biz link %s", link);

            // 提取 ip
            final String node = link.substring(link.indexOf("biz:") + "biz:".length(), link.indexOf(":10002"));
            final String bundleIp = "http://" + node;
            final String bundlePort = bundleIp + ":8081";

            final String moduleUri = String.format("%s/index.bundle?platform=android&rnmodule=kiwi-ModuleList", bundlePort);

            final String url = link.replaceFirst("biz:", "http://");

            HttpRequestManager.requestGet(url, new HttpRequestManager.Callback() {
                @Override
                public void onSuccess(int statusCode, byte[] responseBody) {
                    String result = new String(responseBody);

                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("rntitle", "模块列表");

                        // The response text is passed unparsed to the module-list bundle as a
                        // string extra.
                        bundle.putString("moduleListParams", result);

                        ThreadCenter.postHandler().post(() -> HYReactRouter.openUri(getApplicationContext(), Uri.parse(moduleUri), bundle, null));

                    } catch (Exception e) {
                        ReactLog.error(TAG, "%s", e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable throwable) {
                    String msg = String.format("请求业务服务器失败[%d]:%s", statusCode, url);
                    showToast(getApplicationContext(), msg);

                    ReactLog.error(TAG, "request biz failed %d %s", statusCode, throwable);
                }
            });

            return true;
        }

        // Links with the "confighook:" prefix are handled there; any other link returns false.
        return ConfigHook.getInstance().intercept(link);
    }

    // 通过反射获取调试页面 Activity
    private static void startReactExtensionMockActivity(Context context, String url) {
        // Loaded by name at runtime, so the activity class need not exist at compile time; if
        // lookup fails the user only gets a toast.
        String reactExtensionName = "com.duowan.kiwi.react.mock.RNExtensionMockActivity";
        Class<?> activityClass = null;
        try {
            activityClass = Class.forName(reactExtensionName);
        } catch (Exception e) {
            ReactLog.error(TAG, "getReactExtensionMockActivityClass failed,error=%s", e);
        }

        if (activityClass == null) {
            showToast(context, "无法找到小程序调试页面");
            return;
        }

        Intent intent = new Intent(context, activityClass);
        intent.putExtra("key_ext_test_url", url);

        // An Activity context is started for a result with request code 1021; any other context
        // needs FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity from outside
        // an activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1021);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The JVM initializes Holder once, on the first getInstance call, which creates the single
     * instance.
     */
    private static class Holder {
        private static final ReactQrCodeInterceptor INSTANCE = new ReactQrCodeInterceptor();
    }
}
