/*
 * Response model for one chunk upload, with two integer status fields.
 */
package com.dallevex.sdk.upload.model;

public class ClipUploadResModel extends BaseModel {

    public ClipUploadResData data;

    public class ClipUploadResData {
        public int status;
        public int vstatus;
    }
}
