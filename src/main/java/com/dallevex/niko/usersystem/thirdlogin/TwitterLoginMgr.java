/*
 * Signs a user in through the Twitter SDK in two requests: authorize yields a session whose id,
 * name, token and secret fill a ThirdLoginResult, then a verify-credentials call fetches the
 * profile so the avatar URL can be added. Both steps report through BaseThirdLogin's doSuccess and
 * doError, and the monitor collector records success and the profile-step failures. The auth
 * client is built in doInit and discarded by logout, so init must come again after a logout before
 * any login.
 */
package com.dallevex.niko.usersystem.thirdlogin;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.thirdlogin.base.BaseThirdLogin;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

import huya.com.libcommon.http.udb.util.UdbConstant;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.monitor.NikoThirdLoginCollector;

import retrofit2.Call;

public class TwitterLoginMgr extends BaseThirdLogin {

    private static String TAG       = "Login_" + TwitterLoginMgr.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: " + "Error_" + TAG;
    /**
     * Null until doInit runs and again after release; doLogin and onActivityResult depend on it.
     */
    private volatile TwitterAuthClient authClient;

    public TwitterLoginMgr() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before init or after logout there is no client, so results are ignored.
        if (authClient != null) {
            authClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 初始化，跟业务需要没有关系
     */
    @Override
    protected void doInit() {
        // Calling release first cancels any authorization in progress, so the null check below
        // always passes and every init builds a fresh configuration and client.
        release();
        if (authClient == null) {
            TwitterAuthConfig authConfig = new TwitterAuthConfig(UdbConstant.TWITTER_KEY, UdbConstant.TWITTER_SECRET);

            TwitterConfig.Builder configBuilder = new TwitterConfig.Builder(getActivity());
            configBuilder.twitterAuthConfig(authConfig);
            // Twitter.initialize comes before constructing TwitterAuthClient, which reads the
            // initialized SDK core.
            Twitter.initialize((configBuilder.build()));
            authClient = new TwitterAuthClient();
        }
    }

    /**
     * Does nothing when no client exists.
     */
    private void release() {
        if (authClient != null) {
            authClient.cancelAuthorize();
            authClient = null;
        }
    }

    @Override
    public void logout() {
        release();
    }

    private void fetchTwitterUserProfile(ThirdLoginResult loginResult, TwitterSession twitterSession) {
        // Without a session or API client the profile cannot be fetched, and the whole login fails
        // rather than succeeding without an avatar.
        if (twitterSession == null || TwitterCore.getInstance().getApiClient(twitterSession) == null) {
            KLog.error(TAG_ERROR, "data is null");
            //报错
            NikoMonitorManager.getInstance().getNikoThirdLoginCollector().reportLoginFailed(NikoThirdLoginCollector.LoginType.Twitter, "data is null");
            // doError replaces this exception with the generic localized failure tagged TW.
            doError(new RuntimeException("unknown error"), "TW");
            return;
        }

        Call<User> userCall = TwitterCore.getInstance().
                getApiClient(twitterSession).
                getAccountService().
                verifyCredentials(false, false, false);
        if (userCall == null) {
            KLog.error(TAG_ERROR, "user is null ");
            NikoMonitorManager.getInstance().getNikoThirdLoginCollector().reportLoginFailed(NikoThirdLoginCollector.LoginType.Twitter, "user is null");
            doError(new RuntimeException("unknown error"), "TW");
            return;
        }

        userCall.enqueue(new Callback<User>() {
            @Override
            public void success(Result<User> result) {
                // If the user or image URL is missing, the login still succeeds without an avatar.
                if (result != null && result.data != null && !TextUtils.isEmpty(result.data.profileImageUrl)) {
                    // For example, a URL ending in abc_normal.png becomes abc_bigger.png,
                    // requesting the larger image size.
                    String bigAvator = result.data.profileImageUrl.replace("_normal", "_bigger");
                    if (!TextUtils.isEmpty(bigAvator)) {
                        loginResult.avatorUrl = bigAvator;
                    }
                }

                // Reached even when the avatar is missing, since only a failed request counts as a
                // failed login.
                NikoMonitorManager.getInstance().getNikoThirdLoginCollector().reportLoginSuccess(NikoThirdLoginCollector.LoginType.Twitter);
                doSuccess(loginResult);
            }

            @Override
            public void failure(TwitterException exception) {
                KLog.error(TAG_ERROR, exception);
                NikoMonitorManager.getInstance().getNikoThirdLoginCollector().reportLoginFailed(NikoThirdLoginCollector.LoginType.Twitter, exception.getMessage());
                doError(exception, "TW");
            }
        });
    }

    @Override
    public void doLogin() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Needs authClient from doInit; with no activity nothing starts and the listener is
            // never called, so the caller's Observable stays silent.
            authClient.authorize(activity, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {

                    ThirdLoginResult loginResult = new ThirdLoginResult();
                    // Token and secret are copied from the session; avatorUrl stays unset until
                    // the profile request returns.
                    TwitterSession twitterSession = result.data;
                    loginResult.id = String.valueOf(twitterSession.getUserId());
                    loginResult.username = twitterSession.getUserName();
                    loginResult.secret = twitterSession.getAuthToken().secret;
                    loginResult.token = twitterSession.getAuthToken().token;

                    //获取头像
                    fetchTwitterUserProfile(loginResult, twitterSession);
                }

                @Override
                public void failure(TwitterException exception) {
                    KLog.error(TAG_ERROR, exception);
                    // Authorization failures are logged and passed on but, unlike the profile
                    // step, not reported to the monitor collector.
                    doError(exception, "TW");
                }
            });
        }
    }
}
