/*
 * Result of a successful upload, filled by TxUploadHelper from the SDK's publish result.
 */
package com.dallevex.niko.dynamic.video_upload.bean;

public class NikoVideoUploadRsp {
    public String videoURL;    //上传成功后的播放地址
    public String coverURL;    //封面图片的播放地址
    public String videoId;     //上传完成后点播系统分配的视频Id

}
