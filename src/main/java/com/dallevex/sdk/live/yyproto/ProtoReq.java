package com.dallevex.sdk.live.yyproto;

/**
 * Requests of the service protocol: subscribing to and leaving a service type.
 */
public class ProtoReq {

    public static class SubSvcType extends HPMarshaller {
        public int svcType;
        public String context;

        public SubSvcType(int svcType) {
            this.svcType = svcType;
        }
    }

    public static class UnSubSvcType extends HPMarshaller {
        public int svcType;
        public String context;

        public UnSubSvcType(int svcType) {
            this.svcType = svcType;
        }
    }
}
