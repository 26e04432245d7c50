package com.dallevex.niko.common.push.xiaomipush.model;

import java.io.Serializable;

/**
 * The JSON content of a push from the Xiaomi channel; the keys are those of the FCM data.
 */
public class MiPushReceiveModel implements Serializable {

    private String pushId;
    private String servicetype;
    private String messagetype;
    private String title;
    private String action;
    private String actionJson;

    public String getPushId() {
        return pushId;
    }

    public String getServicetype() {
        return servicetype;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getActionJson() {
        return actionJson;
    }
}
