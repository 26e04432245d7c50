/*
 * Maps a function key to a transport type number read from the dynamic config entry
 * hyadr_function_transporters, a JSON object of string values. The "default" entry in that object
 * sets the fallback type, otherwise 4. onStart loads the current config once, and onDynamicConfig,
 * as an event subscriber, reloads it on later updates. Until a map loads, getTransportType returns
 * the fallback.
 */
package com.duowan.biz.wup;

import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.DecimalUtils;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.json.JsonUtils;
import com.duowan.biz.api.IFunctionTranspotModule;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigResult;

import de.greenrobot.event.Subscribe;

import java.util.Map;

public class FunctionTransportModule extends AbsXService implements IFunctionTranspotModule {
    public static final String TAG = "FunctionTransportModule";
    private Map<String, String> mFunctionTransportMap;
    private int mDefaultTransportType = 4;


    @Override
    public void onStart(AbsXService... absXServices) {
        super.onStart(absXServices);
        onDynamicConfig(ServiceCenter.getService(IDynamicConfigModule.class).getConfig());
    }

    @Override
    public int getTransportType(final String path) {
        if (mFunctionTransportMap != null) {
            // Lookup is by the exact key string, parsed with mDefaultTransportType as the
            // fallback, e.g. with {"default":"3"} an unlisted key gives 3.
            int type = DecimalUtils.safelyParseInt(mFunctionTransportMap.get(path), mDefaultTransportType);
            KLog.debug(TAG, "transportKey : %s, transportType : %s", path, type);
            return type;
        }
        return mDefaultTransportType;
    }

    @Subscribe
    public void onDynamicConfig(IDynamicConfigResult dynamicConfigResult) {
        KLog.debug(TAG, "onDynamicConfig");
        if (null == dynamicConfigResult) {
            KLog.info(TAG, "null == result");
            return;
        }
        // Replaces the whole map; if parsing yields null, lookups return mDefaultTransportType,
        // which keeps the value from the last map that parsed.
        mFunctionTransportMap = JsonUtils.parseJson(dynamicConfigResult.get("hyadr_function_transporters"),
                new TypeToken<Map<String, String>>() {
                }.getType());
        if (mFunctionTransportMap != null) {
            // A missing or unparsable "default" entry resets the fallback to 4.
            mDefaultTransportType = DecimalUtils.safelyParseInt(mFunctionTransportMap.get("default"), 4);
        }
    }
}
