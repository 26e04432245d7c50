/*
 * A dialog fragment that shows a web page with Agree and Cancel buttons. newInstance puts the URL
 * into the arguments, and onCreate reads it back. onViewCreated binds the views, puts the status
 * layout in state 3 and builds a web view inside mLayoutWeb. When the page finishes loading, the
 * status layout is switched to 0. Each button dismisses the dialog, reports true or false to the
 * listener once, and then drops it.
 */
package com.dallevex.niko.common.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FixedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.widget.DataStatusManager;

import huya.com.libcommon.widget.YomeWebView;

public class NikoAgreementDialog extends FixedDialogFragment {
    @BindView(R.id.layout_web)
    FrameLayout mLayoutWeb;

    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    @BindView(R.id.layout_data_status)
    View mLayoutDataStatus;

    private String mWebUrl;
    private static final String EXTRA_KEY_URL = "url";

    private DataStatusManager mDataStatusManager;

    private OnAgreementClickListener mListener;

    /**
     * Use this factory: onCreate reads the URL from the arguments, and getArguments is null on an
     * instance built with the plain constructor.
     */
    public static NikoAgreementDialog newInstance(String webUrl) {
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_URL, webUrl);
        NikoAgreementDialog fragment = new NikoAgreementDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);

        mWebUrl = getArguments().getString(EXTRA_KEY_URL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_agreement, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields stay null until this bind, so the status manager and the web view
        // must be set up after it.
        ButterKnife.bind(this, view);
        mDataStatusManager = new DataStatusManager(mLayoutDataStatus, new DataStatusManager.IDataStatusChangeListener() {
            @Override
            public void onPageChange(int page) {

            }

            @Override
            public void onNetWorkErrorRetry(View v) {

            }
        });
        mDataStatusManager.showLayout(3);
        tryInitWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, when the dialog's window exists, using the dp296 by dp555 dimensions.
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dp296),
                getResources().getDimensionPixelSize(R.dimen.dp555));
    }

    @OnClick(R.id.tv_agree)
    public void clickAgree() {
        // Dismisses first, then reports. The listener is cleared after the call, so it hears at
        // most one answer.
        dismiss();
        if (mListener != null) {
            mListener.onAgree(true);
            mListener = null;
        }
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        dismiss();
        if (mListener != null) {
            mListener.onAgree(false);
            mListener = null;
        }
    }

    private void tryInitWebView() {
        try {
            // The web view is built in code inside a try, so a failure here shows a toast and
            // closes the dialog instead of crashing.
            WebView webView = new YomeWebView(getContext());
            FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(webViewParams);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setMinimumFontSize(14);
            webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fafafa));
            if (webView.getBackground() != null) {
                // Alpha runs from 0 to 255, so 2 leaves the background almost fully transparent.
                webView.getBackground().setAlpha(2);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded in this same view, and returning true stops the system
                    // from handling the URL itself.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after each finished page, including pages reached through links.
                    mDataStatusManager.showLayout(0);
                }
            });
            mLayoutWeb.addView(webView);
            webView.loadUrl(mWebUrl);
        } catch (Exception e) {
            KLog.error("NikoAgreementDialog", e);
            ToastUtil.showShort("Init WebView Failed");
            dismissAllowingStateLoss();
        }
    }

    /**
     * Must be set before a button is clicked. It is cleared after the first answer, so set it
     * again if the dialog is reused.
     */
    public void setOnAgreementClickListener(OnAgreementClickListener listener) {
        mListener = listener;
    }

    public interface OnAgreementClickListener {
        void onAgree(boolean isAgree);
    }
}
