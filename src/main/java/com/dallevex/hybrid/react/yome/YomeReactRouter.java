/*
 * Builds React Native pages from URIs or from an existing ReactInstanceManager and shows them in
 * YomeReactActivity. A fragment is always created first. It is stored in ReactMapManager under a
 * System.nanoTime() key, and only that long key travels in the Intent as "rn_act_frag_key", where
 * the activity reads it back. For URIs, the bridge comes from one of two paths: development URIs
 * and configured dev hooks use bridgeWithDevUri, while other URIs are first checked against the
 * force-disable handler and then resolved through a hook URI. The class has a private constructor
 * and exposes only static methods.
 */
package com.dallevex.hybrid.react.yome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.bridge.HYRNBridge;
import com.dallevex.hybrid.react.bridge.HYRNBridgeManager;
import com.dallevex.hybrid.react.core.IForceDisableModuleHandler;
import com.dallevex.hybrid.react.core.IReactStatisticsReport;
import com.dallevex.hybrid.react.dev.ConfigHook;
import com.dallevex.hybrid.react.utils.ReactUriHelper;
import com.dallevex.hybrid.react.yome.ui.YomeReactActivity;
import com.dallevex.hybrid.react.yome.ui.YomeReactFragment;
import com.dallevex.hybrid.react.yome.utils.ReactMapManager;

import java.util.Map;

public class YomeReactRouter {

    private static final String TAG = "HYReactRouter";

    private YomeReactRouter() {

    }

    /**
     * 使用Uri打开一个RN页面
     *
     * @param context    上下文对象
     * @param moduleName 模块名
     * @param title      标题
     * @return 是否打开成功
     */
    public static boolean openWithModuleName(@NonNull Context context,
                                             @NonNull String moduleName,
                                             @NonNull String title) {
        // moduleName and title are encoded, so a value containing "&", "=" or "#" stays inside its
        // own query parameter.
        String uriStr = "http://m.live-site.example?hyaction=newrn&rnmodule=" + Uri.encode(moduleName) + "&rntitle=" + Uri.encode(title);
        // Uri.encode plus an http scheme gives a hierarchical URI, so the opaque check in openUri
        // passes.
        Uri uri = Uri.parse(uriStr);
        return openUri(context, uri);
    }

    /**
     * 使用Uri打开一个RN页面
     *
     * @param context 上下文对象
     * @param uri     Uri
     * @return 是否打开成功
     */
    public static boolean openUri(@NonNull Context context,
                                  @NonNull Uri uri) {
        return openUri(context, uri, null, null);
    }

    /**
     * 使用Uri打开一个RN页面
     *
     * @param context 上下文对象
     * @param uri     Uri
     * @param extra   透传参数，会在fragment生成时设置进去
     * @return 是否打开成功
     */
    public static boolean openUri(@NonNull Context context,
                                  @NonNull Uri uri,
                                  @Nullable Bundle extra,
                                  @Nullable Map<String, Object> extExtra) {
        // Uri.getQueryParameter throws on opaque URIs such as "mailto:a", so these are rejected
        // before any rnmodule or rntitle lookup.
        if (uri.isOpaque()) {
            ReactLog.debug(TAG, "uri is not ");
            return false;
        }

        Fragment fragment = createFragmentWithUri(uri, extra, extExtra, null);
        if (fragment != null) {
            Intent intent;
            intent = new Intent(context, YomeReactActivity.class);
            // A Fragment instance cannot be put into an Intent, so it is kept in an in-process map
            // and only its long key is sent.
            long fragmentKey = System.nanoTime();
            ReactMapManager.get().putFragment(fragmentKey, fragment);
            intent.putExtra("rn_act_frag_key", fragmentKey);
            // This writes hideBar, barTranslucent and hideShareButton as explicit booleans for the
            // activity's action bar.
            processActivityUiArguments(intent, uri);
            intent.putExtra("title", ReactUriHelper.readString(uri, "rntitle"));
            // These extras are added after "title", so an extra named "title" replaces the rntitle
            // value. The same bundle has also already received the URI parameters in
            // createFragmentWithUri.
            if (extra != null) {
                intent.putExtras(extra);
            }
            startActivity(context, intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 使用ReactInstanceManager打开一个RN页面
     *
     * @param context             上下文对象
     * @param reactInstanceManager 需要使用的ReactInstanceManager
     * @param moduleName          模块的名字
     * @param title               页面的标题
     */
    public static boolean openWithBridge(@NonNull Context context,
                                         ReactInstanceManager reactInstanceManager,
                                         String moduleName,
                                         String title,
                                         Bundle extra) {
        // This returns false when no bridge is registered for this instance manager, and no
        // fragment is created.
        HYRNBridge bridge = ReactMapManager.get().getBridge(reactInstanceManager);
        if (bridge == null) {
            return false;
        }
        // moduleName is passed as both the module and the entry argument.
        YomeReactFragment fragment = YomeReactFragment.create(bridge, moduleName, moduleName, extra);
        if (fragment != null) {
            Intent intent;
            intent = new Intent(context, YomeReactActivity.class);
            long fragmentKey = System.nanoTime();
            ReactMapManager.get().putFragment(fragmentKey, fragment);
            intent.putExtra("rn_act_frag_key", fragmentKey);
            if (extra != null) {
                intent.putExtras(extra);
            }
            // Here the title is written after the extras, so the explicit title wins over any
            // "title" key in extra.
            intent.putExtra("title", title);
            startActivity(context, intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据Uri创建一个包含RN页面的Fragment
     *
     * @param uri uri
     * @return Fragment
     */
    @Nullable
    public static Fragment createFragmentWithUri(Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        return createFragmentWithUri(uri, null, null, null);
    }

    /**
     * 根据Uri创建一个包含RN页面的Fragment
     *
     * @param uri   uri
     * @param extra 透传参数，会在fragment生成时设置进去
     * @return Fragment
     */
    @Nullable
    public static Fragment createFragmentWithUri(Uri uri, @Nullable Bundle extra, @Nullable Map<String, Object> keyValuesMap, @Nullable Map<String, Object> extExtra) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }

        ReactLog.info(TAG, "createViewWithUri %s", uri);
        String module = ReactUriHelper.readString(uri, "rnmodule");
        String entry = ReactUriHelper.readString(uri, "rnentry");
        HYRNBridge bridge;
        // The dev branch skips the force-disable check entirely.
        if (ReactUriHelper.isReactDevUri(uri) || ConfigHook.getInstance().hasDevHookUri(module, entry)) {
            Uri devHookUri = ConfigHook.getInstance().getDevHookUri(module, entry, uri);
            bridge = HYRNBridgeManager.getInstance().bridgeWithDevUri(devHookUri, extExtra);
            // When both rnmodule and rnentry are empty on a dev URI, the module falls back to
            // "kiwi-react-native".
            if (TextUtils.isEmpty(module) && TextUtils.isEmpty(entry)) {
                module = "kiwi-react-native";
            }
        } else {
            // Only the module name is checked here, not the entry. A disabled module is reported
            // with code 991 and no fragment is built.
            if (isDisable(module)) {
                IReactStatisticsReport.ReactReportEntry reportEntry = new IReactStatisticsReport.ReactReportEntry(uri.toString(), module, 991);
                HYReact.getReactStatisticsReport().report(reportEntry);
                return null;
            }

            // The hook may replace the URI used to build the bridge, but parameters copied into
            // extra still come from the original uri.
            Uri hookUri = ConfigHook.getInstance().getHookUri(module, entry, uri);
            bridge = HYRNBridgeManager.getInstance().bridgeWithUri(hookUri, extExtra);
        }

        if (bridge == null) {
            return null;
        }

        // A caller-supplied Bundle is mutated in place. After this call it also holds every URI
        // parameter, and a URI value overwrites an existing key of the same name.
        if (extra == null) {
            extra = new Bundle();
        }
        extra.putAll(ReactUriHelper.uriToBundle(uri));
        bridge.putExtra(keyValuesMap);
        bridge.putExtExtra(extExtra);

        return YomeReactFragment.create(bridge, module, entry, extra);
    }

    /**
     * Activity contexts get a result request code of 102. Other contexts, such as an Application,
     * have no task of their own and therefore need FLAG_ACTIVITY_NEW_TASK.
     */
    private static synchronized void startActivity(@NonNull Context context, Intent intent) {
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).startActivityForResult(intent, 102);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static boolean isDisable(String moduleName) {
        // Without a registered IForceDisableModuleHandler, every module counts as enabled.
        boolean result = false;
        IForceDisableModuleHandler disableModuleHandler = HYReact.getForceDisableModuleHandler();
        if (disableModuleHandler != null && disableModuleHandler.isDisable(moduleName)) {
            result = true;
        }

        ReactLog.info(TAG, "isReactModuleDisabled %s=%b", moduleName, result);
        return result;
    }

    /**
     * This returns true (treated as disabled) for null, non-React or name-less URIs. A non-empty
     * rnentry takes precedence over rnmodule: for "rnmodule=a&rnentry=b", "b" is checked.
     */
    public static boolean isReactModuleDisable(Uri uri) {
        if (uri == null) {
            return true;
        }
        if (!ReactUriHelper.isReactUri(uri)) {
            return true;
        }
        String mModuleName = uri.getQueryParameter("rnmodule");
        String mEntryName = uri.getQueryParameter("rnentry");
        if (TextUtils.isEmpty(mEntryName)) {
            if (TextUtils.isEmpty(mModuleName)) {
                return true;
            }
            return isDisable(mModuleName);
        } else {
            return isDisable(mEntryName);
        }
    }

    private static void processActivityUiArguments(Intent intent, Uri uri) {
        String[] processArguments = new String[]{"hideBar",
                "barTranslucent",
                "hideShareButton"};
        for (String arg : processArguments) {
            // Each flag defaults to false and is always put, so the activity never sees an absent
            // key.
            boolean value = ReactUriHelper.safelyParseBoolean(uri, arg, false);
            intent.putExtra(arg, value);
        }
    }
}
