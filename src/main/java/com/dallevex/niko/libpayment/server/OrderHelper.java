/*
 * Wraps the payment server's order endpoints. Each method builds a request object from its
 * arguments and sends that object's key type and encoded body through the OrderService proxy. The
 * callback-style methods run the HTTP call on an IO thread and deliver results on the Android main
 * thread. They subscribe a PaymentObserver, which turns the response into a code-and-data call on
 * the listener, and return it so the caller can dispose it and stop callbacks. getChannelList and
 * canUse3rdCharge instead hand back an unsubscribed Observable, so nothing is sent until the
 * caller subscribes.
 */
package com.dallevex.niko.libpayment.server;

import androidx.annotation.NonNull;

import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.libpayment.server.bean.CanUse3rdChargeBean;
import com.dallevex.niko.libpayment.server.bean.ChannelListResponseBean;
import com.dallevex.niko.libpayment.server.bean.OrderResponseBean;
import com.dallevex.niko.libpayment.server.bean.OrderStatusBean;
import com.dallevex.niko.libpayment.server.bean.TokenResponseBean;
import com.dallevex.niko.libpayment.server.request.CanUse3rdChargeRequest;
import com.dallevex.niko.libpayment.server.request.CheckOrderStatusRequest;
import com.dallevex.niko.libpayment.server.request.GetChannelListRequest;
import com.dallevex.niko.libpayment.server.request.GetOrderIdRequest;
import com.dallevex.niko.libpayment.server.request.GetTokenRequest;
import com.dallevex.niko.libpayment.server.request.OrderRequest;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderHelper extends BaseModel {
	private static final String TAG = "OrderHelper";
	/**
	 * Created once in the constructor and shared by every request method, so it must be set before
	 * any of them is called.
	 */
	private OrderService mOrderService;

	public OrderHelper() {
		mOrderService = RetrofitManager.getInstance().get(OrderService.class);
	}

	/**
	 * Requests a token for the given user; the listener receives the TokenResponseBean, or
	 * OrderResponse.ERROR with null data if the call fails or completes without a response.
	 */
	public DisposableObserver<BaseBean<TokenResponseBean>> getToken(UserInfoBean userInfoBean,
	                                                                @NonNull ResponseListener<TokenResponseBean> responseListener) {
		GetTokenRequest getTokenRequest = new GetTokenRequest(userInfoBean);
		// subscribeOn(io) keeps the network work off the main thread, and observeOn(mainThread)
		// makes the listener run on the main thread, where it may touch UI.
		return mOrderService.getToken(getTokenRequest.getKeyType(), getTokenRequest.encode())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new PaymentObserver<>(responseListener));
	}

	/**
	 * Same pattern as getToken, but the server's data is a plain String rather than a bean.
	 */
	@Deprecated
	public DisposableObserver getOrderId(UserInfoBean userInfoBean, String chargeType,
	                                     @NonNull ResponseListener<String> responseListener) {
		GetOrderIdRequest getOrderIdRequest = new GetOrderIdRequest(userInfoBean, chargeType);
		return mOrderService.getOrderId(getOrderIdRequest.getKeyType(), getOrderIdRequest.encode())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new PaymentObserver<>(responseListener));
	}

	/**
	 * Packs all nine values into one OrderRequest, so the server sees a single encoded body rather
	 * than separate form fields.
	 */
	public DisposableObserver orderInServer(String chargeType,
	                                        @NonNull UserInfoBean userInfoBean, String payChannel, String uid, String appId,
	                                        String clientId, String extra1, String extra2, String extra3,
	                                        @NonNull ResponseListener<OrderResponseBean> responseListener) {
		OrderRequest orderHuyaCoinRequest =
				new OrderRequest(chargeType, userInfoBean, payChannel, uid, appId, clientId, extra1, extra2, extra3);
		return mOrderService.order(orderHuyaCoinRequest.getKeyType(), orderHuyaCoinRequest.encode())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new PaymentObserver<>(responseListener));
	}

	/**
	 * Queries status by both the order id and the business order id. Server codes 200 and 12015
	 * both reach the listener as 200.
	 */
	public DisposableObserver checkOrderStatus(UserInfoBean userInfoBean, String orderId,
	                                           String businessOrderId, @NonNull ResponseListener<OrderStatusBean> responseListener) {
		CheckOrderStatusRequest checkOrderStatusRequest =
				new CheckOrderStatusRequest(userInfoBean, orderId, businessOrderId);
		return mOrderService.checkOrderStatus(checkOrderStatusRequest.getKeyType()
				, checkOrderStatusRequest.encode()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new PaymentObserver<>(responseListener));
	}

	/**
	 * No schedulers are applied here, so the caller picks the threads and must subscribe for the
	 * request to be sent.
	 */
	public Observable<BaseBean<ChannelListResponseBean>> getChannelList(GetChannelListRequest getChannelListRequest) {
		return mOrderService.getChannelList(getChannelListRequest.getKeyType(), getChannelListRequest.encode());
	}

	/**
	 * Threading is set but nothing is subscribed. The caller reads BaseBean directly, so codes are
	 * not normalized as PaymentObserver does; for example, 12015 is not turned into 200.
	 */
	public Observable<BaseBean<CanUse3rdChargeBean>> canUse3rdCharge(CanUse3rdChargeRequest canUse3rdChargeRequest) {
		return mOrderService.canUse3rdCharge(canUse3rdChargeRequest.getKeyType(), canUse3rdChargeRequest.encode())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
