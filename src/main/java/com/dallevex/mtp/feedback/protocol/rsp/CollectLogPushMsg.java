/*
 * Carries the details of a pushed request to collect logs.
 */
package com.dallevex.mtp.feedback.protocol.rsp;

/**
 * Pushed request to collect logs.
 */
public class CollectLogPushMsg {

    public static class Detail {
        private long logDeadlineTime;
        private String deviceType;
        private String appVersion;

        public long getLogDeadlineTime() {
            return logDeadlineTime;
        }

        /**
         * Case-insensitive match on "android"; a null or other deviceType gives false.
         */
        public boolean isAndroidDevice() {
            return "android".equalsIgnoreCase(deviceType);
        }

        public String getAppVersion() {
            return appVersion;
        }
    }
}
