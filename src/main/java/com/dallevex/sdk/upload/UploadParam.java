/*
 * Plain holder for everything one upload needs, filled through setters and read by the upload
 * flow. The fid is the key UploadManager uses to track an upload; the other fields describe the
 * local file and the credentials. No setter validates or normalises its input. Every field except
 * version starts at null or zero.
 */
package com.dallevex.sdk.upload;

/**
 * Upload parameter, video path, file size and vid
 */
public class UploadParam {
    /**
     * Key under which UploadManager stores and finds the Uploader; upload, stopUpload's caller and
     * cancelUpload all rely on it.
     */
    private String fid;

    /**
     * video path
     */
    private String videoPath;
    /**
     * File name
     */
    private String fileName;
    /**
     * File extension
     */
    private String fileSuffix;
    /**
     * File length
     */
    private long fileLength;
    /**
     * Vid
     */
    private String vid;
    /**
     * Token
     */
    private String mToken;
    /**
     * Token type
     */
    private int mTokenType;
    /**
     * App id
     */
    private String appid;
    /**
     * Version number
     */
    private String version = "20190617";

    public String getFid() {
        return fid;
    }

    /**
     * Changing the fid after the param was passed to upload does not move the map entry, because
     * the key was read at that call.
     */
    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * Obtain video address
     *
     * @return returns video address
     */
    public String getVideoPath() {
        return videoPath;
    }


    /**
     * Set the address of the uploaded file
     *
     * @param videoPath video address
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSuffix(String suffix) {
        fileSuffix = suffix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public long getFileLength() {
        return fileLength;
    }

    /**
     * Stored as given; nothing here checks it against the size of the file on disk.
     */
    public void setFileLength(long bufLen) {
        this.fileLength = bufLen;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public int getTokenType() {
        return mTokenType;
    }

    public void setTokenType(int mTokenType) {
        this.mTokenType = mTokenType;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Has a built-in default, so it is null only if setVersion(null) was called.
     */
    public String getVersion() {
        return version;
    }
}
