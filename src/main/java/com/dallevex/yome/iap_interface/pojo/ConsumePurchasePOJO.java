package com.dallevex.yome.iap_interface.pojo;

/**
 * The result of consuming a purchase, as IIAPDataParser.toConsumePurchase makes it from the store's
 * own object. The bound services make none: the NOP service fails consume.
 */
public class ConsumePurchasePOJO {
}
