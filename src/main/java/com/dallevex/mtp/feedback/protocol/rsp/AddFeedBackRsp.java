package com.dallevex.mtp.feedback.protocol.rsp;

/**
 * Reply of addFeedBack.
 */
public class AddFeedBackRsp {
}
