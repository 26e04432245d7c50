/*
 * Integer codes for reports. The REPORT_TYPE values name what is being reported. The negative
 * REPORT_REASON ids mark reasons that the report fragment handles itself instead of sending them
 * as a living-room report.
 */
package com.dallevex.niko.common.widget.report;

/**
 * Constants declared in an interface are implicitly public static final.
 */
public interface NikoReportConstant {
    /**
     * 主播举报
     */
    int REPORT_TYPE_ANCHOR = 1;
    /**
     * 用户关注举报
     */
    int REPORT_TYPE_FOLLOW = 2;
    /**
     * 聊天内容举报
     */
    int REPORT_TYPE_CHATS = 3;

    /**
     * 消息内容举报
     */
    int REPORT_TYPE_IM_MESSAGE = 4;

    /**
     * 聊天图片举报
     */
    int REPORT_TYPE_IM_PIC = 5;

    /**
     *  图片转发举报
     */
    int REPORT_TYPE_IM_SHARE = 6;

    /**
     * 用户举报
     */
    int REPORT_TYPE_USER = 7;
    /**
     * 侵犯昵称
     */
    int REPORT_REASON_NICKNAME_VIOLATION_ID = -900001;
    /**
     * 非法头像
     */
    int REPORT_REASON_ILLEGAL_AVATAR_ID = -900002;
    /**
     * 不当发言
     */
    int REPORT_REASON_IMPROPER_CHATS_ID = -900003;
    /**
     * 消息内容
     */
    int REPORT_REASON_IM_MESSAGE_ID = -900004;
    /**
     * 私聊图片
     */
    int REPORT_REASON_IM_PIC_ID = -900005;

    /**
     * 其他
     */
    int REPORT_REASON_OTHER_ID = -900006;
}
