/*
 * Response model for upload init; data gives the vid, chunkSize, chunkSum, vstatus and any clips
 * already recorded.
 */
package com.dallevex.sdk.upload.model;

import java.util.List;

public class UploadInitModel extends BaseModel {

    public DataModel data;

    public class DataModel {
        //资源内部唯一ID
        public String vid;

        public long chunkSize;
        public int vstatus;

        public List<ClipModel> clips;
        public long chunkSum;
    }
}
