/*
 * Down-packet response whose payload is a list of TransDownPacketRspContent entries, each
 * describing a violation and its penalty. The list is null until set and is stored and returned by
 * reference.
 */
package com.dallevex.niko.common.bean;

import java.io.Serializable;
import java.util.List;

public class TransDownPacketRsp extends BaseTransDownPacketRsp implements Serializable{

    private static final long serialVersionUID = 3386480315434235837L;
    private List<TransDownPacketRspContent> transDownPacketRspContent;

    public List<TransDownPacketRspContent> getTransDownPacketRspContent() {
        return transDownPacketRspContent;
    }

    public void setTransDownPacketRspContent(List<TransDownPacketRspContent> transDownPacketRspContent) {
        this.transDownPacketRspContent = transDownPacketRspContent;
    }
}
