/*
 * Base for WUP calls that send and receive JCE structs. execute picks an executor from the type
 * IFunctionTranspotModule gives for "servant#func", records the start time and step 100, then runs
 * the request. On HTTP-transport responses and errors it reports an ApiStat with elapsed and
 * suspend time, and marks the current WUP URL good or bad. Subclasses that enable needStat also
 * get a per-step timing report. init() must run before execute, or execute returns without
 * sending.
 */
package com.duowan.biz.wup;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.ArkValue;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.DataNetworkException;
import com.duowan.ark.data.exception.NoAvailableNetworkException;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.data.transporter.http.VolleyTransporter;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.http.v2.CacheType;
import com.duowan.ark.http.v2.monitor.Stat;
import com.duowan.ark.http.v2.wup.WupFunction;
import com.duowan.ark.util.Config;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.NetworkUtil;
import com.duowan.biz.AppCommon;
import com.duowan.biz.api.IFunctionTranspotModule;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.niko.basebiz.env.NikoEnv;

import huya.com.biz.api.IApiStatManager;
import huya.com.biz.api.IMonitorCenter;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 从Wup框架继承过来的Function需要继承该类
 */
public abstract class KiwiWupFunction<Req extends JceStruct, Rsp extends JceStruct> extends WupFunction<Req, Rsp> {


    public KiwiWupFunction(Req req) {
        super(req);
    }

    private static TransporterHolder msHolder;

    private String mUrl;

    /**
     * Per-instance step timestamps keyed by step number, filled through onProducerEvent.
     */
    private Stat mStat = new Stat();

    /**
     * Has to run before any execute call, since execute checks this field directly.
     */
    public static void init() {
        msHolder = TransporterHolder.instance();
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return ensureTransporterHolder().getTransporter(2);
    }

    /**
     * Lazily calls init() for initDefaultTransporter, which may run before anyone has called
     * init().
     */
    private static TransporterHolder ensureTransporterHolder() {
        if (msHolder == null) {
            init();
        }

        if (msHolder == null) {
            ArkUtils.crashIfDebug("ensureTransporterHolder, msHolder is null after init");
        }
        return msHolder;
    }

    @Override
    public boolean testDataEnabled() {
        // Test data only in debuggable builds with the key_test_enabled flag set.
        return ArkValue.debuggable() && Config.getInstance(BaseApp.gContext).getBoolean("key_test_enabled", false);
    }

    @Override
    public void onProducerEvent(int step) {
        super.onProducerEvent(step);
        // needStat() is false here, so steps are only recorded when a subclass turns it on.
        if (needStat()) {
            mStat.updateState(step);
            if (!FP.empty(mStat.getStatMap())) {
                // Step 112 is treated as the end and triggers the report; step 100, recorded in
                // execute, is the start.
                if (mStat.getStatMap().containsKey(112)) {
                    reportProducerEvent();
                }
            }
        }
    }

    private void reportProducerEvent() {
        if (getCacheKey().contains("getMobileHomePageData2_1")) {
            KLog.debug("onProducerEvent",
                    " begin:%s,end:%s",
                    mStat.getStatMap().get(100),
                    mStat.getStatMap().get(112));
        }

        if (ArkValue.debuggable()) {
            StringBuffer log = new StringBuffer(getCacheKey() + "\n");
            for (Integer step : mStat.getStatMap().keySet()) {
                log.append("stepKey:" + mStat.getStatKey(step)
                        + ",time:" + (mStat.getStatMap().get(step) - mStat.getStatMap().get(100)) + "\n");
            }
            // Values are differences from step 100, e.g. step 100 at 1000 and step 112 at 1350
            // gives a total cost of 350.
            log.append("total cost :" + (mStat.getStatMap().get(112) - mStat.getStatMap().get(100)));
            KLog.debug("onProducerEvent", log.toString());
        }
        // TreeMap orders the entries by step name; each value is the offset from step 100, cast to
        // int.
        Map<String, Integer> detailDataMap = new TreeMap<>();
        for (Integer step : mStat.getStatMap().keySet()) {
            detailDataMap.put(mStat.getStatKey(step), (int) ((mStat.getStatMap().get(step) - mStat.getStatMap().get(100))));
        }
        // Cleared after copying so the next run of this instance starts with no old steps.
        mStat.getStatMap().clear();

        // The cache type name is sent, or "default" when none is set.
        ServiceCenter.getService(IMonitorCenter.class)
                .reportApiDetail(getFuncName(), getCacheType() != null ? getCacheType().toString() : "default",
                        detailDataMap);
    }

    @Override
    public void onResponse(Rsp response, Transporter<?, ?> transporter) {
        super.onResponse(response, transporter);
        // Only responses through an HttpTransporter are timed and reported.
        if (transporter instanceof HttpTransporter) {
            long endTime = System.currentTimeMillis();
            long suspendTime = ApiStatHelper.getSuspendDuration(mBeginTime, endTime);
            // Zero is passed for success, retCode and responseSize, and null for errorInfo.
            ApiStatHelper.reportTxApiStat(getBodyLength(), getUrl(), getServantName(), getFuncName(),
                    ApiStatHelper.getTransportType((HttpTransporter) transporter), 0, 0, 0, null, (int) (endTime - mBeginTime), true,
                    suspendTime);
            // A success is recorded against the same URL returned by getUrl for this instance.
            markUrlStatus(true, transporter);
            if (needStat()) {
                WupInterfaceStat.doStatWithRsp(this, response, transporter, (int) (System.currentTimeMillis() - mBeginTime));
            }
        }
    }

    @Override
    public void onResponse(Rsp response, boolean fromOldCache) { }

    @Override
    public void onError(DataException exception, Transporter<?, ?> transporter) {
        super.onError(exception, transporter);
        if (transporter instanceof HttpTransporter) {
            // The URL is marked bad only for network errors other than
            // NoAvailableNetworkException.
            if (exception instanceof DataNetworkException && !(exception instanceof NoAvailableNetworkException)) {
                markUrlStatus(false, transporter);
            }
            // Failures caused by having no network at all are left out of the stats.
            if (!(exception instanceof NoAvailableNetworkException)) {
                long endTime = System.currentTimeMillis();
                long suspendTime = ApiStatHelper.getSuspendDuration(mBeginTime, endTime);
                reportApiStat(ApiStatHelper.getTransportType((HttpTransporter) transporter), exception, (int) (endTime - mBeginTime), suspendTime);
            }
        }
    }

    private void reportApiStat(int type, DataException exception, int responseTime, long suspendTime) {
        IApiStatManager manager = ServiceCenter.getService(IApiStatManager.class);
        // IApiStatManager derives the success code and retCode from the exception.
        Throwable throwable = manager.parseThrowable(exception);
        int success = manager.parseSuccessCode(exception, throwable);
        int retCode = manager.parseRetCode(throwable);
        ApiStatHelper.reportTxApiStat(getBodyLength(), getUrl(), getServantName(), getFuncName(), type, success, retCode, 0, null, responseTime, true,
                suspendTime);
    }

    private void markUrlStatus(boolean success, Transporter<?, ?> transporter) {
        // Only a VolleyTransporter affects URL status, and a failure is recorded only while the
        // network is up.
        if (transporter instanceof VolleyTransporter) {
            if (success || NetworkUtil.isNetworkAvailable(BaseApp.gContext)) {
                WupUrl.getInstance().markUrlStatus(success, mUrl);
            }
        }
    }

    @Override
    public String getUrl() {
        // The URL is chosen on first use and then kept, so later status marks refer to the URL
        // this instance used.
        if (FP.empty(mUrl)) {
            mUrl = WupUrl.getInstance().getUrl();
        }
        return mUrl;
    }

    protected boolean needStat() {
        return false;
    }

    private long mBeginTime;

    @Override
    public void execute(final CacheType cacheType) {
        // Checks the field, not ensureTransporterHolder, so without init() the request is dropped.
        if (null == msHolder) {
            ArkUtils.crashIfDebug("msHolder is null");
            return;
        }
        // The executor is chosen on every execute from the config-driven type for this function.
        setFunctionExecutor(ensureTransporterHolder().getTransporter(getTransportType()));

        mBeginTime = System.currentTimeMillis();
        // Step 100 is the baseline every later step time is measured from, so it follows
        // mBeginTime.
        onProducerEvent(100);
        super.execute(cacheType);
    }

    @Override
    public Map<String, Object> getOtherParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        // needUserInfo() is false here, so uid and IMEI are added only when a subclass overrides
        // it.
        AppCommon.putCommonHeaders(map, needUserInfo());
        return map;
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<String, String>();
    }

    @Override
    public String getCacheKey() {
        if (NikoEnv.isOfficial()) {
            return super.getCacheKey();
        } else {
            // Outside the official environment keys get a "debug_" prefix, e.g. "key" becomes
            // "debug_key", keeping the two caches apart.
            return String.format("%s%s", "debug_", super.getCacheKey());
        }
    }

    protected boolean needUserInfo() {
        return false;
    }

    public int getTransportType() {
        return ServiceCenter.getService(IFunctionTranspotModule.class).getTransportType(getTransportKey());
    }

    private String getTransportKey() {
        // E.g. servant "a" and function "b" give "a#b", the form looked up in the transport config
        // map.
        return String.format("%s#%s", getServantName(), getFuncName());
    }

    @Override
    public String getCodeKey() {
        return "";
    }

    @Override
    public String getRequestKey() {
        return "tReq";
    }

    @Override
    public String getResponseKey() {
        return "tRsp";
    }
}
