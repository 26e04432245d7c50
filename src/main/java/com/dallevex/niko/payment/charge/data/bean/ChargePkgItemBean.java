package com.dallevex.niko.payment.charge.data.bean;

import java.io.Serializable;

/**
 * One recharge package: the diamonds it gives and its price.
 */
public class ChargePkgItemBean implements Serializable {

    private long diamond;

    private double money;

    public long getDiamond() {
        return diamond;
    }

    public double getMoney() {
        return money;
    }
}
