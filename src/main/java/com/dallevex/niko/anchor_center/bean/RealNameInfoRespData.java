package com.dallevex.niko.anchor_center.bean;

import java.io.Serializable;

/**
 * The anchor's real-name information as the payment platform returns it: its status is
 * NOREALNAME, PROCESSING, DISABLE or SUCCESS.
 */
public class RealNameInfoRespData implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }
}
