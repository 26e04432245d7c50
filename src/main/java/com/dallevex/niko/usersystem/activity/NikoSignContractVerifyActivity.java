/*
 * Shows the outcome screens of the contract signing flow: review submitted, review failed, an
 * embedded e-signature web page, signing succeeded and signing failed. The presenter picks which
 * state to show by calling one of the view's show methods. Each of these rebuilds the icon, title,
 * message, numbered tip list and bottom button label, then makes either the scrolling result
 * layout or the web container visible, never both. Every show method first tears down any WebView
 * so at most one exists. Taps on the bottom button, and a completed e-signature page load, are
 * passed back to the presenter, which decides the next state.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.bean.NikoSignContractErrorBean;
import com.dallevex.niko.usersystem.presenter.NikoAbsSignContractVerifyPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoSignContractVerifyPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoISignContractVerifyView;

import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.YomeWebView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description：签约资料审核的页面
 */

public class NikoSignContractVerifyActivity extends BaseActivity<NikoISignContractVerifyView, NikoAbsSignContractVerifyPresenter> implements NikoISignContractVerifyView {

    /**
     * Scrolling result area; each show method makes it or mLayoutWebViewContainer visible and
     * hides the other.
     */
    @BindView(R.id.layout_scroll)
    View mLayoutScroll;
    @BindView(R.id.iv_verify)
    ImageView mIvVerify;
    @BindView(R.id.tv_verify)
    TextView mTvVerify;
    @BindView(R.id.tv_bottom_btn)
    TextView mTvBottomBtn;
    @BindView(R.id.layout_tips_container)
    LinearLayout mLayoutTipsContainer;
    @BindView(R.id.layout_webview_container)
    FrameLayout mLayoutWebViewContainer;
    /**
     * The two toolbar views are not bound by annotation; they stay null until initViewsAndEvents
     * looks them up in mToolbar, so no show method may run before that.
     */
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    /**
     * Created anew by each showElecSignView call and set back to null by clearWebView, so it is
     * non-null only while the e-signature page is the current state.
     */
    private WebView mWebView;

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_sign_contract_verify;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        // Initial title matches the submitted state; each show method replaces it later.
        mTvToolBarTitle.setText(R.string.sign_contract_verify_commit);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    public NikoAbsSignContractVerifyPresenter createPresenter() {
        return new NikoSignContractVerifyPresenterImpl();
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.layout_container);
    }

    @Override
    protected void onDestroy() {
        // Destroys a WebView that is still showing when the activity goes away, so it does not
        // outlive its host.
        super.onDestroy();
        clearWebView();
    }

    /**
     * Clients are detached before destroy so a late callback cannot call showLoading or the
     * presenter on a dead screen. Safe to call when nothing exists, which lets every show method
     * call it unconditionally.
     */
    private void clearWebView() {
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.destroy();
            mWebView = null;
            mLayoutWebViewContainer.removeAllViews();
        }
    }


    /**
     * Builds one tip line for mLayoutTipsContainer with a 6 dp bottom margin and 14 sp grey text.
     */
    private TextView createTips(String text, boolean needOrder) {
        TextView tips = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DensityUtil.dip2px(6);
        tips.setLayoutParams(params);
        tips.setTextColor(Color.parseColor("#4a4a4a"));
        tips.setTextSize(14);
        // Extra spacing of 24 dp with a multiplier of 0 makes each line exactly 24 dp tall,
        // whatever the font height.
        tips.setLineSpacing(DensityUtil.dip2px(24), 0);
        // needOrder only adds the hanging indent. Any number prefix must already be in the text,
        // as addErrorTips adds it. For "1.Upload a clear photo" wrapping to two lines, the second
        // line starts at the measured width of "1." and lines up under "Upload".
        if (needOrder) {
            SpannableString ss = new SpannableString(text);
            // 后续行缩进一个序号的宽度
            ss.setSpan(new LeadingMarginSpan.Standard(0,
                            (int) tips.getPaint().measureText("1.")), // 数字的宽度
                    0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tips.setText(ss);
        } else {
            tips.setText(text);
        }
        return tips;
    }

    /**
     * Bound to tv_bottom_btn; its meaning changes with the label each state sets, so the presenter
     * decides what a tap does.
     */
    @OnClick({R.id.tv_bottom_btn})
    public void clickBtn() {
        presenter.handleBottomBtnClick();
    }

    /**
     * First tip is plain text; the next four get the numbered hanging indent.
     */
    @Override
    public void showVerifyView() {
        clearWebView();//清一下。
        mIvVerify.setImageResource(R.drawable.ic_sign_contract_verify);
        mTvToolBarTitle.setText(R.string.sign_contract_verify_commit);
        mTvVerify.setText(R.string.sign_contract_verify_commit_success);
        mLayoutTipsContainer.removeAllViews();
        mLayoutTipsContainer.addView(createTips(getString(R.string.sign_contract_verify_tips1), false));
        mLayoutTipsContainer.addView(createTips(getString(R.string.sign_contract_verify_tips2), true));
        mLayoutTipsContainer.addView(createTips(getString(R.string.sign_contract_verify_tips3), true));
        mLayoutTipsContainer.addView(createTips(getString(R.string.sign_contract_verify_tips4), true));
        mLayoutTipsContainer.addView(createTips(getString(R.string.sign_contract_verify_tips5), true));
        mTvBottomBtn.setText(R.string.ok);
        mLayoutScroll.setVisibility(View.VISIBLE);
        mLayoutWebViewContainer.setVisibility(View.GONE);
    }

    /**
     * Loads the given url in a fresh WebView inside mLayoutWebViewContainer and hides the result
     * layout.
     */
    @Override
    public void showElecSignView(String url) {
        clearWebView();
        mTvToolBarTitle.setText(R.string.sign_contract_verify_result);
        mWebView = new YomeWebView(this);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        // JavaScript and pinch zoom are on; the on-screen zoom buttons are hidden further down.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from API 11. The strict comparison leaves API 11
        // itself on its default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        mWebView.clearMatches();
        mWebView.clearSslPreferences();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // createInstance is needed before CookieManager on older platforms. removeAllCookie wipes
        // every WebView cookie in the app, so the page opens with no earlier session.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        mWebView.setFocusable(true);
        mWebView.requestFocus();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading("");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                hideLoading();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can report 100 more than once, and again for later navigations. Each
                // time, the presenter is sent the url first given to this method, not the page now
                // showing.
                if (newProgress >= 100) {
                    hideLoading();
                    view.requestLayout();
                    presenter.handleWebViewCallback(url);
                }
            }
        });
        // Attached before loading so the page lays out inside the full-size container.
        mLayoutWebViewContainer.addView(mWebView);
        mWebView.loadUrl(url);
        mLayoutScroll.setVisibility(View.GONE);
        mLayoutWebViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Lists only the fields that failed review, numbered from 1 in the fixed order below;
     * errorBean must be non-null.
     */
    @Override
    public void showVerifyErrorView(NikoSignContractErrorBean errorBean) {
        clearWebView();
        mIvVerify.setImageResource(R.drawable.ic_sign_contract_verify_failed);
        mTvToolBarTitle.setText(R.string.sign_contract_verify_result);
        mTvVerify.setText(R.string.sign_contract_verify_failed);
        mLayoutTipsContainer.removeAllViews();
        // Shared counter passed to each addErrorTips call so numbers stay consecutive across the
        // failed fields only. If only gender and email fail, the tips read "1.<gender tip>" and
        // "2.<email tip>".
        AtomicInteger integer = new AtomicInteger(1);
        addErrorTips(errorBean.isSRealName(), R.string.sign_contract_verify_failed_tips_realname, integer);
        addErrorTips(errorBean.isIGender(), R.string.sign_contract_verify_failed_tips_gender, integer);
        addErrorTips(errorBean.isSIdCardNum(), R.string.sign_contract_verify_failed_tips_idcard, integer);
        addErrorTips(errorBean.isSEmail(), R.string.sign_contract_verify_failed_tips_email, integer);
        addErrorTips(errorBean.isSCountryCode(), R.string.sign_contract_verify_failed_tips_country, integer);
        addErrorTips(errorBean.isSAddress(), R.string.sign_contract_verify_failed_tips_address, integer);
        addErrorTips(errorBean.isSPhoneNationCode(), R.string.sign_contract_verify_failed_tips_phone_area_code, integer);
        addErrorTips(errorBean.isSPhoneNum(), R.string.sign_contract_verify_failed_tips_phone, integer);
        addErrorTips(errorBean.isSPayoneer(), R.string.sign_contract_verify_failed_tips_payonneer, integer);
        addErrorTips(errorBean.isSIdCardPhotos(), R.string.sign_contract_verify_failed_tips_idcard_pic, integer);
        addErrorTips(errorBean.isSPhotos(), R.string.sign_contract_verify_failed_tips_life_photo, integer);
        mTvBottomBtn.setText(R.string.sign_contract_verify_rewrite);
        mLayoutScroll.setVisibility(View.VISIBLE);
        mLayoutWebViewContainer.setVisibility(View.GONE);
    }

    /**
     * Two indented success tips; the bottom button reads OK.
     */
    @Override
    public void showSignSuccessView() {
        clearWebView();
        mTvToolBarTitle.setText(R.string.sign_contract_verify_sign_success_title);
        mIvVerify.setImageResource(R.drawable.ic_sign_contract_verify_success);
        mTvVerify.setText(R.string.sign_contract_verify_sign_success);
        mLayoutTipsContainer.removeAllViews();
        mLayoutTipsContainer.addView(createTips(getString(R.string.sign_contract_verify_sign_success_tips1), true));
        mLayoutTipsContainer.addView(createTips(getString(R.string.sign_contract_verify_sign_success_tips2), true));
        mLayoutScroll.setVisibility(View.VISIBLE);
        mLayoutWebViewContainer.setVisibility(View.GONE);
        mTvBottomBtn.setText(R.string.ok);
    }

    /**
     * No tips are shown; the bottom button offers to sign again.
     */
    @Override
    public void showSignFailedView() {
        clearWebView();
        mTvToolBarTitle.setText(R.string.sign_contract_verify_sign_failed_title);
        mIvVerify.setImageResource(R.drawable.ic_sign_contract_verify_failed);
        mTvVerify.setText(R.string.sign_contract_verify_sign_failed);
        mLayoutTipsContainer.removeAllViews();
        mLayoutScroll.setVisibility(View.VISIBLE);
        mLayoutWebViewContainer.setVisibility(View.GONE);
        mTvBottomBtn.setText(R.string.sign_contract_verify_resign);
    }

    /**
     * Opens the data entry screen without finishing this one, so going back returns here.
     */
    @Override
    public void goToSignContractDataPage() {
        startActivity(new Intent(NikoSignContractVerifyActivity.this, NikoSignContractDataActivity.class));
    }

    /**
     * A false flag marks the field as failed. The tip gets the current counter and a dot as its
     * prefix, and only then is the counter raised, so passed fields use up no number.
     */
    private void addErrorTips(boolean error, @StringRes int stringRes, AtomicInteger integer) {
        if (!error) {
            mLayoutTipsContainer.addView(createTips(integer.get() + "." + getString(stringRes), true));
            integer.incrementAndGet();
        }
    }
}
