package com.dallevex.niko.payment.balance;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.payment.balance.data.BalanceHelper;
import com.dallevex.niko.payment.charge.data.bean.ChargeBalanceDataBean;

import java.util.concurrent.TimeUnit;

import huya.com.libcommon.udb.UserMgr;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Refreshes the logged-in user's balances from the server; the answer reaches PayManager, which
 * tells its balance listeners.
 */
public class BalanceUpdater {

    private static final String TAG = "BalanceUpdater";

    /** How long a delayed update waits, for the server to book a payment first. */
    private static final long DELAY_SECONDS = 3;

    private static final BalanceUpdater sInstance = new BalanceUpdater();

    private final BalanceHelper mBalanceHelper = new BalanceHelper();

    private Disposable mDelayDisposable;

    public static BalanceUpdater getInstance() {
        return sInstance;
    }

    /** Loads the balances at start when a user is logged in, and each time a user logs in. */
    public void init() {
        UserMgr.getInstance().getLoginStateSubject().distinctUntilChanged().filter(logged -> logged)
                .subscribe(logged -> ThreadUtils.runOnMainThread(this::updateBalanceNow),
                        throwable -> KLog.error(TAG, throwable));
    }

    /** Queries the balances now; does nothing while logged out. */
    public void updateBalanceNow() {
        if (!UserMgr.getInstance().isLogged() || UserMgr.getInstance().getUserInfo() == null) {
            return;
        }
        mBalanceHelper.getChargeBalance(UserMgr.getInstance().getUserInfo(), new ResponseListener<ChargeBalanceDataBean>() {
            @Override
            public void onResponse(int code, ChargeBalanceDataBean data) {
                KLog.info(TAG, "balance updated, code=" + code);
            }
        });
    }

    /** Queries the balances a little later; a delayed update still waiting is replaced. */
    public synchronized void updateBalanceDelay() {
        if (mDelayDisposable != null && !mDelayDisposable.isDisposed()) {
            mDelayDisposable.dispose();
        }
        mDelayDisposable = Observable.timer(DELAY_SECONDS, TimeUnit.SECONDS)
                .subscribe(ignore -> ThreadUtils.runOnMainThread(this::updateBalanceNow),
                        throwable -> KLog.error(TAG, throwable));
    }
}
