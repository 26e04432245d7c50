/*
 * Down-packet response carrying a fan's nickname and an anchor's nickname, on top of the TransType
 * inherited from BaseTransDownPacketRsp.
 */
package com.dallevex.niko.common.bean;

import java.io.Serializable;

public class TransDownAnchorPacketRsp extends BaseTransDownPacketRsp implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 3386330315434235837L;

    /**
     * 粉丝昵称
     */
    private String fanName;

    /**
     * 主播昵称
     */
    private String anchorName;

    public TransDownAnchorPacketRsp() {}

    public TransDownAnchorPacketRsp(String fanName, String anchorName) {
        this.fanName = fanName;
        this.anchorName = anchorName;
    }

    public String getFanName() {
        return fanName;
    }

    public void setFanName(String fanName) {
        this.fanName = fanName;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }
}
