package com.dallevex.hybrid.react.oak;

import java.util.Map;

/**
 * Receives statistics reports under the names kOpenSuccess, kMonitorEvent and kDownloadEvent.
 */
public interface ISDKEventHandler {
    /**
     * SDK 事件回调
     *
     * @param event  事件名称
     * @param params 事件上传参数
     */
    void event(String event, Map<String, Object> params);
}
