/*
 * Wraps a single OkHttp download as an Observable that emits the response body once. The request
 * runs synchronously on the subscribing thread, and the call is exposed as the subscription's
 * Disposable, so disposing cancels it. Failures follow RxJava's rule of at most one terminal
 * event.
 */
package com.dallevex.niko.livingroom.manager.gift.download;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * okhttp 下载
 */
@Deprecated
final class NikoDownloadObservable extends Observable<ResponseBody> {

    private final OkHttpClient mOkHttpClient;
    private final Request.Builder mReqBuilder;
    private final DownloadInfo mDownloadInfo;
    private Call mCall;

    NikoDownloadObservable(OkHttpClient client, Request.Builder reqBuilder, DownloadInfo downloadInfo) {
        mOkHttpClient = client;
        mReqBuilder = reqBuilder;
        mDownloadInfo = downloadInfo;
    }


    @Override
    protected void subscribeActual(Observer<? super ResponseBody> observer) {
        // The URL comes from mData.filename rather than mDownloadPath, and the shared builder is
        // given that URL again on each subscription.
        Request request = mReqBuilder.url(mDownloadInfo.mData.filename).build();
        mCall = mOkHttpClient.newCall(request);
        CallDisposable disposable = new CallDisposable(mCall);
        // Hands over the disposable before executing, so the observer can cancel the blocking call
        // from another thread.
        observer.onSubscribe(disposable);
        boolean terminated = false;

        try {
            Response response = mCall.execute();
            if (mCall.isCanceled() || !response.isSuccessful()) {
                throw new HttpException(response);
            }
            observer.onNext(response.body());
            // When the call is canceled after the body was emitted, neither onComplete nor onError
            // is sent.
            if (!mCall.isCanceled()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            // Once onComplete has run, an exception it throws cannot go to onError, so it goes to
            // the global handler. An error thrown by onError itself is combined with the original
            // in a CompositeException.
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    private static class HttpException extends RuntimeException {

        private static String getMessage(Response response) {
            return "HTTP " + response.code() + " " + response.message();
        }

        private final int code;
        private final String message;
        private final transient Response response;

        HttpException(Response response) {
            super(getMessage(response));
            this.code = response.code();
            this.message = response.message();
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
     * Links Rx disposal to the call: dispose() cancels it, and isDisposed() reports the call's
     * canceled state.
     */
    private final static class CallDisposable implements Disposable {

        private final Call call;

        CallDisposable(Call call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return call.isCanceled();
        }
    }

}
