/*
 * Runs Instagram's token sign-in inside a WebView. launch starts this activity for a result with
 * an InstagramAuthConfig, onCreate loads the authorize page, and the WebViewClient catches the
 * navigation to the redirect URI. onRedirect pulls the token from the fragment, readUser fetches
 * the profile on an io thread, and the subscriber, back on the main thread, returns the profile as
 * an InsAccessToken. A failure, a cancel or a missing config all go through fail, which sets
 * RESULT_CANCELED and finishes; a pending profile request is disposed in onDestroy.
 */
package com.dallevex.niko.usersystem.thirdlogin.instagram;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duowan.ark.util.KLog;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs in with Instagram in a web page: the user authorizes the app, Instagram sends the browser
 * back to the redirect URI with a token, and the token's user is read. The result goes back in
 * "auth_data" (an InsAccessToken); a failure or a cancel comes back with "auth_fail_message".
 */
public class InstagramAuthActivity extends Activity {

    private static final String TAG = "InstagramAuthActivity";
    /**
     * The caller's onActivityResult receives this request code along with the result.
     */
    private static final int REQUEST_CODE = 8123;
    private static final String EXTRA_CONFIG = "auth_config";
    private static final String EXTRA_AUTH_DATA = "auth_data";
    private static final String EXTRA_FAIL_MESSAGE = "auth_fail_message";
    private static final String AUTHORIZE_URL = "https://api.instagram.com/oauth/authorize/";
    private static final String USER_URL = "https://api.instagram.com/v1/users/self/";

    private InstagramAuthConfig mConfig;
    private Disposable mDisposable;

    public static void launch(Activity activity, InstagramAuthConfig config) {
        Intent intent = new Intent(activity, InstagramAuthActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config is read back as a Serializable, matching the putExtra call in launch.
        mConfig = (InstagramAuthConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        // Without a config there is no client id or redirect URI to build the page from, so the
        // activity ends at once.
        if (mConfig == null) {
            fail("no config");
            return;
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any url that starts with the redirect URI ends the web flow: returning true
                // keeps the WebView from loading it, and onRedirect reads the answer instead.
                if (url != null && url.startsWith(mConfig.getRedirectUri())) {
                    onRedirect(Uri.parse(url));
                    return true;
                }
                return false;
            }
        });
        // response_type "token" asks for the token in the redirect's fragment rather than a code
        // that must be exchanged.
        webView.loadUrl(Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("client_id", mConfig.getClientId())
                .appendQueryParameter("redirect_uri", mConfig.getRedirectUri())
                .appendQueryParameter("response_type", "token")
                .build().toString());
    }

    /**
     * The token comes in the fragment ("#access_token=..."); an error in the query.
     */
    private void onRedirect(Uri uri) {
        // For a fragment of "access_token=abc" the token is "abc"; a fragment of "access_token="
        // gives an empty token and takes the error path.
        String fragment = uri.getFragment();
        String token = null;
        if (fragment != null && fragment.startsWith("access_token=")) {
            token = fragment.substring("access_token=".length());
        }
        if (token == null || token.isEmpty()) {
            // The error description is preferred over the bare error code; if neither is present,
            // fail receives null.
            String error = uri.getQueryParameter("error_description");
            fail(error != null ? error : uri.getQueryParameter("error"));
            return;
        }
        final String accessToken = token;
        // readUser blocks on the network, so it runs on an io thread; the result and any error are
        // handled on the main thread, where setResult and finish are called.
        mDisposable = Observable.fromCallable(() -> readUser(accessToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_AUTH_DATA, data));
                    finish();
                }, e -> {
                    KLog.error(TAG, e);
                    fail(e.getMessage());
                });
    }

    /**
     * Asks the user endpoint for the token's owner and builds the InsAccessToken from its "data"
     * object, keeping the token passed in. A non-success status or a missing body throws, as do
     * unparseable JSON and a missing "data"; optString gives "" for an absent field.
     */
    private static InsAccessToken readUser(String accessToken) throws Exception {
        Request request = new Request.Builder()
                .url(Uri.parse(USER_URL).buildUpon().appendQueryParameter("access_token", accessToken).build().toString())
                .build();
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("user request failed: " + response.code());
            }
            JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
            return new InsAccessToken(data.optString("id"), data.optString("username"), accessToken,
                    data.optString("profile_picture"));
        }
    }

    @Override
    public void onBackPressed() {
        // Super is not called because fail both sets the cancel result and finishes.
        fail("cancel");
    }

    private void fail(String message) {
        // The caller sees RESULT_CANCELED with the message under "auth_fail_message"; the message
        // may be null.
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_FAIL_MESSAGE, message));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps the subscriber from calling setResult or finish on a destroyed activity;
        // mDisposable is null if no redirect arrived.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
