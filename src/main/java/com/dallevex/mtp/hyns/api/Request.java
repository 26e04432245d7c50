/*
 * Immutable request built through Builder, whose fields start at 0, false or null unless set.
 * build copies each builder field into a public final field. The body array is stored as given,
 * not copied, so changing it after build changes the request. NSDefaultApis' LongLink reads only
 * cgi, body and totalTimeout. There, a null cgi or an empty cgi posts to the transporter's address
 * as is, and a null body is sent as empty.
 */
package com.dallevex.mtp.hyns.api;

/**
 * A request sent through the link: a command id, the cgi it goes to and its body, with how it is
 * to be sent.
 */
public class Request {
    public final int cmdId;
    public final String cgi;
    public final byte[] body;
    public final int retryCount;
    public final int channel;
    public final boolean limitFlow;
    public final boolean limitFrequency;
    public final int totalTimeout;
    public final int priority;
    public final boolean networkStatusSensitive;

    /**
     * Reads the builder once, so later changes to the same builder do not affect this request.
     */
    private Request(Builder builder) {
        cmdId = builder.cmdId;
        cgi = builder.cgi;
        body = builder.body;
        retryCount = builder.retryCount;
        channel = builder.channel;
        limitFlow = builder.limitFlow;
        limitFrequency = builder.limitFrequency;
        totalTimeout = builder.totalTimeout;
        priority = builder.priority;
        networkStatusSensitive = builder.networkStatusSensitive;
    }

    /**
     * Each setter returns the builder for chaining; calling a setter twice keeps the last value.
     */
    public static class Builder {
        private int cmdId;
        private String cgi;
        private byte[] body;
        private int retryCount;
        private int channel;
        private boolean limitFlow;
        private boolean limitFrequency;
        private int totalTimeout;
        private int priority;
        private boolean networkStatusSensitive;

        public Builder cmdId(int cmdId) {
            this.cmdId = cmdId;
            return this;
        }

        public Builder cgi(String cgi) {
            this.cgi = cgi;
            return this;
        }

        public Builder body(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder channel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder limitFlow(boolean limitFlow) {
            this.limitFlow = limitFlow;
            return this;
        }

        public Builder limitFrequency(boolean limitFrequency) {
            this.limitFrequency = limitFrequency;
            return this;
        }

        /**
         * Milliseconds for the whole call; 0 for no limit.
         */
        public Builder totalTimeout(int totalTimeout) {
            this.totalTimeout = totalTimeout;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder networkStatusSensitive(boolean networkStatusSensitive) {
            this.networkStatusSensitive = networkStatusSensitive;
            return this;
        }

        /**
         * Each call makes a new Request from the builder's current values, so one builder can
         * produce several requests.
         */
        public Request build() {
            return new Request(this);
        }
    }
}
