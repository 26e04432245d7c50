/*
 * Loads the charge balance through BalanceHelper and reports success or failure to the attached
 * BalanceView. It registers the request with addDisposable so the base presenter can cancel it.
 */
package com.dallevex.niko.payment.balance.ui.presenter;

import androidx.annotation.NonNull;

import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.payment.balance.data.BalanceHelper;
import com.dallevex.niko.payment.balance.ui.view.BalanceView;
import com.dallevex.niko.payment.charge.data.bean.ChargeBalanceDataBean;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.observers.DisposableObserver;

/**
 * 余额Presenter
 */

public class BalancePresenter extends AbsBasePresenter<BalanceView> {

    private BalanceHelper mBalanceHelper;

    public BalancePresenter() {
        super();
        mBalanceHelper = new BalanceHelper();
    }

    /**
     * Code 200 with non-null data passes the whole data bean to the view. Anything else, including
     * 200 with null data, gets a fixed failure message. No view call happens when the view is
     * detached.
     */
    public void getChargeBalance(@NonNull UserInfoBean userInfoBean) {
        DisposableObserver disposableObserver = mBalanceHelper.getChargeBalance(userInfoBean, new ResponseListener<ChargeBalanceDataBean>() {
            @Override
            public void onResponse(int code, ChargeBalanceDataBean data) {
                if (getView() != null) {
                    if (code == 200 && data != null) {
                        getView().showLoadBalanceSuccess(data);
                    } else {
                        getView().showLoadBalanceFailed(code, "get charge balance failed!");
                    }
                }
            }
        });
        addDisposable(disposableObserver);
    }
}
