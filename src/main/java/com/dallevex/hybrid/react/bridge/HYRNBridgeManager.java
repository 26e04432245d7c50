/*
 * Builds React Native bridges and hands them out. Each bridge wraps a ReactInstanceManager and is
 * built either from a development-server URI or from a bundle config resolved against local
 * storage. The singleton keeps three maps: spare base bridges keyed by base md5, spare business
 * bridges keyed by module name and then md5, and bridges in use keyed by toString() for reference
 * counting. Config lookups run bridgeWithConfigV2, then findOrCreateBridgeWithConfigV2, then
 * either findBridgeWithConfigV2 or createBridgeV2, which calls createBridgeInternal; when nothing
 * local works, an empty bridge is made instead or the module is fetched remotely. Callers pair
 * addRef with subRef, and a count that reaches zero recycles the bridge.
 */
package com.dallevex.hybrid.react.bridge;

import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.common.LifecycleState;
import com.dallevex.hybrid.react.HYExtension;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.core.IReactModuleFetcher;
import com.dallevex.hybrid.react.core.IReactStatisticsReport;
import com.dallevex.hybrid.react.event.FetchModuleEvent;
import com.dallevex.hybrid.react.exception.ReactNativeExceptionHandler;
import com.dallevex.hybrid.react.pkg.ConfigWrapper;
import com.dallevex.hybrid.react.pkg.HYRNAppBundleConfig;
import com.dallevex.hybrid.react.pkg.HYRNBundleManager;
import com.dallevex.hybrid.react.utils.ReactMapManager;
import com.dallevex.hybrid.react.utils.ReactPackageHelper;
import com.dallevex.hybrid.react.utils.ReactUriHelper;
import com.dallevex.hybrid.react.utils.ThreadCenter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HYRNBridgeManager {
    private static final String TAG = "HYRNBridgeManager";

    /**
     * Holds at most one spare base bridge per base md5. findBridgeWithConfigV2 takes one to load a
     * business bundle onto it and at once builds a replacement under the same md5.
     */
    private Map<String, HYRNBridge> mPreloadBaseBridgeMap = new HashMap<>(2);

    /**
     * {moduleName:{md5:bridge}}
     */
    private Map<String, Map<String, HYRNBridge>> mPreloadBusiBridgeMap = new HashMap<>(2);

    /**
     * 引用计数的bridge，key为bridge.toString()
     */
    private Map<String, HYRNBridge> mBridgeRefMap = new HashMap<>(2);

    /**
     * Must run before bridges are requested, or the preload maps stay empty and every lookup
     * builds a fresh bridge.
     */
    public void init() {
        ReactLog.info(TAG, "init");
        preload();
    }

    /**
     * The JVM initializes Holder only on the first getInstance call, so the single instance is
     * created lazily without explicit locking.
     */
    private static class Holder {
        static final HYRNBridgeManager INSTANCE = new HYRNBridgeManager();
    }

    public static HYRNBridgeManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The report URL is stamped only when a bridge came back, so callers still have to handle a
     * null result here.
     */
    public HYRNBridge bridgeWithUri(Uri uri, Map<String, Object> extras) {
        HYRNAppBundleConfig config = HYRNAppBundleConfig.createWithUri(uri);
        HYRNBridge targetBridge = bridgeWithConfigV2(config, extras);
        if (targetBridge != null) {
            targetBridge.mReactReportEntry.setUrl(uri.toString());
        }
        return targetBridge;
    }

    /**
     * Debug preferences are written before the bridge is built, because the dev bridge reads them
     * when it connects. The integer query parameter "rnext" (0 when absent) becomes the bridge
     * type and picks the package set.
     */
    public HYRNBridge bridgeWithDevUri(@NonNull Uri uri, Map<String, Object> extras) {
        setProxyServerArguments(uri.toString());
        int rnType = ReactUriHelper.readInt(uri, "rnext", 0);
        return createDevBridge(getJSMainModulePath(uri), rnType, extras);
    }

    /**
     * Builds a developer-support bridge whose script comes from jsMainModulePath, not from a local
     * file. It is not placed in either preload map, so only the reference count governs its life.
     */
    private HYRNBridge createDevBridge(String jsMainModulePath, int rnType, Map<String, Object> extras) {
        HYRNBridge bridge = new HYRNBridge();
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(HYReact.getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath(jsMainModulePath)
                .addPackages(ReactPackageHelper.getPackages(rnType))
                .setUseDeveloperSupport(true)
                .setNativeModuleCallExceptionHandler(new ReactNativeExceptionHandler())
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();
        bridge.manager = manager;
        bridge.type = rnType;

        // Type 1 copies hostLevel and imageHostWl from extras as dynamic values (null when a key
        // is missing), then always sets isExtApp and the image interceptor. The security
        // interceptor that createBridgeInternal adds is not set here.
        if (1 == rnType) {
            if (extras != null) {
                bridge.manager.setDynamic("hostLevel", extras.get("hostLevel"));
                bridge.manager.setDynamic("imageHostWl", extras.get("imageHostWl"));
            }
            bridge.manager.setDynamic("isExtApp", true);
            bridge.manager.setDynamic("imageInterceptor", HYExtension.getReactImageSourceInterceptor());
        }

        // Registered in both the ReactMapManager and the ref map so that subRef can later find,
        // recycle and unregister it.
        bridge.markDev();
        ReactMapManager.get().putBridge(manager, bridge);
        mBridgeRefMap.put(bridge.toString(), bridge);
        return bridge;
    }

    /**
     * Takes the text after the leading slash and stops at the first ".bundle", or at ".delta" when
     * ".bundle" is absent. For example, "/apps/home.bundle" gives "apps/home"; the query is not
     * part of getPath. An empty path, one without a leading slash, or one with neither suffix
     * yields "index".
     */
    private static String getJSMainModulePath(@NonNull Uri uri) {
        String path = uri.getPath();
        String jsMainModulePath = "index";
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            if (path.contains(".bundle")) {
                jsMainModulePath = path.substring(1, path.indexOf(".bundle"));
            } else if (path.contains(".delta")) {
                jsMainModulePath = path.substring(1, path.indexOf(".delta"));
            }
        }
        return jsMainModulePath;
    }

    /**
     * 设置调试用的代理机地址以及dev/minify调试选项。
     */
    private void setProxyServerArguments(String proxyUrl) {
        //proxy地址为空时恢复默认设置
        if (TextUtils.isEmpty(proxyUrl)) {
            // With no URL, the defaults are restored: minify off, dev mode on, and no proxy host.
            // Each preference is written with its own apply() call.
            PreferenceManager.getDefaultSharedPreferences(HYReact.getApplication()).edit()
                    .putBoolean("js_minify_debug", false)
                    .apply();
            PreferenceManager.getDefaultSharedPreferences(HYReact.getApplication()).edit()
                    .putBoolean("js_dev_mode_debug", true)
                    .apply();
            PreferenceManager.getDefaultSharedPreferences(HYReact.getApplication()).edit()
                    .putString("debug_proxy_host", null)
                    .apply();
            return;
        }

        Uri data = Uri.parse(proxyUrl);
        String host = data.getHost();
        int port = data.getPort() == -1 ? 8081 : data.getPort();

        // A missing host, or "localhost", clears the stored proxy host instead of writing one.
        if (!TextUtils.isEmpty(host) && !"localhost".equals(host)) {
            PreferenceManager.getDefaultSharedPreferences(HYReact.getApplication()).edit()
                    .putString("debug_proxy_host", String.format(Locale.US, "%s:%d", host, port))
                    .apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(HYReact.getApplication()).edit()
                    .putString("debug_proxy_host", null)
                    .apply();
        }

        String devParam = data.getQueryParameter("dev");
        if (!TextUtils.isEmpty(devParam) && "true".equals(devParam)) {
            PreferenceManager.getDefaultSharedPreferences(HYReact.getApplication()).edit()
                    .putBoolean("js_dev_mode_debug", true)
                    .apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(HYReact.getApplication()).edit()
                    .putBoolean("js_dev_mode_debug", true)
                    .apply();
        }

        String minifyParam = data.getQueryParameter("minify");
        if (!TextUtils.isEmpty(minifyParam) && "false".equals(devParam)) {
            PreferenceManager.getDefaultSharedPreferences(HYReact.getApplication()).edit()
                    .putBoolean("js_minify_debug", true)
                    .apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(HYReact.getApplication()).edit()
                    .putBoolean("js_minify_debug", false)
                    .apply();
        }
    }

    /**
     * 预加载base包及标记为preload的业务包
     */
    private void preload() {
        // Walks the bundled asset configs and preloads only base modules and business configs
        // flagged preload. Each one goes through the full bridgeWithConfigV2 path, which also
        // starts its download. If a base entry came earlier in the list, a business entry can take
        // that spare base bridge, which is then replaced.
        List<HYRNAppBundleConfig> baseBundleList = HYRNBundleManager.getInstance().getAssetsBundleList();
        for (HYRNAppBundleConfig config : baseBundleList) {
            if (!config.isBaseModule() && !config.preload) {
                continue;
            }

            HYRNBridge bridge = bridgeWithConfigV2(config, null);

            if (bridge != null && config.isBaseModule()) {
                // Base bridges are keyed only by md5, so two base configs with the same md5 keep
                // only the last bridge.
                mPreloadBaseBridgeMap.put(config.md5, bridge);
                bridge.mReactReportEntry.baseBundlePreload = 1;
            } else if (bridge != null) {
                // The inner map is created lazily per module. The recycle listener in
                // findBridgeWithConfigV2 relies on it still existing when it puts a bridge back.
                Map<String, HYRNBridge> md5BridgeMap = mPreloadBusiBridgeMap.get(config.moduleName);
                if (md5BridgeMap == null) {
                    md5BridgeMap = new HashMap<>(2);
                    mPreloadBusiBridgeMap.put(config.moduleName, md5BridgeMap);
                }
                md5BridgeMap.put(config.md5, bridge);

                bridge.mReactReportEntry.busiBundlePreload = 1;
            }
        }
    }

    /**
     * 根据配置查找或创建bridge
     */
    private HYRNBridge bridgeWithConfigV2(@NonNull HYRNAppBundleConfig config,
                                          @Nullable Map<String, Object> extras) {
        //ext应用未指定base包时补全为ext base包
        if (config.isExtApp() && config.baseBundle == null) {
            // This mutates the caller's config, so an ext app without a base permanently gets the
            // ext base config attached.
            config.baseBundle = HYRNBundleManager.getInstance().getExtBaseBundleConfig();
        }
        // The wrapper lets findOrCreateBridgeWithConfigV2 swap in the resolved local business
        // config, with its base attached. Reading wrapper.config back means the download and
        // report steps below use that resolved config. When resolution fails early, the wrapper
        // still holds the original.
        ConfigWrapper wrapper = new ConfigWrapper(config);
        HYRNBridge bridge = findOrCreateBridgeWithConfigV2(wrapper, extras);
        config = wrapper.config;
        //开启下载
        HYRNBundleManager.getInstance().downloadBundleWithConfig(config);
        if (bridge == null) {
            //rnforce且可下载时先创建空bridge
            if (config.isForce() && HYRNBundleManager.getInstance().isConfigDownloadAvailable(config)) {
                ReactLog.debug(TAG, "rnforce=1 and config can download,just create an empty bridge");
                bridge = new HYRNBridge(config);
            }
            //尝试使用本地已存储的其他版本
            if (bridge == null) {
                // Stored versions are tried in the order returned, and the first one whose files
                // resolve wins. Each attempt can itself take a spare bridge or build a new one.
                List<HYRNAppBundleConfig> localConfigs = HYRNBundleManager.getInstance().storedAppConfigWithModule(config.moduleName, true, true);
                if (localConfigs != null && localConfigs.size() > 0) {
                    for (HYRNAppBundleConfig localConfig : localConfigs) {
                        bridge = findOrCreateBridgeWithConfigV2(new ConfigWrapper(localConfig), extras);
                        if (bridge != null) {
                            bridge.mReactReportEntry.bundleLoadType = 1;
                            break;
                        }
                    }
                }
            } else {

                bridge.mReactReportEntry.bundleLoadType = 2;
            }
        } else {
            bridge.mReactReportEntry.bundleLoadType = 0;
        }

        // A second chance covers configs that are not forced but can still be downloaded: they
        // also get an empty bridge.
        if (bridge == null && HYRNBundleManager.getInstance().isConfigDownloadAvailable(config)) {
            ReactLog.debug(TAG, "can not find available bridge and config can download,just create an empty bridge");
            bridge = new HYRNBridge(config);
            bridge.mReactReportEntry.bundleLoadType = 2;
        }

        //本地不可用时向发布平台查询模块
        if (bridge == null) {
            ReactLog.debug(TAG, "can not find available bridge,try publish platform");
            // The bridge is returned at once, before the fetch callback runs, so callers must cope
            // with it later being marked invalid.
            bridge = new HYRNBridge(config, true);
            bridge.mReactReportEntry.bundleLoadType = 3;

            final String moduleName = config.moduleName;
            final String entryName = config.entry;

            final HYRNBridge ref = bridge;
            HYReact.getReactModuleFetcher().fetch(moduleName, new IReactModuleFetcher.OnFetcherCallback() {
                @Override
                public void onResult(String uriFull) {
                    ReactLog.debug(TAG, "getReactModuleFetcher().fetch，onResult : %s", uriFull);
                    if (!TextUtils.isEmpty(uriFull)) {
                        // The fetched string is treated as a query string by prefixing "?", so
                        // "a=1&b=2" becomes the URI "?a=1&b=2", which createWithUri reads its
                        // parameters from. A success event is posted here only when every JS
                        // bundle is already local; otherwise only a download is started.
                        HYRNAppBundleConfig fetchedConfig = HYRNAppBundleConfig.createWithUri(Uri.parse("?" + uriFull));
                        HYRNAppBundleConfig localConfig = HYRNBundleManager.getInstance().findLocalConfigWith(fetchedConfig);
                        //本地已完整存在则无需下载
                        if (localConfig != null && localConfig.isAllJsBundleExists()) {
                            ReactLog.info(TAG, "all download");
                            EventBus.getDefault().post(new FetchModuleEvent(true, moduleName, entryName));
                        } else {
                            //下载对应bundle
                            HYRNBundleManager.getInstance().downloadBundleWithConfig(fetchedConfig);
                        }
                    } else {
                        //标记bridge为无效状态
                        ref.markInvalid();
                        EventBus.getDefault().post(new FetchModuleEvent(false, moduleName, entryName));
                    }
                }
            });
        }

        // The module name goes into the report only for business bundles, not for base or ext-base
        // bundles.
        if (bridge != null && !config.isBaseModule() && !config.isExtBaseModule()) {
            bridge.mReactReportEntry.moduleName = config.moduleName;
        }

        if (bridge == null) {
            //上报
            HYReact.getReactStatisticsReport().report(new IReactStatisticsReport.ReactReportEntry(config.origin, config.moduleName, 404));
            ReactLog.debug(TAG, "create bridge failed");
        }
        return bridge;
    }

    /**
     * Resolves the config against local storage. For a business bundle, both the base and the
     * business JS files must exist; for a base or ext-base bundle, only the file in the busi slot
     * must exist. It returns null without touching the wrapper when files are missing. Otherwise
     * it rewrites wrapper.config to the stored business config with its base attached, then
     * prefers a spare bridge and falls back to building one.
     */
    private HYRNBridge findOrCreateBridgeWithConfigV2(@NonNull ConfigWrapper wrapper,
                                                      @Nullable Map<String, Object> extras) {
        HYRNAppBundleConfig config = wrapper.config;
        HYRNAppBundleConfig.FullConfig fullConfig = HYRNBundleManager.getInstance().localConfigWith(config);
        //检查本地包是否完整
        if (!config.isBaseModule() && !config.isExtBaseModule()) {
            if (fullConfig.base == null || !fullConfig.base.isJsBundleExists()
                    || fullConfig.busi == null || !fullConfig.busi.isJsBundleExists()) {
                return null;
            }
        } else {
            if (fullConfig.busi == null || !fullConfig.busi.isJsBundleExists()) {
                return null;
            }
        }
        if (!config.isBaseModule() && !config.isExtBaseModule()) {
            wrapper.config = fullConfig.busi;
            // This assigns the base onto the object returned by localConfigWith.
            // createBridgeInternal and findBridgeWithConfigV2 later read config.baseBundle from
            // it.
            wrapper.config.baseBundle = fullConfig.base;
        } else {
            wrapper.config = fullConfig.busi;
        }

        //查找预加载bridge
        HYRNBridge bridge = findBridgeWithConfigV2(wrapper.config);
        if (bridge != null) {
            return bridge;
        }

        //创建使用
        return createBridgeV2(wrapper.config, extras);
    }

    /**
     * 查找预加载的bridge
     */
    private HYRNBridge findBridgeWithConfigV2(@NonNull HYRNAppBundleConfig config) {
        // Base, ext-base and ext-app configs never reuse spare bridges and always get a fresh one.
        if (config.isBaseModule() || config.isExtBaseModule() || config.isExtApp()) {
            return null;
        }

        //检查对应md5的bridge是否已被预加载
        Map<String, HYRNBridge> preloadMap = mPreloadBusiBridgeMap.get(config.moduleName);
        HYRNBridge bridge = null;
        if (preloadMap != null) {
            bridge = preloadMap.get(config.md5);
        }

        // An exact module and md5 match is removed from the spare map so no second caller receives
        // it. It is registered for counting again, and its recycle listener puts it back under its
        // own module and md5 once subRef recycles it.
        if (bridge != null) {
            //临时移出
            preloadMap.remove(config.md5);
            mBridgeRefMap.put(bridge.toString(), bridge);
            ReactMapManager.get().putBridge(bridge.manager, bridge);
            bridge.setOnBridgeRecycledListener(new HYRNBridge.OnBridgeRecycledListener() {
                @Override
                public void onRecycled(HYRNBridge recycledBridge) {
                    //回收后放回预加载表
                    Map<String, HYRNBridge> recycledMap = mPreloadBusiBridgeMap.get(recycledBridge.mBusiConfig.moduleName);
                    if (recycledMap != null) {
                        recycledMap.put(recycledBridge.mBusiConfig.md5, recycledBridge);
                    }
                }
            });
            return bridge;
        } else {
            //使用预加载的base bridge
            bridge = mPreloadBaseBridgeMap.get(config.baseBundle.md5);
            if (bridge != null) {
                //临时移出
                mPreloadBaseBridgeMap.remove(config.baseBundle.md5);
                //补充一个新的预加载base bridge
                HYRNAppBundleConfig baseBundle = config.baseBundle;
                HYRNBridge newBridge = createBridgeV2(baseBundle, null);
                if (newBridge != null) {
                    mPreloadBaseBridgeMap.put(baseBundle.md5, newBridge);
                }

                //在该bridge上加载业务包
                bridge.loadScript(config, new HYRNBridge.OnScriptLoadListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        }

        return bridge;
    }

    /**
     * 用外部提供的bridge按配置填充
     */
    public void inflateBridgeWithConfig(@NonNull HYRNBridge bridge,
                                        @NonNull HYRNAppBundleConfig config,
                                        @Nullable Map<String, Object> extExtras) {
        // The return value is dropped. When bundle files are missing, createBridgeInternal returns
        // before touching the bridge, so the caller's bridge stays unconfigured.
        createBridgeInternal(bridge, config, extExtras);
    }

    /**
     * 创建新的bridge，会检查bundle文件是否存在
     */
    private HYRNBridge createBridgeV2(@NonNull HYRNAppBundleConfig config, Map<String, Object> extras) {
        // Gives createBridgeInternal a fresh bridge to fill in.
        HYRNBridge bridge = new HYRNBridge();
        return createBridgeInternal(bridge, config, extras);
    }

    /**
     * 按配置初始化bridge，会检查bundle文件是否存在
     */
    private HYRNBridge createBridgeInternal(@NonNull HYRNBridge bridge, @NonNull HYRNAppBundleConfig config, @Nullable Map<String, Object> extras) {
        HYRNAppBundleConfig baseConfig = null;
        HYRNAppBundleConfig busiConfig = null;

        // A base or ext-base bundle needs only its own file, and the bridge will hold no business
        // config. A business bundle also needs its attached base file; without it, nothing is
        // built.
        if (config.isBaseModule() || config.isExtBaseModule()) {
            //base包只需自身存在
            if (!config.isJsBundleExists()) {
                ReactLog.error(TAG, "create base bridge failed %s", config);
                return null;
            }

            baseConfig = config;
            busiConfig = null;
        } else {
            //业务包需要base包与自身都存在
            baseConfig = config.baseBundle;
            if (baseConfig == null || !baseConfig.isJsBundleExists() || !config.isJsBundleExists()) {
                ReactLog.error(TAG, "create busi bridge failed %s", config);
                return null;
            }

            busiConfig = config;
        }

        //供JSBundleLoader使用的final引用
        final HYRNAppBundleConfig baseConfigLocal = baseConfig;
        final HYRNAppBundleConfig busiConfigLocal = busiConfig;
        final HYRNAppBundleConfig configLocal = config;
        // The loader runs when the manager creates its context. It always loads the base first,
        // because the business bundle depends on it, then the optional inject script, then any
        // business bundle. It returns the path of the last bundle loaded.
        JSBundleLoader jsBundleLoader = new JSBundleLoader() {
            @Override
            public String loadScript(JSBundleLoaderDelegate instance) {
                //加载base(因为业务包依赖base包所以无论如何都要加载的)
                bridge.mReactReportEntry.baseBundleLoad = System.currentTimeMillis();
                loadScript(instance, baseConfigLocal);
                bridge.mReactReportEntry.baseBundleLoadEnd = System.currentTimeMillis();
                bridge.mReactReportEntry.baseBundleVersion = baseConfigLocal.version;

                bridge.mBaseConfig = baseConfigLocal;
                bridge.isLoadBase = true;

                //ext应用在hostLevel为1时注入脚本
                if (configLocal.ext == 1 && extras != null) {
                    if (extras.get("hostLevel") != null) {
                        int hostLevel = (int) extras.get("hostLevel");
                        if (hostLevel == 1) {
                            loadInjectScript(instance);
                        }
                    }
                }

                //未指定业务包时，若bridge已有业务配置则加载之，否则只返回base路径
                if (busiConfigLocal == null) {
                    if (bridge.mBusiConfig != null) {
                        bridge.mReactReportEntry.busiBundleLoad = System.currentTimeMillis();
                        loadScript(instance, bridge.mBusiConfig);
                        bridge.mReactReportEntry.busiBundleLoadEnd = System.currentTimeMillis();
                        bridge.mReactReportEntry.busiBundleVersion = bridge.mBusiConfig.version;

                        bridge.isLoadBusi = true;
                        return bridge.mBusiConfig.filePath;
                    } else {
                        return baseConfigLocal.filePath;
                    }
                } else {
                    //加载对应业务包
                    bridge.mReactReportEntry.busiBundleLoad = System.currentTimeMillis();
                    loadScript(instance, busiConfigLocal);
                    bridge.mReactReportEntry.busiBundleLoadEnd = System.currentTimeMillis();
                    bridge.mReactReportEntry.busiBundleVersion = busiConfigLocal.version;

                    bridge.mBusiConfig = busiConfigLocal;
                    bridge.isLoadBusi = true;

                    return busiConfigLocal.filePath;
                }
            }

            private void loadScript(@NonNull JSBundleLoaderDelegate instance, @NonNull HYRNAppBundleConfig config) {
                // Asset configs load through the AssetManager. File configs pass filePath both as
                // the file to read and as the source URL.
                if (config.isFromAssets()) {
                    instance.loadScriptFromAssets(HYReact.getApplication().getAssets(), config.filePath, false);
                } else {
                    ReactLog.info(TAG, "load local script with config %s", config);
                    instance.loadScriptFromFile(config.filePath, config.filePath, false);
                }
            }

            /**
             * 从assets注入网络框架兼容脚本
             */
            private void loadInjectScript(@NonNull JSBundleLoaderDelegate instance) {
                // The inject script is read from the app assets, after the base bundle and before
                // any business bundle.
                instance.loadScriptFromAssets(HYReact.getApplication().getAssets(), "assets://inject_net_framework.js", false);

            }
        };

        // There is no developer support, and the script comes only from the custom loader above.
        // The package set depends on config.ext.
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(HYReact.getApplication())
                .addPackages(ReactPackageHelper.getPackages(config.ext))
                .setUseDeveloperSupport(false)
                .setJSBundleLoader(jsBundleLoader)
                .setNativeModuleCallExceptionHandler(new ReactNativeExceptionHandler())
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();

        ReactLog.info(TAG, "create bridge with config %s", config);
        //createReactContextInBackground在主线程调用
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ReactLog.info(TAG, "createReactContextInBackground has on main thread");
            manager.createReactContextInBackground();
        } else {
            ReactLog.debug(TAG, "createReactContextInBackground is not on main thread");
            ThreadCenter.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ReactLog.info(TAG, "post run createReactContextInBackground on main thread");
                    manager.createReactContextInBackground();
                }
            });
        }

        bridge.type = config.ext;
        bridge.manager = manager;
        // Ext type 1 gets the same dynamic values as dev bridges, plus the security interceptor.
        if (config.ext == 1) {
            if (extras != null) {
                bridge.manager.setDynamic("hostLevel", extras.get("hostLevel"));
                bridge.manager.setDynamic("imageHostWl", extras.get("imageHostWl"));
            }
            bridge.manager.setDynamic("isExtApp", true);
            bridge.manager.setDynamic("imageInterceptor", HYExtension.getReactImageSourceInterceptor());
            bridge.manager.setDynamic("securityInterceptor", HYExtension.getReactSecurityInterceptor());
        }

        bridge.mReactReportEntry.bridgeCreate = System.currentTimeMillis();
        // isExt in the report follows isExtApp() rather than the ext value that chose the
        // packages.
        bridge.mReactReportEntry.isExt = config.isExtApp() ? 1 : 0;

        // Every built bridge, including spare ones, is registered under its toString() key. The
        // same key must stay stable for addRef and subRef to find it.
        ReactMapManager.get().putBridge(manager, bridge);
        mBridgeRefMap.put(bridge.toString(), bridge);
        return bridge;
    }

    /**
     * Only bridges present in the ref map are counted; others, and null, are ignored. The lookup
     * goes by toString(), so the stored instance's count changes.
     */
    public void addRef(HYRNBridge bridge) {
        if (bridge == null) {
            return;
        }

        HYRNBridge refBridge = mBridgeRefMap.get(bridge.toString());
        if (refBridge != null) {
            refBridge.mRefCount++;
        }
    }

    /**
     * Only a decrement that lands exactly on zero recycles the bridge. It is then removed from the
     * ref map and the ReactMapManager, and a spare business bridge is put back into its spare map
     * by its recycle listener. A later decrement on an unregistered bridge does nothing.
     */
    public void subRef(HYRNBridge bridge) {
        if (bridge == null) {
            return;
        }

        String key = bridge.toString();
        HYRNBridge refBridge = mBridgeRefMap.get(key);
        if (refBridge != null) {
            refBridge.mRefCount--;

            if (refBridge.mRefCount == 0) {
                refBridge.recycle();
                mBridgeRefMap.remove(key);

                ReactMapManager.get().removeBridge(bridge.manager);
            }
        }
    }
}
