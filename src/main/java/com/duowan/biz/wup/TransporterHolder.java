/*
 * Holds one set of HTTP transporters and picks one by a mode flag. The Volley transporter and the
 * LorvaVel executor are each wrapped in ApiStatProxy. The proxy passes reads and cancels through
 * unchanged, but it swaps in a ProxyListener that times the request. After the caller's listener
 * has been told, the ProxyListener reports the outcome to WupInterfaceStat for KiwiWupFunction
 * requests that ask for stats. The multi transporter wraps the proxied Volley transporter, so its
 * traffic is measured by the same proxy.
 */
package com.duowan.biz.wup;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.NoAvailableNetworkException;
import com.duowan.ark.data.transporter.TransportRequestListener;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.http.CustRetryTimeRequestDelegate;
import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.data.transporter.http.MultiHttpTransporter;
import com.duowan.ark.data.transporter.http.VolleyTransporter;
import com.duowan.ark.data.transporter.param.HttpParams;
import com.duowan.ark.data.transporter.param.HttpResult;
import com.duowan.ark.http.NetworkResponse;
import com.duowan.ark.http.v2.HttpFunction;
import com.duowan.ark.http.v2.wup.WupFunction;
import com.duowan.ark.util.KLog;
import com.lorvavel.biz.LorvaVelExecutor;

public class TransporterHolder {

    public static final int ONLY_HTTP = 2;
    public static final int MULITI_HTTP = 5;
    public static final int ONLY_MARS = 4;
    private static final String TAG = "TransporterHolder";

    private HttpTransporter mVolleyRequestExecutor = null;
    private HttpTransporter mLorvavel = null;
    private MultiHttpTransporter mVolleyTransporter;

    /**
     * Holder idiom: INSTANCE is built on the first instance() call, and the JVM's class
     * initialization makes that creation happen once.
     */
    private static class Holder {
        private static final TransporterHolder INSTANCE = new TransporterHolder();
    }

    private TransporterHolder() {
        mVolleyRequestExecutor = new ApiStatProxy(new VolleyTransporter(), true);
        mLorvavel = new ApiStatProxy(new LorvaVelExecutor(), true);
        mVolleyTransporter = new MultiHttpTransporter(mVolleyRequestExecutor);
    }

    public static TransporterHolder instance() {
        return Holder.INSTANCE;
    }

    /**
     * Flag 2 gives the proxied Volley transporter and 5 gives the multi transporter. Flag 4 and
     * any other value, for example 0 or 3, fall through to the proxied LorvaVel executor.
     */
    public HttpTransporter getTransporter(int flag) {
        switch (flag) {
            case ONLY_HTTP: {
                return mVolleyRequestExecutor;
            }
            case MULITI_HTTP: {
                return mVolleyTransporter;
            }
            case ONLY_MARS:
            default: {
                return mLorvavel;
            }
        }
    }

    /**
     * 自动统计API调用成功失败次数及耗时的Transporter代理类
     */
    public static class ApiStatProxy extends HttpTransporter {

        private HttpTransporter mRealTransporter;
        private boolean			mIsWup;

        /**
         * Both constructions in this class pass true for isWup, which is handed on to every
         * listener.
         */
        public ApiStatProxy(HttpTransporter proxy, boolean isWup) {
            mRealTransporter = proxy;
            mIsWup = isWup;
        }

        @Override
        public void read(HttpParams params, TransportRequestListener<HttpResult> listener) {
            // A new ProxyListener is made per read, so each request keeps its own start time and
            // function reference.
            mRealTransporter.read(params, new ProxyListener(mRealTransporter, listener, params, mIsWup));
        }

        @Override
        public boolean cancel(HttpParams params) {
            return mRealTransporter.cancel(params);
        }

        @Override
        public String toString() {
            return mRealTransporter.toString();
        }

        private static class ProxyListener implements TransportRequestListener<HttpResult> {

            private final HttpTransporter mTransporter;
            private TransportRequestListener<HttpResult> mRealListener;
            /**
             * Taken in the constructor, which runs just before the real read is started, so cost
             * covers the whole time spent in the real transporter.
             */
            private long mStart = 0;

            private HttpResult    mHttpResult;
            private boolean       mIsWup;


            public ProxyListener(HttpTransporter transporter, TransportRequestListener<HttpResult> real, HttpParams reqParams, boolean isWup) {
                mTransporter = transporter;
                mStart = System.currentTimeMillis();
                mRealListener = real;
                mIsWup = isWup;
                if (reqParams != null) {
                    // mTransporter is the wrapped transporter, not the proxy, so this test sees
                    // the actual Volley instance.
                    if (mTransporter instanceof VolleyTransporter) {
                        mUrl = reqParams.getUrl();
                    }
                    // The retry delegate is unwrapped first, so the HttpFunction and WupFunction
                    // checks below see the real request object.
                    if (reqParams instanceof CustRetryTimeRequestDelegate) {
                        reqParams = ((CustRetryTimeRequestDelegate) reqParams).getRealParams();
                    }
                    if (reqParams instanceof HttpFunction) {
                        mBaseFunction = (HttpFunction<?>) reqParams;
                        if (reqParams instanceof WupFunction) {
                            WupFunction wupFunc = (WupFunction) reqParams;
                            mService = wupFunc.getServantName();
                            mFunction = wupFunc.getFuncName();
                        }
                    }
                }
            }

            @Override
            public void onResponse(HttpResult response, Transporter<?, ?> t) throws DataException {
                // Elapsed milliseconds narrowed to int. For example, a start at 10,000 and a
                // response at 11,250 give a cost of 1,250.
                int cost = (int) (System.currentTimeMillis() - mStart);
                mHttpResult = response;
                // The caller is told first. If the caller's onResponse throws a DataException, it
                // propagates and the stat below is skipped.
                mRealListener.onResponse(response, t);
                if (t instanceof HttpTransporter) {
                    if (mBaseFunction instanceof KiwiWupFunction && ((KiwiWupFunction)mBaseFunction).needStat()){

                        KLog.debug(TAG, "onTransResponse, cacheKey = %s, dataSize = %d, rawDataSize = %d, costTime = %d",
                                mBaseFunction.getCacheKey(), mHttpResult.mRsp.data.length, mHttpResult.mRawDataSize, cost);

                        WupInterfaceStat.doStatWithoutRsp(mBaseFunction, null, t,true, cost);
                    }
                }

            }

            private String mUrl;
            private String mService;
            private String mFunction;
            /**
             * Stays null when the params are not an HttpFunction. The KiwiWupFunction checks then
             * fail, and no stat is sent for that request.
             */
            private HttpFunction<?> mBaseFunction;
            @Override
            public void onError(DataException wupError, Transporter<?, ?> t) {
                int cost = (int) (System.currentTimeMillis() - mStart);
                mRealListener.onError(wupError, t);

                //未连接网络
                if (wupError instanceof NoAvailableNetworkException) {
                    return ;
                }
                if (t instanceof HttpTransporter) {
                    if (mBaseFunction instanceof KiwiWupFunction && ((KiwiWupFunction)mBaseFunction).needStat()){
                        WupInterfaceStat.doStatWithoutRsp(mBaseFunction, wupError, t,false, cost);
                    }
                }
            }

            /**
             * Cancellations and producer events are only forwarded and produce no statistics.
             */
            @Override
            public void onCancelled() {
                mRealListener.onCancelled();

            }

            @Override
            public void onProducerEvent(int event) {
                mRealListener.onProducerEvent(event);
            }

        }
    }

}
