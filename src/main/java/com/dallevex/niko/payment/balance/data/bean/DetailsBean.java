/*
 * Read-only contract for one balance-change record, so the details screen can show records of any
 * implementing type through List<? extends DetailsBean>.
 */
package com.dallevex.niko.payment.balance.data.bean;

public interface DetailsBean {
    /**
     * 获取变动描述
     */
    String getDescription();

    String getSourceDescription();

    /**
     * 获取交易时间
     */
    String getDealTime();

    String getSourceDealTime();

    /**
     * @return 金额
     */
    String getAmount();

    /**
     * 获取币种
     */
    String getAccountType();


    /**
     * 获取资金变动单位
     */
    String getUnit();

    /**
     * 获取交易类型
     */
    String getChangeType();

    boolean isExpend();
}
