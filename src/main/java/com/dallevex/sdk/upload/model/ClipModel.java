/*
 * Element of the clips lists in the init and query responses.
 */
package com.dallevex.sdk.upload.model;

public class ClipModel {

    //分片序列号
    public long fseq;
    //上传状态
    public int status;
}
