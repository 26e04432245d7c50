/*
 * An HttpTransporter that sends requests over the long-link network service. The asynchronous read
 * derives a cgi path from the params and asks the dynamic-params service for that cgi's channel,
 * limits, retries, priority and timeout. It builds a Request with command id WUP_REQ and enqueues
 * a Call, which is kept in mCalls keyed by the params so cancel can find it. The network callback
 * drops the call and hands the outcome to a pool of eight dispatcher threads, which turn errType
 * into onCancelled, onError or onResponse. The blocking read wraps the asynchronous one through
 * HttpParamsSyncReader.
 */
package com.lorvavel.biz;

import android.text.TextUtils;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.DataNetworkException;
import com.duowan.ark.data.transporter.TransportRequestListener;
import com.duowan.ark.data.transporter.http.CustRetryTimeRequestDelegate;
import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.data.transporter.param.HttpParams;
import com.duowan.ark.data.transporter.param.HttpResult;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.http.NetworkResponse;
import com.duowan.ark.http.v2.wup.UniPacketFunction;
import com.dallevex.lorvavel.core.LorvaVelException;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.Call;
import com.dallevex.mtp.hyns.api.Callback;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.api.Request;
import com.lorvavel.out.ILorvavelDynamicParamsModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class LorvaVelExecutor extends HttpTransporter {

    /**
     * Concurrent map because entries are added on the caller's thread, removed on the network
     * callback thread, and removed again by cancel from any thread.
     */
    private Map<HttpParams, Call> mCalls = new ConcurrentHashMap<>();
    private static final int WUP_REQ = 3;


    @Override
    public HttpResult read(HttpParams httpParams) {
        // A fresh reader is needed for every call because its delivery flags are never reset.
        return new HttpParamsSyncReader(this).read(httpParams);
    }

    @Override
    public void read(final HttpParams params, final TransportRequestListener<HttpResult> transportRequestListener) {

        ILorvavelDynamicParamsModule moudle = ServiceCenter.getService(ILorvavelDynamicParamsModule.class);
        String cgi = getCgi(params);
        int langlink = moudle.getChannelSelect(cgi);
        boolean limitFlow = moudle.getLimitFlow(cgi);
        boolean limitFrequency = moudle.getLimitFrequency(cgi);
        boolean networksensitive = moudle.getNetworkStatusSensitive(cgi);
        // The params' own retry count and priority ordinal are passed in, and the module returns
        // the value actually used for this cgi.
        int retryCount = moudle.getRetryCount(cgi,params.getMaxRetryTimes());
        int priority =  moudle.getPriority(cgi,params.getPriority().ordinal());
        int timeout = moudle.totalTimeout(cgi);


        Request request = new Request.Builder()
                .cmdId(WUP_REQ)
                .cgi(getCgi(params))
                .retryCount(retryCount)
                .body(params.getBody())
                .channel(langlink)
                .limitFlow(limitFlow)//限制流量
                .limitFrequency(limitFrequency)//限制频次
                .totalTimeout(timeout)
                .priority(priority)//优先级
                .networkStatusSensitive(networksensitive)
                .build();

        Call call = NS.get(NSLongLinkApi.class).newCall(request);
        mCalls.put(params, call);
        // Producer events 101 to 104 mark the stages in order: before enqueue, network callback,
        // dispatcher thread, and just before a success result is built.
        transportRequestListener.onProducerEvent(101);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(final byte[] data,final int errType,final int errCode) {
                transportRequestListener.onProducerEvent(102);
                // Removed before dispatch, so a later cancel for finished params finds nothing and
                // does nothing.
                mCalls.remove(params);
                // Listener callbacks run on the dispatcher pool, not on the network library's
                // callback thread.
                DispatcherThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        transportRequestListener.onProducerEvent(103);
                        // errType 10 is treated as cancellation, any other non-zero value as an
                        // error wrapping both errType and errCode, and 0 as success with the raw
                        // bytes as the response.
                        if (errType == 10) {
                            //canceled
                            transportRequestListener.onCancelled();
                        } else if (errType != 0) {
                            //error
                            transportRequestListener.onError(new DataNetworkException(new LorvaVelException(errType,errCode)),LorvaVelExecutor.this);
                        } else {
                            //success
                            try {
                                transportRequestListener.onProducerEvent(104);
                                transportRequestListener.onResponse(new HttpResult(new NetworkResponse(data)), LorvaVelExecutor.this);
                            } catch (DataException e) {
                                transportRequestListener.onError(e, LorvaVelExecutor.this);
                            }

                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean cancel(HttpParams dataParams) {
        // Removing the entry also keeps completed or cancelled params from lingering in the map.
        // The method returns false whether or not a call was found.
        Call call = mCalls.remove(dataParams);
        if(null!=call){
            call.cancel();
        }
        return false;
    }

    /**
     * The cgi is the lookup key for the per-request settings. A CustRetryTimeRequestDelegate is
     * unwrapped once, and a UniPacketFunction yields "/servant/func". Otherwise the serverName and
     * functionName headers are used, so serverName=a and functionName=b give "/a/b". Null headers
     * or either value empty gives "/".
     */
    private String getCgi(HttpParams httpParams) {

        HttpParams realHttpParams = httpParams;
        if (realHttpParams instanceof CustRetryTimeRequestDelegate) {
            realHttpParams = ((CustRetryTimeRequestDelegate) realHttpParams).getRealParams();
        }
        if (realHttpParams instanceof UniPacketFunction) {
            UniPacketFunction wupFunction = (UniPacketFunction) realHttpParams;
            return "/" + wupFunction.getServantName() + "/" +
                    wupFunction.getFuncName();
        }
        Map<String, String> headers = realHttpParams.getHeaders();

        String functionName = "";
        String serverName = "";
        if (headers != null) {
            // Scanning every key matches the exact names "serverName" and "functionName" only;
            // other headers are ignored.
            for (String key : headers.keySet()) {
                if (key.equals("serverName")) {
                    serverName = headers.get(key);
                } else if (key.equals("functionName")) {
                    functionName = headers.get(key);
                }
            }
            if ((!TextUtils.isEmpty(functionName) && !TextUtils.isEmpty(serverName))) {
                return "/" + serverName + "/" + functionName;
            } else {
                return "/";
            }
        } else {
            return "/";
        }
    }

    private static final class DispatcherThread {

        private static final ThreadFactory sFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, THREAD_NAME_PREFIX + mCount.getAndIncrement());
            }
        };


        /**
         * Core and maximum are both 8 with an unbounded queue, so the pool never grows past 8 and
         * extra tasks wait in the queue instead of being rejected.
         */
        private static final int CORE_POOL_SIZE = 8;

        private static final int MAXIMUM_POOL_SIZE = 8;

        private static final int KEEP_ALIVE_TIME = 60;

        private static final String THREAD_NAME_PREFIX = "LorvaVelDispatcherThread-";
        private static ThreadPoolExecutor sThreadPool = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                sFactory);

        static {
            // Lets even core threads exit after 60 idle seconds, so the pool holds no threads when
            // there is no traffic.
            sThreadPool.allowCoreThreadTimeOut(true);
        }

        private DispatcherThread() {
            // The class is only a static holder for the shared pool.
            throw new InstantiationError("Must not instantiate this class");
        }


        public static void execute(Runnable runnable) {
            // Null runnables are silently ignored.
            if (runnable != null) {
                sThreadPool.execute(runnable);
            }
        }
    }

}
