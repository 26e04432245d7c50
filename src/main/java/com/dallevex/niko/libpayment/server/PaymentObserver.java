/*
 * Turns one response stream into listener calls: onNext passes the server code and data. onError,
 * and a completion with no item, report OrderResponse.ERROR with null data, so the listener hears
 * once per request.
 */
package com.dallevex.niko.libpayment.server;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.server.bean.BaseBean;

import io.reactivex.observers.DisposableObserver;

public class PaymentObserver<T> extends DisposableObserver<BaseBean<T>> {

	private ResponseListener<T> mResponseListener;
	/**
	 * Set by onNext so that onComplete can tell a stream that ended empty, which would otherwise
	 * leave the listener uncalled.
	 */
	private boolean isOnNextEmit;

	public PaymentObserver(@NonNull ResponseListener<T> responseListener) {
		mResponseListener = responseListener;
	}

	@Override
	public void onNext(BaseBean<T> response) {
		isOnNextEmit = true;
		// 200 and 12015 are both reported to the listener as 200
		if (response.getCode() == 200 ||
				response.getCode() == 12015) {
			mResponseListener.onResponse(200, response.getData());
		} else {
			mResponseListener.onResponse(response.getCode(), response.getData());
		}
	}

	@Override
	public void onError(Throwable e) {
		LogUtils.e(e);
		mResponseListener.onResponse(OrderResponse.ERROR, null);
	}

	@Override
	public void onComplete() {
		// With a normal single response, onNext has already notified the listener, so completion
		// adds nothing.
		if (!isOnNextEmit) {
			mResponseListener.onResponse(OrderResponse.ERROR, null);
		}
	}
}
