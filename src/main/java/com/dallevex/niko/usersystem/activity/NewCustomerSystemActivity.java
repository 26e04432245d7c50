/*
 * Makes a WebView the whole screen, turns on JavaScript and exposes two bridge objects. It then
 * loads one of two QAUtil addresses, chosen by an intent flag. Back walks the page history before
 * leaving the screen, and the WebView is destroyed along with the activity.
 */
package com.dallevex.niko.usersystem.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dallevex.niko.usersystem.util.CustomerJavaScriptCloseInterface;
import com.dallevex.niko.usersystem.util.CustomerJavaScriptFeedbackInterface;
import com.dallevex.niko.usersystem.util.QAUtil;

/**
 * The customer service pages: the help centre, or the feedback form when opened by
 * launchFeedback. The pages send feedback through the "feedback" bridge and close this screen
 * through "appWebViewFinish".
 */
public class NewCustomerSystemActivity extends AppCompatActivity {

    private static final String KEY_FEEDBACK = "feedback";

    private WebView mWebView;

    /**
     * Adds no new-task flag, so the context should be an Activity.
     */
    public static void launchFeedback(Context context) {
        Intent intent = new Intent(context, NewCustomerSystemActivity.class);
        intent.putExtra(KEY_FEEDBACK, true);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // Bridges are registered before loadUrl, so the first page can already call them.
        mWebView.addJavascriptInterface(new CustomerJavaScriptFeedbackInterface(),
                CustomerJavaScriptFeedbackInterface.FEEDBACK_WEB_VIEW);
        mWebView.addJavascriptInterface(new CustomerJavaScriptCloseInterface(this),
                CustomerJavaScriptCloseInterface.FINISH_WEB_VIEW);
        // A missing extra reads as false, so a plain start opens the help centre.
        boolean feedback = getIntent().getBooleanExtra(KEY_FEEDBACK, false);
        mWebView.loadUrl(feedback ? QAUtil.getQAFeedbackHost() : QAUtil.getQAQuestionHost());
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; it must not be used afterwards.
        mWebView.destroy();
        super.onDestroy();
    }
}
