/*
 * Holds the channel and result of a web share, plus a version field initialised to "1.0".
 */
package com.dallevex.niko.common.webview.event;

public class EventWebShareResult {
    private String channel;
    private String result;
    private String version = "1.0";

    public EventWebShareResult(String channel, String result) {
        this.channel = channel;
        this.result = result;
    }
}
