/*
 * Lets page JavaScript close the hosting Activity through one bridged method.
 */
package com.dallevex.niko.usersystem.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * JavaScriptInterface
 *
 */
public class CustomerJavaScriptCloseInterface {

    private Activity activity;

    public static final String FINISH_WEB_VIEW = "appWebViewFinish";

    public CustomerJavaScriptCloseInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the Activity, then drops the reference so the bridge no longer holds it.
     */
    @JavascriptInterface
    public void finishWebView() {
        activity.finish();
        activity = null;
    }

}
