/*
 * Hands out the shared HTTP transporters from a lazily created singleton. The singleton builds one
 * MtpVolleyTransporter wrapped in ApiStatProxy, and a MultiHttpTransporter whose only starting
 * member is that same proxy. getTransporter picks between the two by a type value. ApiStatProxy
 * forwards read and cancel to the transporter it wraps, and for each read it wraps the caller's
 * listener in a ProxyListener. That listener records the start time and request details, then
 * passes every callback on unchanged.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;
import com.dallevex.mtp.http.HttpFunction;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;

public class TransporterHolder{
    /**
     * The values are ONLY_HTTP = 2, ONLY_MARS = 4 and MULITI_HTTP = 1 | 4 = 5, and getTransporter
     * matches the whole value rather than single bits.
     */
    public static final int ONLY_HTTP   = 0x1 << 1;
    public static final int ONLY_MARS   = 0x1 << 2;
    public static final int MULITI_HTTP = 0x1 << 0 | 0x1 << 2;
    
    private static final String TAG = "TransporterHolder";
    private HttpTransporter mVolleyRequestExecutor = null;
    private HttpTransporter mLorvavel = null;
    private MultiHttpTransporter mVolleyTransporter;
    
    private TransporterHolder(){
        mVolleyRequestExecutor = new ApiStatProxy(new MtpVolleyTransporter(), true);
        // Because the multi transporter is built from the proxy above, it holds the same instance
        // that ONLY_HTTP returns.
        mVolleyTransporter = new MultiHttpTransporter(mVolleyRequestExecutor);
    }
    
    /**
     * The class loader runs this initializer once, on the first call to instance(), and every
     * caller then gets that same object.
     */
    private static class Holder {
        private static final TransporterHolder INSTANCE = new TransporterHolder();
    }
    
    public static TransporterHolder instance(){
        return Holder.INSTANCE;
    }
    
    public HttpTransporter getTransporter(int type){
        HttpTransporter transporter = null;
        // Only the exact value 5 selects the multi transporter. ONLY_HTTP (2), ONLY_MARS (4) and
        // any other value all get the single proxied Volley transporter.
        switch (type) {
            case ONLY_HTTP:
                transporter = mVolleyRequestExecutor;
                break;
            case MULITI_HTTP:
                transporter = mVolleyTransporter;
                break;
            default:
                transporter = mVolleyRequestExecutor;
                break;
        }
        return transporter;
    }
    
    /**
     * volley网络接入的代理
     * 
     */
    public static class ApiStatProxy extends HttpTransporter{
        private HttpTransporter mRealTransporter;
        private boolean mIsWup = true;

        public ApiStatProxy(HttpTransporter realTransporter, boolean isWup) {
            mRealTransporter = realTransporter;
            mIsWup = isWup;
        }

        @Override
        public void read(HttpParams request,
                         TransportRequestListener<HttpResult> listener) {
            // A new listener is made for each read, so each request keeps its own start time and
            // request details.
            ProxyListener proxyListener = new ProxyListener(mRealTransporter, listener, request, mIsWup);
            mRealTransporter.read(request, proxyListener);
        }

        @Override
        public boolean cancel(HttpParams request) {
            return mRealTransporter.cancel(request);
        }

        @Override
        public String toString() {
           // The proxy prints as the transporter it wraps.
           return mRealTransporter.toString();
        }

        private static class ProxyListener implements TransportRequestListener<HttpResult> {
            private TransportRequestListener<HttpResult> mRealListener;
            private long mStart = 0;
            private String mService;
            private String mFunction;
            private String mUrl;
            private HttpFunction mBaseFunction;
            private HttpResult mHttpResult;
            private boolean mIsWup = true;
            private final HttpTransporter mTransporter;

            public ProxyListener(HttpTransporter transporter, TransportRequestListener<HttpResult> listener, HttpParams request, boolean isWup) {
                mTransporter = transporter;
                // The time is taken when the listener is built, just before the wrapped read
                // starts, so the elapsed time covers the whole request.
                mStart = System.currentTimeMillis();
                mRealListener = listener;
                mIsWup = isWup;
                if (request != null) {
                    // The URL is kept only when the wrapped transporter is an
                    // MtpVolleyTransporter.
                    if (mTransporter instanceof MtpVolleyTransporter) {
                        mUrl = request.getUrl();
                    }

                    // A CustRetryTimeRequestDelegate is unwrapped so the HttpFunction check below
                    // sees the params it wraps. The URL above was already read from the delegate
                    // itself.
                    if (request instanceof CustRetryTimeRequestDelegate) {
                        request = ((CustRetryTimeRequestDelegate)request).getRealParams();
                    }

                    if (request instanceof HttpFunction) {
                        mBaseFunction = (HttpFunction) request;
                    }
                }
            }

            @Override
            public void onResponse(final HttpResult response, Transporter<?, ?> source)
                    throws DataException {
                long end = System.currentTimeMillis();
                // This is the time in milliseconds since the listener was built: created at 1000
                // and answered at 1350 gives 350.
                long usedTime = end - mStart;

                mHttpResult = response;
                mRealListener.onResponse(mHttpResult, source);
            }

            @Override
            public void onError(final DataException e, Transporter<?, ?> source) {
                final long end = System.currentTimeMillis();
                long usedTime = end - mStart;

                mRealListener.onError(e, source);
            }

            @Override
            public void onCancelled() {
                mRealListener.onCancelled();
            }

            @Override
            public void onProducerEvent(int taskId) {
                mRealListener.onProducerEvent(taskId);
            }
        }
    }
}
