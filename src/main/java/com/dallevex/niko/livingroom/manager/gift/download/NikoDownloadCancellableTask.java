/*
 * Runs one HTTP download as a cancellable, prioritized unit for a thread pool. newTask() wraps the
 * task in a PriorityFutureTask whose cancel also aborts the live OkHttp call. Each call() asks the
 * listener whether to proceed, counts the attempt, sends a synchronous GET with the listener's
 * headers, and passes the response to onSuccess or the error to onFailure. After the attempt limit
 * it calls onRetryLimited instead. Any failure is also reported to tracking, with the HTTP code
 * when there is one.
 */
package com.dallevex.niko.livingroom.manager.gift.download;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.utils.FP;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.CancellableTask;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.IPriority;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.PriorityFutureTask;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.RunnableFuture;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NikoDownloadCancellableTask implements  CancellableTask<Void>, IPriority {

    final String TAG = "NikoDownloadCancellableTask";

    private final OkHttpClient mOkHttpClient;
    /**
     * mRetryCount increases on every call() that gets past onRequestBefore. With a limit of 3,
     * attempts 1 to 3 send a request and the fourth only reports onRetryLimited.
     */
    private final int DEFAULT_RETRY_COUNT = 3;
    private int mRetryCount;

    private Listener mListener;

    private volatile DownloadInfo mDownloadInfo;

    public NikoDownloadCancellableTask(OkHttpClient client, DownloadInfo downloadInfo) {
        mOkHttpClient = client;
        mDownloadInfo = downloadInfo;
    }

    /**
     * Assigned only when call() builds a request; before that, cancel() has nothing to abort.
     */
    private Call mCall;

    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Aborts only an in-flight or finished call that is not already canceled; canceling before
     * call() starts has no effect on the later request.
     */
    @Override
    public void cancel() {
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
    }

    /**
     * Any exception from aborting the HTTP call is swallowed, so the future is still marked
     * canceled. The task carries the priority set at the moment it is created.
     */
    @Override
    public RunnableFuture<Void> newTask() {
        PriorityFutureTask<Void> task = new PriorityFutureTask<Void>(this) {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                try {
                    NikoDownloadCancellableTask.this.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.cancel(mayInterruptIfRunning);
            }
        };
        task.setPriority(mPriority);
        return task;
    }

    @Override
    public Void call() throws Exception {
        // Without a listener, or when onRequestBefore returns false, nothing is sent and the retry
        // count is left unchanged.
        if (mListener == null || !mListener.onRequestBefore()) {
            LogUtils.i("stop onRequestBefore!");
            return null;
        }
        LogUtils.i("mRetryCount:" + mRetryCount);
        ++mRetryCount;
        if (mRetryCount > DEFAULT_RETRY_COUNT) {
            if (mListener != null) {
                LogUtils.i("onRetryLimited");
                mListener.onRetryLimited();
            }
            return null;
        }
        // Headers with an empty value are skipped, and set() keeps only the last value per header
        // name.
        final Map<String, String> headers = mListener == null ? null : mListener.getHeaders();
        NikoTrackerManager.getInstance().onEvent(EventEnum.DOWNLOAD_START);
        try {
            Request.Builder builder = new Request.Builder();
            Headers.Builder headerBuilder = new Headers.Builder();
            if (!FP.empty(headers)) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    headerBuilder.set(key, value);
                }
            }
            String url = mDownloadInfo.mDownloadPath;
            mCall = mOkHttpClient.newCall(builder.url(url).headers(headerBuilder.build()).build());
            KLog.debug("LinkMicAwardMgr : ", "mCall url="+url);
            // Executes synchronously on the pool thread. A call canceled during the request, or
            // any non-2xx status, becomes an HttpException so it reaches the failure path.
            Response response = mCall.execute();
            if (mCall.isCanceled() || !response.isSuccessful()) {
                throw new HttpException(response);
            }
            if (mListener != null) {
                mListener.onSuccess(response);
            }
        } catch (Throwable e) {
            if(e instanceof HttpException){
                HttpException httpException = (HttpException) e;
                NikoResourceDownloadManager.onDownloadUnknowFailEvent(e,mDownloadInfo,String.valueOf(httpException.code));
            }else {
                NikoResourceDownloadManager.onDownloadUnknowFailEvent(e,mDownloadInfo,String.valueOf(-1));
            }
            if (mListener != null) {
                mListener.onFailure(e);
            }
        }
        return null;
    }

    private int mPriority;

    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public void setPriority(int priority) {
        mPriority = priority;
    }

    /**
     * Two tasks are equal when their DownloadInfos are equal, which compares only mData; hashCode
     * also mixes in the client's hash.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof NikoDownloadCancellableTask) {
            return ((NikoDownloadCancellableTask) obj).mDownloadInfo.equals(mDownloadInfo);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                mDownloadInfo.hashCode(),
                mOkHttpClient.hashCode()
        });
    }

    /**
     * Keeps the status code and message taken from the response at construction; the response
     * itself is transient and is not serialized.
     */
    public static class HttpException extends RuntimeException {
        private static String getMessage(Response response) {
            return "HTTP " + response.code() + " " + response.message();
        }
        private final int code;
        private final String message;
        private final transient Response response;
        HttpException(Response response) {
            super(getMessage(response));
            code = response.code();
            message = response.message();
            this.response = response;
        }
        public int code() {
            return code;
        }
        public String message() {
            return message;
        }
        public Response response() {
            return response;
        }
    }

    /**
     * Per call(): onRequestBefore first, then getHeaders, then exactly one of onSuccess or
     * onFailure. onRetryLimited replaces them once attempts run out.
     */
    public interface Listener {
        boolean onRequestBefore();
        void onSuccess(Response response) throws Throwable;
        void onFailure(Throwable e);
        void onRetryLimited();
        Map<String, String> getHeaders();
    }
}
