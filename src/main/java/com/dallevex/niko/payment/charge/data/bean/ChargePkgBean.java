/*
 * Result type of ChargeHelper.loadChargePkgs. Gson fills chargePkgList from the JSON key pkgList
 * and leaves it null when that key is absent.
 */
package com.dallevex.niko.payment.charge.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChargePkgBean implements Serializable {

    private static final long serialVersionUID = -8715639003784665892L;

    @SerializedName("pkgList")
    private List<ChargePkgItemBean> chargePkgList;

    public List<ChargePkgItemBean> getChargePkgList() {
        return chargePkgList;
    }

    public void setChargePkgList(List<ChargePkgItemBean> chargePkgList) {
        this.chargePkgList = chargePkgList;
    }

}
