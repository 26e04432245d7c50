package com.hysdkproxy.proxydata;

/**
 * Stand-in for the login SDK's auth results. uiAction 0 is success; otherwise errCode and
 * description tell why. context is the request context the caller passed.
 */
public class AuthEvent {

    public static class AuthBaseEvent {
        public String context = "";
        public int uiAction;
        public int errCode;
        public String description = "";

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{context=" + context + ", uiAction=" + uiAction
                    + ", errCode=" + errCode + ", description=" + description + "}";
        }
    }

    public static class LoginEvent extends AuthBaseEvent {
        public String uid;
        public String mobileMask;
        public String emailMask;
        public String passport;

        public String getUid() {
            return uid;
        }
    }

    public static class AnonymousEvent extends AuthBaseEvent {
        public String uid;

        public String getUid() {
            return uid;
        }
    }

    public static class SendSmsEvent extends AuthBaseEvent {
    }

    public static class VerifySmsCodeEvent extends AuthBaseEvent {
    }

    public static class SmsModPwdEvent extends AuthBaseEvent {
    }

    /**
     * The request got no answer from the service.
     */
    public static class TimeoutEvent extends AuthBaseEvent {
    }
}
