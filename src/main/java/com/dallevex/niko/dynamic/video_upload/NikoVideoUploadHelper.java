/*
 * Wraps an IVideoUpload (a TxUploadHelper) as an RxJava Observable of a single NikoVideoUploadRsp.
 * startUpload builds the upload parameters from the feed bean and the VOD signature, starts the
 * upload, and returns an Observable whose emitter is captured on subscribe. Listener callbacks
 * then become onNext plus onComplete on success, or onError on failure or cancel. mObservable is
 * never cleared, so each instance runs at most one upload.
 */
package com.dallevex.niko.dynamic.video_upload;

import com.duowan.Show.VodSignatureRsp;
import com.dallevex.niko.base.utils.Md5Util;
import com.dallevex.niko.dynamic.bean.NikoDynamicInfoBean;
import com.dallevex.niko.dynamic.video_upload.base.IVideoUpload;
import com.dallevex.niko.dynamic.video_upload.bean.NikoVideoUploadParam;
import com.dallevex.niko.dynamic.video_upload.bean.NikoVideoUploadRsp;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class NikoVideoUploadHelper {
    /**
     * Fixed to TxUploadHelper in the constructor; cancel forwards to it.
     */
    private IVideoUpload mVideoUploadHelper;
    private ObservableEmitter<NikoVideoUploadRsp> mEmitter;
    private Observable<NikoVideoUploadRsp> mObservable;
    /**
     * Holds an error reported before anyone subscribed; the subscribe lambda replays it.
     */
    private Throwable mPendingError;

    public NikoVideoUploadHelper() {
        mVideoUploadHelper = new TxUploadHelper();
    }

    public Observable<NikoVideoUploadRsp> startUpload(NikoDynamicInfoBean bean, VodSignatureRsp secret) {
        // A second call on the same instance always throws, even after the first upload has
        // finished.
        if (mObservable != null) {
            throw new IllegalStateException("Upload is running !");
        }
        // mEmitter is only set once someone subscribes. An error that arrives before subscription is
        // held and delivered on subscribe; other callbacks arriving earlier would dereference a null emitter.
        mObservable = Observable.create(emitter -> {
            mEmitter = emitter;
            if (mPendingError != null) {
                emitter.onError(mPendingError);
            }
        });
        // The listener is attached before upload because TxUploadHelper can call onError
        // synchronously inside upload(). At that point there is no subscriber yet, so the error
        // lands in mPendingError.
        mVideoUploadHelper.setUploadListener(mOnVideoUploadListener);
        NikoVideoUploadParam param = new NikoVideoUploadParam();
        param.signature = secret.sSignature;
        // The name is the MD5 of the video path followed by the user id, plus ".mp4". For example,
        // path "/a.mp4" and uid 42 hash "/a.mp442". TxUploadHelper computes the same name again
        // from videoPath instead of reading this field.
        param.fileName = Md5Util.MD5(String.format("%s%s", bean.videoInfo.sVideoUrl
                , String.valueOf(UserMgr.getInstance().getUserId()))) + ".mp4";
        param.videoPath = bean.videoInfo.sVideoUrl;
        param.coverPath = bean.videoInfo.sImageUrl;
        mVideoUploadHelper.upload(param);
        return mObservable;
    }

    public void cancel() {
        if (mVideoUploadHelper != null) {
            mVideoUploadHelper.cancel();
        }
    }

    private IVideoUpload.OnVideoUploadListener mOnVideoUploadListener = new IVideoUpload.OnVideoUploadListener() {
        @Override
        public void onPublishProgress(long uploadBytes, long totalBytes) {

        }

        @Override
        public void onPublishComplete(NikoVideoUploadRsp rsp) {
            // Success emits exactly one item and then completes, and does nothing once the
            // subscriber has disposed.
            if (!mEmitter.isDisposed()) {
                mEmitter.onNext(rsp);
                mEmitter.onComplete();
            }
        }

        @Override
        public void onError(int code, String msg) {
            if (mEmitter == null) {
                mPendingError = new RuntimeException(String.format("code:%s,code:%s", String.valueOf(code), msg));
                return;
            }
            if (!mEmitter.isDisposed()) {
                // For an emitter from Observable.create, onComplete after onError is ignored, so
                // the stream ends with the error.
                mEmitter.onError(new RuntimeException(String.format("code:%s,code:%s", String.valueOf(code), msg)));
                mEmitter.onComplete();
            }
        }

        @Override
        public void onCancel() {
            if (!mEmitter.isDisposed()) {
                // Cancellation reaches subscribers as an error with a fixed message, not as a
                // plain completion.
                mEmitter.onError(new RuntimeException("post video is canceled"));
                mEmitter.onComplete();
            }
        }
    };
}
