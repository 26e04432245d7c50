package com.hysdkproxy;

/**
 * Stand-in for the login SDK's events: a new login of the account elsewhere, and the reply to an
 * auth request.
 */
public class LoginEvent {

    public static class ETNewLogin {
        public long uid;
        public int uReason;
        public byte[] strReason;
    }

    public static class LoginResNGEvent {
        /**
         * 4 when the reply is a ProxyEventHandlerEx.ProxyLoginResNGEvent carrying an auth event.
         */
        public int uSrvResCode;
    }
}
