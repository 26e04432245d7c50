/*
 * Loads the charge packages a user can buy in a given country. loadChargePkgs builds a
 * LoadChargePkgsRequest and sends its key type and encoded form through the ChargePkgService proxy
 * the helper holds. The network work runs on the io scheduler. The ChargePkgBean result, or the
 * failure, reaches the caller's ResponseListener through a PaymentObserver on the main thread.
 */
package com.dallevex.niko.payment.charge.data;

import androidx.annotation.NonNull;

import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.server.PaymentObserver;
import com.dallevex.niko.payment.charge.data.bean.ChargePkgBean;
import com.dallevex.niko.payment.charge.data.request.LoadChargePkgsRequest;
import com.dallevex.niko.payment.charge.data.server.ChargePkgService;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChargeHelper  extends BaseModel {

    private ChargePkgService mChargePkgService = RetrofitManager.getInstance().get(ChargePkgService.class);

    /**
     * subscribeWith returns the PaymentObserver itself, which is why it can be returned as a
     * Disposable. Disposing it stops further callbacks to responseListener.
     */
    public Disposable loadChargePkgs(UserInfoBean userInfo, String country, @NonNull ResponseListener<ChargePkgBean> responseListener){
        // "200" is passed as a fixed third argument, so every call sends the same value and only
        // the user and country vary.
        LoadChargePkgsRequest loadChargePkgsRequest = new LoadChargePkgsRequest(userInfo, country, "200");
        return mChargePkgService.loadChargePkg(loadChargePkgsRequest.getKeyType(), loadChargePkgsRequest.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PaymentObserver<>(responseListener));
    }

}
