/*
 * Carries one boolean result, set when the event is built and still changeable afterwards through
 * its setter.
 */
package com.dallevex.niko.common.webview.plugin.JsBridge.event;

public class BindPhoneResultEvent {
    private boolean mResult;

    public BindPhoneResultEvent(boolean result) {
        mResult = result;
    }

    public boolean isResult() {
        return mResult;
    }

    public void setResult(boolean result) {
        mResult = result;
    }
}
