/*
 * Holds one account's usable balance as the raw string from JSON key "useableBalance", with its
 * account type, and parses it into a number when read.
 */
package com.dallevex.niko.payment.balance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 余额对应的account对象 此部分数据为支付平台接口原始数据
 */
public class BalanceAccountBean implements Serializable {

    private static final long serialVersionUID = 3043995922272281467L;
    @SerializedName("useableBalance")
    private String usableBalance;
    private String accountType;

    /**
     * Parses with Double.valueOf and truncates toward zero, so "12.9" gives 12. A null or
     * non-numeric string throws inside the try, is printed, and gives 0.
     */
    public long getUsableBalance() {
        Double d;
        try {
            d = Double.valueOf(usableBalance);
        } catch (Exception e) {
            e.printStackTrace();
            d = null;
        }
        if (d != null) {
            return d.longValue();
        } else {
            return 0;
        }
    }

    /**
     * Same parse, but the fraction is kept, so "12.9" gives 12.9. A failed parse leaves the
     * initial 0.0.
     */
    public Double getUsableDoubleBalance(){
        Double d = 0d;
        try{
            d = Double.valueOf(usableBalance);
        }catch (Exception e){
            e.printStackTrace();
        }
        return d;
    }

    public void setUsableBalance(String usableBalance) {
        this.usableBalance = usableBalance;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
