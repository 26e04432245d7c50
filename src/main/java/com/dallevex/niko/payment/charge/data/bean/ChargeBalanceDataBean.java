/*
 * Carries four account balances, each a BalanceAccountBean. @SerializedName maps the JSON keys
 * coin, diamond, vdo and gem onto longer field names. A key missing from the JSON leaves its field
 * null, so each getter may return null.
 */
package com.dallevex.niko.payment.charge.data.bean;

import com.google.gson.annotations.SerializedName;
import com.dallevex.niko.payment.balance.data.bean.BalanceAccountBean;

import java.io.Serializable;

public class ChargeBalanceDataBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored or passed instances readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = -2802053147743273010L;
    @SerializedName("coin")
    private BalanceAccountBean coinBalance;
    @SerializedName("diamond")
    private BalanceAccountBean diamondBalance;
    /**
     * The Java field can be renamed freely, but the string "vdo" must keep matching the key in the
     * JSON.
     */
    @SerializedName("vdo")
    private BalanceAccountBean diamondVipBalance;
    @SerializedName("gem")
    private BalanceAccountBean gemBalance;

    public BalanceAccountBean getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(BalanceAccountBean coinBalance) {
        this.coinBalance = coinBalance;
    }

    public BalanceAccountBean getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(BalanceAccountBean diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public BalanceAccountBean getGemBalance() {
        return gemBalance;
    }

    public void setGemBalance(BalanceAccountBean gemBalance) {
        this.gemBalance = gemBalance;
    }

    public BalanceAccountBean getDiamondVipBalance() {
        return diamondVipBalance;
    }

    public void setDiamondVipBalance(BalanceAccountBean diamondVipBalance) {
        this.diamondVipBalance = diamondVipBalance;
    }
}
