/*
 * Retrofit interface for the order endpoints. Each method is a form-encoded POST to an absolute
 * URL, which takes the place of any base URL. Each sends two fields: keyType, an integer, and
 * body, the encoded request string. Each returns an RxJava Observable of a BaseBean wrapper whose
 * data type depends on the endpoint. OrderHelper supplies both fields from a request object's
 * getKeyType and encode.
 */
package com.dallevex.niko.libpayment.server;

import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.libpayment.server.bean.CanUse3rdChargeBean;
import com.dallevex.niko.libpayment.server.bean.ChannelListResponseBean;
import com.dallevex.niko.libpayment.server.bean.OrderResponseBean;
import com.dallevex.niko.libpayment.server.bean.OrderStatusBean;
import com.dallevex.niko.libpayment.server.bean.TokenResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {

    @FormUrlEncoded
    @POST("https://pay.payment.example/oversea/nimo/api/v1/token/get")
    Observable<BaseBean<TokenResponseBean>> getToken(@Field("keyType") int keyType,
                                                     @Field("body") String body);

    /**
     * Unlike the other endpoints, the data here is a raw String instead of a bean.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("https://pay.payment.example/oversea/nimo/api/v1/orderId/getOrderId")
    Observable<BaseBean<String>> getOrderId(@Field("keyType") int keyType,
                                            @Field("body") String body);

    /**
     * Places a charge order; the result's OrderResponseBean is passed through
     * OrderHelper.orderInServer.
     */
    @FormUrlEncoded
    @POST("https://pay.payment.example/oversea/nimo/api/v1/charge/order")
    Observable<BaseBean<OrderResponseBean>> order(@Field("keyType") int keyType,
                                                  @Field("body") String body);

    /**
     * Polls an order's result using the body built from both order ids in CheckOrderStatusRequest.
     */
    @FormUrlEncoded
    @POST("https://pay.payment.example/oversea/nimo/api/v1/userOrderStatus/orderResult")
    Observable<BaseBean<OrderStatusBean>> checkOrderStatus(@Field("keyType") int keyType,
                                                           @Field("body") String body);

    @FormUrlEncoded
    @POST("https://pay.payment.example/oversea/nimo/api/v1/payChannel/channelList")
    Observable<BaseBean<ChannelListResponseBean>> getChannelList(@Field("keyType") int keyType, @Field("body") String body);

    @FormUrlEncoded
    @POST("https://pay.payment.example/oversea/nimo/api/v1/coindealer/canUse3rdCharge")
    Observable<BaseBean<CanUse3rdChargeBean>> canUse3rdCharge(@Field("keyType") int keyType, @Field("body") String body);
}
