/*
 * Response model that adds a single string detail to the shared fields.
 */
package com.dallevex.sdk.upload.model;

public class SaveVideoModel extends BaseModel {

    public String detail;
}
