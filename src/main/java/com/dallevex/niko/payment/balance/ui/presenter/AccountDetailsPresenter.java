/*
 * Drives the account-details screen. Each public method asks AccountDetailsHelper for one query
 * and passes a listener that forwards the result to the attached view. It hands the returned
 * observer to addDisposable so the base presenter can dispose of it. Every callback checks
 * getView() for null first, so a reply that arrives after the view is gone is dropped.
 */
package com.dallevex.niko.payment.balance.ui.presenter;

import androidx.annotation.NonNull;

import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.payment.balance.AccountDetailsHelper;
import com.dallevex.niko.payment.balance.ui.view.AccountDetailsView;
import com.dallevex.niko.payment.charge.data.bean.AccountNoticeDataBean;
import com.dallevex.niko.payment.charge.data.bean.BonusListBean;
import com.dallevex.niko.payment.charge.data.bean.ChargeDetailsDataBean;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.observers.DisposableObserver;

/**
 * 账户明细 Presenter
 */

public class AccountDetailsPresenter extends AbsBasePresenter<AccountDetailsView> {

    /**
     * Created once in the constructor and shared by all three queries.
     */
    private AccountDetailsHelper mAccountDetailsHelper;

    public AccountDetailsPresenter() {
        super();
        mAccountDetailsHelper = new AccountDetailsHelper();
    }

    /**
     * On success the view gets the requested pageSize, not the length of the returned list. Any
     * other case reports the code, so code 500 gives showLoadDetailsFailed(500, "failed:500"). A
     * 200 reply with null data gives "failed:200".
     */
    public void queryChargeAccountDetails(@NonNull UserInfoBean userInfoBean, String accountType, final int pageIndex, final int pageSize, int journalType, String startDate) {
        DisposableObserver disposableObserver = mAccountDetailsHelper.queryChargeAccountDetails(userInfoBean, accountType, pageIndex, pageSize, journalType, startDate,
                new ResponseListener<ChargeDetailsDataBean>() {
                    @Override
                    public void onResponse(int code, ChargeDetailsDataBean data) {
                        if (getView() != null) {
                            if (code == 200 && data != null) {
                                getView().showLoadDetailsSuccess(pageSize, data.getJournalList());
                            } else {
                                getView().showLoadDetailsFailed(code, "failed:" + code);
                            }
                        }
                    }
                }
        );
        addDisposable(disposableObserver);
    }

    /**
     * The notice dialog is shown only for code 200 with a non-null notice; every other outcome is
     * silent, with no failure callback to the view.
     */
    public void getAccountNotice(@NonNull UserInfoBean userInfoBean, String countryCode, String phoneNumber) {
        DisposableObserver disposableObserver = mAccountDetailsHelper.getAccountNotice(userInfoBean, countryCode, phoneNumber,
                new ResponseListener<AccountNoticeDataBean>() {
                    @Override
                    public void onResponse(int code, AccountNoticeDataBean data) {
                        if (getView() != null && code == 200 && data != null && data.getNotice() != null) {
                                getView().showNoticeDialog(data.getNotice());
                        }
                    }
                }
        );
        addDisposable(disposableObserver);
    }


    /**
     * Only a non-empty bonus list reaches the view. An empty or missing list and non-200 codes are
     * all ignored.
     */
    public void queryBonus(@NonNull UserInfoBean userInfoBean) {
        DisposableObserver disposableObserver = mAccountDetailsHelper.queryBonus(userInfoBean,
                new ResponseListener<BonusListBean>() {
                    @Override
                    public void onResponse(int code, BonusListBean data) {
                        if (getView() != null && code == 200 && data != null && data.getBonus() != null) {
                            if (data.getBonus().size() > 0) {
                                getView().onQueryBonusSuccess(data.getBonus());
                            }
                        }
                    }
                }
        );
        addDisposable(disposableObserver);
    }
}
