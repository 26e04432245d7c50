/*
 * Answers per-cgi transport questions from the latest dynamic config. onStart reads the config
 * once from IDynamicConfigModule, and the event-bus subscription replaces it whenever a new config
 * is posted; both paths go through onDynamicConfig, which parses the JSON map and swaps it in.
 * Every getter looks up the cgi, falls back to an all-unset Params and turns each unset field into
 * a fixed default or the caller's fallback.
 */
package com.lorvavel.biz;

import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.json.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigResult;
import com.lorvavel.out.ILorvavelDynamicParamsModule;

import de.greenrobot.event.Subscribe;

import java.util.Collections;
import java.util.Map;

/**
 * Keeps the per-cgi transport settings that the dynamic config sends under
 * hyadr_lorvavel_cgi_params, a JSON map from cgi to its settings. A cgi without settings, or a
 * setting left out, gets the defaults below or the fallback the caller passes.
 */
public class LorvavelDynamicParamsModule extends AbsXService implements ILorvavelDynamicParamsModule {

    private static final String TAG = "LorvavelDynamicParamsModule";
    private static final String KEY_CGI_PARAMS = "hyadr_lorvavel_cgi_params";

    /**
     * Replaced as a whole rather than changed in place, and volatile so that getters on other
     * threads see the newest map.
     */
    private volatile Map<String, Params> mParams = Collections.emptyMap();

    @Override
    public void onStart(AbsXService... absXServices) {
        super.onStart(absXServices);
        IDynamicConfigModule module = ServiceCenter.getService(IDynamicConfigModule.class);
        if (module != null) {
            onDynamicConfig(module.getConfig());
        }
    }

    @Subscribe
    public void onDynamicConfig(IDynamicConfigResult result) {
        if (result == null) {
            return;
        }
        Map<String, Params> params = JsonUtils.parseJson(result.get(KEY_CGI_PARAMS),
                new TypeToken<Map<String, Params>>() {
                }.getType());
        KLog.debug(TAG, "onDynamicConfig cgi count = %s", params == null ? 0 : params.size());
        // A parse that yields null clears every cgi's settings, so all getters return their
        // defaults until a later config sets them.
        mParams = params == null ? Collections.<String, Params>emptyMap() : params;
    }

    private Params get(String cgi) {
        Params params = mParams.get(cgi);
        return params == null ? Params.DEFAULT : params;
    }

    @Override
    public int getChannelSelect(String cgi) {
        Integer channel = get(cgi).channel;
        return channel == null ? 0 : channel;
    }

    @Override
    public boolean getLimitFlow(String cgi) {
        Boolean limitFlow = get(cgi).limitFlow;
        // Checking for null first avoids unboxing a missing value; an unset flag and a false flag
        // both give false.
        return limitFlow != null && limitFlow;
    }

    @Override
    public boolean getLimitFrequency(String cgi) {
        Boolean limitFrequency = get(cgi).limitFrequency;
        return limitFrequency != null && limitFrequency;
    }

    @Override
    public boolean getNetworkStatusSensitive(String cgi) {
        Boolean sensitive = get(cgi).networkStatusSensitive;
        return sensitive != null && sensitive;
    }

    @Override
    public int getRetryCount(String cgi, int defValue) {
        Integer retryCount = get(cgi).retryCount;
        // For example, with {"/a/b":{"retryCount":3}}, getRetryCount("/a/b", 1) returns 3, while
        // getPriority("/a/b", 5) returns 5 and getRetryCount("/c/d", 1) returns 1.
        return retryCount == null ? defValue : retryCount;
    }

    @Override
    public int getPriority(String cgi, int defValue) {
        Integer priority = get(cgi).priority;
        return priority == null ? defValue : priority;
    }

    @Override
    public int totalTimeout(String cgi) {
        Integer timeout = get(cgi).totalTimeout;
        return timeout == null ? 0 : timeout;
    }

    /**
     * The settings of one cgi as the JSON gives them; a null field is unset.
     */
    static final class Params {
        /**
         * Shared instance with every field null, returned for any cgi the map lacks; nothing in
         * this class writes to it.
         */
        static final Params DEFAULT = new Params();

        Integer channel;
        Boolean limitFlow;
        Boolean limitFrequency;
        Boolean networkStatusSensitive;
        Integer retryCount;
        Integer priority;
        Integer totalTimeout;
    }
}
