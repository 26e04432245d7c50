package com.dallevex.sdk.upload;

/**
 * Receives task events from UploadManager, which passes them through unchanged.
 */
public interface UploadResponse {
    /**
     * 获取vid
     *
     * @param fid 文件生成的唯一Id
     * @param vid 视频回调的唯一id
     */
    void onUploadInit(String fid, String vid);

    /**
     * 上传进度
     *
     * @param fid   文件生成的唯一Id
     * @param progress 上传进度
     */
    void onProgress(String fid, int progress);

    /**
     * 上传失败
     *
     * @param fid  文件生成的唯一Id
     * @param vid     视频回调的唯一id
     * @param loc     错误位置
     * @param errcode 错误编码
     * @param errmsg  错误信息
     */
    void onError(String fid, String vid, int loc, int errcode, String errmsg);

    /**
     * 上传停止
     *
     * @param vid 视频回调的唯一id
     */
    void onStop(String vid);

    /**
     * 上传取消
     *
     * @param vid 视频回调的唯一id
     */
    void onCancel(String vid);

    /**
     * 查询上传任务的进度
     *
     * @param fid   文件生成的唯一Id
     * @param status status
     */
    void onQueryProgress(String fid, int status);

    /**
     * 上传完成
     *
     * @param fid   文件生成的唯一Id
     * @param severFileSize 服务器返回文件大小
     * @param vid    视频回调的唯一id
     */
    void onFinish(String fid, int severFileSize, String vid);
}
