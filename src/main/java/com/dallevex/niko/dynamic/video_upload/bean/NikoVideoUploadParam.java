/*
 * Input bundle for IVideoUpload.upload. TxUploadHelper reads only signature, videoPath and
 * coverPath; enableResume defaults to true and enableHttps to false.
 */
package com.dallevex.niko.dynamic.video_upload.bean;

public class NikoVideoUploadParam {
    public boolean enableResume = true;
    public boolean enableHttps = false;
    // 若需要进行视频上传加速，则需要指定secretId字段，secretId属于敏感字段，必须要保存在您的业务服务器上使用
    public String secretId;
    // 如果在程序内执行signature签名，该字段必须要传
    public String signature;
    // 视频文件，参照TXVideoInfo的描述获得该信息
    public String videoPath;
    // 上传完成后，点播平台自动生成的视频名称
    public String fileName;
    // 封面文件
    public String coverPath;
}
