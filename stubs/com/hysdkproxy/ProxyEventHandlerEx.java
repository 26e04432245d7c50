package com.hysdkproxy;

import com.hysdkproxy.proxydata.AuthEvent;

/**
 * Stand-in for the login SDK's wrapped auth replies.
 */
public class ProxyEventHandlerEx {

    public static class ProxyLoginResNGEvent extends LoginEvent.LoginResNGEvent {
        public AuthEvent.AuthBaseEvent event;

        public ProxyLoginResNGEvent(AuthEvent.AuthBaseEvent event) {
            this.uSrvResCode = 4;
            this.event = event;
        }
    }
}
