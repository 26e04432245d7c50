/*
 * Requests the payment-channel list for one user and one goods id from the server. The helper gets
 * its Retrofit service proxy from the shared RetrofitManager when it is built. loadPayChannelList
 * turns the user and goods id into a LoadPayChannelListRequest. It passes that request's key type
 * and encoded body to the service. The call runs on the RxJava io scheduler and its response is
 * parsed into a BaseBean wrapping a PayChannelDataBean. The method returns nothing to the caller.
 */
package com.dallevex.niko.payment.charge.data;

import androidx.annotation.NonNull;

import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.payment.charge.data.bean.PayChannelDataBean;
import com.dallevex.niko.payment.charge.data.request.LoadPayChannelListRequest;
import com.dallevex.niko.payment.charge.data.server.PayChannelListService;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.model.BaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChannelHelper extends BaseModel {

    /**
     * The proxy is created once, when the helper is constructed, and every later request reuses
     * it.
     */
    private PayChannelListService mPayChannelListService = RetrofitManager.getInstance().get(PayChannelListService.class);

    public void loadPayChannelList(@NonNull UserInfoBean userInfoBean, String goodId){
        LoadPayChannelListRequest loadPayChannelListRequest = new LoadPayChannelListRequest(userInfoBean, goodId);
        // Subscribing starts the request at once. subscribeOn moves the network call to the io
        // pool, and observeOn hands every callback to the Android main thread, where UI objects
        // may be touched.
        mPayChannelListService.loadPayChannelList(loadPayChannelListRequest.getKeyType(), loadPayChannelListRequest.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<PayChannelDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<PayChannelDataBean> baseBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void loadGooglePayChannelId(@NonNull UserInfoBean userInfoBean, String goodId){

    }

}
