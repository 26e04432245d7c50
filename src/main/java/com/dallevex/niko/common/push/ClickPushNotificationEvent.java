/*
 * Payload-free event, built with the fixed code 100009, that the receiver posts when a push
 * notification is tapped.
 */
package com.dallevex.niko.common.push;

import com.dallevex.niko.basebiz.common.EventCenter;

public class ClickPushNotificationEvent extends EventCenter<Void>{

    public ClickPushNotificationEvent() {
        super(100009);
    }
}
