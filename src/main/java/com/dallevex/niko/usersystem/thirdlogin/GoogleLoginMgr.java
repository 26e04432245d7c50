/*
 * Signs in with Google through GoogleApiClient and the Auth sign-in API, then hands a
 * ThirdLoginResult to the base class. doInit builds the sign-in options and an auto-managed client
 * once. doLogin starts the sign-in activity with RC_GET_TOKEN. The host must forward
 * onActivityResult, which reads the account on success or builds a status message on failure,
 * reports to the monitor and calls doSuccess or doError tagged GG. Connection failures skip that
 * path and go straight to mLoginListener.onError. logout stops auto-management and disconnects.
 */
package com.dallevex.niko.usersystem.thirdlogin;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dallevex.niko.usersystem.login.util.ObjectUtil;
import com.dallevex.niko.usersystem.thirdlogin.base.BaseThirdLogin;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;

import huya.com.libcommon.http.udb.util.UdbConstant;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.monitor.NikoThirdLoginCollector;

public class GoogleLoginMgr extends BaseThirdLogin {
    private static String TAG = "Login_" + GoogleLoginMgr.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: Error_" + TAG;

    private GoogleSignInOptions mGoogleSignInOptions;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Ties the activity started in doLogin to the result accepted in onActivityResult; the two
     * uses must stay equal.
     */
    private static final int RC_GET_TOKEN = 9002;

    @Override
    protected void doInit() {
        // Builds the client only once; later calls return early.
        if (mGoogleApiClient != null) {
            return;
        }
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        mGoogleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(UdbConstant.GG_WEB_CLIENT_ID)
                .requestProfile()
                .build();
        // getActivity must be non-null here, since both the application context and
        // enableAutoManage use it.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity().getApplicationContext())
                .enableAutoManage(getActivity(), new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        // Connection failures bypass doError and the monitor, and reach the
                        // listener only if one is set.
                        if (mLoginListener != null) {


                            KLog.error(TAG, connectionResult.getErrorMessage());
                            mLoginListener.onError(new RuntimeException(connectionResult.getErrorMessage()));
                        }
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, mGoogleSignInOptions)
                .build();
    }

    @Override
    public void logout() {
        // Releases the client from the activity and disconnects it. The field is not cleared, so a
        // later doInit returns early instead of rebuilding it.
        if (mGoogleApiClient != null && getActivity() != null) {
            mGoogleApiClient.stopAutoManage(getActivity());
            mGoogleApiClient.disconnect();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so results meant for other logins pass through
        // untouched.
        if (mGoogleApiClient != null && requestCode == RC_GET_TOKEN) {
            try {
                // A null result or an unsuccessful status goes to the else branch.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result != null && result.isSuccess()) {
                    ThirdLoginResult thirdLoginResult = new ThirdLoginResult();
                    GoogleSignInAccount account = result.getSignInAccount();
                    thirdLoginResult.id = account.getId();
                    thirdLoginResult.username = account.getDisplayName();
                    // Filled because doInit called requestIdToken with the web client id.
                    thirdLoginResult.token = account.getIdToken();
                    thirdLoginResult.email = account.getEmail();
                    // An account without a photo leaves avatorUrl unset.
                    if (account.getPhotoUrl() != null) {
                        thirdLoginResult.avatorUrl = account.getPhotoUrl().toString();
                    }
                    NikoMonitorManager.getInstance().getNikoThirdLoginCollector().reportLoginSuccess(NikoThirdLoginCollector.LoginType.Google);
                    doSuccess(thirdLoginResult);
                } else {
                    LogUtils.e(result);
                    KLog.error(TAG_ERROR, ObjectUtil.objectToString(result));
                    // Built from the status when there is one: for code 7 and text x the message
                    // becomes StatusCode:7message:x, with no separator. A null result leaves it
                    // empty.
                    String msg = "";
                    if (result != null) {
                        msg = "StatusCode:" + result.getStatus().getStatusCode();
                        String statusMsg = result.getStatus().getStatusMessage();
                        if (!TextUtils.isEmpty(statusMsg)) {
                            msg += "message:" + statusMsg;
                        }
                    }
                    KLog.error(TAG_ERROR, msg);
                    NikoMonitorManager.getInstance().getNikoThirdLoginCollector().reportLoginFailed(NikoThirdLoginCollector.LoginType.Google, msg);
                    doError(new RuntimeException(msg), "GG");
                }
            } catch (Exception e) {
                // Any exception while reading the result is logged, reported to the monitor as a
                // failure and passed to doError.
                KLog.error(TAG_ERROR, e);
                LogUtils.e(e);
                NikoMonitorManager.getInstance().getNikoThirdLoginCollector().reportLoginFailed(NikoThirdLoginCollector.LoginType.Google, e.getMessage());
                doError(e, "GG");
            }

        }
    }

    @Override
    protected void doLogin() {

        FragmentActivity activity = getActivity();
        // Without doInit the client is null, so the error path reports the problem through doError
        // instead of throwing.
        if (activity != null && mGoogleApiClient != null) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            // The result returns to the activity under RC_GET_TOKEN, which must then pass it to
            // onActivityResult here.
            activity.startActivityForResult(signInIntent, RC_GET_TOKEN);
        } else {
            LogUtils.e("The GoogleApiClient must be initialized!");
            KLog.error(TAG_ERROR, "The GoogleApiClient must be initialized!");
            doError(new RuntimeException("The GoogleApiClient must be initialized!"), "GG");
        }
    }
}
