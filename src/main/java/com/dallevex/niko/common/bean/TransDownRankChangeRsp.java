/*
 * Down-packet response carrying only a package-visible int type alongside the inherited TransType;
 * an unset type reads as 0.
 */
package com.dallevex.niko.common.bean;

import java.io.Serializable;

public class TransDownRankChangeRsp extends BaseTransDownPacketRsp implements Serializable {

    private static final long serialVersionUID = 3386330315434235837L;
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
