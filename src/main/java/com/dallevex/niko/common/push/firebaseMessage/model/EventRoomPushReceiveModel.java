/*
 * Serializable holder for two string fields, an lcid and an action, read from a push payload and
 * exposed only through plain getters and setters.
 */
package com.dallevex.niko.common.push.firebaseMessage.model;

import java.io.Serializable;

public class EventRoomPushReceiveModel implements Serializable {
    private String lcid;
    private String action;

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
