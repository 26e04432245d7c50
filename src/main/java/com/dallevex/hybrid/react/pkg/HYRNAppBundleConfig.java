/*
 * Describes a React Native JS bundle: where its file lives, where it can be downloaded, and an
 * optional base bundle it depends on. Configs come from two paths. parse turns a JSON array into a
 * list and points each entry's filePath into the assets bundle directory. createWithUri reads URI
 * query parameters to build a business bundle plus its base bundle, and reuses a base config saved
 * in HYRNBundleManager when that saved config's file is still present. Existence checks treat a
 * path starting with a slash as a file on disk and any other path as an assets entry.
 */
package com.dallevex.hybrid.react.pkg;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.proguard.NotProguard;
import com.dallevex.hybrid.react.utils.ReactUriHelper;
import com.dallevex.mtp.utils.IOUtils;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public final class HYRNAppBundleConfig implements Serializable, NotProguard {
    private static final String TAG = "HYRNAppBundleConfig";
    private static final String SEPARATOR = "/";

    public String md5;
    public String filePath;
    public String version;
    public String entry;
    public String moduleName;
    public String downloadUrl;
    public boolean hasBaseAssets; // 是否配置了基础包的assets

    /**
     * createWithUri leaves this null unless the chosen base config has both a non-empty md5 and a
     * non-empty download URL.
     */
    public HYRNAppBundleConfig baseBundle;
    public int ext = 0; // 1表示是rn的扩展sdk

    public boolean preload = false;
    public boolean force = false;
    /**
     * createWithUri stores the full source URI string here.
     */
    public String origin = null;

    public boolean isFromAssets() {
        // Only the prefix is checked here; whether the asset is really present is decided by
        // isJsBundleExists.
        return filePath != null && filePath.startsWith("assets://");
    }

    public boolean isExtApp() {
        return ext == 1;
    }

    public boolean isBaseModule() {
        // Compares against the name HYReact reports at call time; an empty or null name never
        // matches.
        return !TextUtils.isEmpty(this.moduleName) && this.moduleName.equals(HYReact.getBaseModuleName());
    }

    public boolean isExtBaseModule() {
        return !TextUtils.isEmpty(this.moduleName) && this.moduleName.equals(HYReact.getExtSDKModuleName());
    }

    public boolean isForce() {
        return force;
    }

    public boolean isJsBundleExists() {
        if (filePath == null) {
            return false;
        }
        if (!filePath.startsWith(SEPARATOR)) {
            return isAssetsExistsOpt(filePath);
        } else {
            File jsBundle = new File(filePath);
            return jsBundle.exists() && jsBundle.canRead();
        }
    }

    public boolean isAllJsBundleExists() {
        // Returns false whenever baseBundle is null, so a bundle without a base never counts as
        // complete here.
        return isJsBundleExists() && baseBundle != null && baseBundle.isJsBundleExists();
    }

    /**
     * Null strings print as empty text, and the base bundle is printed recursively inside base=.
     */
    public String toString() {
        return "{"
                + "md5=" + (md5 == null ? "" : md5)
                + ",downloadUrl=" + (downloadUrl == null ? "" : downloadUrl)
                + ",filePath=" + (filePath == null ? "" : filePath)
                + ",version=" + (version == null ? "" : version)
                + ",module=" + (moduleName == null ? "" : moduleName)
                + ",entry=" + (entry == null ? "" : entry)
                + ",preload=" + preload
                + ",force=" + force
                + ",ext=" + ext
                + ",base=" + (baseBundle == null ? "" : baseBundle.toString())
                + "}";
    }

    private static boolean isAssetsExists(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("assets://")) {
            return false;
        }
        String assetsDir = path.substring(9, path.lastIndexOf(SEPARATOR));
        String fileName = path.substring(path.lastIndexOf(SEPARATOR) + 1);
        try {
            String[] list = HYReact.getApplication().getAssets().list(assetsDir);
            if (list != null && list.length > 0) {
                for (String bundleFileName : list) {
                    if (bundleFileName.equals(fileName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ReactLog.error(TAG, "isAssetsExists error\n%s", e);
        }

        return false;
    }

    /**
     * Checks by opening the asset directly rather than listing its directory; any exception from
     * open counts as not found. Because the method is static synchronized, concurrent checks run
     * one at a time on the class lock.
     */
    private synchronized static boolean isAssetsExistsOpt(String path) {
        if (!TextUtils.isEmpty(path) && path.startsWith("assets://")) {
            String assetsFile = path.substring(9);
            InputStream is = null;
            boolean exist = false;
            try {
                is = HYReact.getApplication().getAssets().open(assetsFile);
                if (is != null) {
                    exist = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the probe stream on both the success path and the failure path.
                IOUtils.closeSilent(is);
            }
            return exist;
        }
        return false;
    }

    public static List<HYRNAppBundleConfig> parse(String data) {
        Type listType = new TypeToken<List<HYRNAppBundleConfig>>() {
        }.getType();
        // data is expected to be a JSON array of config objects whose keys match the public field
        // names.
        List<HYRNAppBundleConfig> configs = new Gson().fromJson(data, listType);
        for (HYRNAppBundleConfig config : configs) {
            // Any filePath in the JSON is overwritten; for example, module home with assets path P
            // becomes P/home-android.jsbundle.
            config.filePath = String.format("%s/%s-android.jsbundle",
                    HYReact.getAssetsBundlePath(),
                    config.moduleName);
        }
        return configs;
    }

    public static HYRNAppBundleConfig createWithUri(@NonNull final Uri uri) {
        HYRNAppBundleConfig bundleConfig = new HYRNAppBundleConfig();
        bundleConfig.moduleName = ReactUriHelper.readString(uri, "rnmodule");
        bundleConfig.md5 = ReactUriHelper.readString(uri, "rnmd5");
        bundleConfig.downloadUrl = ReactUriHelper.readString(uri, "rnurl");
        bundleConfig.version = ReactUriHelper.readString(uri, "rnversion");
        // hasBaseAssets depends only on whether rnbaseassets yields a non-null string; its value
        // is ignored.
        bundleConfig.hasBaseAssets = ReactUriHelper.readString(uri, "rnbaseassets") != null;
        bundleConfig.entry = ReactUriHelper.readString(uri, "rnentry");
        bundleConfig.preload = ReactUriHelper.readBool(uri, "rnpreload");
        bundleConfig.force = ReactUriHelper.readBool(uri, "rnforce");
        bundleConfig.ext = ReactUriHelper.readInt(uri, "rnext", 0);
        bundleConfig.origin = uri.toString();

        // An rnext value of 1 selects the extension SDK module as base, and any other value
        // selects the regular base module.
        boolean isExtSdk = bundleConfig.ext == 1;
        HYRNAppBundleConfig baseBundleConfig = new HYRNAppBundleConfig();
        if (isExtSdk) {
            baseBundleConfig.moduleName = HYReact.getExtSDKModuleName();
        } else {
            baseBundleConfig.moduleName = HYReact.getBaseModuleName();
        }
        baseBundleConfig.md5 = ReactUriHelper.readString(uri, "rnbasemd5");
        baseBundleConfig.downloadUrl = ReactUriHelper.readString(uri, "rnbaseurl");
        // The base bundle takes the business bundle's rnversion, because there is no separate base
        // version key.
        baseBundleConfig.version = ReactUriHelper.readString(uri, "rnversion");
        // A saved config for the same module and md5 replaces the URI-built one only if its JS
        // file still exists; otherwise the URI values are kept.
        if (!TextUtils.isEmpty(baseBundleConfig.md5)) {
            String moduleName = isExtSdk ? HYReact.getExtSDKModuleName() : HYReact.getBaseModuleName();
            HYRNAppBundleConfig savedBundle = HYRNBundleManager.getInstance().bundleConfigWith(moduleName, baseBundleConfig.md5);
            if (savedBundle != null && savedBundle.isJsBundleExists()) {
                baseBundleConfig = savedBundle;
            }
        }
        // If a saved config replaced the URI-built one, this check applies to the saved config's
        // own md5 and download URL.
        bundleConfig.baseBundle = (TextUtils.isEmpty(baseBundleConfig.md5) || TextUtils.isEmpty(baseBundleConfig.downloadUrl)) ?
                null : baseBundleConfig;
        ReactLog.info(TAG, "parse uri result:%s", bundleConfig.toString());
        return bundleConfig;
    }

    /**
     * Pairs a base bundle with a business bundle for code that handles both together.
     */
    public static class FullConfig {
        public HYRNAppBundleConfig base; // 基础包
        public HYRNAppBundleConfig busi; // 业务包

        public FullConfig(HYRNAppBundleConfig base, HYRNAppBundleConfig busi) {
            this.base = base;
            this.busi = busi;
        }
    }
}
