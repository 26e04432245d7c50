/*
 * Keeps two indexes of React Native bundle configurations. The built-in one is read once from a
 * JSON asset or file and keyed by module name. The downloaded one is persisted as JSON in
 * SharedPreferences and keyed by module name, then bundle md5. The single instance loads both in
 * its constructor, assets first, and links each business module to its base bundle. Lookups check
 * built-in configs before downloaded ones and match on md5. A download goes to a temp file, is
 * copied to the module's bundle path and checked against its md5; then the config is recorded in
 * the downloaded index, a BundleDownloadEvent is posted and timing statistics are reported.
 */
package com.dallevex.hybrid.react.pkg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.core.IReactStatisticsReport;
import com.dallevex.hybrid.react.event.BundleDownloadEvent;
import com.dallevex.hybrid.react.utils.BundleDownloadManagerWithRetry;
import com.dallevex.hybrid.react.utils.ReactCommon;
import com.dallevex.hybrid.react.utils.ReactIoUtils;
import com.dallevex.hybrid.react.utils.SimpleDownloadListener;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理内置与下载的 RN Bundle 配置
 *
 * @see {@link HYRNAppBundleConfig}
 * <p>
 * 本地Bundle配置 assets/hyrnbundle.json
 */

public final class HYRNBundleManager {

    private static final String TAG = "HYRNBundleManager";

    private static final String SP_RN_CONFIG = "sp_rn_config";

    private static final String KEY_RN_DOWNLOAD_CONFIG = "rn_download_config";

    /**
     * Initialization-on-demand holder: the instance, and with it the disk and preference reads in
     * the constructor, is created the first time getInstance touches this class, and class loading
     * makes that happen once.
     */
    static class Holder {
        static final HYRNBundleManager INSTANCE = new HYRNBundleManager();
    }

    public static HYRNBundleManager getInstance() {
        return Holder.INSTANCE;
    }

    //基础包的配置信息
    private HYRNAppBundleConfig mBaseBundleConfig = null;

    //si包中RN基础包的配置信息
    private HYRNAppBundleConfig mExtBaseBundleConfig = null;

    /**
     * Md5 values of bundles with a download in flight. An entry is added before a download starts
     * and removed in both callbacks, so a second request for the same md5 is skipped until the
     * first one finishes.
     */
    private final Map<String/* bundle_md5*/, Boolean> mDownloadingQueue = Collections.synchronizedMap(new HashMap<String, Boolean>());

    /**
     * 内置配置
     */
    private Map<String /* bundle_name*/, HYRNAppBundleConfig> mAssetsBundleMap = new HashMap<>();


    /**
     * 下载配置,同 mAssetsBundleMap 都是 bundle 文件的索引，不同点在于，mAssetsBundleMap存储的是apk内的默认配置，
     * mDownloadBundleMap 是从网络上下载的bundle，这样就可以实现 bundle的动态替换
     * <p>
     * 键->模块名
     * 值->key是md5 ， 值是 该版本的配置信息
     */
    private Map<String /* bundle_name*/, Map<String /* bundle_md5*/, HYRNAppBundleConfig>> mDownloadBundleMap = new HashMap<>();


    /**
     * The two steps fill separate maps. On any read or parse error the asset step only logs, so
     * the built-in index can stay empty or partly filled and both base configs can stay null.
     */
    private HYRNBundleManager() {
        setupAssetsBundleConfig();
        setupSandboxBundleConfig();
    }


    private InputStream getAssetsBundleConfigStream() throws Exception {
        final String assetsPath = HYReact.getAssetsConfigPath();
        InputStream assetsBundleStream;
        if (assetsPath.startsWith("assets://")) {
            String assetsPathFile = assetsPath.substring("assets://".length());
            assetsBundleStream = HYReact.getApplication().getAssets().open(assetsPathFile);
        } else {
            File assetsBundleFile = new File(assetsPath);
            if (assetsBundleFile.exists() && assetsBundleFile.canRead()) {
                assetsBundleStream = new FileInputStream(assetsBundleFile);
            } else {
                throw new IllegalStateException("getAssetsBundleConfigStream not ready");
            }
        }

        return assetsBundleStream;
    }

    /**
     * 读取本地 内置Bundle配置 hyrnbundle.json
     */
    private void setupAssetsBundleConfig() {
        try {
            InputStream jsonStream = getAssetsBundleConfigStream();
            int count;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads the whole stream into memory in 1 KB chunks; toString then decodes the bytes
            // with the platform default charset.
            while ((count = jsonStream.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
            final String jsonStr = baos.toString();
            jsonStream.close();
            baos.close();

            // A later entry with the same moduleName replaces an earlier one, so each module keeps
            // exactly one built-in config.
            List<HYRNAppBundleConfig> configList = HYRNAppBundleConfig.parse(jsonStr);
            for (HYRNAppBundleConfig item : configList) {
                mAssetsBundleMap.put(item.moduleName, item);
            }
            // Either base config stays null when its module name is absent from the JSON.
            mBaseBundleConfig = mAssetsBundleMap.get(HYReact.getBaseModuleName());
            mExtBaseBundleConfig = mAssetsBundleMap.get(HYReact.getExtSDKModuleName());
            // Links every other module to the base bundle it runs on: modules marked as ext apps
            // get the ext SDK base and the rest get the regular base. The two base modules
            // themselves are left unlinked.
            for (Map.Entry<String, HYRNAppBundleConfig> entry : mAssetsBundleMap.entrySet()) {
                if (!HYReact.getBaseModuleName().equals(entry.getKey())
                        && !HYReact.getExtSDKModuleName().equals(entry.getKey())) {
                    if (entry.getValue().isExtApp()) {
                        entry.getValue().baseBundle = mExtBaseBundleConfig;
                    } else {
                        entry.getValue().baseBundle = mBaseBundleConfig;
                    }
                }
            }
        } catch (Exception e) {
            ReactLog.error(TAG, "can not read hyrnbundle.json \n%s", e);
        }
    }

    /**
     * 初始化 下载的Bundle 配置
     */
    private void setupSandboxBundleConfig() {
        // An absent key returns null; in that case the empty map from the field initializer is
        // kept.
        final String config = readConfig(KEY_RN_DOWNLOAD_CONFIG);
        Map<String /* bundle_name*/, Map<String /* bundle_md5*/, HYRNAppBundleConfig>> _downloadBundleMap = null;
        if (config != null) {
            Type mapType = new TypeToken<Map<String /* bundle_name*/, Map<String /* bundle_md5*/, HYRNAppBundleConfig>>>() {
            }
                    .getType();
            _downloadBundleMap = new Gson().fromJson(config, mapType);
        }

        // Gson can return null, for example for an empty string. These two checks keep
        // mDownloadBundleMap non-null for the rest of the class.
        if (_downloadBundleMap != null) {
            mDownloadBundleMap = _downloadBundleMap;
        }
        if (mDownloadBundleMap == null) {
            mDownloadBundleMap = new HashMap<>(3);
        }
    }

    /**
     * 从 内置资源包获取
     *
     * @param module -> 包名
     */
    private synchronized HYRNAppBundleConfig appConfigWithModuleInBundle(String module) {
        if (TextUtils.isEmpty(module)) {
            return null;
        }
        return mAssetsBundleMap.get(module);
    }

    /**
     * 从 内置资源及下载的bundle中获取，同一个bundle可能有多个版本存在
     *
     * @param module -> 包名
     */
    public synchronized List<HYRNAppBundleConfig> storedAppConfigWithModule(String module, boolean bundle, boolean sandbox) {
        // Returns null rather than an empty list for an empty module name, so callers must handle
        // both results.
        if (TextUtils.isEmpty(module)) {
            return null;
        }

        List<HYRNAppBundleConfig> configList = new ArrayList<HYRNAppBundleConfig>();
        if (bundle) {
            HYRNAppBundleConfig inBundleConfig = appConfigWithModuleInBundle(module);
            if (inBundleConfig != null) {
                ReactLog.debug(TAG, "apk bundle:\n%s", inBundleConfig.toString());
                configList.add(inBundleConfig);
            } else {
                ReactLog.info(TAG, "can not find %s in assets", module);
            }
        }
        // Every stored version of the module is added, one per md5, so the list can hold several
        // downloads as well as the built-in entry.
        if (sandbox) {
            Map<String /* bundle_md5*/, HYRNAppBundleConfig> sandboxConfigMap = mDownloadBundleMap.get(module);

            if (sandboxConfigMap != null && sandboxConfigMap.size() > 0) {
                ReactLog.debug(TAG, "found sandbox bundle config:");
                for (String md5 : sandboxConfigMap.keySet()) {
                    HYRNAppBundleConfig item = sandboxConfigMap.get(md5);
                    if (item != null) {
                        ReactLog.debug(TAG, "=sandbox=> %s", item.toString());
                        configList.add(item);
                    }
                }
            } else {
                ReactLog.info(TAG, "can not find %s in sandbox", module);
            }
        }
        //按版本号从高到低排序
        Collections.sort(configList, new VersionComparator());
        return configList;
    }

    /**
     * 从外部保存的下载bundle中，匹配md5 然后获取到的配置
     *
     * @param module -> 包名
     * @param md5    -> md5
     */
    private synchronized HYRNAppBundleConfig appConfigWithModuleInSandbox(String module, String md5) {
        // Returns the downloaded config stored under exactly this module and md5. It returns null
        // when either argument is empty or nothing was saved for them.
        if (TextUtils.isEmpty(module)
                || TextUtils.isEmpty(md5)) {
            return null;
        }

        Map<String /* bundle_md5*/, HYRNAppBundleConfig> sandboxConfigMap = mDownloadBundleMap.get(module);
        if (sandboxConfigMap != null) {
            return sandboxConfigMap.get(md5);
        }
        return null;
    }

    /**
     * 获取 本地 bundle 配置
     *
     * @param module -> 包名
     * @param md5    -> md5
     */
    public synchronized HYRNAppBundleConfig bundleConfigWith(String module, String md5) {
        // A built-in config wins when its md5 matches; a downloaded config is used only when it
        // does not. For example, if the assets hold md5 A for a module and a download saved md5 B,
        // asking for A returns the asset entry and asking for B returns the downloaded one.
        if (TextUtils.isEmpty(module)
                || TextUtils.isEmpty(md5)) {
            ReactLog.info(TAG, "module[%s] or md5[%s] can not be null", module, md5);
            return null;
        }

        //先从内置资源中查找
        HYRNAppBundleConfig inBundleConfig = mAssetsBundleMap.get(module);
        //本地配置md5和服务器配置md5相同；从内置资源中获取bundle配置（配置信息存在，并且md5相同，则认为本地存储的资源是合格的）
        if (inBundleConfig != null
                && inBundleConfig.md5 != null
                && inBundleConfig.md5.equals(md5)) {
            return inBundleConfig;
        }

        // 从下载的bundle资源中，获取保存的下载bundle信息，查看资源是否存在
        HYRNAppBundleConfig sandboxBundleConfig = appConfigWithModuleInSandbox(module, md5);
        // The stored entry is already keyed by md5; this check also requires the config's own md5
        // field to match that key.
        if (sandboxBundleConfig != null
                && sandboxBundleConfig.md5 != null
                && sandboxBundleConfig.md5.equals(md5)) {
            return sandboxBundleConfig;
        }
        ReactLog.info(TAG, "can not find local bundle, module=%s,md5=%s", module, md5);
        return null;
    }

    /**
     * Resolves both halves of a business config from local stores by md5. The business bundle is
     * looked up under its own module. The base bundle is looked up under the ext SDK or the
     * regular base module name, depending on isExtApp. Either half is null when it is not found
     * locally, and base is null when busi has no baseBundle; busi itself must be non-null.
     */
    public synchronized HYRNAppBundleConfig.FullConfig localConfigWith(HYRNAppBundleConfig busi) {
        HYRNAppBundleConfig business = null;
        HYRNAppBundleConfig base = null;

        business = bundleConfigWith(busi.moduleName, busi.md5);
        if (busi.baseBundle != null) {
            if (busi.isExtApp()) {
                base = bundleConfigWith(HYReact.getExtSDKModuleName(), busi.baseBundle.md5);
            } else {
                base = bundleConfigWith(HYReact.getBaseModuleName(), busi.baseBundle.md5);
            }
        }
        return new HYRNAppBundleConfig.FullConfig(base, business);
    }

    /**
     * Looks up the local config that matches the manifest's module and md5. As a side effect it
     * copies the local baseBundle and filePath onto the manifest object, each only when its JS
     * bundle file exists on disk. It returns the local config, or null with the manifest untouched
     * when nothing matches.
     */
    public synchronized HYRNAppBundleConfig findLocalConfigWith(@NonNull HYRNAppBundleConfig manifestBundleConfig) {
        final HYRNAppBundleConfig bundleConfig = bundleConfigWith(manifestBundleConfig.moduleName, manifestBundleConfig.md5);
        if (bundleConfig == null) {
            return null;
        }

        //本地基础包文件存在时，沿用本地的基础包配置
        if (bundleConfig.baseBundle != null) {
            if (bundleConfig.baseBundle.isJsBundleExists()) {
                manifestBundleConfig.baseBundle = bundleConfig.baseBundle;
            }
        }
        if (bundleConfig.isJsBundleExists()) {
            manifestBundleConfig.filePath = bundleConfig.filePath;
        }
        ReactLog.debug(TAG, "findLocalConfig busi=>%s", bundleConfig);
        return bundleConfig;
    }


    /**
     * These three helpers take the manager's lock and then the map's lock, in the same order every
     * time.
     */
    private synchronized boolean isDownloading(String itemMd5) {
        synchronized (mDownloadingQueue) {
            return mDownloadingQueue.containsKey(itemMd5);
        }
    }

    private synchronized void setDownloading(String itemMd5) {
        synchronized (mDownloadingQueue) {
            mDownloadingQueue.put(itemMd5, true);
        }
    }

    private synchronized void setDownloadDone(String itemMd5) {
        synchronized (mDownloadingQueue) {
            mDownloadingQueue.remove(itemMd5);
        }
    }

    /**
     * 判断配置信息中的下载路径等信息是否合格
     */
    public boolean isConfigDownloadAvailable(HYRNAppBundleConfig bundleConfig) {
        // Applies the same checks that downloadBundleWithConfig applies before starting. Returns
        // false for a null config or when the url, md5 or module name is empty.
        if (bundleConfig == null
                || TextUtils.isEmpty(bundleConfig.downloadUrl)
                || TextUtils.isEmpty(bundleConfig.md5)
                || TextUtils.isEmpty(bundleConfig.moduleName)) {
            ReactLog.info(TAG, "[isConfigDownloadAvailable]can not trigger download,config=%s", bundleConfig);
            return false;
        }
        return true;
    }

    /**
     * 下载 bundle
     */
    public synchronized void downloadBundleWithConfig(final HYRNAppBundleConfig bundleConfig) {
        // A config missing the url, md5 or module name is ignored, and no event is posted for it.
        if (bundleConfig == null
                || TextUtils.isEmpty(bundleConfig.downloadUrl)
                || TextUtils.isEmpty(bundleConfig.md5)
                || TextUtils.isEmpty(bundleConfig.moduleName)) {
            ReactLog.info(TAG, "[downloadBundleWithConfig]can not trigger download,config=%s", bundleConfig);
            return;
        }

        // The base bundle is handled first by a recursive call. That call starts its own download
        // only if its file is missing and it is not already in flight; the business download below
        // does not wait for it.
        if (bundleConfig.baseBundle != null) {
            if (!bundleConfig.baseBundle.isJsBundleExists()) {
                downloadBundleWithConfig(bundleConfig.baseBundle);
            }
        }

        // Nothing happens when the bundle file already exists or the same md5 is already
        // downloading, and no event is posted in that case.
        if (bundleConfig.isJsBundleExists()
                || isDownloading(bundleConfig.md5)) {
            ReactLog.debug(TAG, "[downloadBundleWithConfig]isDownloading or exists,config=%s", bundleConfig);
            return;
        }

        ReactLog.info(TAG, "prepare to download bundle:%s", bundleConfig.downloadUrl);
        // The download goes to a temp file keyed by module and md5. The final path is written only
        // by the copy that follows a completed download.
        final File tmpBundleFile = new File(ReactCommon.getTempBundleDownloadFile(bundleConfig.moduleName, bundleConfig.md5));
        final String path = ReactCommon.localBundlePathForModule(bundleConfig.moduleName, bundleConfig.md5);
        // The md5 is marked in flight before starting, so repeat calls during the download return
        // early; both callbacks clear the mark.
        setDownloading(bundleConfig.md5);

        // The elapsed-realtime start time is used for costTime in the reports and is not affected
        // by wall-clock changes.
        final long startTime = SystemClock.elapsedRealtime();
        BundleDownloadManagerWithRetry.download(bundleConfig.downloadUrl,
                tmpBundleFile,
                new SimpleDownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        ReactLog.info(TAG, "download bundle success, %s", bundleConfig.downloadUrl);

                        boolean success = false;
                        int errorCode;
                        // If the copy fails, the error code is 892. If the copy succeeds but the
                        // md5 does not match, the code is 891 and the copied file is deleted. If
                        // both succeed, filePath is set, the config is persisted and the outcome
                        // is marked as success.
                        if (ReactIoUtils.copy(file.getAbsolutePath(), path)) {
                            ReactLog.info(TAG, "copy file success, dst=%s", path);
                            final File _f = new File(path);
                            if (checkDownloadBundleMd5(_f, bundleConfig.md5)) {
                                ReactLog.info(TAG, "check bundle md5 success, %s", path);
                                bundleConfig.filePath = path;
                                saveConfigInSandbox(bundleConfig);
                                success = true;
                                errorCode = 890;
                            } else {
                                errorCode = 891;
                                if (_f.exists()) {
                                    if (!_f.delete()) {
                                        ReactLog.info(TAG, "delete file that md5 check failed %s", path);
                                    }
                                }
                            }
                        } else {
                            errorCode = 892;
                        }
                        // The temp file is removed in every branch of onSuccess. The in-flight
                        // mark is cleared before any event is posted, so a listener that reacts to
                        // the event can request the download again.
                        if (file.exists()) {
                            if (!file.delete()) {
                                ReactLog.info(TAG, "delete tmp file=%s", file.getAbsolutePath());
                            }
                        }
                        setDownloadDone(bundleConfig.md5);

                        final long costTime = SystemClock.elapsedRealtime() - startTime;
                        // The success report passes 0 as its code, while failure reports pass the
                        // errorCode chosen above. The failure event carries 2 for a failure after
                        // the download, compared with 1 from onFailed.
                        if (success) {
                            EventBus.getDefault().post(
                                    new BundleDownloadEvent(true, bundleConfig)
                            );
                            HYReact.getReactStatisticsReport().report(
                                    new IReactStatisticsReport.DownloadReportEntry(bundleConfig.downloadUrl,
                                            1,
                                            bundleConfig.moduleName,
                                            costTime,
                                            0
                                    )
                            );
                        } else {
                            EventBus.getDefault().post(
                                    new BundleDownloadEvent(2, false, bundleConfig)
                            );
                            HYReact.getReactStatisticsReport().report(
                                    new IReactStatisticsReport.DownloadReportEntry(bundleConfig.downloadUrl,
                                            0,
                                            bundleConfig.moduleName,
                                            costTime,
                                            errorCode
                                    )
                            );
                        }
                    }

                    @Override
                    public void onFailed(int code, File file, int errorRetryNum) {
                        // The mark is cleared and the listener's status code goes into the report,
                        // so the same md5 can be requested again after the event arrives.
                        ReactLog.error(TAG, "download bundle failure, status=%s,retry=%s,%s", code, errorRetryNum, bundleConfig.downloadUrl);
                        setDownloadDone(bundleConfig.md5);

                        EventBus.getDefault().post(
                                new BundleDownloadEvent(1, false, bundleConfig)
                        );
                        final long costTime = SystemClock.elapsedRealtime() - startTime;
                        HYReact.getReactStatisticsReport().report(
                                new IReactStatisticsReport.DownloadReportEntry(bundleConfig.downloadUrl,
                                        0,
                                        bundleConfig.moduleName,
                                        costTime,
                                        code
                                )
                        );
                    }
                });
    }


    /**
     * Computes the file's md5 with ReactIoUtils and compares it with the expected value using
     * case-sensitive equals, so both strings must use the same letter case. An empty value on
     * either side fails the check.
     */
    private synchronized boolean checkDownloadBundleMd5(File file, String md5) {
        final String _md5 = ReactIoUtils.getMD5(file);
        if (TextUtils.isEmpty(_md5)
                || TextUtils.isEmpty(md5)) {
            ReactLog.error(TAG, "check md5 failed,_md5=%s,md5=%s", (_md5 == null ? "null" : _md5), (md5 == null ? "null" : md5));
            return false;
        }
        if (!md5.equals(_md5)) {
            ReactLog.error(TAG, "check md5 failed,not equal,_md5=%s,md5=%s", _md5, md5);
            return false;
        }

        return true;
    }

    /**
     * Adds or replaces the entry for this md5 under the module, creating the inner map on the
     * first save. It then writes the whole download index back to preferences as one JSON string.
     */
    private synchronized void saveConfigInSandbox(HYRNAppBundleConfig bundleConfig) {
        if (bundleConfig == null ||
                TextUtils.isEmpty(bundleConfig.moduleName) ||
                TextUtils.isEmpty(bundleConfig.md5)) {
            ReactLog.error(TAG, "config name or md5 can not be null,config=\n%s",
                    (bundleConfig == null ? "null" : bundleConfig.toString()));
            return;
        }
        ReactLog.debug(TAG, "saveConfigInSandbox\n%s", bundleConfig);

        Map<String /* bundle_md5*/, HYRNAppBundleConfig> sandboxConfigMap = mDownloadBundleMap.get(bundleConfig.moduleName);
        if (sandboxConfigMap == null) {
            sandboxConfigMap = new HashMap<>();
        }
        sandboxConfigMap.put(bundleConfig.md5, bundleConfig);
        mDownloadBundleMap.put(bundleConfig.moduleName, sandboxConfigMap);

        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        writeConfig(KEY_RN_DOWNLOAD_CONFIG, new Gson().toJson(mDownloadBundleMap, new TypeToken<Map<String, Map<String, HYRNAppBundleConfig>>>() {
        }.getType()));
    }

    /**
     * Returns a read-only snapshot list, so later changes to the built-in index do not appear in
     * it; the config objects inside are the same shared instances.
     */
    public synchronized List<HYRNAppBundleConfig> getAssetsBundleList() {
        return Collections.unmodifiableList(new ArrayList<>(mAssetsBundleMap.values()));
    }

    /**
     * All three preference helpers use the private sp_rn_config file. deleteConfig clears every
     * key in that file, not only the download index.
     */
    private static String readConfig(String key) {
        final SharedPreferences sp = HYReact.getApplication().getSharedPreferences(SP_RN_CONFIG, Context.MODE_PRIVATE);
        if (sp != null) {
            return sp.getString(key, null);
        }
        return null;
    }

    private static void writeConfig(String key, String value) {
        final SharedPreferences sp = HYReact.getApplication().getSharedPreferences(SP_RN_CONFIG, Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                editor.putString(key, value);
                editor.apply();
            }
        }
    }

    private static void deleteConfig() {
        final SharedPreferences sp = HYReact.getApplication().getSharedPreferences(SP_RN_CONFIG, Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                editor.clear();
                editor.apply();
            }
        }
    }

    /**
     * Returns null when the built-in JSON had no entry for the base module or could not be read.
     */
    public String getBaseBundleVersion() {
        if (mBaseBundleConfig != null) {
            return mBaseBundleConfig.version;
        } else {
            return null;
        }
    }

    public String getExtBaseBundleVersion() {
        if (mExtBaseBundleConfig != null) {
            return mExtBaseBundleConfig.version;
        } else {
            return null;
        }
    }

    public HYRNAppBundleConfig getBaseBundleConfig() {
        return mBaseBundleConfig;
    }

    public HYRNAppBundleConfig getExtBaseBundleConfig() {
        return mExtBaseBundleConfig;
    }

    /**
     * Empties the in-memory download index, wipes the preference file and removes the bundle root
     * directory. The return value comes only from the directory removal. Built-in configs are
     * kept.
     */
    public synchronized boolean clearSandbox() {
        if (mDownloadBundleMap != null) {
            mDownloadBundleMap.clear();
        }
        deleteConfig();
        return ReactCommon.removeRootDir();
    }

    /**
     * 延迟{@link HYRNBundleManager}初始化
     */
    public void init() { }
}
