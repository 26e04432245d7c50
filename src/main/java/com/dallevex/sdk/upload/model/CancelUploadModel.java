/*
 * Response model for a cancel request, carrying one integer status.
 */
package com.dallevex.sdk.upload.model;

public class CancelUploadModel extends BaseModel {

    public CancelData data;

    public class CancelData {
        public int status;
    }
}
