/*
 * Holds the string keys for the app's preference store. Because these are interface fields, each
 * one is a public static final constant whether or not static final is written. Keys containing %d
 * are templates: they must go through String.format with one integer argument per placeholder to
 * become a real key. LiveConfigProperties fills single-placeholder templates with a user id. Keys
 * without a placeholder name one device-wide value.
 */
package com.dallevex.niko.broadcast.livesetting;

public interface PreferenceKey {

    /**
     * 当前是否生效, 以及生效的类型. see HardCodedStatusIndex
     */
    String   KEY_HARD_CODED_STATUS      = "hard_coded_status";
    /**
     * 开播时间
     */
    String   KEY_LIVE_TIME              = "live_time";

    String IS_FIRST_IN_TEXT = "IS_FIRST_IN_TEXT";

    /**
     * Formatted with one integer argument; the %d conversion rejects a non-integral argument with
     * an IllegalFormatConversionException.
     */
    String KEY_ACTIVE_POP = "active_pop_%d";

    static final String GUIDE_FIRST_KEY = "guide_first";

    String FIREBASE_SWITCH_STATUS = "firebase_switch_status";
    String FIREBASE_TOKEN         = "firebase_token";
    String LAST_THIRD_NICK        = "lastThirdNick";
    String LAST_THIRD_AVATAR        = "lastThirdAvatar";
    String KEY_LOGIN_STATUS    = "login_status";
    /**
     * 直播清晰度
     */
    String KEY_LIVE_DEFINITION = "live_definition";

    /**
     * Formatted by LiveConfigProperties.getKey with a user id, so each logged-in user keeps
     * separate announcement text.
     */
    String KEY_ANNOUNCEMENT_CENTER = "announcement_center_%d";

    /**
     * Follows the same per-user scheme as the announcement key, but holds a boolean.
     */
    String KEY_Broadcasa_Greement = "broadcasa_greement_%d";

    /**
     * 当前频道 id
     */

    static final String KEY_ROOMID                   = "roomid_%d";

    /**
     * 系统当前语言
     */
    static final String REAL_SYSTEM_LANGUAGE         = "real_system_language";

    /**
     * 最后一次选择的country
     */
    static final String SETTING_ALNGUAGE_CONTRY_NAME = "setting_alnguage_contry_name";

    static final String KEY_LIVE_PARAM_SHOW = "live_param_show";
    static final String LOGIN_COUNTRY_CODE_KEY      = "login_country_code";

    /**
     * 主播是否第一次开播
     */
    String FIRST_LIVING = "first_living_%d";

    String FIRST_LOGIN = "first_login_%d";

    /**
     *锁屏开启直播
     */
    static final String LOCK_APP_OPEN_STREAM = "is_lock_app_open_stream";

    /**
     *锁屏不再提醒
     */
    static final  String LOCK_APP_NOT_NOTICE = "is_lock_app_not_notice";

    /**
     *lock_app第一次使用
     */
    static final String LOCK_APP_FIRST_KEY = "lock_app_first_key";

    static final String KEY_DIVIDEND_STATUS = "dividend_status";


    String SETTING_LANGUAGE = "setting_language";
    String PUSH_SDK = "push_sdk";
    String MI_TOKEN = "mi_token";
    /**
     * Each of these four push switches takes one integer argument, giving one stored entry per id.
     */
    String KEY_ENABLE_USER_ENTER_PUSH     = "enable_usre_enter_push_%d";
    String KEY_ENABLE_USER_PUSH     = "enable_usre_push_%d";
    String KEY_ENABLE_GIFT_PUSH     = "enable_gift_push_%d";
    String KEY_ENABLE_NOTICE_PUSH     = "enable_notice_push_%d";
    String KEY_CHANNEL_IS_LANDSCAPE = "channel_is_landscape";
    /**
     * 频道横竖屏
     */
    static final String KEY_CHANNEL_ORIENTATION      = "channel_orientation_%d";
    String KEY_CHANNEL_HISTORY = "channel_history_%d";
    String KEY_LAST_LABEL_NAME = "last_label_name_%d";
    String KEY_LAST_LIVE_NAME = "last_live_name_%d";
    String KEY_LAST_GAME_URL = "last_game_url_%d";
    String KEY_LAST_LABEL_ID = "last_label_id_%d";
    /**
     * Needs two integer arguments; formatting it with only one, as getKey does, throws
     * MissingFormatArgumentException.
     */
    String KEY_LAST_CHANNEL_ID = "last_channel_id_%d_%d";
    String KEY_LAST_SHARE_TYPE = "last_share_type";
    String KEY_CHANNEL_LIST = "channel_list_%d";
    String FIRST_LIVING_SHARE     = "first_living_share_%d";
    String KEY_LAST_POPUP_TIME     = "last_popup_time";
    String KEY_LAST_LIVE_CUSTOMIZE_LABLE = "last_live_customize_lable_%d";
    String KEY_IS_LIVE_POINT_EDITED = "is_live_point_edited";
    /**
     * 是否开启直播间标签
     */
    static final String           KEY_CHANNEL_LABLE_OPEN             = "channel_lable_open";
    /**
     * 直播间标签内容
     */
    static final String           KEY_CHANNEL_LABLES                 = "channel_lables";
    String KEY_START_LIVE_TIME = "start_live_time";
    String KEY_END_LIVE_TIME = "end_live_time";
    String KEY_LAST_VIDEO_POINT_TIME = "last_video_point_time";
    String KEY_LAST_POPUP_NUM     = "last_popup_num";
    String KEY_LAST_VIDEO_234G_NOTICE_TIME = "last_video_234g_notice_time";
    String KEY_LAST_PACKAGE_NAME = "last_package_name_%d";
    /**
     * 直播类型
     */
    String KEY_CHANNEL_LIVE_TYPE = "channel_live_type";
    static final String           GAME_INFO_LIST                     = "channel_setting_game_info";
    String KEY_NEW_FLAG = "new_flag";
    static final String           KEY_UID_PHONE_BIND                 = "uid_phone_bind";


    /**
     * Needs three integer arguments in order, so it cannot go through the single-argument getKey.
     */
    String DYNAMIC_READ = "dynamic_read_%d_%d_%d";
    String KEY_LAST_LIVING_STATE = "last_living_msg_state";
    String KEY_IS_TOTAL_GAME = "is_total_game_%d";
    /**
     * Together with ROOM_INFO_LCIDTEXT, stores the pair that getRoomLcidData returns, one pair per
     * formatted id.
     */
    String ROOM_INFO_LCID = "room_info_lcid_%d";
    String ROOM_INFO_LCIDTEXT = "room_info_lcidText_%d";
}
