/*
 * Builds React fragments from a URI or from an already-registered React instance manager, and its
 * open methods then launch a host activity to show them. The fragment is never put in the intent.
 * It is stored in ReactMapManager under a System.nanoTime() key, and only that long key travels as
 * the "rn_act_frag_key" extra. Choosing a bridge for a URI takes one of three branches: a dev or
 * dev-hooked URI, a module refused by the registered disable handler, or a normal hooked URI. The
 * open methods return false when no fragment can be built, and true once the activity start has
 * been requested.
 */
package com.dallevex.hybrid.react;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.dallevex.hybrid.react.bridge.HYRNBridge;
import com.dallevex.hybrid.react.bridge.HYRNBridgeManager;
import com.dallevex.hybrid.react.core.IForceDisableModuleHandler;
import com.dallevex.hybrid.react.core.IReactStatisticsReport;
import com.dallevex.hybrid.react.dev.ConfigHook;
import com.dallevex.hybrid.react.ui.HYReactActivity;
import com.dallevex.hybrid.react.ui.HYReactFragment;
import com.dallevex.hybrid.react.utils.ReactMapManager;
import com.dallevex.hybrid.react.utils.ReactUriHelper;

import java.util.Map;

public final class HYReactRouter {

    private static final String TAG = "HYReactRouter";

    private HYReactRouter() {
    }

    /**
     * Builds a hierarchical http URI carrying hyaction=newrn plus the module and title, then opens
     * it like any other URI; for example, module "a b" becomes rnmodule=a%20b.
     */
    public static boolean openWithModuleName(@NonNull Context context, @NonNull String moduleName, @NonNull String title) {
        // moduleName and title are encoded, so a value holding '&', '#' or '=' stays inside
        // its own query parameter.
        String uriString = "http://m.dallevex.com?hyaction=newrn&rnmodule=" + Uri.encode(moduleName) + "&rntitle=" + Uri.encode(title);
        return openUri(context, Uri.parse(uriString));
    }

    /**
     * Opens with no caller bundle and no extra map, so only the URI's own query parameters reach
     * the fragment.
     */
    public static boolean openUri(@NonNull Context context, @NonNull Uri uri) {
        return openUri(context, uri, null, null);
    }

    public static boolean openUri(@NonNull Context context, @NonNull Uri uri, @Nullable Bundle bundle, @Nullable Map<String, Object> extraMap) {
        // An opaque URI such as mailto:x has no query to read, so it is rejected before any bridge
        // is resolved.
        if (uri.isOpaque()) {
            String errorMessage = "uri is not ";
            ReactLog.debug(TAG, errorMessage);
            return false;
        }
        Fragment fragment = createFragmentWithUri(uri, bundle, extraMap, null);
        if (fragment == null) {
            return false;
        }
        Intent intent = createReactActivityIntent(context);
        // The fragment is handed over through ReactMapManager under this key rather than through
        // the intent.
        long key = System.nanoTime();
        ReactMapManager.get().putFragment(key, fragment);
        intent.putExtra("rn_act_frag_key", key);
        // Writes hideBar, barTranslucent and hideShareButton from the URI query, each defaulting
        // to false, and writes backgroundColor only when it is present.
        processActivityUiArguments(intent, uri);
        intent.putExtra(ReactConstants.EXTRA_TITLE, ReactUriHelper.readString(uri, ReactConstants.KEY_RN_TITLE));
        // The caller's extras are added after the UI flags and title, so a "title" key in the
        // bundle replaces the title read from the URI.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(context, intent);
        return true;
    }

    /**
     * Reuses the bridge already registered for manager. module is passed as both module and entry
     * name, and image becomes the title extra.
     */
    public static boolean openWithBridge(@NonNull Context context, ReactInstanceManager manager, String module, String image, Bundle rnBundle) {
        HYRNBridge hyrnBridge = ReactMapManager.get().getBridge(manager);
        if (hyrnBridge == null) {
            return false;
        }
        Fragment fragment = newReactFragment(hyrnBridge, module, module, rnBundle);
        if (fragment == null) {
            return false;
        }
        Intent intent = createReactActivityIntent(context);
        long key = System.nanoTime();
        ReactMapManager.get().putFragment(key, fragment);
        intent.putExtra("rn_act_frag_key", key);
        if (rnBundle != null) {
            intent.putExtras(rnBundle);
        }
        // Unlike openUri, the title is written after the caller's bundle, so it always wins over a
        // "title" key in rnBundle.
        intent.putExtra(ReactConstants.EXTRA_TITLE, image);
        startActivity(context, intent);
        return true;
    }

    @Nullable
    public static Fragment createFragmentWithUri(Uri uri) {
        // Rejects null and opaque URIs, then builds the fragment with no bundle and no maps.
        if (uri == null || uri.isOpaque()) return null;
        return createFragmentWithUri(uri, null, null, null);
    }

    @Nullable
    public static Fragment createFragmentWithUri(Uri uri, @Nullable Bundle bundle,
                                                 @Nullable Map<String, Object> extraMap, @Nullable Map<String, Object> hybridMap) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }

        ReactLog.info(TAG, "createViewWithUri %s", uri);

        HYRNBridge bridge;
        String rnModuleName = ReactUriHelper.readString(uri, ReactConstants.KEY_RN_MODULE);
        String rnEntryName = ReactUriHelper.readString(uri, ReactConstants.KEY_RN_ENTRY);
        // The dev path is taken when the URI is itself a dev URI or when a dev hook is configured
        // for this module and entry pair; the disable check does not apply on this path.
        if (ReactUriHelper.isReactDevUri(uri) || ConfigHook.getInstance().hasDevHookUri(rnModuleName, rnEntryName)) {
            Uri devHookUri = ConfigHook.getInstance().getDevHookUri(rnModuleName, rnEntryName, uri);
            bridge = HYRNBridgeManager.getInstance().bridgeWithDevUri(devHookUri, hybridMap);
            // A dev URI with neither module nor entry falls back to DEFAULT_MODULE_NAME, so the
            // fragment still has a module name.
            if (TextUtils.isEmpty(rnModuleName) && TextUtils.isEmpty(rnEntryName)) {
                rnModuleName = ReactConstants.DEFAULT_MODULE_NAME;
            }
        } else if (isDisable(rnModuleName)) {
            // A disabled module is reported with ERR_CODE_DISABLE (991) and yields no fragment.
            HYReact.getReactStatisticsReport().report(new IReactStatisticsReport.ReactReportEntry(uri.toString(), rnModuleName, ReactConstants.ERR_CODE_DISABLE));
            return null;
        } else {
            // The hook may swap in a configured URI for loading, but the bundle below is still
            // built from the original uri.
            Uri hookUri = ConfigHook.getInstance().getHookUri(rnModuleName, rnEntryName, uri);
            bridge = HYRNBridgeManager.getInstance().bridgeWithUri(hookUri, hybridMap);
        }

        if (bridge == null) return null;
        // A caller's bundle is modified in place. A null one is replaced by a fresh Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // putAll lets keys taken from the URI replace caller keys of the same name.
        bundle.putAll(ReactUriHelper.uriToBundle(uri));
        bridge.putExtra(extraMap);
        bridge.putExtExtra(hybridMap);
        return newReactFragment(bridge, rnModuleName, rnEntryName, bundle);
    }

    /**
     * Returns null when no bridge is registered for manager; otherwise it builds a fragment on
     * that existing bridge.
     */
    public static Fragment createFragmentWithBridge(ReactInstanceManager manager, String module, String entry, @Nullable Bundle bundle) {
        HYRNBridge hyrnBridge = ReactMapManager.get().getBridge(manager);
        if (hyrnBridge == null) {
            return null;
        }
        return newReactFragment(hyrnBridge, module, entry, bundle);
    }

    private static HYReactFragment newReactFragment(HYRNBridge hyrnBridge, String rnModuleName, String rnEntryName, @Nullable Bundle bundle) {
        return HYReactFragment.create(hyrnBridge, rnModuleName, rnEntryName, bundle);
    }

    //--- inner method
    @NonNull
    private static Intent createReactActivityIntent(@NonNull Context context) {
        // A host-configured activity class takes precedence, and HYReactActivity is the fallback.
        Class clz = HYReact.getReactActivity();
        if (clz == null) {
            clz = HYReactActivity.class;
        }
        return new Intent(context, clz);
    }

    /**
     * From an Activity, the launch uses request code 102 so a result can return. Any other Context
     * has no task of its own, so FLAG_ACTIVITY_NEW_TASK is added, without which Android refuses
     * the start.
     */
    private synchronized static void startActivity(@NonNull Context context, Intent intent) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 102);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A module counts as disabled only when a handler is registered and reports it; with no
     * handler, every module is allowed.
     */
    private static boolean isDisable(String rnModuleName) {
        boolean disable = false;
        IForceDisableModuleHandler handler = HYReact.getForceDisableModuleHandler();
        if (handler != null && handler.isDisable(rnModuleName)) {
            disable = true;
        }
        ReactLog.debug(TAG, "isReactModuleDisabled %s=%b", rnModuleName, disable);
        return disable;
    }

    /**
     * Returns true (disabled) for null, non-React URIs and URIs naming neither entry nor module.
     * When an entry is present it is checked instead of the module; for example,
     * rnmodule=a&rnentry=b checks b.
     */
    public static boolean isReactModuleDisable(Uri uri) {
        if (uri == null) {
            return true;
        }

        if (!ReactUriHelper.isReactUri(uri)) {
            return true;
        }

        String rnModuleName = uri.getQueryParameter(ReactConstants.KEY_RN_MODULE);
        String rnEntryName = uri.getQueryParameter(ReactConstants.KEY_RN_ENTRY);
        if (TextUtils.isEmpty(rnEntryName)) {
            if (!TextUtils.isEmpty(rnModuleName)) {
                return isDisable(rnModuleName);
            }
        } else {
            //entry 优先
            return isDisable(rnEntryName);
        }
        return true;
    }

    private static void processActivityUiArguments(Intent intent, Uri uri) {
        String[] booleanKeys = new String[]{ReactConstants.EXTRA_HIDE_BAR, ReactConstants.EXTRA_BAR_TRANSLUCENT, ReactConstants.EXTRA_HIDE_SHARE};
        for (String key : booleanKeys) {
            intent.putExtra(key, ReactUriHelper.safelyParseBoolean(uri, key, false));
        }

        String[] colors = new String[]{ReactConstants.EXTRA_BACKGROUND_COLOR};
        for (String color : colors) {
            String value = ReactUriHelper.safelyParseString(uri, color, null);
            // A missing or empty color writes no extra at all, rather than an empty string.
            if (!TextUtils.isEmpty(value)) {
                intent.putExtra(color, value);
            }
        }
    }
}
