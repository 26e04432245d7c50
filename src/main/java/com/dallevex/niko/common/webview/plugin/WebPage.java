/*
 * Lets plugins add plugins, read the current URL, run JavaScript and forward share requests.
 */
package com.dallevex.niko.common.webview.plugin;

public interface WebPage {

    void addPlugin(BaseWebViewPlugin plugin);

    public void onShareMessage(String scope, String type, String title, String callbackpath);

    /**
     * 获取当前url
     */
    String getCurrentUrl();

    void callJavaScript(String javascript);

}
