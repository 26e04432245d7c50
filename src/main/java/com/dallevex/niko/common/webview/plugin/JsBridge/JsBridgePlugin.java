/*
 * Lets whitelisted web pages call native methods by navigating to URLs in a custom scheme.
 * onCreate, which must run before the other methods, fills a host whitelist and builds two API
 * objects, indexing each of their @JsApi methods by the annotation value in apiMap and the owning
 * object in mApiAnnoMap. shouldOverrideUrlLoading takes URLs of that scheme, checks the current
 * page with isValidRequest, then either invokes the matching method with query parameters or
 * passes the URI to DeepLinkDispatcher. After onWebViewDestroy releases the API objects,
 * isValidRequest fails for every call.
 */
package com.dallevex.niko.common.webview.plugin.JsBridge;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.dallevex.mtp.utils.FP;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.webview.plugin.BaseWebViewPlugin;
import com.dallevex.niko.common.webview.plugin.JsBridge.annotation.JsApi;
import com.dallevex.niko.common.webview.plugin.JsBridge.annotation.JsApiParam;
import com.dallevex.niko.common.webview.plugin.WebPage;
import com.dallevex.niko.homepage.DeepLinkDispatcher;

import huya.com.libcommon.log.LogManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class JsBridgePlugin extends BaseWebViewPlugin {

    private static final String TAG = "JsBridgePlugin";

    private List<NikoAbsJsApi> mJsApiList;
    private HashMap<String, NikoAbsJsApi> mApiAnnoMap = new HashMap<>();
    private Activity mActivity;
    private HashMap<String, Method> apiMap = new HashMap<>();

    // 允许调用js api的页面域名
    private HashSet<String> whiteListForHost = new HashSet<>();

    /**
     * Hosts are matched by exact string equality, so every allowed subdomain has to be listed on
     * its own.
     */
    private void initWhitList() {
        whiteListForHost.add("m.streamapp.example");
        whiteListForHost.add("streamapp.example");
        whiteListForHost.add("m-dev.streamapp.example");
        whiteListForHost.add("m-test.streamapp.example");
        whiteListForHost.add("www.streamapp.example");
        whiteListForHost.add("test-m.streamsite.example");
        whiteListForHost.add("m.apptest.example");
        whiteListForHost.add("m.apptest1.example");
        whiteListForHost.add("pay.checkout.example");
        whiteListForHost.add("pay-test.checkout.example");

    }

    private void initJsApi() {
        mJsApiList = new ArrayList<>();
        // Reads the weak references set by super.onCreate, so this has to run after it.
        mJsApiList.add(new JsApiImpl(webBrowserActivity.get(), webpage.get()));
        mJsApiList.add(new NikoHuaweiPayJsApi(webBrowserActivity.get(), webpage.get()));

        for (NikoAbsJsApi api : mJsApiList) {
            Method[] methods = api.getClass().getDeclaredMethods();
            for (Method m : methods) {
                JsApi annotition = m.getAnnotation(JsApi.class);
                if(annotition != null){
                    // Two methods with the same value overwrite each other, and which one wins
                    // follows getDeclaredMethods order, which is unspecified.
                    apiMap.put(annotition.value(), m);
                    mApiAnnoMap.put(annotition.value(), api);
                }
            }
        }
    }

    @Override
    public void onWebViewCreate() {

    }
    @Override
    public void onWebViewPageStarted(String url) {

    }
    @Override
    public void onWebViewDestroy() {
        // Each API object unregisters from the event bus and disposes its subscriptions; with the
        // list emptied and the activity reference dropped, isValidRequest returns false from here
        // on.
        for (NikoAbsJsApi api : mJsApiList) {
            api.onDestroy();
        }
        mJsApiList.clear();
        mApiAnnoMap.clear();
        webBrowserActivity = null;
    }

    @Override
    public void onCreate(Activity activity, WebPage webpage) {
        super.onCreate(activity, webpage);
        mActivity = activity;

        initWhitList();
        initJsApi();
    }

    private String getApiNameFromUrl(String url) {
        if (url == null) {
            return "";
        }

        int index = url.indexOf("?");
        if (index > -1) {
            return url.substring(0, index);
        }

        return url;
    }

    /*
     * invoke the @JsApi method matching the url, filling @JsApiParam arguments from the query
     */
    private boolean jsApiInvoke(String url, Uri uri) {
        String methodKey = getApiNameFromUrl(url);
        if (!apiMap.containsKey(methodKey)) {
            return false;
        }

        try {
            Method m = apiMap.get(methodKey);
            NikoAbsJsApi api = mApiAnnoMap.get(methodKey);
            Class[] types = m.getParameterTypes();
            int clen = types == null ? 0 : types.length;
            Annotation[][] annos = m.getParameterAnnotations();
            int alen = annos == null ? 0 : annos.length;
            // A length mismatch skips the call but still reports the URL as handled.
            if (clen != alen) return true;
            if (clen == 0) {
                m.invoke(api, (Object[]) null);
            } else {
                // Each argument is the query parameter named by its first annotation when that is
                // a @JsApiParam, otherwise null; values are Strings, so annotated parameters need
                // a String type or invoke throws.
                Object[] params = new Object[clen];
                for (int i =0; i < clen; i ++) {
                    if (annos[i] != null && annos[i].length > 0 && annos[i][0] instanceof JsApiParam) {
                        JsApiParam param = ((JsApiParam) annos[i][0]);
                        params[i] = uri.getQueryParameter(param.value());
                    }
                }
                m.invoke(api, params);
            }
        } catch (Exception e) {
            // A failed invocation is printed and the URL still counts as handled, so it never
            // falls through to deep-link dispatch.
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {

        LogManager.d(TAG, "open url: " + url);
        final Uri uri = Uri.parse(url);
        // Other schemes return false so the WebView loads them as usual.
        if (!"yomelive".equals(uri.getScheme())) return false;
        if (!isValidRequest()) return false;

        // A registered API takes priority; only URLs without a matching key reach the deep-link
        // dispatcher.
        if (jsApiInvoke(url, uri)) {
            return true;
        }

        return DeepLinkDispatcher.getInstance().launchUri(uri, mActivity);

    }

    /**
     * 1.js bridge url不在白名单内，不通过
     * 2.正式环境且非https，不通过
     */
    private boolean isValidRequest() {
        if(FP.empty(mJsApiList) || webBrowserActivity ==null || webBrowserActivity.get()==null) {
            return false;
        }
        try {
            // The check uses the page currently shown, not the requested URL; a collected page
            // makes get() null, and the resulting exception is caught, giving false.
            String currentUrl = webpage.get().getCurrentUrl();
            if(TextUtils.isEmpty(currentUrl)) {
                return false;
            }
            // Only the official environment demands https; elsewhere an http page passes if its
            // host is listed, and channel appears only in the log.
            Uri uri = Uri.parse(currentUrl);
            String channel = ApkChannelUtil.getAppChannel();
            //判断是否是https
            if(NikoEnv.isOfficial() && !"https".equalsIgnoreCase(uri.getScheme())) {
                LogManager.e(TAG, channel + " not allow http url to call js api.");
                return false;
            }
            //判断是否在白名单内
            String host = uri.getHost();
            if(whiteListForHost.contains(host)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Matches the exact class, so a subclass of JsApiImpl is not returned; gives null before
     * onCreate or after teardown.
     */
    public JsApiImpl getJsApi() {
        if (FP.empty(mJsApiList)) return null;
        for (NikoAbsJsApi api : mJsApiList) {
            Class<?> clz = api.getClass();
            if (clz.equals(JsApiImpl.class)) {
                return (JsApiImpl) api;
            }
        }
        return null;
    }

    /**
     * 校验是否是指定白名单名单
     */
    public boolean isInWhiteList(String urlString) {
        if(!TextUtils.isEmpty(urlString)) {
            try {
                // Only the host is checked here, without the https rule of isValidRequest; a
                // string with an unknown protocol fails to parse and gives false.
                URL url = new URL(urlString);
                String host = url.getHost();
                boolean isInWhiteList = whiteListForHost.contains(host);
                KLog.info(TAG, String.valueOf(isInWhiteList));
                return isInWhiteList;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public List<String> getWhiteListHost() {
        // Returns a copy in unspecified HashSet order; changing it leaves the whitelist untouched.
        return new ArrayList<String>(whiteListForHost);
    }
}
