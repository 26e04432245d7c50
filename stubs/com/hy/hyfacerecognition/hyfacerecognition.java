package com.hy.hyfacerecognition;

/**
 * Stand-in for the face recognition SDK. Its service cannot be reached from here, so an upload or
 * a verification is answered at once with a failure code and no result.
 */
public class hyfacerecognition {
    /**
     * Answer to an upload or a verification: returnCode 0 is success; nResult 0 is a passed
     * verification.
     */
    public interface IResultCallback {
        void onResult(int returnCode, String desc, int nResult);
    }

    private static final int ERR_SERVICE_UNAVAILABLE = -1;
    private static final hyfacerecognition sInstance = new hyfacerecognition();

    public static hyfacerecognition instance() {
        return sInstance;
    }

    public void init(String appId, String deviceId) {
    }

    public void setDev(boolean dev) {
    }

    public void uploadPic(long udbId, String bizToken, String picBase64, IResultCallback callback) {
        callback.onResult(ERR_SERVICE_UNAVAILABLE, "face recognition service unavailable", ERR_SERVICE_UNAVAILABLE);
    }

    public void verifyFace(long udbId, String bizToken, String picBase64, IResultCallback callback) {
        callback.onResult(ERR_SERVICE_UNAVAILABLE, "face recognition service unavailable", ERR_SERVICE_UNAVAILABLE);
    }
}
