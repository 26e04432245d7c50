/*
 * Hosts a WebView page whose address comes from the "url" fragment argument, and routes its
 * navigation through a list of plugins. initViewsAndEvents reads the argument and creates the
 * JsBridge and DeepLink plugins. tryInitWebView then puts a new or caller-supplied web view into
 * mLayoutWeb, applies settings, installs the chrome and page clients, syncs cookies and loads the
 * address. A loading overlay over mWebViewContainer is hidden once progress reaches 100. Plugins
 * are asked in insertion order whether to take over each URL load, and they are notified on
 * create, page start and destroy. The alpha, background-color and other-web-view setters only take
 * effect if called before the views are initialised.
 */
package com.dallevex.niko.common.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.webview.plugin.BaseWebViewPlugin;
import com.dallevex.niko.common.webview.plugin.DeepLinkPlugin;
import com.dallevex.niko.common.webview.plugin.JsBridge.JsBridgePlugin;
import com.dallevex.niko.common.webview.plugin.WebPage;
import com.dallevex.niko.homepage.PageDispatcher;
import com.dallevex.niko.usersystem.view.ScrollWebView;
import com.dallevex.yome.iap_interface.IAPManager;

import huya.com.libcommon.loading.LoadingNoAutomaticManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.CookieUtil;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 浏览器页内嵌fragment
 * 支持自定义插件
 */
public class WebBrowserFragment extends BaseFragment implements WebPage {

    public static String TAG = "WebBrowserFragment";
    /**
     * Stores the address under the "url" key, which initViewsAndEvents reads back; a null or empty
     * address is logged and nothing is loaded.
     */
    public static WebBrowserFragment newInstance(String url) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Kept in the order added. shouldOverrideUrlLoading asks the plugins in this order, and the
     * first one returning true consumes the load.
     */
    private ArrayList<BaseWebViewPlugin> mPlugins = new ArrayList<>();
    // web view 加载框管理
    private LoadingNoAutomaticManager mLoadingManager;

    // web view fragment 透明度,小于0，则表示不管控
    private float mAlpha = -1;
    /**
     * Applied to the web view only when mAlpha is negative; 0 keeps the web view's default
     * background.
     */
    private int mBackgroundColor;
    /**
     * 0 means the loading layout uses the color_f2190a1e resource instead.
     */
    private int mLoadingBackgroundColor;
    /**
     * When set before initialisation, this view is reused instead of a new ScrollWebView, and it
     * is moved out of whatever parent it had.
     */
    private WebView mOtherWebView;
    /**
     * Kept from onShowCustomView so that onHideCustomView can tell WebView the full-screen view
     * was dismissed.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Maps a page URL to the time its load started; onPageFinished reads it to log the load
     * duration.
     */
    private final Map<String, Long> mPageFinishStatMap = new HashMap<>();

    public WebBrowserFragment setAlpha(float alpha) {
        this.mAlpha = alpha;
        return this;
    }
    public WebBrowserFragment setBackground(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        return this;
    }
    public WebBrowserFragment setLoadingBackground(int backgroundColor) {
        this.mLoadingBackgroundColor = backgroundColor;
        return this;
    }

    public void setOtherWebView(WebView otherWebView) {
        mOtherWebView = otherWebView;
    }

    private Animation.AnimationListener mAnimListener;

    public WebBrowserFragment setAnimListener(Animation.AnimationListener animListener) {
        this.mAnimListener = animListener;
        return this;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // For a nonzero animation resource, the animation is loaded here so mAnimListener can
        // observe it. If the resource is missing, the error is logged and the base implementation
        // is used, as it also is when nextAnim is 0.
        if (nextAnim != 0) {
            try {
                Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
                if (anim != null && mAnimListener != null) {
                    anim.setAnimationListener(mAnimListener);
                }
                return anim;
            } catch (Resources.NotFoundException e) {
                KLog.error(e.getMessage());
            }
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    // web view 跳转地址
    private String mUrl;
    // web view
    private WebView mWebView;
    @BindView(R.id.web_container)
    FrameLayout mWebViewContainer;
    @BindView(R.id.videoContainer)
    FrameLayout videoContainer;
    @BindView(R.id.layout_web)
    FrameLayout mLayoutWeb;

    private OnCloseWindowListener mOnCloseWindowListener;
    public void setOnCloseWindowListener(OnCloseWindowListener onCloseWindowListener) {
        this.mOnCloseWindowListener = onCloseWindowListener;
    }

    public void setOnReceiveTitleListener(OnReceiveTitleListener onReceiveTitleListener) {
        this.mOnReceiveTitleListener = onReceiveTitleListener;
    }

    private OnReceiveTitleListener mOnReceiveTitleListener;
    @Override
    public void onShareMessage(String title, String content,String url,String pic) {
         
    }


    /**
     * 获取当前页面 url 地址
     */
    @Override
    public String getCurrentUrl() {
        // Returns the page currently shown, which can differ from mUrl after in-page navigation;
        // returns null before the web view exists.
        if (mWebView != null) {
            return mWebView.getUrl();
        }
        return null;
    }

    /**
     * 直接执行 webview 的javascript
     */
    @Override
    public void callJavaScript(String js) {
        // Runs the script in the current page by loading it as a javascript: URL; an empty script
        // or a missing web view is ignored.
        if (!TextUtils.isEmpty(js) && mWebView != null) {
            KLog.info(TAG, js);
            mWebView.loadUrl("javascript:" + js);
        }
    }

    /**
     * 增加插件
     */
    @Override
    public void addPlugin(BaseWebViewPlugin plugin) {
        // The plugin is initialised at once with the activity and this page, and its position in
        // mPlugins fixes its priority for URL interception.
        mPlugins.add(plugin);
        plugin.onCreate(getActivity(), this);
    }

    private JsBridgePlugin mJsBridgePlugin;

    /**
     * 初始化各种插件方式
     */
    private void initPlugins() {
        // 初始化 js 控制插件
        mJsBridgePlugin = new JsBridgePlugin();
        // Kept in a field because tryInitWebView and resetUrlAndLoad read its host whitelist for
        // cookie syncing, so initPlugins must run before them.
        addPlugin(mJsBridgePlugin);

        // 初始化 deeplink插件
        DeepLinkPlugin deepLinkPlugin = new DeepLinkPlugin();
        addPlugin(deepLinkPlugin);
    }

    /**
     * Consumes the back key (returns true) only when the web view has history to go back to; any
     * other key, or an empty history, returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean onBackPress() {
        // Returns false after stepping back in page history, and true when there is no history,
        // which leaves the back action to the caller.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        }
        return true;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.web_brower_content_fragment_layout;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    protected void initViewsAndEvents() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mUrl = bundle.getString("url");
        }
        if(TextUtils.isEmpty(mUrl)){
            KLog.error(TAG," mUrl  is error");
        }
        // Plugins are created and told the web view is being created before tryInitWebView runs,
        // because it needs mJsBridgePlugin for cookie syncing.
        initPlugins();
        for (BaseWebViewPlugin plugin : mPlugins) {
            plugin.onWebViewCreate();
        }

        KLog.info(mUrl);
        LanguageUtil.changeLanguage(LanguageUtil.getAppSettingLanguageLCID());
        try {
            tryInitWebView();
        } catch (Exception e) {
            KLog.error(TAG, e);
            ToastUtil.showShort("Init WebView Failed");
        }
        mLoadingManager = new LoadingNoAutomaticManager(mWebViewContainer);
        if (mLoadingManager.getLoadingLayout() != null) {
            mLoadingManager.getLoadingLayout().setBackgroundColor(mLoadingBackgroundColor == 0 ? getResources().getColor(R.color.color_f2190a1e) : mLoadingBackgroundColor);
        }

        // The overlay stays until onProgressChanged reports 100 or more.
        mLoadingManager.showLayout(4, null);
        LanguageUtil.changeLanguage(LanguageUtil.getAppSettingLanguageLCID());
    }
    @Override
    protected void onFirstUserVisible() {

    }

    private void tryInitWebView() {
        // A caller-supplied web view takes precedence; otherwise a ScrollWebView is created for
        // this fragment's context if none exists yet.
        if (mOtherWebView != null) {
            mWebView = mOtherWebView;
        }
        if (mWebView == null) {
            mWebView = new ScrollWebView(getContext());
        }
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A view already under mLayoutWeb stays in place. One under another parent is detached
        // first, since a view can have only one parent. A parentless one is simply added.
        if (mWebView.getParent() instanceof ViewGroup) {
            if (mWebView.getParent() != mLayoutWeb) {
                ((ViewGroup)mWebView.getParent()).removeView(mWebView);
                mLayoutWeb.addView(mWebView);
            }
        } else {
            mLayoutWeb.addView(mWebView);
        }
        initWebViewSettings();

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    mLoadingManager.hideLoadingView();
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                KLog.info(TAG, "onShowCustomView");
                mWebView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                KLog.info(TAG, "onHideCustomView");
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                mWebView.setVisibility(View.VISIBLE);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                KLog.info(LogManager.objectToString(resultMsg));
                // Reached for new-window requests because the settings enable multiple windows.
                // The child web view is never attached to the layout and only serves to catch the
                // new window's first URL.
                WebView childView = new ScrollWebView(view.getContext());
                childView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        KLog.info(TAG, "shouldOverrideUrlLoading:" + url);

                        PageDispatcher.Builder builder =new PageDispatcher.Builder().with(getContext())
                                .addStringParams("url",url)
                                .addStringParams("title","");
                        // The new window's address opens in a separate WebBrowserActivity with an
                        // empty title, and returning true stops the child view from loading it.
                        builder.build().launch(WebBrowserActivity.class);

                        return true;
                    }

                    @Override
                    @TargetApi(Build.VERSION_CODES.N)
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // API 24 and later deliver a WebResourceRequest; its URL is routed to the
                        // string overload so that both paths behave the same.
                        return shouldOverrideUrlLoading(view, request.getUrl().toString());
                    }
                });
                // The child view has to be handed back through the WebViewTransport in resultMsg
                // and the message sent, or the new-window request is not completed.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                KLog.info(TAG, "onCloseWindow");
                // Closing is left to the listener; without one, the request is only logged.
                if (mOnCloseWindowListener != null) {
                    mOnCloseWindowListener.onCloseWindow();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mOnReceiveTitleListener != null) {
                    mOnReceiveTitleListener.onReceiveTitle(title);
                }
                super.onReceivedTitle(view, title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                KLog.info(TAG, "onReceivedHttpError");
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                KLog.info(TAG, "onReceivedSslError");
                // Keeping the base implementation leaves the SSL error to WebView's default
                // handling.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                KLog.info(TAG, "uri = %s", uri);
                // The request URL goes through the string overload, so the plugins see every
                // navigation on all API levels.
                return shouldOverrideUrlLoading(view, uri.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Empty URLs skip the plugins. Otherwise the first plugin returning true takes
                // over the load and the page does not navigate.
                if (!TextUtils.isEmpty(url)) {
                    KLog.info(TAG, "url = %s", url);
                    for (BaseWebViewPlugin plugin : mPlugins) {
                        if (plugin.shouldOverrideUrlLoading(url)) {
                            return true;
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The start time is keyed by URL. If a redirect makes onPageFinished report a
                // different URL, no duration is logged for it.
                mPageFinishStatMap.put(url, System.currentTimeMillis());
                for (BaseWebViewPlugin plugin : mPlugins) {
                    plugin.onWebViewPageStarted(url);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Long startTime = mPageFinishStatMap.get(url);
                if (startTime != null) {
                    // For example, a page started at 1000 ms and finished at 1350 ms logs
                    // "Time:350ms".
                    String msg = "PageFinish Url:" + url + "\n" + "Time:" + (System.currentTimeMillis() - startTime) + "ms";
                    KLog.info(TAG, msg);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                KLog.info(TAG, "onReceivedError");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                KLog.info(TAG, "onReceivedHttpAuthRequest");
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
                KLog.info(TAG, "onReceivedLoginRequest");
                super.onReceivedLoginRequest(view, realm, account, args);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                KLog.info(TAG, "shouldInterceptRequest");
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
                KLog.info(TAG, "onTooManyRedirects");
                super.onTooManyRedirects(view, cancelMsg, continueMsg);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                KLog.info(TAG, "onFormResubmission");
                super.onFormResubmission(view, dontResend, resend);
            }
        });


        // Cookies are synced before loading, using the JsBridge whitelist hosts and whether this
        // address is in that whitelist; an empty mUrl leaves the web view blank.
        if (!TextUtils.isEmpty(mUrl)) {
            CookieUtil cookieUtil = new CookieUtil();
            cookieUtil.syncCookie(getContext(), mUrl, mJsBridgePlugin.getWhiteListHost(), mJsBridgePlugin.isInWhiteList(mUrl));
            mWebView.loadUrl(mUrl);
        }

    }


    public String getUrl() {
        // Prefers the address set by the argument or by resetUrlAndLoad over the live page URL,
        // which is used only when mUrl is empty; returns "" when neither exists.
        if (!TextUtils.isEmpty(mUrl)){
            return mUrl;
        }else if (mWebView!=null){
            return mWebView.getUrl();
        }
        return "";
    }
    
    public void reLocateUrl(String url) {
        // Skips the reload when the current mUrl contains the given text. For example, mUrl
        // "/shop/item?id=7" with url "/shop/item" is skipped; otherwise the address is replaced
        // and loaded.
        if (!TextUtils.isEmpty(mUrl) && mUrl.contains(url)) {
            return;
        }
        resetUrlAndLoad(url);
    }

    public void resetUrlAndLoad(String url) {
        // mUrl is replaced even with an empty value, so getUrl and onNetworkConnected stop using
        // the old address.
        mUrl = url;
        if (!TextUtils.isEmpty(mUrl)) {
            if (mWebView != null) {
                CookieUtil cookieUtil = new CookieUtil();
                cookieUtil.syncCookie(getContext(), mUrl, mJsBridgePlugin.getWhiteListHost(), mJsBridgePlugin.isInWhiteList(mUrl));
                mWebView.loadUrl(url);
            }
        }
        // The overlay is shown again whenever the manager exists, even if nothing was loaded, and
        // the next progress of 100 hides it.
        if (mLoadingManager != null) {
            mLoadingManager.showLayout(4, null);
        }
    }


    private void initWebViewSettings() {

        {
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Multiple-window support is what routes new-window requests to onCreateWindow in
            // tryInitWebView.
            settings.setSupportMultipleWindows(true);

            settings.setDomStorageEnabled(true);

            settings.setDatabaseEnabled(true);
            if (getContext() != null) {
                // The database and the app cache share one path under the app's files directory,
                // and both paths are set only when the fragment has a context.
                String dir = getContext().getFilesDir().getAbsolutePath() + "App_WebView_Cache";
                settings.setDatabasePath(dir);
                settings.setAppCachePath(dir);
            }
            settings.setAppCacheEnabled(true);

            settings.setSupportZoom(false);

            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // Appends the version code and version name to the default user agent so pages can
            // identify the app build.
            settings.setUserAgentString(settings.getUserAgentString() + ";versionCode-" + CommonViewUtil.getScreenMasterVersionCode() + ";yomelive-" + CommonViewUtil.getScreenMasterVersionName());
            mWebView.setHorizontalScrollBarEnabled(true);
            mWebView.setVerticalScrollBarEnabled(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed content mode is available only from Lollipop onwards, hence the version
                // check.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }


        // An "alpha" argument overrides any value from setAlpha; a negative value means the
        // background is not controlled.
        mAlpha = getArguments() != null ? getArguments().getFloat("alpha", mAlpha) : mAlpha;
        if (mAlpha >= 0) {
            // An mAlpha above 0 gives the fixed 0xF2190A1E background, and exactly 0 gives a fully
            // transparent one. The background's alpha is then scaled to 0–255, so 0.5 gives (int)
            // 127.5 = 127.
            mWebView.setBackgroundColor(mAlpha > 0 ? 0xF2190A1E : 0x00000000);
            if (mWebView.getBackground() != null) {
                mWebView.getBackground().setAlpha((int) (mAlpha * 255));
            }
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            // Without alpha control, a nonzero mBackgroundColor is applied; 0 keeps the default.
            if (mBackgroundColor != 0) {
                mWebView.setBackgroundColor(mBackgroundColor);
            }
        }
    }


    @Override
    public void onDestroy() {

        try {
            // Plugins are told about destruction first. Then the list is cleared and both clients
            // are removed, so no further callback reaches this fragment.
            for (BaseWebViewPlugin plugin : mPlugins) {
                plugin.onWebViewDestroy();
            }

            if (mPlugins != null){
                mPlugins.clear();
                if (mWebView != null) {
                    mWebView.setWebViewClient(null);
                    mWebView.setWebChromeClient(null);
                    // The web view is destroyed and released only while the mWebViewContainer
                    // binding is still set. Any exception during teardown is swallowed, so
                    // super.onDestroy always runs.
                    if (mWebViewContainer != null) {
                        mWebViewContainer.removeAllViews();
                        mWebView.destroy();
                        mWebView = null;
                    }
                }
            }
        }catch(Exception e){
        }

        super.onDestroy();
        LanguageUtil.changeLanguage(LanguageUtil.getAppSettingLanguageLCID());
        LogUtils.d("WebBrowserFragment destory" + mUrl);
    }



    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(int netWorkType) {
        if (mWebView != null && !TextUtils.isEmpty(mUrl)) {
            // Reconnecting reloads mUrl, the address last set, not whatever page the user has
            // navigated to.
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also passed to the in-app purchase service for the IAPType given here.
        IAPManager.Companion.getInstance().getService(IAPManager.IAPType.HUAWEI).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Implemented by hosts that react when the page asks to close its window.
     */
    public interface OnCloseWindowListener {
         
        void onCloseWindow();
    }
    /**
     * Receives each page title reported to onReceivedTitle, before the base handling runs.
     */
    public interface OnReceiveTitleListener {
         
        void onReceiveTitle(String title);
    }

}
