package com.dallevex.yome.iap_interface.pojo;

/**
 * One purchase from a store's payment flow, as IIAPDataParser.toPurchase makes it from the store's
 * own object. The bound services make none: the NOP service fails startPay.
 */
public class PurchasePOJO {
}
