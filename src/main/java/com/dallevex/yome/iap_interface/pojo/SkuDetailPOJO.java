/*
 * Carries one store product's details as a mutable bean: each getter and setter returns or stores
 * the value unchanged, with no validation, defaults or copying. Prices appear twice, as display
 * strings and as long amounts, and nothing here keeps each pair in step, so whoever fills the
 * object must set both. Reference fields stay null until set, numeric fields start at zero and
 * isRewarded at false.
 */
package com.dallevex.yome.iap_interface.pojo;

public class SkuDetailPOJO {

    /**
     * Identifier of the product; queryProductDetail takes a list of such ids, while startPay takes
     * the whole object.
     */
    private String productId;
    /**
     * Product type kept as free text; nothing here restricts which values it may hold.
     */
    private String type;
    /**
     * Price as a display string; its numeric counterpart is microsPrice, and the class never
     * derives one from the other.
     */
    private String price;
    private String currency;
    /**
     * Long amount paired with price; zero means either unset or a real zero, since the class
     * cannot tell the two apart.
     */
    private long microsPrice;
    private String productName;
    private String productDesc;
    private String subscriptionPeriod;
    private String subsIntroductoryPrice;
    /**
     * Long amount paired with subsIntroductoryPrice, set separately like the other pairs.
     */
    private long subsIntroductoryPriceMicros;
    private String subsIntroductoryPeriod;
    /**
     * The cycle count is stored as a String, not a number, so callers must parse it themselves.
     */
    private String subsIntroductoryPeriodCycles;
    private String subsFreeTrialPeriod;
    private String subsGroupId;
    private String subsGroupTitle;
    /**
     * Int level, zero until set; the class gives it no meaning or range check.
     */
    private int subsProductLevel;
    /**
     * Stored as a plain String and never parsed here, so it can disagree with the typed fields if
     * they are set separately.
     */
    private String originalJson;
    private String iconUrl;
    /**
     * Because of the is prefix, its accessors are isRewarded() and setRewarded(), not
     * getIsRewarded().
     */
    private boolean isRewarded;
    private String originalPrice; // 折扣前原始价格
    /**
     * Long amount paired with originalPrice; like the other pairs, it is set independently.
     */
    private long originalPriceAmountMicros;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getMicrosPrice() {
        return microsPrice;
    }

    public void setMicrosPrice(long microsPrice) {
        this.microsPrice = microsPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public void setSubscriptionPeriod(String subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSubsIntroductoryPrice() {
        return subsIntroductoryPrice;
    }

    public void setSubsIntroductoryPrice(String subsIntroductoryPrice) {
        this.subsIntroductoryPrice = subsIntroductoryPrice;
    }

    public long getSubsIntroductoryPriceMicros() {
        return subsIntroductoryPriceMicros;
    }

    public void setSubsIntroductoryPriceMicros(long subsIntroductoryPriceMicros) {
        this.subsIntroductoryPriceMicros = subsIntroductoryPriceMicros;
    }

    public String getSubsIntroductoryPeriod() {
        return subsIntroductoryPeriod;
    }

    public void setSubsIntroductoryPeriod(String subsIntroductoryPeriod) {
        this.subsIntroductoryPeriod = subsIntroductoryPeriod;
    }

    public String getSubsIntroductoryPeriodCycles() {
        return subsIntroductoryPeriodCycles;
    }

    public void setSubsIntroductoryPeriodCycles(String subsIntroductoryPeriodCycles) {
        this.subsIntroductoryPeriodCycles = subsIntroductoryPeriodCycles;
    }

    public String getSubsFreeTrialPeriod() {
        return subsFreeTrialPeriod;
    }

    public void setSubsFreeTrialPeriod(String subsFreeTrialPeriod) {
        this.subsFreeTrialPeriod = subsFreeTrialPeriod;
    }

    public String getSubsGroupId() {
        return subsGroupId;
    }

    public void setSubsGroupId(String subsGroupId) {
        this.subsGroupId = subsGroupId;
    }

    public String getSubsGroupTitle() {
        return subsGroupTitle;
    }

    public void setSubsGroupTitle(String subsGroupTitle) {
        this.subsGroupTitle = subsGroupTitle;
    }

    public int getSubsProductLevel() {
        return subsProductLevel;
    }

    public void setSubsProductLevel(int subsProductLevel) {
        this.subsProductLevel = subsProductLevel;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isRewarded() {
        return isRewarded;
    }

    /**
     * The parameter drops the is prefix, so the assignment reaches the field without needing this.
     */
    public void setRewarded(boolean rewarded) {
        isRewarded = rewarded;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getOriginalPriceAmountMicros() {
        return originalPriceAmountMicros;
    }

    public void setOriginalPriceAmountMicros(long originalPriceAmountMicros) {
        this.originalPriceAmountMicros = originalPriceAmountMicros;
    }

    @Override
    public String toString() {
        // Quotes string fields but not numbers or booleans, so a null productId prints as
        // productId='null'; originalJson is printed in full, which can make the line long.
        return "SkuDetailPOJO{" +
                "productId='" + productId + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", currency='" + currency + '\'' +
                ", microsPrice=" + microsPrice +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", subscriptionPeriod='" + subscriptionPeriod + '\'' +
                ", subsIntroductoryPrice='" + subsIntroductoryPrice + '\'' +
                ", subsIntroductoryPriceMicros=" + subsIntroductoryPriceMicros +
                ", subsIntroductoryPeriod='" + subsIntroductoryPeriod + '\'' +
                ", subsIntroductoryPeriodCycles='" + subsIntroductoryPeriodCycles + '\'' +
                ", subsFreeTrialPeriod='" + subsFreeTrialPeriod + '\'' +
                ", subsGroupId='" + subsGroupId + '\'' +
                ", subsGroupTitle='" + subsGroupTitle + '\'' +
                ", subsProductLevel=" + subsProductLevel +
                ", originalJson='" + originalJson + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", isRewarded=" + isRewarded +
                ", originalPrice='" + originalPrice + '\'' +
                ", originalPriceAmountMicros=" + originalPriceAmountMicros +
                '}';
    }
}
