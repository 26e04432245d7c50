/*
 * Reads and writes push-related settings through SharedPreferenceManager. Each setting has a fixed
 * file name and key, and a default is returned when nothing is stored. Theme switches live in
 * "android_push_theme". The last bound registration (user id, language id, token and
 * unbind-exception flag) lives in "android_push_old_topic_record". Reminder switches, the
 * launcher-badge counter, and cached region and push ids sit in their own files.
 */
package com.dallevex.niko.common.push.utils;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

public class TopSubscriptionConfig {

    //获取趋势推送 充值
    public static boolean getPushThemeRecharge() {
        // Theme switches default to false, so a theme counts as off until a value is stored.
        return SharedPreferenceManager.ReadBooleanPreferences("android_push_theme", "android_push_theme_recharge", false);
    }

    //获取趋势推送 评论
    public static boolean getPushThemeComment() {
        return SharedPreferenceManager.ReadBooleanPreferences("android_push_theme", "android_push_theme_comment", false);
    }

    //获取趋势推送 礼物
    public static boolean getPushThemeGift() {
        return SharedPreferenceManager.ReadBooleanPreferences("android_push_theme", "android_push_theme_gift", false);
    }

    //获取趋势推送 观看历史
    public static boolean getPushThemeViewhistory() {
        return SharedPreferenceManager.ReadBooleanPreferences("android_push_theme", "android_push_theme_viewhistory", false);
    }

    //获取趋势推送 分享
    public static boolean getPushThemeShare() {
        return SharedPreferenceManager.ReadBooleanPreferences("android_push_theme", "android_push_theme_share", false);
    }

    //获取趋势推送 游戏类型
    public static boolean getPushThemeGametype() {
        return SharedPreferenceManager.ReadBooleanPreferences("android_push_theme", "android_push_theme_gametype", false);
    }

    public static String getPushThemeVersion() {
        return SharedPreferenceManager.ReadStringPreferences("android_push_theme", "android_push_theme_version", "");
    }

    //获取缓存 UdbId
    public static long getAndroidPushOldUdbId() {
        // -2 marks that no user id is stored; checkTopicBindState compares this value with the
        // current user id.
        return SharedPreferenceManager.ReadLongPreferences("android_push_old_topic_record", "android_push_old_udbId", -2);
    }


    //获取解绑异常标记
    public static boolean getAndroidPushUnBindException() {
        // Defaults to true, which makes checkTopicBindState skip its unbind until a flag has been
        // stored.
        return SharedPreferenceManager.ReadBooleanPreferences("android_push_old_topic_record", "android_push_unBind_Exception", true);
    }

    //获取 LanguageId
    public static int getAndroidPushLanguageId() {
        // -2 marks that no language id is stored; the value is sent as text with the unbind
        // request.
        return SharedPreferenceManager.ReadIntPreferences("android_push_old_topic_record", "android_push_language_id", -2);
    }

    //获取 TOKEN
    public static String getAndroidPushOldRegisterToken() {
        // Defaults to empty; checkTopicBindState unbinds only when this equals the current device
        // registration id.
        return SharedPreferenceManager.ReadStringPreferences("android_push_old_topic_record", "android_push_register_old_token", "");
    }

    public static void setAndroidPushOldRegisterToken(String token) {
        // Writes to the same file and key that getAndroidPushOldRegisterToken reads.
        SharedPreferenceManager.WriteStringPreferences("android_push_old_topic_record", "android_push_register_old_token", token);
    }


    public static boolean getAndroidOfficialRemind() {
        // Defaults to true, keeping the reminder on until setAndroidOfficialRemind stores false.
        return SharedPreferenceManager.ReadBooleanPreferences("firebaseNotificationReminder", "firebaseNotificationReminder", true);
    }

    public static void setAndroidOfficialRemind(boolean open) {
        SharedPreferenceManager.WriteBooleanPreferences("firebaseNotificationReminder", "firebaseNotificationReminder", open);
    }


    //获取主播开播推送开关
    public static boolean getAndroidAnchorBroadcastRemind() {
        return SharedPreferenceManager.ReadBooleanPreferences("pushMessageSwitchStatus", "pushMessageSwitchStatus", true);
    }

    //获取推送权限次数
    public static int getAndroidPushPermissionNumber() {
        return SharedPreferenceManager.ReadIntPreferences("push_permission_number", "push_permission_number", 0);
    }

    //桌面推送次数
    public static int getAndroidIconPushNum() {
        // NikoPushMessageHelper.badgerIconApplyCount raises this by one before each badge update;
        // it is 0 before the first push.
        return SharedPreferenceManager.ReadIntPreferences("icon_push_record", "Icon_push_num", 0);
    }

    //获取country_code
    public static String getAndroidCountryCode() {
        return SharedPreferenceManager.ReadStringPreferences("android_country_code_record", "country_code", "");
    }

    //获取language_LCID
    public static String getAndroidAppLanguageLcid() {
        return SharedPreferenceManager.ReadStringPreferences("android_country_code_record", "language_LCID", "");
    }

    //获取miPushRegId
    public static String getMiPushRegId() {
        // NikoPushMessageHelper.initFireBase copies this into its static miPushRegId field.
        return SharedPreferenceManager.ReadStringPreferences("android_mipush_record", "android_mipush_regid", "");
    }


}
