/*
 * Runs a Facebook login through the Facebook SDK and hands a ThirdLoginResult to the base class.
 * doInit creates the callback and login managers. doLogin opens the read-permission prompt and
 * registers the callback. The host must forward onActivityResult so the SDK can deliver the
 * outcome. On success the user id and token are taken at once, and a Graph me request then adds
 * the name and a picture URI before doSuccess runs. Cancel, SDK errors and Graph errors each go to
 * doError tagged FB.
 */
package com.dallevex.niko.usersystem.thirdlogin;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.ImageRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dallevex.niko.usersystem.login.util.ObjectUtil;
import com.dallevex.niko.usersystem.thirdlogin.base.BaseThirdLogin;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;

import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.monitor.NikoThirdLoginCollector;

import java.util.Arrays;

import org.json.JSONObject;

public class FbLoginMgr extends BaseThirdLogin {
    /**
     * Static, non-final log prefixes; TAG_ERROR is built from TAG when the class loads.
     */
    private static String TAG = "Login_" + FbLoginMgr.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: Error_" + TAG;


    //Fb管理
    private LoginManager mFacebookLoginManager;
    private CallbackManager mCallbackManager;

    @Override
    protected void doInit() {
        // doInit must run before doLogin, because doLogin calls registerCallback on both of these
        // fields.
        mCallbackManager = CallbackManager.Factory.create();
        mFacebookLoginManager = LoginManager.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result without checking the request code; the SDK callback
        // manager decides which results belong to it.
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void doLogin() {
        FragmentActivity activity = getActivity();
        // With no activity the method returns without calling doError, so the listener hears
        // nothing.
        if (activity == null) {
            return;
        }
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
        // A new callback is registered on each doLogin call; the outcome arrives later, through
        // onActivityResult.
        mFacebookLoginManager.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                final ThirdLoginResult thirdLoginResult = new ThirdLoginResult();
                AccessToken token = loginResult.getAccessToken();
                thirdLoginResult.id = token.getUserId();
                thirdLoginResult.token = token.getToken();
                // doSuccess is not called here; it waits for the Graph request to add the name and
                // avatar.
                fetchFaceBookUserName(token, thirdLoginResult);
                // Reported to the monitor as soon as the token arrives, before the profile fetch
                // finishes. A later Graph failure therefore still counts as a success there.
                NikoMonitorManager.getInstance().getNikoThirdLoginCollector().reportLoginSuccess(NikoThirdLoginCollector.LoginType.Facebook);
            }

            @Override
            public void onCancel() {
                KLog.error(TAG_ERROR, "canceled");
                // Cancellation is passed on as an error carrying the text canceled!, but it is not
                // reported to the failure monitor.
                doError(new RuntimeException("canceled!"), "FB");
            }

            @Override
            public void onError(FacebookException e) {
                KLog.error(TAG_ERROR, e);
                LogUtils.e(e);
                String msg = e.getMessage();
                NikoMonitorManager.getInstance().getNikoThirdLoginCollector().reportLoginFailed(NikoThirdLoginCollector.LoginType.Facebook, msg);
                doError(e, "FB");
            }
        });
    }

    private void fetchFaceBookUserName(AccessToken accessToken, final ThirdLoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonobject, GraphResponse response) {
                        try {
                            // A Graph error goes to doError with the SDK's error message as the
                            // exception text.
                            if (response.getError() != null) {
                                KLog.error(TAG_ERROR, ObjectUtil.objectToString(response));
                                LogUtils.e(response);
                                doError(new RuntimeException(response.getError().getErrorMessage()), "FB");
                            } else {
                                // Only HTTP 200 leads to doSuccess. Any other code falls through
                                // with neither doSuccess nor doError called.
                                if( response.getConnection().getResponseCode( ) == 200){
                                    String name = jsonobject.getString("name");

                                    // Builds a profile picture URI from the user id, sized 200 by
                                    // 200, without fetching the image.
                                    Uri imguri = ImageRequest.getProfilePictureUri(loginResult.id,200,200);

                                    loginResult.avatorUrl = imguri.toString();
                                    loginResult.username = name;
                                    doSuccess(loginResult);
                                }
                            }
                        } catch (Exception e) {
                            // A missing name key makes getString throw JSONException. It lands
                            // here, is logged and becomes doError.
                            KLog.error(TAG_ERROR, e);
                            LogUtils.e(e);
                            doError(e, "FB");
                        }
                    }
                });
        // Runs asynchronously, so fetchFaceBookUserName returns before the callback fills in the
        // name.
        request.executeAsync();

    }


    @Override
    public void logout() {
        // Skipped when doInit has not run, since the manager is still null then.
        if (mFacebookLoginManager != null) {
            mFacebookLoginManager.logOut();
        }
    }
}
