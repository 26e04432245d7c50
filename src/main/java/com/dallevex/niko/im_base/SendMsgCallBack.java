/*
 * Result codes passed to onSendMsgResult: 0 means success, 1 to 6 a refusal or failure.
 */
package com.dallevex.niko.im_base;

public interface SendMsgCallBack {

    int SEND_SUCCESS = 0;
    int SEND_EMPTY = 1;//空消息，不允许发送
    int SEND_BLOCKED = 2;//对方拉黑了我，不允许发送
    int SEND_WITH_SENSITIVE_WORD = 3;//含有敏感词
    int SEND_NETWORK_ERROR = 4;//无网络
    int SEND_STRANGER_NOT_RECEIVE = 5;//陌生人不可接收者
    int SEND_UNKNOWN_ERROR = 6;//失败


    void onSendMsgResult(int resultCode);
}
