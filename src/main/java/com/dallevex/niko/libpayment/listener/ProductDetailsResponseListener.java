package com.dallevex.niko.libpayment.listener;

import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * 查询商品信息结果回调接口
 */
public interface ProductDetailsResponseListener {
    /**
     * 查询SkuDetails Google Play商品信息返回
     */
    public void onProductDetailsResponse(int responseCode, @Nullable List<SkuDetails> skuDetailsList);
}
