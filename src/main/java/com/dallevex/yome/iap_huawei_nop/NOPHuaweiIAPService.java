/*
 * Implements the Huawei in-app purchase service as a no-op: each method logs a warning and returns
 * at once without contacting any store. The Single-returning calls fall into two groups. The
 * support and login checks succeed with the value -1. Payment, product query and consume fail with
 * an IAPException tagged HUAWEI with code -1, so subscribers get onError for those.
 * onActivityResult reports the result as not handled.
 */
package com.dallevex.yome.iap_huawei_nop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.util.KLog;
import com.dallevex.yome.iap_interface.IAPException;
import com.dallevex.yome.iap_interface.IAPManager;
import com.dallevex.yome.iap_interface.IHuaweiIAPService;
import com.dallevex.yome.iap_interface.pojo.ConsumePurchasePOJO;
import com.dallevex.yome.iap_interface.pojo.PurchasePOJO;
import com.dallevex.yome.iap_interface.pojo.SkuDetailPOJO;

import io.reactivex.Single;

import java.util.List;

public class NOPHuaweiIAPService extends AbsXService implements IHuaweiIAPService {

    /**
     * One failure code shared by every method here; it is an instance field but never changes.
     */
    private final int ORDER_STATE_FAILED = -1;

    @Override
    public void init(Context context) {
        KLog.warn("NOP HuaweiIAPService , ignore init() call!");
    }

    @Override
    public Single<Integer> isSupported() {
        KLog.warn("NOP HuaweiIAPService , ignore isSupported() call , return ORDER_STATE_FAILED(-1)!");
        // Emits -1 as a normal success value, so callers must check the number rather than rely on
        // onError.
        return Single.just(ORDER_STATE_FAILED);
    }

    @Override
    public Single<Integer> launchLogin(Activity context) {
        KLog.warn("NOP HuaweiIAPService , ignore launchLogin() call , return ORDER_STATE_FAILED(-1)!");
        return Single.just(ORDER_STATE_FAILED);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        KLog.warn("NOP HuaweiIAPService , ignore onActivityResult() call!");
        // False tells the caller that this service did not consume the activity result.
        return false;
    }

    @Override
    public Single<List<PurchasePOJO>> startPay(Activity activity, SkuDetailPOJO skuDetailPOJO, String developerChallenge) {
        KLog.warn("NOP HuaweiIAPService , ignore startPay() call , throw error ORDER_STATE_FAILED(-1)!");
        return Single.error(new IAPException(IAPManager.IAPType.HUAWEI, ORDER_STATE_FAILED));
    }

    @Override
    public Single<List<SkuDetailPOJO>> queryProductDetail(String purchaseType, List<String> productIdList) {
        KLog.warn("NOP HuaweiIAPService , ignore queryProductDetail() call , throw error ORDER_STATE_FAILED(-1)!");
        return Single.error(new IAPException(IAPManager.IAPType.HUAWEI, ORDER_STATE_FAILED));
    }

    @Override
    public Single<ConsumePurchasePOJO> consume(String purchase) {
        KLog.warn("NOP HuaweiIAPService , ignore consume() call , throw error ORDER_STATE_FAILED(-1)!");
        return Single.error(new IAPException(IAPManager.IAPType.HUAWEI, ORDER_STATE_FAILED));
    }
}
