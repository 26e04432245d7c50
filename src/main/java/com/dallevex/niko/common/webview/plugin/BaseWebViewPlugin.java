/*
 * Base for WebView plugins: onCreate stores weak references to the hosting activity and page, and
 * subclasses implement the four lifecycle hooks. The weak references do not keep either object
 * alive, so each get() can return null and must be checked.
 */
package com.dallevex.niko.common.webview.plugin;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 使用plugin的方式来增加webview的新功能。
 *
 * 使用：
 * 继承BaseWebViewPlugin，override里面的方法
 */
public abstract class BaseWebViewPlugin {
    protected WeakReference<Activity> webBrowserActivity;
    protected WeakReference<WebPage> webpage;

    public void onCreate(Activity activity, WebPage webpage){
        this.webBrowserActivity = new WeakReference<Activity>(activity);
        this.webpage = new WeakReference<WebPage>(webpage);
    }

    /**
     * webVie创建时行为
     */
    public abstract void onWebViewCreate();

    /**
     * webView每次重新加载时行为
     */
    public abstract void onWebViewPageStarted(String url);

    /**
     * WebView即将被销毁时行为
     */
    public abstract void onWebViewDestroy();

    /**
     * webview即将加载链接时行为，返回true表示已拦截
     */
    public abstract boolean shouldOverrideUrlLoading(String url);

}
