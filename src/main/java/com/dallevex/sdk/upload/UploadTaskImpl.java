/*
 * Drives one video upload as a chain of asynchronous requests. run() marks the task uploading and
 * sends an init request with the file's MD5; the reply either declares the video already complete
 * or lists its chunks. The pending chunk with the lowest sequence number is posted first, and each
 * successful reply posts the next one. Every step rereads mUploadStatus, so stop() or cancel()
 * halts the chain at its next check, and both clear the listener so later replies report nothing.
 * Failing chunks are retried, then turned into a stage code and a return code for onError. query()
 * separately asks the server for the progress of a known vid.
 */
package com.dallevex.sdk.upload;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dallevex.mtp.data.exception.CacheNotFoundError;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.exception.DataNetworkException;
import com.dallevex.mtp.data.exception.NoAvailableNetworkException;
import com.dallevex.mtp.data.exception.NoStrategyException;
import com.dallevex.mtp.data.exception.ParseException;
import com.dallevex.mtp.data.exception.PermissionException;
import com.dallevex.mtp.data.exception.TransportException;
import com.dallevex.mtp.data.exception.ValidationException;
import com.dallevex.mtp.hyns.wup.WupError;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.upload.model.CancelUploadModel;
import com.dallevex.sdk.upload.model.ClipModel;
import com.dallevex.sdk.upload.model.QueryUploadModel;
import com.dallevex.sdk.upload.model.RecordUploadException;
import com.dallevex.sdk.upload.model.RecorderConstants;
import com.dallevex.sdk.upload.model.UploadInitModel;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @Description : 视频上传实现
 */
public class UploadTaskImpl implements UploadTask {

    private static final String TAG = "UploadTaskImpl";

    /**
     * Error codes follow stage * 100 + 1 for a transport failure or stage * 100 + 2 for a business
     * failure; parseErrorCode picks among them.
     */
    private static final int CODE_1ST_TRANSPORT_ERROR = 101;
    private static final int CODE_1ST_BUSINESS_ERROR = 102;
    private static final int CODE_2ND_TRANSPORT_ERROR = 201;
    private static final int CODE_2ND_BUSINESS_ERROR = 202;
    private static final int CODE_3RD_TRANSPORT_ERROR = 301;
    private static final int CODE_3RD_BUSINESS_ERROR = 302;
    private static final int CODE_4TH_TRANSPORT_ERROR = 401;
    private static final int CODE_4TH_BUSINESS_ERROR = 402;

    /**
     * Supplies the fid used as the key in every callback, plus the token, file data, appid and
     * version sent with each request.
     */
    private UploadParam mUploadInfo;
    /**
     * May be null from the start, and stop() and cancel() set it to null, so every callback is
     * guarded by a null check.
     */
    private OnUploadListener mUploadListener;
    /**
     * Shared state that every step of the request chain checks before continuing. It starts as
     * INVALID until run() is called.
     */
    private UploadStatus mUploadStatus = UploadStatus.INVALID;

    /**
     * Stays 0 until the first chunk is about to be posted. Speed calculations use 0.1 s instead
     * when it is still 0, so a file of 5,000,000 bytes that the server already has reports a speed
     * of 50,000,000.
     */
    private long mUploadStartTime;
    /**
     * Video id returned by the init reply and sent with every chunk. cancel() and query() use the
     * vid carried by mUploadInfo instead.
     */
    private String mVid;

    /**
     * Sends nothing on construction; the upload begins only when run() is called.
     */
    public UploadTaskImpl(@NonNull UploadParam uploadParam, OnUploadListener onUploadListener) {
        mUploadInfo = uploadParam;
        mUploadListener = onUploadListener;
    }

    @Override
    public boolean isUploading() {
        return mUploadStatus == UploadStatus.UPLOADING;
    }

    @Override
    public boolean isComplete() {
        return mUploadStatus == UploadStatus.FINISHED;
    }

    @Override
    public boolean isCanceled() {
        return mUploadStatus == UploadStatus.CANCELED;
    }

    @Override
    public boolean isFailed() {
        return mUploadStatus == UploadStatus.ERROR;
    }

    @Override
    public void run() {
        upload();
    }

    @Override
    public void query() {
        queryUploadInfo();
    }

    @Override
    public void stop() {
        stopUpload();
    }

    @Override
    public void cancel() {
        cancelUpload();
    }

    private void updateStatus(UploadStatus status) {
        mUploadStatus = status;
    }

    /**
     * Forwards a percentage keyed by the fid; callers pass values built from chunk counts, and
     * uploadSuccess passes 100.
     */
    private void updateProgress(int progress) {
        YCLog.info(TAG, "updateProgress %d", progress);
        if (mUploadListener != null)
            mUploadListener.onProgress(mUploadInfo.getFid(), progress);
    }

    private void upload() {
        YCLog.info(TAG, "real start upload");
        // 设置状态
        updateStatus(UploadStatus.UPLOADING);
        // 开始上传
        uploadInit();
    }

    /**
     * Only a repeated stop is ignored. Requests already in flight still complete, but uploadInit
     * and uploadVideo see STOP and do not continue.
     */
    private void stopUpload() {
        YCLog.info(TAG, "enter stopUpload");

        // 如果已停止上传，则直接返回
        if (mUploadStatus == UploadStatus.STOP)
            return;

        // 置为停止上传状态, 暂停上传后empty UploadListener
        updateStatus(UploadStatus.STOP);
        if (mUploadListener != null)
            mUploadListener.onStop(mUploadInfo.getFid());
        // Cleared after onStop so that no reply still in flight can report progress, success or
        // errors for this task.
        mUploadListener = null;
    }

    /**
     * Notifies the listener first and then clears it, so the server's reply to the cancel request
     * is only logged.
     */
    private void cancelUpload() {
        YCLog.info(TAG, "enter cancelUpload");

        // 如果已取消上传，则直接返回
        if (mUploadStatus == UploadStatus.CANCELED)
            return;

        // 置为取消上传状态, 取消上传后empty UploadListener
        updateStatus(UploadStatus.CANCELED);
        if (mUploadListener != null)
            mUploadListener.onCancel(mUploadInfo.getFid(), mUploadInfo.getVid());
        mUploadListener = null;

        // Without both a vid and a token there is nothing the server can cancel, so only the local
        // state changes.
        if (isTextEmpty(mUploadInfo.getVid()) || isTextEmpty(mUploadInfo.getToken()))
            return;

        RecorderJsonFunction.CancelUploadApi cancelUploadApi =
                new RecorderJsonFunction.CancelUploadApi(mUploadInfo.getVid(), mUploadInfo.getToken(), mUploadInfo.getAppid(), mUploadInfo.getVersion()){
                    @Override
                    public void onResponse(CancelUploadModel data, boolean fromCache) {
                        super.onResponse(data, fromCache);
                        if(data.success == 1){
                            YCLog.info(TAG, "cancelUpload success" );
                        }else{
                            YCLog.info(TAG, "cancelUpload error code=%d, msg=%s" , data.errCode, data.errMsg );
                        }
                    }
                    @Override
                    public void onError(DataException exception) {
                        YCLog.error(TAG, "cancelUpload error" + exception.getMessage() );
                    }
                };

        cancelUploadApi.execute();
    }

    /**
     * Asks the server for chunk states of an existing vid and reports a percentage through
     * onQueryProgress. It does not change mUploadStatus unless the query fails.
     */
    private void queryUploadInfo() {
        YCLog.info(TAG, "enter queryUploadInfo");

        if (isTextEmpty(mUploadInfo.getVid()) || isTextEmpty(mUploadInfo.getToken()))
            return;

        RecorderJsonFunction.QueryUploadApi queryUploadApi = new RecorderJsonFunction.QueryUploadApi(mUploadInfo.getVid(), mUploadInfo.getToken(), mUploadInfo.getAppid(), mUploadInfo.getVersion()){
            @Override
            public void onResponse(QueryUploadModel queryUploadModel, boolean fromCache) {
                super.onResponse(queryUploadModel, fromCache);
                if(queryUploadModel.success == 1){
                    YCLog.info(TAG, "queryUploadInfo success");
                    // A success reply with no clips reports 0 rather than 100. Nothing is
                    // reported once stop() or cancel() has cleared mUploadListener.
                    if (mUploadListener == null)
                        return;
                    if (queryUploadModel.data.clips == null || queryUploadModel.data.clips.isEmpty()) {
                        mUploadListener.onQueryProgress(mUploadInfo.getVid(), 0);
                        return;
                    }

                    for (ClipModel clip : queryUploadModel.data.clips) {
                        if (clip.status == 0) {
                            // Uses the first clip in list order whose status is 0. For example,
                            // with 10 clips where that clip has fseq 4, the result is 4 * 100 / 10
                            // = 40.
                            int progress = (int) clip.fseq * 100 / queryUploadModel.data.clips.size();
                            mUploadListener.onQueryProgress(mUploadInfo.getVid(), progress);
                            return;
                        }
                    }

                    // Reached only when no clip has status 0, which is reported as fully uploaded.
                    mUploadListener.onQueryProgress(mUploadInfo.getVid(), 100);
                }else{
                    // A failed query is reported as a stage-2 error and marks the task ERROR, even
                    // though the upload itself may be unaffected.
                    uploadError(2, new RecordUploadException(queryUploadModel.errCode, queryUploadModel.errMsg));
                    YCLog.info(TAG, "queryUploadInfo error code=%d, msg=%s" , queryUploadModel.errCode, queryUploadModel.errMsg );
                }
            }

            @Override
            public void onError(DataException exception) {
                YCLog.error(TAG, "queryUploadInfo error" + exception.getMessage() );
                uploadError(2, exception);
            }
        };
        queryUploadApi.execute();
    }

    /**
     * First request of the chain, and the point where the server decides whether the file needs
     * uploading at all.
     */
    private void uploadInit() {
        YCLog.info(TAG, "enter uploadInit");

        // 如果是已停止或取消上传，则不再往下执行
        if (mUploadStatus == UploadStatus.CANCELED || mUploadStatus == UploadStatus.STOP) {
            YCLog.info(TAG, "uploadInit stop");
            return;
        }

        {
            String token = mUploadInfo.getToken();
            String filePath = mUploadInfo.getVideoPath();
            // The MD5 of the file at the video path is computed here, before the request is sent,
            // and is passed with the file name, suffix and length.
            String md5 = FileUtils.getFileMD5(new File(filePath));

            YCLog.info(TAG, "enter uploadInit, filePath=" + filePath + ", md5=" + md5 + ", fileSize=" + mUploadInfo.getFileLength());

            RecorderJsonFunction.UploadInitApi api = new RecorderJsonFunction.UploadInitApi(mUploadInfo.getFileName(),
                    mUploadInfo.getFileSuffix(),mUploadInfo.getFileLength(), md5, token, mUploadInfo.getAppid(), mUploadInfo.getVersion()){
                @Override
                public void onResponse(UploadInitModel uploadInitModel, boolean fromCache) {
                    super.onResponse(uploadInitModel, fromCache);
                    if(uploadInitModel.success == 1){
                        mVid = uploadInitModel.data.vid;
                        // 初始化上传成功后，设置报告初始化成功
                        if (mUploadListener != null)
                            mUploadListener.onUploadInit(mUploadInfo.getFid(), mVid);

                        YCLog.info(TAG, "uploadInit success, vid:" + mVid + ", vstatus=" + uploadInitModel.data.vstatus +
                                ", fseqCnt=" + uploadInitModel.data.clips.size() + ", chunkCnt=" + uploadInitModel.data.chunkSum +
                                ", chunkSize=" + uploadInitModel.data.chunkSize);
                        // A vstatus of 1 ends the task immediately without posting any chunk.
                        // Because mUploadStartTime is still 0 at this point, the speed uses 0.1 s.
                        if(uploadInitModel.data.vstatus == 1){
                            // 服务端已确认视频完整，直接按成功处理
                            float useTime = (mUploadStartTime == 0) ? 0.1f : (System.currentTimeMillis() - mUploadStartTime) / 1000.0f;
                            int speed = (int)(mUploadInfo.getFileLength() / useTime);
                            uploadSuccess(speed);
                        }else{
                            // Passes the server's chunk count, chunk size and per-clip states;
                            // realUpload decides which chunk to start from.
                            uploadStart(uploadInitModel.data.chunkSum, uploadInitModel.data.chunkSize, uploadInitModel.data.clips);
                        }

                    }else{
                        // A reply with success other than 1 is a business failure at stage 2, so
                        // errCode becomes 202 and retCode is the server's errCode.
                        uploadError(2, new RecordUploadException(uploadInitModel.errCode, uploadInitModel.errMsg));
                    }
                }

                @Override
                public void onError(DataException exception) {
                    YCLog.info(TAG, "uploadInit error" + exception.getMessage() );
                    uploadError(2, exception);
                }
            };

            api.execute();
        }
    }

    /**
     * Rechecks only CANCELED; a STOP is caught in uploadVideo before any chunk is sent.
     */
    private void uploadStart(long chunkSum, long chunkSize, List<ClipModel> clips) {
        YCLog.info(TAG, "enter uploadStart");

        // 如果是已取消上传，则不再往下执行
        if (mUploadStatus == UploadStatus.CANCELED)
            return;

        realUpload(chunkSum, chunkSize, clips);
    }

    /**
     * Finds where to resume. Clips with status 1 are treated as done, and the pending clip with
     * the smallest fseq becomes the starting chunk.
     */
    private void realUpload(long chunkSum, long chunkSize, List<ClipModel> clips) {
        // An empty clip list counts as nothing left to send.
        if (clips.isEmpty()) {
            float useTime = (mUploadStartTime == 0) ? 0.1f : (System.currentTimeMillis() - mUploadStartTime) / 1000.0f;
            uploadSuccess((int)(mUploadInfo.getFileLength() / useTime));
            return;
        }

        // A fresh ClipModel holds the minimum so that entries of the server's list are never
        // modified. For example, statuses [1, 1, 0, 1, 0] for fseq 0 to 4 select fseq 2.
        ClipModel firstClip = null;
        for (ClipModel clip : clips) {
            if (clip.status == 1)
                continue;

            if (firstClip == null) { // 第一个待上传的分片为null，将其设置为之
                firstClip = new ClipModel();
                firstClip.fseq = clip.fseq;
                firstClip.status = clip.status;
            }
            else if (clip.fseq < firstClip.fseq) { // 第一个待上传的分片不为null, 此分片小于原来的第一个分片，则设置之
                firstClip.fseq = clip.fseq;
                firstClip.status = clip.status;
            }
        }

        // 为null，表示上传完毕了
        if (firstClip == null) {
            // Every clip had status 1, so the upload is reported as finished.
            float useTime = (mUploadStartTime == 0) ? 0.1f : (System.currentTimeMillis() - mUploadStartTime) / 1000.0f;
            uploadSuccess((int)(mUploadInfo.getFileLength() / useTime));
            return;
        }

        // Set only once, so retries and restarts keep the original start time for the speed
        // calculation.
        if (mUploadStartTime == 0)
            mUploadStartTime = System.currentTimeMillis();

        UploadChunkTask.RequestItem item = new UploadChunkTask.RequestItem();
        item.totalfseq = chunkSum;
        item.chunkSize = chunkSize;
        item.fseq = firstClip.fseq;
        // The chunk index starts equal to fseq, and uploadVideo advances both together.
        item.fChunkIndex = firstClip.fseq;
        item.vid = mVid;
        item.token = mUploadInfo.getToken();
        item.videoPath = mUploadInfo.getVideoPath();
        item.videoSize = mUploadInfo.getFileLength();
        item.appid = mUploadInfo.getAppid();
        item.version = mUploadInfo.getVersion();

        // From here chunks are sent one at a time in ascending fseq order, without consulting the
        // clip list again.
        uploadVideo(item);
    }

    /**
     * Posts one chunk and, from its reply, either posts the next chunk, finishes the task, retries
     * this chunk or stops. Every retry and every next chunk re-enters here, so the status guard
     * runs before each post.
     */
    private void uploadVideo(final UploadChunkTask.RequestItem requestItem) {
        YCLog.info(TAG, "enter uploadVideo all seq " + requestItem.totalfseq + " upload seq " + requestItem.fseq);

        // 如果是已停止或取消上传，则不再往下执行
        if (mUploadStatus == UploadStatus.CANCELED || mUploadStatus == UploadStatus.STOP) {
            YCLog.info(TAG, "uploadVideo stop, total seq " + requestItem.totalfseq + " current upload seq " + requestItem.fseq);
            return;
        }

        // 分片序号超出总分片数
        if (requestItem.totalfseq - 1 < requestItem.fseq) {
            // fseq must be in 0 .. totalfseq - 1; for example, 5 chunks with fseq 5 fails here.
            // Stage 0 maps to errCode -1.
            if (mUploadListener != null)
                uploadError(0, new RecordUploadException(0, "totalfseq little than fseq"));
            return;
        }

        {
            // Before each post, reports fseq * 100 / totalfseq plus 70 / totalfseq truncated. For
            // example, 10 chunks at fseq 3 give 30 + 7 = 37.
            int uploadPercent = (int) (100 * requestItem.fseq * 1.0f / requestItem.totalfseq);
            int initPercent = (int) (70.0f / requestItem.totalfseq);
            YCLog.info(TAG, "upload prev progress " + uploadPercent + "_" + initPercent);
            updateProgress(uploadPercent + initPercent);
        }

        // HttpConst.mUseTestDemain selects one of two hosts, and the clip path is appended to it.
        requestItem.url = (HttpConst.mUseTestDemain ? "http://203.0.113.10:8080" :  "https://clip-host.example") + "/upload/clip";

        // UploadChunkTask performs the post, and its onResponse receives the same RequestItem, so
        // fseq and the retry count carry over between calls.
        new UploadChunkTask() {
            @Override
            protected void onResponse(boolean succeed, RequestItem item, String response) {
                try {
                    YCLog.info(TAG, "response= "+ response);
                    // The body is parsed even when the transport reports failure. A missing key
                    // throws JSONException, which goes to the retry path.
                    JSONObject json = new JSONObject(new JSONTokener(response));

                    int success = json.getInt("success");
                    int errCode = json.getInt("errCode");
                    String errMsg = json.getString("errMsg");

                    JSONObject data = json.getJSONObject("data");
                    int status = data.getInt("status");
                    int vstatus = data.getInt("vstatus");

                    if (succeed) {
                        YCLog.info(TAG, "all seq " + requestItem.totalfseq+ " upload seq " + requestItem.fseq + " status: " + status + ", vstatus=" + vstatus);
                        // A vstatus of 1 means the server has the whole video, so success is
                        // reported whatever the chunk status was.
                        if (vstatus == 1) {
                            // 服务端已确认视频完整，直接按成功处理
                            float useTime = (System.currentTimeMillis() - mUploadStartTime) / 1000.0f;
                            int speed = (int)(requestItem.videoSize / useTime);
                            uploadSuccess(speed);
                            return;
                        }

                        // A chunk counts as stored only when both success and status are 1.
                        if (success == 1 && status == 1) {
                            // 上传下一个分片
                            if (requestItem.fseq < requestItem.totalfseq - 1) {
                                // Advancing fseq and fChunkIndex together keeps them equal. The
                                // retry count is reset, so each chunk gets its own retries.
                                requestItem.fseq += 1;
                                requestItem.fChunkIndex += 1;
                                requestItem.mRetryCount = 0;
                                int percent = (int) (100 * requestItem.fseq * 1.0f / requestItem.totalfseq);
                                YCLog.info(TAG, "upload progress " + percent);
                                updateProgress(percent);
                                uploadVideo(requestItem);
                            }
                            else { // 所有分片上传成功
                                // The last index, totalfseq - 1, succeeded. Speed is the file size
                                // divided by the seconds since mUploadStartTime.
                                YCLog.info(TAG, "all seq " + requestItem.totalfseq + " upload success ");
                                float useTime = (System.currentTimeMillis() - mUploadStartTime) / 1000.0f;
                                int speed = (int)(requestItem.videoSize / useTime);
                                uploadSuccess(speed);
                            }
                        }
                        else {
                            // Errors other than code 1000024 are retried unless the task was
                            // canceled. Code 1000024 returns with no retry and no callback,
                            // leaving the status UPLOADING.
                            YCLog.error(TAG, "errCode: " + errCode + ", errMsg: " + errMsg);

                            // 此错误需要特殊处理
                            if (errCode == 1000024)
                                return;

                            if (mUploadStatus == UploadStatus.CANCELED)
                                return;

                            onUploadFailure(item, new RecordUploadException(errCode, errMsg));
                        }
                    }
                    else {
                        // A transport failure is retried, with the raw response as the error
                        // message.
                        onUploadFailure(item, new RecordUploadException(errCode, response));
                    }
                } catch (JSONException e) {
                    // Malformed or incomplete JSON is treated like a failed post and is retried.
                    onUploadFailure(item, e);
                }
            }
        }.runPost(requestItem);
    }

    /**
     * Each chunk gets the original attempt plus two retries, three posts in all. After that the
     * failure is reported at stage 4, so a RecordUploadException gives 402 and any other exception
     * gives 401.
     */
    private void onUploadFailure(UploadChunkTask.RequestItem requestItem, Exception exception) {
        YCLog.error(TAG, "uploadVideo error ", exception);

        if (requestItem.mRetryCount < 2) {
            YCLog.info(TAG, "retry upload count " +  (requestItem.mRetryCount + 1));
            requestItem.mRetryCount += 1;
            uploadVideo(requestItem);
        }
        else
            uploadError(4, exception);
    }

    /**
     * Marks the task FINISHED before notifying the listener. It also reports progress 100, so the
     * listener sees 100 before onFinish.
     */
    private void uploadSuccess(int uploadSpeed) {
        YCLog.info(TAG, "uploadSuccess speech %d", uploadSpeed);
        updateStatus(UploadStatus.FINISHED);
        updateProgress(100);
        if (mUploadListener != null)
            mUploadListener.onFinish(mUploadInfo.getFid(), uploadSpeed, RecorderConstants.mUploadDomain);
    }

    /**
     * The stage number picks the errCode, and whether the exception is a RecordUploadException
     * picks business or transport. The exception's own code becomes retCode. A fixed host string
     * is passed as the host.
     */
    private void uploadError(int lastErrorCode, Exception exception) {
        updateStatus(UploadStatus.ERROR);
        int errCode = parseErrorCode(lastErrorCode, exception instanceof RecordUploadException);
        int retCode = parseErrorRetCode(exception);

        if (mUploadListener != null)
            mUploadListener.onError(mUploadInfo.getFid(), "https://clip-host.example", errCode, retCode, exception.getMessage());
    }

    /**
     * Branch order matters: a RecordUploadException or WupError gives its own mCode, a wrapped
     * WupError is read from the cause, and library exceptions map to HTTP-like or 1xx codes.
     */
    private int parseErrorRetCode(Exception exception) {
        if (exception instanceof RecordUploadException) {
            return  ((RecordUploadException)exception).mCode;
        } else if (exception instanceof WupError) {
            return  ((WupError)exception).mCode;
        } else if (exception.getCause() instanceof WupError) {
            return  ((WupError)exception.getCause()).mCode;
        } else if (exception instanceof VolleyError) {
            if (exception instanceof ServerError)
                return 502;
            else if (exception instanceof TimeoutError)
                return 408;
            else if (exception instanceof ParseError)
                return CODE_1ST_TRANSPORT_ERROR;
            else if (exception instanceof AuthFailureError)
                return 401;
            else if (exception instanceof NetworkError)
                return 500;
        } else if (exception instanceof JSONException) {
            return CODE_1ST_TRANSPORT_ERROR;
        } else if (exception instanceof DataException) {
            if (exception instanceof ParseException)
                return  CODE_1ST_TRANSPORT_ERROR;
            else if (exception instanceof ValidationException)
                return  CODE_1ST_BUSINESS_ERROR;
            else if (exception instanceof PermissionException)
                return  103;
            else if (exception instanceof TransportException)
                return  104;
            else if (exception instanceof CacheNotFoundError)
                return  105;
            else if (exception instanceof NoStrategyException)
                return  106;
            else if (exception instanceof DataNetworkException)
                return  500;
            else if (exception instanceof NoAvailableNetworkException)
                return  107;
        }

        // Any exception type not matched above, including an unmatched DataException subclass,
        // gives -1.
        return -1;
    }

    /**
     * 判定输入的是否是null或空字符串
     *
     * @param input 输入字符串
     * @return 是否是null或空字符串
     */
    private static boolean isTextEmpty(CharSequence input) {
        return input == null || input.length() == 0;
    }

    /**
     * 判定集合是否为空或者null
     *
     * @param collection 待判定的集合
     * @return 如果是空或者null，返回true，否则返回false
     */
    private static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * For example, stage 2 with a business failure gives 202, and stage 4 with a transport failure
     * gives 401.
     */
    private int parseErrorCode(int lastErrorCode, boolean business) {
        int errCode;
        switch (lastErrorCode) {
            case 1:
                errCode = business ? CODE_1ST_BUSINESS_ERROR : CODE_1ST_TRANSPORT_ERROR;
                break;
            case 2:
                errCode = business ? CODE_2ND_BUSINESS_ERROR : CODE_2ND_TRANSPORT_ERROR;
                break;
            case 3:
                errCode = business ? CODE_3RD_BUSINESS_ERROR : CODE_3RD_TRANSPORT_ERROR;
                break;
            case 4:
                errCode = business ? CODE_4TH_BUSINESS_ERROR : CODE_4TH_TRANSPORT_ERROR;
                break;
            // Stage 0, used for the chunk-index check in uploadVideo, lands here and gives -1.
            default:
                errCode = -1;
        }

        return errCode;
    }
}
