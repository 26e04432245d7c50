/*
 * Describes one HTTP call and carries it out: subclasses give the URL, body encoding and response
 * decoding, and this class hands them to the transport layer as HttpParams and CacheParams.
 * execute passes mNetEntity and a listener to an HttpStrategy over the chosen transporter. When
 * mergeRequest is on, calls with the same cache key share one request through the static
 * sMergedRequests map. On success the raw bytes kept by mNetEntity may be written to the cache
 * through mCacheEntity, and each waiting function gets the result through mDeliver. getCache reads
 * back what the memory or file cache holds, decoded by the same onReadResponse.
 */
package com.duowan.ark.http.v2;

import com.duowan.ark.data.DataEntity;
import com.duowan.ark.data.DataListener;
import com.duowan.ark.data.exception.CacheNotFoundError;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.DataNetworkException;
import com.duowan.ark.data.exception.ParseException;
import com.duowan.ark.data.strategy.CacheStrategy;
import com.duowan.ark.data.strategy.DefaultDeliver;
import com.duowan.ark.data.strategy.Deliver;
import com.duowan.ark.data.strategy.HttpStrategy;
import com.duowan.ark.data.transporter.FileTransporter;
import com.duowan.ark.data.transporter.MemoryTransporter;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.data.transporter.param.CacheParams;
import com.duowan.ark.data.transporter.param.CacheResult;
import com.duowan.ark.data.transporter.param.HttpParams;
import com.duowan.ark.data.transporter.param.HttpResult;
import com.duowan.ark.data.transporter.param.NetworkResult;
import com.duowan.ark.http.Cache;
import com.duowan.ark.http.NetworkResponse;
import com.duowan.ark.http.Request;
import com.duowan.ark.util.KLog;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP call: the request it sends, how its response is decoded, and the callbacks that get
 * the result. execute sends it through its transporter; the callbacks run on the main thread.
 */
public abstract class HttpFunction<Rsp> implements HttpParams, CacheParams, DataListener<Rsp> {

    private static final String TAG = "HttpFunction";

    /**
     * Ten seconds, in milliseconds.
     */
    private static final int DEFAULT_TIMEOUT = 10 * 1000;
    private static final int DEFAULT_RETRY_TIMES = 1;

    /**
     * Cache key to the functions waiting for the one request already in flight under that key.
     */
    private static final Map<String, List<HttpFunction<?>>> sMergedRequests = new HashMap<>();

    /**
     * Set by setFunctionExecutor or filled lazily by getFunctionExecutor; execute and cancel must
     * use the same one.
     */
    private HttpTransporter mExecutor;
    /**
     * The type passed to the last execute call; null before any.
     */
    private CacheType mCacheType;
    private byte[] mBody;
    /**
     * Set only on the call that leads a merge group, and cleared in takeWaiting once its waiters
     * are handed their result.
     */
    private String mMergeKey;
    private final Deliver mDeliver = new DefaultDeliver(false);

    /**
     * The raw body of the last response, kept so the response can be written to the cache.
     */
    private volatile byte[] mRawResponse;

    /**
     * Adapts this function to HttpStrategy: the request parameters are the function itself, and
     * decoding records the raw bytes before delegating to onReadResponse.
     */
    private final DataEntity<HttpParams, HttpResult, Rsp> mNetEntity = new DataEntity<HttpParams, HttpResult, Rsp>() {
        @Override
        public HttpParams getRequestParams() {
            return HttpFunction.this;
        }

        @Override
        public Rsp decodeResponse(HttpResult result) throws DataException {
            if (result == null || result.mRsp == null) {
                throw new DataNetworkException("no response");
            }
            // Kept before decoding, so the cache write in execute's onResponse finds the bytes
            // this response was decoded from.
            mRawResponse = result.mRsp.data;
            return onReadResponse(result);
        }

        @Override
        public HttpResult encodeResponse(Rsp rsp) throws ParseException {
            // The network side is only read from, so encoding back to an HttpResult always fails.
            throw new ParseException("a response is not sent back to the network");
        }

        @Override
        public void validateResponse(Rsp rsp) {
        }
    };

    /**
     * Reads and writes the cached form of the response, using the same decoder as the network
     * path.
     */
    private final DataEntity<CacheParams, CacheResult, Rsp> mCacheEntity = new DataEntity<CacheParams, CacheResult, Rsp>() {
        @Override
        public CacheParams getRequestParams() {
            return HttpFunction.this;
        }

        @Override
        public Rsp decodeResponse(CacheResult result) throws DataException {
            if (result == null || result.mRsp == null || result.mRsp.data == null) {
                throw new CacheNotFoundError();
            }
            // Cached bytes are wrapped as a 200 response with no headers, so onReadResponse sees
            // the same shape it gets from the network; the real status and headers are not kept.
            return onReadResponse(new NetworkResult(new NetworkResponse(result.mRsp.data)));
        }

        @Override
        public CacheResult encodeResponse(Rsp rsp) throws ParseException {
            // These are the bytes last decoded by mNetEntity on this instance; they stay null
            // until a network response has been decoded.
            byte[] raw = mRawResponse;
            if (raw == null) {
                throw new ParseException("no raw response to cache");
            }
            Cache.Entry entry = new Cache.Entry();
            entry.data = raw;
            return new CacheResult(entry);
        }

        @Override
        public void validateResponse(Rsp rsp) {
        }
    };

    /**
     * The transporter used when none was set.
     */
    public abstract HttpTransporter initDefaultTransporter();

    public void setFunctionExecutor(HttpTransporter executor) {
        mExecutor = executor;
    }

    private HttpTransporter getFunctionExecutor() {
        if (mExecutor == null) {
            mExecutor = initDefaultTransporter();
        }
        return mExecutor;
    }

    public abstract Class<? extends Rsp> getResponseType();

    protected abstract byte[] encodeBody();

    protected abstract Rsp onReadResponse(NetworkResult networkResult) throws DataException;

    /**
     * The decoded response, on the main thread.
     *
     * @param fromOldCache true when it came from the cache rather than the network
     */
    public abstract void onResponse(Rsp response, boolean fromOldCache);

    public void onError(DataException e, boolean fromOldCache) {
        KLog.error(TAG, "%s failed: %s", getClass().getName(), e);
    }

    @Override
    public void onResponse(Rsp response, Transporter<?, ?> transporter) {
        // Responses reached through the DataListener form are reported as not coming from the
        // cache.
        onResponse(response, false);
    }

    @Override
    public void onError(DataException error, Transporter<?, ?> transporter) {
        onError(error, false);
    }

    @Override
    public void onRequestCancelled() {
        KLog.debug(TAG, "%s cancelled", getClass().getName());
    }

    /**
     * Steps of the request as it goes (see monitor.Stat), on the thread that reached them.
     */
    @Override
    public void onProducerEvent(int event) {
    }

    @Override
    public int getMethod() {
        // 1 is POST, per HttpParams.getMethod.
        return 1;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh empty map on each call, so a caller may add to it.
        return new HashMap<String, String>();
    }

    /**
     * Encoded once and kept, so every transporter sends the same bytes.
     */
    @Override
    public synchronized byte[] getBody() {
        if (mBody == null) {
            mBody = encodeBody();
        }
        return mBody;
    }

    public int getBodyLength() {
        // Encodes the body on first use, which getBody then keeps.
        byte[] body = getBody();
        return body == null ? 0 : body.length;
    }

    @Override
    public int getTimeout() {
        return DEFAULT_TIMEOUT;
    }

    @Override
    public int getMaxRetryTimes() {
        return DEFAULT_RETRY_TIMES;
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.NORMAL;
    }

    /**
     * The URL and an MD5 of the body; null means the response is never cached.
     */
    @Override
    public String getCacheKey() {
        // Uses the kept body, so the key stays stable for this instance; for a URL u and body b it
        // is u followed by # and the 32-character hex MD5 of b.
        return getUrl() + "#" + md5(getBody());
    }

    /**
     * Null for the default cache directory.
     */
    @Override
    public String getCacheDir() {
        return null;
    }

    @Override
    public long getCacheRefreshTimeMillis() {
        return 0;
    }

    @Override
    public long getCacheExpireTimeMillis() {
        // Long.MAX_VALUE keeps the entry from ever expiring by time.
        return Long.MAX_VALUE;
    }

    /**
     * True to keep each network response in the cache, under getCacheDir.
     */
    public boolean shouldUseCustomCache() {
        return false;
    }

    /**
     * True to let a call wait for an identical one (same cache key) already in flight and take
     * its result, instead of sending again.
     */
    protected boolean mergeRequest() {
        return false;
    }

    public CacheType getCacheType() {
        return mCacheType;
    }

    /**
     * What is cached for this call, from memory or else from the file cache; empty when nothing
     * is.
     */
    @SuppressWarnings("unchecked")
    public RspCache<Rsp> getCache() {
        // The memory cache is checked first; an empty memory entry falls through to the file
        // cache.
        RspCache memory = new MemoryTransporter().read(this).mRsp;
        if (memory != null && !memory.isEmpty()) {
            return (RspCache<Rsp>) memory;
        }
        Cache.Entry entry = new FileTransporter().read(this).mRsp;
        if (entry == null) {
            return RspCache.emptyCache();
        }
        try {
            // The file entry's data goes through mCacheEntity, so a null data array raises
            // CacheNotFoundError, which is caught below and returned as an empty cache.
            return new RspCache<Rsp>(mCacheEntity.decodeResponse(new CacheResult(entry)), entry.ttl, entry.softTtl);
        } catch (DataException e) {
            KLog.error(TAG, "getCache: %s", e);
            return RspCache.emptyCache();
        }
    }

    public void execute() {
        execute(CacheType.NetOnly);
    }

    public void execute(CacheType cacheType) {
        mCacheType = cacheType;
        // A merged call that found the same key already in flight returns here and gets its result
        // when the leading call finishes.
        if (mergeRequest() && !joinPending()) {
            return;
        }
        new HttpStrategy<Rsp>(getFunctionExecutor()).read(mNetEntity, new DataListener<Rsp>() {
            @Override
            public void onResponse(final Rsp response, final Transporter<?, ?> transporter) {
                // The key is read again here; a null key never writes to the cache.
                if (shouldUseCustomCache() && getCacheKey() != null) {
                    new CacheStrategy<Rsp>().write(mCacheEntity, response);
                }
                // takeWaiting returns this call first, then any merged waiters; each one gets the
                // same decoded response through its own listener methods.
                for (final HttpFunction<Rsp> f : takeWaiting()) {
                    mDeliver.deliver(new Runnable() {
                        @Override
                        public void run() {
                            f.onResponse(response, transporter);
                            // After its callback, each function also gets this producer event.
                            f.onProducerEvent(112);
                        }
                    });
                }
            }

            @Override
            public void onError(final DataException error, final Transporter<?, ?> transporter) {
                // Errors fan out the same way, so merged waiters fail together with the leading
                // call.
                for (final HttpFunction<Rsp> f : takeWaiting()) {
                    mDeliver.deliver(new Runnable() {
                        @Override
                        public void run() {
                            f.onError(error, transporter);
                            f.onProducerEvent(112);
                        }
                    });
                }
            }

            @Override
            public void onRequestCancelled() {
                // Cancellation also reaches every merged waiter.
                for (final HttpFunction<Rsp> f : takeWaiting()) {
                    mDeliver.deliver(new Runnable() {
                        @Override
                        public void run() {
                            f.onRequestCancelled();
                        }
                    });
                }
            }

            @Override
            public void onProducerEvent(int event) {
                // Step events go only to this function, not to merged waiters.
                HttpFunction.this.onProducerEvent(event);
            }
        });
    }

    public boolean cancel() {
        // Cancels through the same transporter execute used.
        return getFunctionExecutor().cancel(this);
    }

    /**
     * @return true when this call is to be sent, false when it waits for one in flight
     */
    private boolean joinPending() {
        String key = getCacheKey();
        // A call with no key can't be matched, so it is always sent.
        if (key == null) {
            return true;
        }
        synchronized (sMergedRequests) {
            List<HttpFunction<?>> waiting = sMergedRequests.get(key);
            if (waiting != null) {
                waiting.add(this);
                return false;
            }
            // An empty list marks the key as in flight; this call becomes the leader and remembers
            // the key to clear it later.
            sMergedRequests.put(key, new ArrayList<HttpFunction<?>>());
            mMergeKey = key;
            return true;
        }
    }

    /**
     * This call and those that waited for it.
     */
    @SuppressWarnings("unchecked")
    private List<HttpFunction<Rsp>> takeWaiting() {
        List<HttpFunction<Rsp>> all = new ArrayList<>();
        all.add(this);
        // Without a merge key only this call is returned, which is the case whenever mergeRequest
        // is false.
        if (mMergeKey != null) {
            synchronized (sMergedRequests) {
                // Removing the key means the next call with the same key starts a new request.
                List<HttpFunction<?>> waiting = sMergedRequests.remove(mMergeKey);
                if (waiting != null) {
                    for (HttpFunction<?> f : waiting) {
                        all.add((HttpFunction<Rsp>) f);
                    }
                }
            }
            mMergeKey = null;
        }
        return all;
    }

    private static String md5(byte[] data) {
        // A null body adds nothing to the key beyond the URL and #.
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 is unavailable, the body's array hash in decimal stands in for the digest.
            return String.valueOf(java.util.Arrays.hashCode(data));
        }
    }
}
