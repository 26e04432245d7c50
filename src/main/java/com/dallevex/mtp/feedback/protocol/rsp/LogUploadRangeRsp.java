package com.dallevex.mtp.feedback.protocol.rsp;

/**
 * Reply of getRemoteFileRange.
 */
public class LogUploadRangeRsp {
}
