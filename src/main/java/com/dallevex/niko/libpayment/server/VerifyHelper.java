/*
 * Sends purchase signature data to the verification endpoints through VerifyService. verify builds
 * a VerifySignDataRequest, runs the call on an IO thread, delivers it on the main thread through
 * PaymentObserver, and returns the observer for disposal. verifyHuawei builds the same request
 * type but returns the unsubscribed Observable without schedulers, so the caller chooses threads
 * and handles raw codes.
 */
package com.dallevex.niko.libpayment.server;

import androidx.annotation.NonNull;

import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.libpayment.server.bean.VerifyResponseBean;
import com.dallevex.niko.libpayment.server.request.VerifySignDataRequest;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class VerifyHelper extends BaseModel {
	private VerifyService mVerifyService;

	public VerifyHelper() {
		mVerifyService = RetrofitManager.getInstance().get(VerifyService.class);
	}

	/**
	 * The listener gets 200 for server codes 200 or 12015, the server's own code otherwise, and
	 * ERROR (110) on failure or an empty stream.
	 */
	public DisposableObserver verify(String sign, String signdata, String orderId, String sku,
	                                 @NonNull ResponseListener<VerifyResponseBean> responseListener) {
		VerifySignDataRequest verifySignDataRequest =
				new VerifySignDataRequest(sign, signdata, orderId, sku);
		return mVerifyService.verify(verifySignDataRequest.getKeyType(), verifySignDataRequest.encode())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new PaymentObserver<>(responseListener));
	}

	public Observable<BaseBean<VerifyResponseBean>> verifyHuawei(String inAppPurchaseData, String signature, String orderId, String sku) {
		// The arguments fill the same constructor positions as in verify: the first string goes
		// first and the second goes second.
		VerifySignDataRequest verifySignDataRequest = new VerifySignDataRequest(inAppPurchaseData, signature, orderId, sku);
		return mVerifyService.verifyHuawei(verifySignDataRequest.getKeyType(), verifySignDataRequest.encode());
	}
}
