/*
 * Abstract Serializable base for the down-packet responses, holding the TransType string that each
 * subclass inherits.
 */
package com.dallevex.niko.common.bean;

public abstract class BaseTransDownPacketRsp implements java.io.Serializable {

    private String TransType;

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }
}
