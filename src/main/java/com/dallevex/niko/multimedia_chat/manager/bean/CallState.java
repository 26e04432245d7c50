package com.dallevex.niko.multimedia_chat.manager.bean;

/**
 * 一次通话所处的状态
 */
public enum CallState {
    /** 没有通话 */
    IDLE,
    /** 主叫：准备发出邀请；被叫：收到邀请 */
    INVITE,
    /** 邀请已发出，等待对方应答 */
    WAITING_FOR_RESPONSE,
    /** 邀请失败，原因见 {@link NikoCallStateInfo#code} */
    INVITE_FAILED,
    /** 主叫取消了邀请 */
    INVITE_CANCELED,
    /** 被叫拒绝 */
    REFUSED,
    /** 接受邀请失败 */
    ACCEPT_FAILED,
    /** 双方同意，进入频道 */
    JOIN_CHANNEL,
    /** 已进入频道，通话中 */
    JOIN_CHANNEL_SUCCESS,
    /** 无应答或心跳失败 */
    TIME_OUT,
    /** 通话结束 */
    OVER,
    /** 没有相机或麦克风权限（只用于界面） */
    NO_PERMISSION
}
