/*
 * Defines the in-app purchase contract shared by the Google and Huawei service interfaces. It
 * covers setup, support and login checks as Integer Singles, product lookup, payment returning
 * purchases, consuming a purchase token, and forwarding activity results.
 */
package com.dallevex.yome.iap_interface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dallevex.yome.iap_interface.pojo.ConsumePurchasePOJO;
import com.dallevex.yome.iap_interface.pojo.PurchasePOJO;
import com.dallevex.yome.iap_interface.pojo.SkuDetailPOJO;

import io.reactivex.Single;

import java.util.List;

public interface IIAPService {

    void init(Context context);

    Single<Integer> isSupported();

    Single<Integer> launchLogin(Activity activity);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 查询sku详情
     */
    Single<List<SkuDetailPOJO>> queryProductDetail(String priceType, List<String> productId);

    Single<List<PurchasePOJO>> startPay(Activity activity, SkuDetailPOJO pojo, String mb);

    Single<ConsumePurchasePOJO> consume(String purchaseToken);
}
