package com.dallevex.sdk.live.yyproto;

/**
 * Events of the login protocol, read from the bytes the media layer hands up.
 */
public class ProtoEvent {

    public static class ProtoEvtLoginRes extends HPMarshaller {
        public int res;
        public long uid;

        public void unmarshal(byte[] data) {
            super.unmarshall(data);
            res = popInt();
            uid = popInt64();
        }
    }
}
