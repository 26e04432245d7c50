/*
 * Extra data on a journal entry. ChargeDetailsBean prefixes its description when titleType equals
 * "system".
 */
package com.dallevex.niko.payment.charge.data.bean;

import java.io.Serializable;

public class ChargeInfoBean implements Serializable {

    private String titleType;

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

}
