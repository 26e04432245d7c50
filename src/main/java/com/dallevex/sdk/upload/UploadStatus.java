package com.dallevex.sdk.upload;

/**
 * 视频上传状态
 */
public enum UploadStatus {
    INVALID(-1),      //无效
    UPLOADING(0),     //上传中
    FINISHED(1),      //完成
    STOP(2),          //停止
    CANCELED(3),      //取消
    ERROR(4);         //错误

    private int mValue = -1;

    /**
     * value() gives the code, from -1 for INVALID up to 4 for ERROR.
     */
    UploadStatus(int i) {
        mValue = i;
    }

    public int value() {
        return mValue;
    }

}
