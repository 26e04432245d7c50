/*
 * Stand-in for TXUGCPublish of Tencent Cloud's UGC video upload SDK, which no registry serves. No
 * upload service can be reached here: a publish starts (returns 0) and then reports a failure result
 * to the listener on the main thread, as the SDK reports its results; nothing is uploaded.
 */
package com.dallevex.niko.dynamic.video_upload.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXUGCPublish {

    /** retCode of the failure reported for every publish. */
    private static final int RESULT_SERVICE_UNREACHABLE = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private Runnable mPendingResult;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setAppId(int appId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        mPendingResult = new Runnable() {
            @Override
            public void run() {
                mPendingResult = null;
                if (mListener != null) {
                    TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                    result.retCode = RESULT_SERVICE_UNREACHABLE;
                    result.descMsg = "upload service unreachable";
                    mListener.onPublishComplete(result);
                }
            }
        };
        mHandler.post(mPendingResult);
        return 0;
    }

    /** A cancelled publish reports no result. */
    public void canclePublish() {
        if (mPendingResult != null) {
            mHandler.removeCallbacks(mPendingResult);
            mPendingResult = null;
        }
    }
}
