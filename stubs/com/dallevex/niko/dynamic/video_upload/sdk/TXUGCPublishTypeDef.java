/*
 * Stand-in for TXUGCPublishTypeDef of Tencent Cloud's UGC video upload SDK, which no registry
 * serves: the publish listener, parameter and result types, with the fields TxUploadHelper uses.
 */
package com.dallevex.niko.dynamic.video_upload.sdk;

public class TXUGCPublishTypeDef {

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishParam {
        public String signature;
        public String fileName;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        /** 0 when the video was published; any other value is a failure. */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
