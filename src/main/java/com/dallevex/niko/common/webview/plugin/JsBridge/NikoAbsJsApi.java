/*
 * Base for objects whose @JsApi methods JsBridgePlugin invokes. The constructor keeps weak
 * references to the activity and page, registers the object on the event bus and creates a
 * CompositeDisposable; onDestroy undoes all three, after which checkWebPage and
 * checkWebBrowserActivity return false.
 */
package com.dallevex.niko.common.webview.plugin.JsBridge;

import android.app.Activity;

import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.webview.plugin.WebPage;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public abstract class NikoAbsJsApi {
    protected WeakReference<Activity> webBrowserActivity;
    protected WeakReference<WebPage> webPage;

    public NikoAbsJsApi(Activity activity, WebPage webPage) {
        webBrowserActivity = new WeakReference<>(activity);
        this.webPage = new WeakReference<>(webPage);
        EventBusManager.register(this);
        mCompositeDisposable = new CompositeDisposable();
    }

    public void onDestroy() {
        webBrowserActivity = null;
        webPage = null;
        EventBusManager.unregister(this);
        // Disposes every tracked subscription; anything added later is disposed at once.
        mCompositeDisposable.dispose();
    }

    protected boolean checkWebPage() {
        return this.webPage != null && webPage.get() != null;
    }

    protected boolean checkWebBrowserActivity() {
        // Also rejects an activity that is finishing or destroyed, so callers can skip work on a
        // closing screen.
        return this.webBrowserActivity != null && webBrowserActivity.get() != null
                && !webBrowserActivity.get().isFinishing() && !webBrowserActivity.get().isDestroyed();
    }

    protected final CompositeDisposable mCompositeDisposable;
}
