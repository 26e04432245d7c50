/*
 * Asks the payment server for the user's charge balance. When a reply has code 200 with diamond
 * and gem balances, it broadcasts the usable balances as a pay event. The request is built from
 * the user info and encoded. It is sent through the Retrofit service made in the constructor and
 * retried through RxUtil.retryWithDelay(3, 1500). The work runs on the io scheduler, and results
 * are handled on the Android main thread. The returned observer lets the caller dispose of the
 * request.
 */
package com.dallevex.niko.payment.balance.data;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.libpayment.server.PaymentObserver;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.libpayment.server.bean.PayResult;
import com.dallevex.niko.payment.balance.data.request.BalanceRequest;
import com.dallevex.niko.payment.balance.data.server.BalanceService;
import com.dallevex.niko.payment.charge.data.bean.ChargeBalanceDataBean;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class BalanceHelper {

    /**
     * Created once in the constructor and reused by every getChargeBalance call.
     */
    private BalanceService mBalanceService;

    public BalanceHelper() {
        mBalanceService = RetrofitManager.getInstance().get(BalanceService.class);
    }

    /**
     * Returns the already-subscribed observer so the caller can cancel the request; the listener
     * goes to the PaymentObserver base, not to this method's own code.
     */
    public DisposableObserver getChargeBalance(@NonNull UserInfoBean userInfoBean, @NonNull final ResponseListener<ChargeBalanceDataBean> listener) {
        BalanceRequest request = new BalanceRequest(userInfoBean);
        // The key type and the encoded body become the two form fields that BalanceService
        // declares.
        return mBalanceService.queryChargeBalance(request.getKeyType(), request.encode())
                .retryWhen(RxUtil.retryWithDelay(3, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // doOnError only logs, to both loggers; the error still travels on to the
                        // subscribed observer.
                        LogUtils.e(throwable);
                        KLog.info("BalanceHelper", throwable);
                    }
                })
                .subscribeWith(new PaymentObserver<ChargeBalanceDataBean>(listener) {
                    @Override
                    public void onNext(BaseBean<ChargeBalanceDataBean> chargeBalanceDataBeanBaseBean) {
                        // The base observer handles the response first, before any pay event is
                        // dispatched.
                        super.onNext(chargeBalanceDataBeanBaseBean);
                        if (chargeBalanceDataBeanBaseBean.getCode() == 200) {
                            // Diamond and gem balances are required: if the data or either of them
                            // is null, no event is sent at all. Coin and VIP diamond may be
                            // missing.
                            if (chargeBalanceDataBeanBaseBean.getData() != null
                                    && chargeBalanceDataBeanBaseBean.getData().getDiamondBalance() != null
                                    && chargeBalanceDataBeanBaseBean.getData().getGemBalance() != null) {

                                // A missing coin account counts as 0, so a reply with only diamond
                                // and gem balances yields coin 0 and VIP diamond 0.
                                long usableCoinBalance = chargeBalanceDataBeanBaseBean.getData().getCoinBalance() == null ? 0
                                        : chargeBalanceDataBeanBaseBean.getData().getCoinBalance().getUsableBalance();

                                long usableDiamondVipBalance = chargeBalanceDataBeanBaseBean.getData().getDiamondVipBalance() == null ? 0
                                        : chargeBalanceDataBeanBaseBean.getData().getDiamondVipBalance().getUsableBalance();

                                // Argument order is code, then diamond, gem, coin and VIP diamond
                                // usable balances.
                                PayResult payResult = new PayResult(
                                        chargeBalanceDataBeanBaseBean.getCode(),
                                        chargeBalanceDataBeanBaseBean.getData().getDiamondBalance().getUsableBalance(),
                                        chargeBalanceDataBeanBaseBean.getData().getGemBalance().getUsableBalance(),
                                        usableCoinBalance,
                                        usableDiamondVipBalance
                                );
                                // event type 5: balance query result
                                PayManager.getInstance().disPatchPayEvent(5, chargeBalanceDataBeanBaseBean.getCode(), payResult);
                            }
                        }
                    }
                });
    }
}
