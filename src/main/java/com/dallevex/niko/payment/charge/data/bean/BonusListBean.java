/*
 * Wraps a list of recharge bonuses and hands it back unchanged through getBonus.
 */
package com.dallevex.niko.payment.charge.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The bonuses configured for recharges.
 */
public class BonusListBean implements Serializable {

    private List<BonusBean> bonus;

    public List<BonusBean> getBonus() {
        return bonus;
    }
}
