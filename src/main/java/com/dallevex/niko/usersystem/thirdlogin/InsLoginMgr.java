/*
 * Logs in with Instagram by launching InstagramAuthActivity with a client id, secret and redirect
 * URI read from string resources. The returned intent is turned into a ThirdLoginResult. doInit
 * and logout do nothing. The host must forward onActivityResult, which acts only on request code
 * 8123 and ends in doSuccess or doError tagged INS.
 */
package com.dallevex.niko.usersystem.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.thirdlogin.base.BaseThirdLogin;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;
import com.dallevex.niko.usersystem.thirdlogin.instagram.InsAccessToken;
import com.dallevex.niko.usersystem.thirdlogin.instagram.InstagramAuthActivity;
import com.dallevex.niko.usersystem.thirdlogin.instagram.InstagramAuthConfig;

public class InsLoginMgr extends BaseThirdLogin {
    private static String TAG = "InsLoginMgr";


    @Override
    protected void doInit() {

    }

    @Override
    public void logout() {
    }

    @Override
    protected void doLogin() {
        // getActivity must be non-null here, since each of the three resource lookups and the
        // launch call it.
        String clientID = getActivity().getResources().getString(R.string.ins_client_id);

        String clientSecretID = getActivity().getResources().getString(R.string.ins_client_secret_id);

        String redirID = getActivity().getResources().getString(R.string.ins_redirect_uri);
        InstagramAuthConfig config = new InstagramAuthConfig(clientID, clientSecretID, redirID);

        InstagramAuthActivity.launch(getActivity(), config);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // request code used when launching InstagramAuthActivity
        if (requestCode == 8123) {
            // Success needs both a data intent and RESULT_OK; the token parcel is then read from
            // the auth_data extra.
            if (data != null && resultCode == Activity.RESULT_OK) {
                InsAccessToken accessToken = data.getParcelableExtra("auth_data");
                ThirdLoginResult result = new ThirdLoginResult();
                result.id = accessToken.getId();
                result.username = accessToken.getUsername();
                result.token = accessToken.getAccess_token();
                result.avatorUrl = accessToken.getProfile_picture();

                doSuccess(result);
            } else {
                // A null intent or an empty auth_fail_message falls back to unknown error. For
                // example, RESULT_CANCELED with no intent gives RuntimeException with that text.
                String error = null;
                if (data != null) {
                    error = data.getStringExtra("auth_fail_message");
                }

                KLog.error(TAG, TextUtils.isEmpty(error) ? "unknown error" : error);
                doError(new RuntimeException(TextUtils.isEmpty(error) ? "unknown error" : error), "INS");
            }

        }
    }
}
