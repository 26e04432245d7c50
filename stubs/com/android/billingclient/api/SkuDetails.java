/*
 * Stand-in for Play Billing's SkuDetails (com.android.billingclient.api): the served billing 4.0.0 lacks
 * members the app calls, and billing can't be had here anyway. A product's details as Google Play
 * reports them, read from their JSON. The stand-in client finds none; only a caller that builds one
 * itself (a test) has any.
 */
package com.android.billingclient.api;


import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final String originalJson;
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.parsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }

    public String getPrice() {
        return parsedJson.optString("price");
    }

    public long getPriceAmountMicros() {
        return parsedJson.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return parsedJson.optString("price_currency_code");
    }

    public String getTitle() {
        return parsedJson.optString("title");
    }

    public String getDescription() {
        return parsedJson.optString("description");
    }

    public String getSubscriptionPeriod() {
        return parsedJson.optString("subscriptionPeriod");
    }

    public String getFreeTrialPeriod() {
        return parsedJson.optString("freeTrialPeriod");
    }

    public String getIntroductoryPrice() {
        return parsedJson.optString("introductoryPrice");
    }

    public long getIntroductoryPriceAmountMicros() {
        return parsedJson.optLong("introductoryPriceAmountMicros");
    }

    public String getIntroductoryPricePeriod() {
        return parsedJson.optString("introductoryPricePeriod");
    }

    /** The number of billing cycles at the introductory price, as the text the JSON holds. */
    public String getIntroductoryPriceCycles() {
        return parsedJson.optString("introductoryPriceCycles");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
