/*
 * Defines a reporter that takes three kinds of statistics entries: download results, monitor
 * metrics and page load timings. Each entry is a holder of public fields whose toMap copies every
 * field into a new HashMap keyed by the field name, so a reporter can send it as generic key-value
 * data. ReactReportEntry also works out the app version once per process and can take the module
 * name and an ext flag from the page URL.
 */
package com.dallevex.hybrid.react.core;

import android.net.Uri;
import android.text.TextUtils;

import com.dallevex.hybrid.react.proguard.NotProguard;
import com.dallevex.mtp.api.MTPApi;

import java.util.HashMap;
import java.util.Map;

public interface IReactStatisticsReport {

    void report(DownloadReportEntry entry);

    void report(ReactMonitorEntry entry);

    void report(ReactReportEntry entry);

    /**
     * One download attempt: URL, module, elapsed cost, and success and error code as integers.
     */
    class DownloadReportEntry implements NotProguard {
        public String url;
        public int success;
        public String moduleName;
        public long cost;
        public int errorCode;

        public DownloadReportEntry(String url, int success, String moduleName, long cost, int errorCode) {
            this.url = url;
            this.success = success;
            this.moduleName = moduleName;
            this.cost = cost;
            this.errorCode  = errorCode;
        }

        /**
         * Numbers go in boxed, and null strings are stored as null values, which HashMap allows.
         */
        public Map<String, Object> toMap() {
            Map<String, Object> params = new HashMap<>();
            params.put("url", url);
            params.put("success", success);
            params.put("moduleName", moduleName);
            params.put("cost", cost);
            params.put("errorCode", errorCode);

            return params;
        }
    }

    /**
     * Timestamps for each loading stage of one page, with bundle versions and preload flags;
     * fields a constructor does not set stay 0 or null until the caller fills them.
     */
    class ReactReportEntry implements NotProguard {
        public long timeStart;
        public String moduleName;
        public long bridgeCreate;

        public long baseBundleLoad;
        public long baseBundleLoadEnd;

        public long busiBundleLoad;
        public long busiBundleLoadEnd;

        public long vcCreate;
        public long rootViewCreate;
        public long viewAppear;

        public int bundleLoadType;

        public String baseBundleVersion;
        public String busiBundleVersion;
        public String appVersion;

        public int baseBundlePreload;
        public int busiBundlePreload;
        public String url;

        public int isExt;

        public int success;
        public int errorCode;

        /**
         * Computed once when the class initializes and shared by every entry.
         */
        private static final String APP_VERSION;

        static {
            String verName = MTPApi.ENVVAR.getVersionName();
            if (!TextUtils.isEmpty(verName)) {
                int index =  verName.indexOf('-');
                if (index != -1) {
                    verName = verName.substring(0, index);
                }
            } else
                verName = "0.0.0";
            APP_VERSION = String.format("%s.%s", verName, MTPApi.ENVVAR.getHotFixVersionCode());
        }

        /**
         * setUrl runs before moduleName is assigned, so the argument replaces any rnmodule value
         * read from the URL; success starts at 0.
         */
        public ReactReportEntry(String url, String moduleName, int errorCode) {
            this.appVersion = APP_VERSION;
            setUrl(url);
            this.moduleName = moduleName;
            this.success = 0;
            this.errorCode = errorCode;
        }

        /**
         * Sets only the app version, success 0 and the error code; url, moduleName and isExt stay
         * null or 0 until set.
         */
        public ReactReportEntry(int errorCode) {
            this.appVersion = APP_VERSION;
            this.success = 0;
            this.errorCode = errorCode;
        }

        /**
         * A null or empty URL is stored without parsing and leaves moduleName and isExt untouched.
         */
        public void setUrl(String url) {
            this.url = url;

            if (!TextUtils.isEmpty(this.url)) {
                Uri uri = Uri.parse(url);
                // A non-empty rnmodule query parameter overrides moduleName, so
                // "...?rnmodule=home" sets it to "home".
                String rnmodule = uri.getQueryParameter("rnmodule");
                if (!TextUtils.isEmpty(rnmodule))
                    this.moduleName = rnmodule;

                // Plain substring test: "a?x=1&rnext=1" gives isExt 1, and a URL without it gives
                // 0.
                this.isExt = url.contains("rnext=1") ? 1 : 0;
            }
        }

        public Map<String, Object> toMap() {
            Map<String, Object> params = new HashMap<>();
            params.put("timeStart", timeStart);
            params.put("moduleName", moduleName);
            params.put("bridgeCreate", bridgeCreate);
            params.put("baseBundleLoad", baseBundleLoad);
            params.put("baseBundleLoadEnd", baseBundleLoadEnd);
            params.put("busiBundleLoad", busiBundleLoad);
            params.put("busiBundleLoadEnd", busiBundleLoadEnd);
            params.put("vcCreate", vcCreate);
            params.put("rootViewCreate", rootViewCreate);
            params.put("viewAppear", viewAppear);
            params.put("bundleLoadType", bundleLoadType);
            params.put("baseBundleVersion", baseBundleVersion);
            params.put("busiBundleVersion", busiBundleVersion);
            params.put("appVersion", appVersion);
            params.put("url", url);
            params.put("baseBundlePreload", baseBundlePreload);
            params.put("busiBundlePreload", busiBundlePreload);
            params.put("isExt", isExt);
            params.put("success", success);
            params.put("errorCode", errorCode);
            return params;
        }
    }

    /**
     * One metric sample: numeric value, module, metric name, type, and success plus result code.
     */
    class ReactMonitorEntry implements NotProguard {
        public double value;
        public String module;
        public String metricName;
        public int success;
        public int code;
        public String type;

        public ReactMonitorEntry(double value, String module, String metricName, int success, int code, String type) {
            this.value = value;
            this.module = module;
            this.metricName = metricName;
            this.success = success;
            this.code = code;
            this.type = type;
        }

        public Map<String, Object> toMap() {
            Map<String, Object> params = new HashMap<>();
            params.put("value", value);
            params.put("module", module);
            params.put("metricName", metricName);
            params.put("success", success);
            params.put("code", code);
            params.put("type", type);

            return params;
        }
    }

}
