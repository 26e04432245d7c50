package com.dallevex.niko.im_base.util;

import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.im_base.api.IImComponent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 私信里的时间文字与官方账号判断
 */
public class IMUtils {

    private IMUtils() {
    }

    /**
     * 聊天详情里的时间：今天只显示时分，否则显示日期和时分
     */
    public static String getMsgDetailTime(long time) {
        return TimeUtils.msgTimeFormat2(new Date(), time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US));
    }

    /**
     * 会话列表里的时间：今天显示时分，今年显示月日，否则显示年月日
     */
    public static String getConversationTime(long time) {
        return TimeUtils.getFormatTime(new Date(), time);
    }

    /**
     * 官方小助手、系统通知，以及动态的评论、点赞通知账号
     */
    public static boolean isOfficialAccount(long uid) {
        return uid == IImComponent.YOME_ASSIST_SESSION_ID
                || uid == IImComponent.SYSTEM_NOTICE_SESSION_ID
                || uid == IImComponent.MOM_NOTIFY_COMMENT_UID
                || uid == IImComponent.MOM_NOTIFY_LIKE_UID;
    }
}
