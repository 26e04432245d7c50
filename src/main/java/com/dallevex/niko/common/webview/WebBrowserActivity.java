/*
 * Hosts a WebView that loads a URL passed in the launching Intent's extras, optionally with extra
 * HTTP headers, and routes page events through an ordered list of plugins. The launch overloads
 * pack the URL, title, source and floating-toolbar flag into extras, and handleIntent copies them
 * into fields that the view setup and loadUrl read. Plugins (the JS bridge and deep links) are
 * registered in onCreate, get first claim on every navigation, and are torn down in onDestroy.
 * Windows that a page opens get a second WebView inside a WebBrowserFragment, and back handling
 * closes that fragment first, then walks the main history, then finishes. Pages can also turn on a
 * share button and get share results back as JavaScript calls.
 */
package com.dallevex.niko.common.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.rom.RomUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.webview.event.EventWebShareResult;
import com.dallevex.niko.common.webview.plugin.BaseWebViewPlugin;
import com.dallevex.niko.common.webview.plugin.DeepLinkPlugin;
import com.dallevex.niko.common.webview.plugin.JsBridge.JsApiImpl;
import com.dallevex.niko.common.webview.plugin.JsBridge.JsBridgePlugin;
import com.dallevex.niko.common.webview.plugin.WebPage;
import com.dallevex.niko.homepage.PageDispatcher;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.widget.share.NikoShareTwitterDelegate;
import com.dallevex.niko.livingroom.widget.share.ShareDialogFragment;
import com.dallevex.niko.usersystem.model.NikoISignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.dallevex.yome.iap_interface.IAPManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.CookieUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.YomeWebView;

import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebBrowserActivity extends BaseActivity implements View.OnClickListener, WebPage
        , NikoShareTwitterDelegate {
    /**
     * Keys for the launch extras. PARAMS_HEADER must hold a Serializable HashMap<String, String>
     * whose entries are sent as extra request headers, and none of the launch overloads below set
     * it.
     */
    public static String PARAMS_URL = "url";
    public static String PARAMS_TITLE = "title";
    public static String PARAMS_HEADER = "header";
    public static String PARAMS_FROM = "from";
    /**
     * When true, initViewsAndEvents hides the normal toolbar and shows vFloatToolbar with its own
     * back button.
     */
    public static String PARAMS_FLOAT_TOOLBAR = "floatToolBar";

    private static final String TAG = "WebBrowserActivity";

    @BindView(R.id.layout_web)
    FrameLayout mLayoutWeb;
    @BindView(R.id.progress_loading)
    ProgressBar mProgressLoading;
    @BindView(R.id.tv_sign_contract)
    TextView mTvSignContract;
    @BindView(R.id.web_container)
    FrameLayout mWebViewContainer;
    @BindView(R.id.layout_other_web_container)
    FrameLayout mLayoutOtherWeb;
    @BindView(R.id.vFloatToolbar)
    ViewGroup vFloatToolbar;
    @BindView(R.id.videoContainer)
    FrameLayout videoContainer;
    /**
     * The main WebView, built in code by tryInitWebView rather than inflated. It stays null if
     * that fails, and is nulled in onDestroy when the container is present.
     */
    private WebView mWebView;
    private String mUrl, mTitle, mFrom;
    private HashMap<String, String> mHeader;
    /**
     * Order matters: shouldOverrideUrlLoading asks plugins in insertion order, and the first one
     * that returns true consumes the navigation.
     */
    private ArrayList<BaseWebViewPlugin> mPlugins = new ArrayList<>();
    private boolean isFloatToolbar;


    private TextView mTvTitle;
    private ImageView mTvToolBarRight;
    /**
     * Filled by onShareMessage and read when the toolbar share icon is tapped.
     */
    private String mShareImageUrl, mShareContent, mShareTitle, mShareLink;

    private JsBridgePlugin mJsBridgePlugin;

    /**
     * Non-null only while a page-opened window is shown over the main WebView. handleBack and the
     * fragment's close listener reset it.
     */
    private WebBrowserFragment mWebFragment;
    /**
     * Start timestamps keyed by URL, written in onPageStarted and read in onPageFinished to log
     * load time. A repeated load of the same URL overwrites its entry.
     */
    private final Map<String, Long> mPageFinishStatMap = new HashMap<>();

    /**
     * Debug tap counter for the title: a tap within duration ms of the previous one extends the
     * streak, and a slower tap restarts it at 1.
     */
    int currClickCounts = 0;
    long duration = 500;//多次点击'标题'的间隔最大值
    long lastClickTime = 0;

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only in that case. This overload never sets PARAMS_FROM.
     */
    public static void launch(Context context, String url, String title, boolean isFloatToolbar) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_URL, url);
        bundle.putString(PARAMS_TITLE, title);
        bundle.putBoolean(PARAMS_FLOAT_TOOLBAR, isFloatToolbar);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument form, with the normal toolbar.
     */
    public static void launch(Context context, String url, String title) {
        launch(context, url, title, false);
    }

    /**
     * Records the caller's source, which getFrom returns later. Because no float-toolbar extra is
     * set, handleIntent defaults it to false.
     */
    public static void launch(Context context, String url, String title, String from) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_URL, url);
        bundle.putString(PARAMS_TITLE, title);
        bundle.putString(PARAMS_FROM, from);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Set while a share started by shareToTwitter awaits its activity result; onActivityResult
     * clears it.
     */
    private Consumer<Boolean> mPendingShareToTwitter;

    /**
     * Called through the WebPage interface to enable sharing. It stores the share data and shows
     * the share icon. If the toolbar icon is not bound yet, the call is dropped and nothing is
     * stored.
     */
    @Override
    public void onShareMessage(String title, String content, String link, String imageUrl) {
        if (mTvToolBarRight == null) return;
        mShareTitle = title;
        mShareContent = content;
        mShareLink = link;
        mShareImageUrl = imageUrl;
        mTvToolBarRight.setImageResource(R.drawable.niko_icon_web_share);
        mTvToolBarRight.setVisibility(View.VISIBLE);
    }


    @Override
    public void shareToTwitter(String content, Uri imageUri, String imageUrl, Consumer<Boolean> relay) {
        mPendingShareToTwitter = relay;
        ShareUtil.shareToTwitter(this, content, imageUri, imageUrl, relay);
    }

    /**
     * Reports the main WebView's URL, not that of an open popup fragment, and null once the
     * WebView is gone.
     */
    @Override
    public String getCurrentUrl() {
        if (mWebView != null)
            return mWebView.getUrl();
        return null;
    }

    /**
     * Runs script in the main WebView by loading a javascript: URL; for example "f(1)" becomes
     * "javascript:f(1)". Empty input, or a missing WebView, is ignored silently.
     */
    @Override
    public void callJavaScript(String jsFuncAndParam) {
        if (!TextUtils.isEmpty(jsFuncAndParam) && mWebView != null) {
            KLog.info(TAG, jsFuncAndParam);
            mWebView.loadUrl("javascript:" + jsFuncAndParam);
        }
    }

    /**
     * Registers the plugin and immediately calls its onCreate with this activity as both the
     * Activity and the WebPage.
     */
    @Override
    public void addPlugin(BaseWebViewPlugin plugin) {
        mPlugins.add(plugin);
        plugin.onCreate(this, this);
    }

    /**
     * The JS bridge plugin is also kept in a field, because cookie sync and copyH5UserInfo need
     * its whitelist and API.
     */
    private void initPlugins() {
        mJsBridgePlugin = new JsBridgePlugin();
        addPlugin(mJsBridgePlugin);
        addPlugin(new DeepLinkPlugin());
    }

    /**
     * Plugins are created before super.onCreate, so mJsBridgePlugin already exists if the base
     * class builds the views there; tryInitWebView dereferences it. Plugins get onWebViewCreate
     * only after super.onCreate returns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initPlugins();
        super.onCreate(savedInstanceState);
        // Immersion mode is skipped on the two vendor ROMs that RomUtil detects.
        if (!RomUtil.checkIsMeizuRom() && !RomUtil.checkIsMiUiRom()) {
            StatusBarUtil.setImmersionMode(this, true);
        }
        for (BaseWebViewPlugin plugin : mPlugins) {
            plugin.onWebViewCreate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
        // While a Twitter share is pending, the result also goes to ThirdLoginUtil, and the
        // pending relay is then cleared so later results are not treated as share results.
        if (mPendingShareToTwitter != null) {
            ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
            mPendingShareToTwitter = null;
        }
        ShareUtil.getFBShareCallbackManager().onActivityResult(requestCode, resultCode, data);
        IAPManager.Companion.getInstance().getService(IAPManager.IAPType.HUAWEI)
                .onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mUrl = bundle.getString(PARAMS_URL);
            mTitle = bundle.getString(PARAMS_TITLE);
            mHeader = (HashMap<String, String>) bundle.getSerializable(PARAMS_HEADER);
            mFrom = bundle.getString(PARAMS_FROM);
            isFloatToolbar = bundle.getBoolean(PARAMS_FLOAT_TOOLBAR, false);
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.web_brower_content_layout;
    }

    /**
     * Order: the app language is applied, the toolbar and share icon are wired, the wallet help
     * link is added, the WebView is created and loaded, the sign-contract banner is checked, the
     * debug title tap is set up (non-official builds only), and finally the floating toolbar is
     * applied.
     */
    @Override
    protected void initViewsAndEvents() {
        LanguageUtil.changeLanguage(LanguageUtil.getAppSettingLanguageLCID());
        findViewById(R.id.back_btn).setOnClickListener(this);
        mTvTitle = findViewById(R.id.title_text_view);
        mTvTitle.setText(mTitle);

        mTvToolBarRight = mToolbar.findViewById(R.id.iv_toolbar_right);
        // The share dialog is looked up by its class-name tag, so a live instance is reused. An
        // instance that is already added returns early so it is not shown twice, and exceptions
        // from show() are caught so a failed dialog does not crash the page.
        mTvToolBarRight.setOnClickListener(v -> {
            if (getSupportFragmentManager() == null || isFinishing()) {
                return;
            }
            ShareDialogFragment fragment = (ShareDialogFragment) getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
            if (fragment == null) {
                fragment = new ShareDialogFragment();
            }

            if (fragment.isAdded()) {
                return;
            }
            fragment.setShareImageUrl(mShareImageUrl);
            fragment.setShareContent(mShareContent);
            fragment.setShareLink(mShareLink);
            fragment.setShowDraw(false);
            fragment.setShareActionType(6);

            try {
                fragment.show(getSupportFragmentManager(), ShareDialogFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The wallet page is matched case-insensitively. It gets a Help text button that opens a
        // second instance of this activity on the deposit URL.
        if (NikoEnv.walletUrl().equalsIgnoreCase(mUrl)) {
            TextView rightText = (TextView) findViewById(R.id.right_text);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(R.string.account_toolbar_help_text);
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.WALLET_HELP_CLICK);
                    new PageDispatcher.Builder()
                            .with(WebBrowserActivity.this)
                            .addStringParams(WebBrowserActivity.PARAMS_URL, UrlUtil.getDepositUrl())
                            .addStringParams(WebBrowserActivity.PARAMS_TITLE, getString(R.string.account_toolbar_help_text))
                            .build()
                            .launch(WebBrowserActivity.class);
                }
            });
        }

        // Any exception while building, configuring or loading the WebView shows a toast and
        // finishes the activity. analyzeUrl below still runs, because finish() does not return
        // early.
        try {
            tryInitWebView();
        } catch (Exception e) {
            KLog.error(TAG, e);
            ToastUtil.showShort("Init WebView Failed");
            finish();
        }
        analyzeUrl();

        // Six quick taps copy the H5 user info. For example, taps at 0, 300, 600, 900, 1200 and
        // 1500 ms count 1 through 6 and the sixth one copies; a seventh quick tap gives 7, which
        // resets the count to 1. Any gap over 500 ms restarts the count at 1.
        if (!NikoEnv.isOfficial()) {
            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long clickTime = System.currentTimeMillis();
                    long mLastClickTime = lastClickTime;
                    if (clickTime - mLastClickTime <= duration) {
                        currClickCounts++;
                    } else {
                        currClickCounts = 1;
                    }
                    lastClickTime = clickTime;
                    if (currClickCounts > 6) {
                        currClickCounts = 1;
                    } else if (currClickCounts == 6) {
                        copyH5UserInfo();
                    }
                }
            });
        }
        // The floating back button goes through onBackPressed, not handleBack, which onKeyDown
        // calls for the hardware back key.
        if (isFloatToolbar) {
            if (null != mToolbar) {
                mToolbar.setVisibility(View.GONE);
            }
            vFloatToolbar.setVisibility(View.VISIBLE);
            vFloatToolbar.findViewById(R.id.vFloatBackBtn).setOnClickListener(view -> onBackPressed());
        }
    }

    /**
     * Always reloads the original mUrl, not the page currently shown, and adds headers only when
     * the launch supplied them. Network reconnect and refresh reuse it.
     */
    private void loadUrl() {
        if (mHeader == null)
            mWebView.loadUrl(mUrl);
        else {
            mWebView.loadUrl(mUrl, mHeader);
        }
    }

    /**
     * Puts the JSON from JsApiImpl.getH5UserInfo on the clipboard. It runs only when the bridge
     * plugin and its JS API both exist.
     */
    private void copyH5UserInfo() {
        if (null != mJsBridgePlugin && null != mJsBridgePlugin.getJsApi()) {
            mJsBridgePlugin.getJsApi();
            String json = JsApiImpl.getH5UserInfo();
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", json));
            ToastUtil.showShort("复制UserInfo 成功");
        }

    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_share_toolbar;
    }

    @Override
    protected String getCurrentPage() {
        return "";
    }

    /**
     * JavaScript, multiple-window support and automatic window opening are enabled together, so
     * that window.open calls reach onCreateWindow and become popup fragments.
     */
    private void initWebViewSettings() {
        WebSettings webSettings = mWebView.getSettings();//web设置
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);//设置是否开启DOM存储
        webSettings.setDatabaseEnabled(true);

        // One directory under the app's files dir serves both the web database path and the
        // application cache path.
        String dir = getFilesDir().getAbsolutePath() + "App_WebView_Cache";

        webSettings.setDatabasePath(dir);

        /**
         * 设置Application Caches 缓存目录
         */
        webSettings.setAppCachePath(dir);

        webSettings.setAppCacheEnabled(true);//设置应用可以使用缓存
        webSettings.setSupportZoom(false);//设置是否支持变焦缩放
        webSettings.setLoadWithOverviewMode(true);//让WebView有一个宽视野的加载
        webSettings.setUseWideViewPort(true);//让WebView使用自带的宽视野
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//有缓存的情况下使用缓存

        // Appends the app's version code and version name to the default user agent, so servers
        // and pages can see the app version.
        String userAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgent + ";versionCode-" +
                CommonViewUtil.getScreenMasterVersionCode() + ";yomelive-" +
                CommonViewUtil.getScreenMasterVersionName());

        KLog.info("WebBrowserActivity", userAgent + ";versionCode-" + CommonViewUtil.getScreenMasterVersionCode() + ";yomelive-"
                + CommonViewUtil.getScreenMasterVersionName());

        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);

        // From Lollipop on, mixed-content compatibility mode lets HTTPS pages load some HTTP
        // subresources under the WebView's own rules.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is turned on only outside official builds.
            WebView.setWebContentsDebuggingEnabled(!NikoEnv.isOfficial());
        }
    }

    /**
     * Builds a full-size WebView inside mLayoutWeb, applies the settings, installs the chrome and
     * view clients, syncs cookies for mUrl, and then loads it. Cookies are synced before loadUrl
     * so the first request can carry them.
     */
    private void tryInitWebView() {
        mWebView = new YomeWebView(this);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mLayoutWeb.addView(mWebView);

        initWebViewSettings();

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override//进度比例监听
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressLoading.setProgress(newProgress);
                if (newProgress >= 100) {
                    mProgressLoading.setVisibility(View.GONE);
                    if (!NetworkManager.isNetworkAvailable(WebBrowserActivity.this)) {
                        showNetError();
                    } else {
                        hideEmpty();
                        hideException();
                        hideLoading();
                        hideNetWorkError();
                    }
                }
            }

            @Override//标题监听
            public void onReceivedTitle(WebView view, String title) {
                mTitle = title;
                mTvTitle.setText(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                LogManager.d("vivang", "onShowCustomView-call");
                fullScreen();
                //全屏显示
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                //隐藏webview
                mWebView.setVisibility(View.GONE);
                //显示自定义view容器
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                LogManager.d("vivang", "onHideCustomView-call");
                fullScreen();
                //退出全屏
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }

                //隐藏自定义容器 显示WebView
                mWebView.setVisibility(View.VISIBLE);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                KLog.debug(TAG, "onCreateWindow isDialog:" + isDialog + ",isUserGesture:" + isUserGesture);
                YomeWebView webView = new YomeWebView(view.getContext());
                createNewWindow(webView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(webView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                KLog.debug(TAG, "onReceivedHttpError---");
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                KLog.debug(TAG, "onReceivedSslError---");
                super.onReceivedSslError(view, handler, error);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                KLog.debug(TAG, "shouldOverrideUrlLoading---request:" + uri.toString());
                return shouldOverrideUrlLoading(view, uri.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                KLog.debug(TAG, "shouldOverrideUrlLoading---");
                if (!TextUtils.isEmpty(url)) {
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
                mPageFinishStatMap.put(url, System.currentTimeMillis());
                for (BaseWebViewPlugin plugin : mPlugins) {
                    plugin.onWebViewPageStarted(url);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Long startTime = mPageFinishStatMap.get(url);
                if (null != startTime) {
                    long finishTime = System.currentTimeMillis();
                    KLog.info(TAG, "PageFinish Url:" + url + "\nTime:"
                            + (finishTime - startTime) + "ms");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                KLog.debug(TAG, "onReceivedError---");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                KLog.debug(TAG, "onReceivedHttpAuthRequest---");
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
                KLog.debug(TAG, "onReceivedLoginRequest---");
                super.onReceivedLoginRequest(view, realm, account, args);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                if (!request.isForMainFrame() && !TextUtils.isEmpty(request.getUrl().getPath())
                        && request.getUrl().getPath().endsWith("/favicon.ico")) {
                    try {
                        return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return null;
            }

            @SuppressWarnings("deprecation")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.toLowerCase().contains("/favicon.ico")) {
                    try {
                        return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return null;
            }

            @Override
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
                KLog.debug(TAG, "onTooManyRedirects---");
                super.onTooManyRedirects(view, cancelMsg, continueMsg);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                KLog.debug(TAG, "onFormResubmission---");
                super.onFormResubmission(view, dontResend, resend);
            }
        });

        // Passes the bridge's host whitelist and whether mUrl is in it, so CookieUtil can decide
        // which cookies to set for this URL.
        new CookieUtil().syncCookie(this, mUrl, mJsBridgePlugin.getWhiteListHost(), mJsBridgePlugin.isInWhiteList(mUrl));

        loadUrl();
    }

    @SuppressLint("CheckResult")
    private void analyzeUrl() {
        if (TextUtils.isEmpty(mUrl)) return;
        Uri uri = Uri.parse(mUrl);
        if (!uri.isHierarchical()) {
            return;
        }
        Set<String> names = uri.getQueryParameterNames();
        if (names == null || names.size() <= 0 || !names.contains("showInvite")) {
            return;
        }
        String show = uri.getQueryParameter("showInvite");
        if (TextUtils.isEmpty(show) || !"1".equals(show.trim())) {
            return;
        }
        NikoSignContractModel.getInstance().getSignStatusSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getRxActivityLifeManager().<NikoISignContractModel.SignStatus>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<NikoISignContractModel.SignStatus>() {
                    @Override
                    public void accept(NikoISignContractModel.SignStatus signStatus) throws Exception {
                        boolean show = signStatus != NikoISignContractModel.SignStatus.SUCCESS && signStatus != NikoISignContractModel.SignStatus.NONE;
                        mTvSignContract.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });


    }

    @OnClick(R.id.tv_sign_contract)
    public void clickSignContract() {
        NikoSignContractModel.startActivityByType(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                handleBack();
                break;
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    private WebChromeClient.CustomViewCallback mCallBack;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back runs in three tiers. With a popup fragment open, the fragment is removed and the main
     * title restored only when its onBackPress returns true. Otherwise the main WebView steps back
     * through its history, and with no history left the activity finishes.
     */
    private void handleBack() {
        if (mWebFragment != null) {
            if (mWebFragment.onBackPress()) {
                getSupportFragmentManager().beginTransaction()
                        .remove(mWebFragment)
                        .commitAllowingStateLoss();
                mWebFragment = null;
                mTvTitle.setText(mTitle);
            }
        } else if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            // On API 22 and below, the title is read back from the back-forward list's current
            // item after goBack; on newer versions only onReceivedTitle updates it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                if (mWebBackForwardList != null && mWebBackForwardList.getSize() > 0) {
                    WebHistoryItem webHistoryItem = mWebBackForwardList.getCurrentItem();
                    if (webHistoryItem != null) {
                        mTitle = webHistoryItem.getTitle();
                        mTvTitle.setText(mTitle);
                    }
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.web_container);
    }


    /**
     * Requests the orientation opposite to the current configuration: portrait becomes landscape,
     * and anything else becomes portrait. Show and hide of custom views both call it, so each
     * flips orientation.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        try {
            for (BaseWebViewPlugin plugin : mPlugins) {
                plugin.onWebViewDestroy();
            }
            mPlugins.clear();
            if (mWebView != null) {
                mWebView.setWebViewClient(null);
                mWebView.setWebChromeClient(null);
                if (mWebViewContainer != null) {
                    mWebViewContainer.removeAllViews();
                    mWebView.destroy();
                    mWebView = null;
                }
            }
            LanguageUtil.changeLanguage(LanguageUtil.getAppSettingLanguageLCID());
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @Override
    protected void onNetworkConnected(int type) {
        loadUrl();
    }

    @Override
    protected void onNetworkDisConnected() {
        ToastUtil.showShort(R.string.living_room_end_network_error_tips);
    }

    private void createNewWindow(WebView newWebView) {
        // Hosts a page-opened window in a WebBrowserFragment over the main page, in
        // layout_other_web_container. The title listener updates only the toolbar, leaving mTitle
        // intact, so closing the window can restore the main page's title. commitAllowingStateLoss
        // avoids the exception a normal commit throws after state is saved.
        mWebFragment = WebBrowserFragment.newInstance(null);
        mWebFragment.setOnCloseWindowListener(new WebBrowserFragment.OnCloseWindowListener() {

            @Override
            public void onCloseWindow() {
                KLog.info(TAG, "onCloseWindow");
                getSupportFragmentManager().beginTransaction()
                        .remove(mWebFragment)
                        .commitAllowingStateLoss();
                mWebFragment = null;
                mTvTitle.setText(mTitle);
            }
        });

        mWebFragment.setOnReceiveTitleListener(new WebBrowserFragment.OnReceiveTitleListener() {
            @Override
            public void onReceiveTitle(String title) {
                mTvTitle.setText(title);
            }
        });
        mWebFragment.setOtherWebView(newWebView);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_other_web_container, mWebFragment)
                .commitAllowingStateLoss();
    }


    public String getUrl() {
        return mUrl;
    }

    /**
     * Null unless the launch overload that takes a source was used.
     */
    public String getFrom() {
        return mFrom;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventWebShareResult eventWebShareResult) {
        String js = "JS_BRIDGE_SHARE_CALLBACK(" + JSONObject.quote(GsonUtil.getInstance().toJson(eventWebShareResult)) + ")";
        callJavaScript(js);
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        super.onRefreshClick(state);
        loadUrl();
        showLoading(null);
    }
}
