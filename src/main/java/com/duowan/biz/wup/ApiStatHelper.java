/*
 * Builds and sends one ApiStat record per network call. reportTxApiStat gets a fresh record from
 * IApiStatManager, initStat fills it, and IMonitorCenter reports it. initStat sets scheme,
 * authority and path by transport type, then copies the result fields every record carries.
 * getTransportType classifies an executor for callers, and getSuspendDuration hands the start and
 * end times to IMonitorCenter.
 */
package com.duowan.biz.wup;

import android.net.Uri;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.framework.service.ServiceCenter;
import com.lorvavel.biz.LorvaVelExecutor;

import huya.com.biz.api.ApiStat;
import huya.com.biz.api.IApiStatManager;
import huya.com.biz.api.IMonitorCenter;

/**
 * 接口统计的帮助类
 */
public class ApiStatHelper {
    /**
     * Only HTTP and LORVAVEL are ever returned or handled below; YY and HUYA are unused here.
     */
    private static final int YY = 0;
    private static final int HUYA = 1;
    private static final int HTTP = 2;
    private static final int LORVAVEL = 3;

    /**
     * Any executor that is not a LorvaVelExecutor counts as HTTP.
     */
    public static int getTransportType(final HttpTransporter executor) {
        if (executor instanceof LorvaVelExecutor) {
            return LORVAVEL;
        }
        return HTTP;
    }

    /**
     * success, retCode, sizes and times are stored unchanged; isWup picks the data type and
     * whether path is servant/func or taken from the URL.
     */
    public static void reportTxApiStat(final int requestSize, final String url, final String servantName, final String funcName, final int transportType,
                                       final int success, final int retCode, final int responseSize, final String errorInfo, final int responseTime, final boolean isWup, final long suspendTime) {
        ApiStat apiStat = ServiceCenter.getService(IApiStatManager.class).create();
        initStat(requestSize, url, servantName, funcName, transportType, success, retCode, responseSize, errorInfo, responseTime, isWup, apiStat, suspendTime);
        ServiceCenter.getService(IMonitorCenter.class).reportTxApiStat(apiStat);
    }

    public static long getSuspendDuration(long startTime, long endTime) {
        return ServiceCenter.getService(IMonitorCenter.class).getSuspendDuration(startTime, endTime);
    }

    /**
     * Transport types other than LORVAVEL and HTTP leave scheme, authority and path untouched;
     * only the common fields below are set.
     */
    private static void initStat(int requestSize, String url, String servantName, String funcName, int transportType, int success, int retCode,
                                 int responseSize, String errorInfo, int responseTime, boolean isWup, ApiStat stat, long suspendTime) {
        // Placeholder used wherever no authority or path can be given.
        String none = "none";
        switch (transportType) {
            case LORVAVEL:
                stat.scheme = ApiStat.Scheme.lorvavel;
                stat.authority = none;
                // For WUP calls the path is servant and function joined by a slash, e.g. "user"
                // and "getInfo" give "user/getInfo".
                stat.path = isWup ? (servantName + "/" + funcName) : none;
                break;
            case HTTP:
                stat.scheme = ApiStat.Scheme.http;
                try {
                    Uri uri = Uri.parse(url);
                    // Only the first colon is replaced, so "host:8080" becomes "host_8080"; a URL
                    // with no authority makes getAuthority() return null and this call throws,
                    // landing in the catch.
                    stat.authority = uri.getAuthority().replaceFirst(":", "_");
                    stat.path = isWup ? (servantName + "/" + funcName) : uri.getPath();
                } catch (Exception e) {
                    // Any parse failure falls back to "none" for authority, and to "none" for path
                    // unless it is a WUP call.
                    stat.authority = none;
                    stat.path = isWup ? (servantName + "/" + funcName) : none;
                    ArkUtils.crashIfDebug(e.getMessage());
                }
                break;
            default:
        }
        // Set for every transport type, including types the switch ignores.
        stat.dataType = isWup ? ApiStat.DataType.wup : ApiStat.DataType.json;
        stat.success = success;
        stat.retCode = retCode;
        stat.errorInfo = errorInfo;
        stat.requestSize = requestSize;
        stat.responseSize = responseSize;
        stat.responseTime = responseTime;
        stat.suspendTime = suspendTime;
    }


}
