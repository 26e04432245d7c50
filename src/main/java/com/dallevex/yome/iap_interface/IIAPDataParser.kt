/*
 * Converts untyped source objects into the shared SKU detail, purchase and consume-purchase POJOs,
 * with one method for each kind.
 */
package com.dallevex.yome.iap_interface

import com.dallevex.yome.iap_interface.pojo.ConsumePurchasePOJO
import com.dallevex.yome.iap_interface.pojo.PurchasePOJO
import com.dallevex.yome.iap_interface.pojo.SkuDetailPOJO

interface IIAPDataParser {
    fun toSkuDetail(obj: Any): SkuDetailPOJO
    fun toPurchase(obj: Any): PurchasePOJO
    fun toConsumePurchase(obj: Any): ConsumePurchasePOJO
}
