/*
 * Contract for a pluggable video uploader: set a listener, call upload, and optionally cancel.
 * Outcomes return through OnVideoUploadListener as progress, completion with a response, an error
 * code and message, or cancellation.
 */
package com.dallevex.niko.dynamic.video_upload.base;

import com.dallevex.niko.dynamic.video_upload.bean.NikoVideoUploadParam;
import com.dallevex.niko.dynamic.video_upload.bean.NikoVideoUploadRsp;

public interface IVideoUpload {
    void upload(NikoVideoUploadParam uploadParam);

    void cancel();

    void setUploadListener(OnVideoUploadListener listener);

    interface OnVideoUploadListener {

        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(NikoVideoUploadRsp publishRsp);

        void onError(int code, String msg);

        void onCancel();

    }
}
