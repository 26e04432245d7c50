/*
 * Sends three account queries over one Retrofit service. Each query builds a request, sends its
 * key type with its encoded body on the io scheduler, and gets the answer on the main thread
 * through a PaymentObserver that calls the listener.
 */
package com.dallevex.niko.payment.balance;

import androidx.annotation.NonNull;

import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.server.PaymentObserver;
import com.dallevex.niko.libpayment.server.request.OrderBaseRequest;
import com.dallevex.niko.payment.balance.data.server.AccountDetailsService;
import com.dallevex.niko.payment.charge.data.bean.AccountNoticeDataBean;
import com.dallevex.niko.payment.charge.data.bean.BonusListBean;
import com.dallevex.niko.payment.charge.data.bean.ChargeDetailsDataBean;
import com.dallevex.niko.payment.charge.data.request.AccountNoticeRequest;
import com.dallevex.niko.payment.charge.data.request.BonusRequest;

import java.util.Map;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Queries the account's records, its balance notice and the recharge bonuses; answers come on
 * the main thread.
 */
public class AccountDetailsHelper {

    /**
     * Made once for each helper instance from RetrofitManager, and shared by all three queries.
     */
    private final AccountDetailsService mService = RetrofitManager.getInstance().get(AccountDetailsService.class);

    /** One page of the account's journal. */
    public DisposableObserver queryChargeAccountDetails(@NonNull UserInfoBean userInfoBean, String accountType, int pageIndex,
                                                        int pageSize, int journalType, String startDate,
                                                        @NonNull ResponseListener<ChargeDetailsDataBean> listener) {
        // The request carries the user and the page parameters; its encoding becomes the body the
        // service sends.
        JournalListRequest request = new JournalListRequest(userInfoBean, accountType, pageIndex, pageSize, journalType, startDate);
        // The returned observer can be disposed to drop an answer that has not yet arrived, so the
        // listener is not called.
        return mService.loadChargeAccountDetails(request.getKeyType(), request.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PaymentObserver<ChargeDetailsDataBean>(listener));
    }

    /** The notice about balance the account does not own, for the user's country and phone. */
    public DisposableObserver getAccountNotice(@NonNull UserInfoBean userInfoBean, String countryCode, String phoneNumber,
                                               @NonNull ResponseListener<AccountNoticeDataBean> listener) {
        // Country code and phone number go into the request next to the user info.
        AccountNoticeRequest request = new AccountNoticeRequest(userInfoBean, countryCode, phoneNumber);
        return mService.getAccountNotice(request.getKeyType(), request.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PaymentObserver<AccountNoticeDataBean>(listener));
    }

    /**
     * Recharge bonuses for the user; only the user info goes into the request.
     */
    public DisposableObserver queryBonus(@NonNull UserInfoBean userInfoBean, @NonNull ResponseListener<BonusListBean> listener) {
        BonusRequest request = new BonusRequest(userInfoBean);
        // Same path as the other queries: io scheduler for the call, main thread for the listener.
        return mService.queryBonus(request.getKeyType(), request.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PaymentObserver<BonusListBean>(listener));
    }

    /** The journal page asked for. */
    private static class JournalListRequest extends OrderBaseRequest {
        private final String accountType;
        private final int pageIndex;
        private final int pageSize;
        private final int journalType;
        private final String startDate;

        /**
         * userInfo belongs to OrderBaseRequest, so the base map can include it.
         */
        JournalListRequest(UserInfoBean userInfo, String accountType, int pageIndex, int pageSize, int journalType, String startDate) {
            this.userInfo = userInfo;
            this.accountType = accountType;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.journalType = journalType;
            this.startDate = startDate;
        }

        @Override
        public Map<String, Object> toMap() {
            // The base entries come first and the five page keys are added after, so a base entry
            // with the same name would be replaced.
            Map<String, Object> map = super.toMap();
            map.put("accountType", accountType);
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("journalType", journalType);
            map.put("startDate", startDate);
            return map;
        }
    }
}
