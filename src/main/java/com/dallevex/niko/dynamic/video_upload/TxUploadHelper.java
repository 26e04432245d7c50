/*
 * Implements IVideoUpload on the TXUGCPublish SDK. Each upload call creates a fresh publisher,
 * sets the app id and a listener, and starts publishVideo with a signature, video and cover path,
 * and a derived file name. SDK progress is forwarded as is. The SDK's completion is split by
 * return code into onPublishComplete with a NikoVideoUploadRsp, or onError with the SDK's code and
 * message. setUploadListener must be called before upload, because every callback is dropped while
 * the listener is null.
 */
package com.dallevex.niko.dynamic.video_upload;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.Md5Util;
import com.dallevex.niko.dynamic.video_upload.base.IVideoUpload;
import com.dallevex.niko.dynamic.video_upload.bean.NikoVideoUploadParam;
import com.dallevex.niko.dynamic.video_upload.bean.NikoVideoUploadRsp;
import com.dallevex.niko.dynamic.video_upload.sdk.TXUGCPublish;
import com.dallevex.niko.dynamic.video_upload.sdk.TXUGCPublishTypeDef;

import huya.com.libcommon.udb.UserMgr;

public class TxUploadHelper implements IVideoUpload {
    /**
     * Passed to setAppId on every newly created publisher.
     */
    private static final int APP_ID = 0; // placeholder for the VOD app id
    /**
     * Replaced on each upload, so cancel acts only on the most recent publisher.
     */
    private TXUGCPublish mVideoPublish;
    private OnVideoUploadListener mOnVideoUploadListener;

    @Override
    public void upload(NikoVideoUploadParam uploadParam) {
        //初始化上传统计
        mVideoPublish = new TXUGCPublish(NiMoApplication.getContext(), "yome");
        //初始化AppId
        mVideoPublish.setAppId(APP_ID);
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // Events are silently dropped when no listener is set.
                if (mOnVideoUploadListener != null) {
                    mOnVideoUploadListener.onPublishProgress(uploadBytes, totalBytes);
                }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                if (mOnVideoUploadListener != null) {
                    // A retCode of 0 means success and is copied into a response. Any other code
                    // goes to onError along with the SDK's descMsg.
                    if (result.retCode == 0) {
                        NikoVideoUploadRsp publishRsp = new NikoVideoUploadRsp();
                        publishRsp.coverURL = result.coverURL;
                        publishRsp.videoId = result.videoId;
                        publishRsp.videoURL = result.videoURL;
                        mOnVideoUploadListener.onPublishComplete(publishRsp);
                    } else {
                        mOnVideoUploadListener.onError(result.retCode, result.descMsg);
                    }
                }

            }
        });

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = uploadParam.signature;
        // Same formula as the caller: MD5 of videoPath concatenated with the current user id, plus
        // ".mp4".
        param.fileName = Md5Util.MD5(String.format("%s%s"
                , uploadParam.videoPath, String.valueOf(UserMgr.getInstance().getUserId())))  + ".mp4";
        param.videoPath = uploadParam.videoPath;
        param.coverPath = uploadParam.coverPath;
        // A nonzero return from publishVideo is reported at once through onError with an empty
        // message, before upload returns.
        int result = mVideoPublish.publishVideo(param);
        if (result != 0 && mOnVideoUploadListener != null) {
            mOnVideoUploadListener.onError(result, "");
        }
    }

    @Override
    public void cancel() {
        if (mVideoPublish != null) {
            // onCancel is fired below whenever a listener exists, even when no publisher was ever
            // created.
            mVideoPublish.canclePublish();
        }
        if (mOnVideoUploadListener != null) {
            mOnVideoUploadListener.onCancel();
        }
    }

    @Override
    public void setUploadListener(OnVideoUploadListener listener) {
        mOnVideoUploadListener = listener;
    }
}
