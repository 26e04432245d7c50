/*
 * Forwards a request from JavaScript to the host's request handler and settles a promise with the
 * reply. The map argument is converted and wrapped read-only before the handler sees it. The reply
 * bytes are decoded as a UniPacket only to read its code. Either way the raw bytes go back to
 * JavaScript as Base64: the promise resolves on code 0 and rejects otherwise.
 */
package com.dallevex.hybrid.react.modules;

import com.duowan.jce.wup.UniPacket;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.core.IReactRequestHandler;
import com.dallevex.hybrid.react.core.JceError;
import com.dallevex.hybrid.react.utils.ReactConvertUtil;
import com.dallevex.mtp.hyns.wup.WupUtil;
import com.dallevex.mtp.utils.Base64;

import java.util.Collections;
import java.util.Map;

/**
 * 数据中心模块
 */
public final class HYRNDataCenter extends ReactContextBaseJavaModule {

    private static final String TAG = "HYRNDataCenter";

    public HYRNDataCenter(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "HYDataCenter";
    }

    @ReactMethod  //android回调使用promise
    public void sendRequest(final ReadableMap response, final Integer data, final Promise promise) {
        Map<String, Object> map = ReactConvertUtil.toMap(response);
        // Stays null when conversion yields null, so the handler may receive a null map.
        Map<String, Object> unmodifiableMap = null;
        if (map != null) {
            unmodifiableMap = Collections.unmodifiableMap(map);
        }
        HYReact.getReactRequestHandler().jceRequest(unmodifiableMap, data, new IReactRequestHandler.JceCallback() {
            @Override
            public void onResponse(byte[] bytes) {
                ReactLog.debug(TAG, "sendRequest onResponse");
                UniPacket packet = new UniPacket();
                packet.decode(bytes);
                // JavaScript receives the whole reply, not the decoded packet.
                String encodeToString = Base64.encodeToString(bytes);
                if (promise != null) {
                    int code;
                    try {
                        code = WupUtil.getCode(packet, "");
                    } catch (Exception e) {
                        // A failure while reading the code is routed through onError, so the
                        // promise is rejected with code "-1".
                        onError(new JceError(-1, "WupUtil.getCode failed", e));
                        return;
                    }
                    if (code != 0) {
                        // For example, a reply whose code is 5 rejects with code "5" and the
                        // Base64 reply as the message, so JavaScript can still decode the body.
                        promise.reject(Integer.toString(code), encodeToString);
                    } else {
                        promise.resolve(encodeToString);
                    }
                }
            }

            @Override
            public void onError(JceError jceError) {
                ReactLog.debug(TAG, "sendRequest onError");
                if (promise == null) {
                    return;
                }

                if (jceError != null) {
                    promise.reject(Integer.toString(jceError.getCode()), jceError.getMessage());
                }
            }
        });
    }
}
