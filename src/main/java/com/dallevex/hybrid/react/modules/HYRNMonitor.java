/*
 * Receives a metric map from JavaScript, reads its fields with defaults for absent keys, and hands
 * a ReactMonitorEntry to the host's statistics reporter. Reports missing a metric name or a module
 * are dropped.
 */
package com.dallevex.hybrid.react.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.core.IReactStatisticsReport;
import com.dallevex.hybrid.react.utils.ReactHelper;

public final class HYRNMonitor extends ReactContextBaseJavaModule {

    private static final String REACT_CLASS = "HYRNMonitor";
    private static final String TAG = "HYRNMonitor";

    public HYRNMonitor(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void eventReport(ReadableMap readable) {
        String metricName = ReactHelper.safelyParseString(readable, "metricName", null);
        String module = ReactHelper.safelyParseString(readable, "module", null);
        double costTime = ReactHelper.safelyParseDouble(readable, "value", -1d);
        // The "type" key is carried as the entry's extra data.
        String extraData = ReactHelper.safelyParseString(readable, "type", null);
        int success = ReactHelper.safelyParseInt(readable, "success", -1);
        int code = ReactHelper.safelyParseInt(readable, "code", -1);

        // Logged before validation, so dropped reports still show their cost.
        ReactLog.info(TAG, "eventReport costTime:%s", "" + costTime);
        if (TextUtils.isEmpty(metricName) || TextUtils.isEmpty(module)) {
            return;
        }

        // For example, a map with only metricName and module is reported with cost -1.0, success
        // -1 and code -1.
        IReactStatisticsReport.ReactMonitorEntry entry = new IReactStatisticsReport.ReactMonitorEntry(costTime, module, metricName, success, code, extraData);
        HYReact.getReactStatisticsReport().report(entry);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
