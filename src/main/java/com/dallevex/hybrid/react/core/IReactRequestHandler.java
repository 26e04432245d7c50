/*
 * Sends a request built from a map and version, answering with raw bytes or a JceError.
 */
package com.dallevex.hybrid.react.core;

import java.util.Map;

public interface IReactRequestHandler {
    interface JceCallback {
        void onResponse(byte[] data);

        void onError(JceError error);
    }

    void jceRequest(Map<String, Object> map, int version, JceCallback callback);
}
