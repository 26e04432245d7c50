package com.dallevex.sdk.live.streamManage;

/**
 * Answer to one stream management request: resCode 0 with the decoded SMObject, or an error
 * code with the error message.
 */
public interface ISMCallback {
    void onResponse(int resCode, Object callbackParams);
}
