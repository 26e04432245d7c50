/*
 * Shared constants: integer codes for mic seat notices, up-mic requests and replies, follow
 * states, room config changes, rankings, stream-info and invitation results, plus deep-link scheme
 * strings and gift-effect paths and file names. Codes in different groups reuse the same small
 * numbers, so a value only has meaning within its own group. The file paths are built when the
 * class initializes, which calls NiMoApplication.getContext(), so no non-constant field here may
 * be read before the application context exists.
 */
package com.dallevex.niko.common.utils;

import com.dallevex.niko.NiMoApplication;

import java.io.File;

public class Constant {

    /**
     * Mic-queue notice kinds numbered 1 to 4.
     */
    public static final int NOTICE_ROOM_UP_MIC = 1;
    public static final int NOTICE_ROOM_DOWN_MIC = 2;
    public static final int NOTICE_ROOM_WATING_MIC = 3;
    public static final int NOTICE_ROOM_LEAVE_WATTING = 4;
    /**
     * Entry-notice tier: 0 for ordinary users, and TOP1 to TOP3 map to 1 to 3.
     */
    public static final int USER_ENTER_ROOM_NOTICE_NORMAL = 0;   // 0:普通用户
    public static final int USER_ENTER_ROOM_NOTICE_TOP1 = 1;
    public static final int USER_ENTER_ROOM_NOTICE_TOP2 = 2;
    public static final int USER_ENTER_ROOM_NOTICE_TOP3 = 3;

    /** 直播间音视频断开时的直播间状态 **/
    public static final int LIVINGROOM_EXCEPTION_ANCHOR_HIDE = 1;
    public static final int LIVINGROOM_EXCEPTION_ANCHOR_SHOW = 2;

    /** 上下麦下麦类型 **/
    public static final int NOTICE_ROOM_DOWN_MIC_REASON_NORMAL = 0;  // 正常下麦
    /**
     * Reason carried with a DOWN_MIC notice: 0 is a normal leave, 1 a kick, 2 a timeout.
     */
    public static final int NOTICE_ROOM_DOWN_MIC_REASON_KICK_OUT = 1;  // 踢人下坐
    public static final int NOTICE_ROOM_DOWN_MIC_REASON_TIMEOUT = 2;  // 上麦超时

    /**
     * Up-mic request mode: 1 takes a seat directly, 2 joins the queue.
     */
    public static final int REQUEST_UP_MIC_DIRECT = 1;   // 直接
    public static final int REQUEST_UP_MIC_QUEUE  = 2;   // 排队
    public static final int REQUEST_KEY_TYPE = 1;

    /**
     * Up-mic reply codes run 0 to 9, and 102 stands outside that range.
     */
    public static final int RESPONSE_UP_MIC_SUCCESS = 0; // 成功
    public static final int RESPONSE_UP_MIC_WATING  = 1; // 报名成功
    public static final int RESPONSE_UP_MIC_LIST_OVERFLOW  = 2; // 列表已满
    public static final int RESPONSE_UP_MIC_LINKED = 3; // 连麦中
    public static final int RESPONSE_UP_MIC_CLOSED = 4; // 关闭连麦
    public static final int RESPONSE_UP_MIC_TEN_MINUTE_RETRY = 5;
    public static final int RESPONSE_UP_MIC_SEAT_IS_NOT_EMPTY = 6;   // 座位被占用
    public static final int RESPONSE_UP_MIC_WAITTING = 7;  // 等待响应（再次上坐）
    public static final int RESPONSE_UP_MIC_LOCKED = 8;   // 上坐权限未开放
    public static final int RESPONSE_UP_MIC_LIMIT_LEVEL = 9;    // 上坐等级限制
    public static final int RESPONSE_UP_MIC_ILLEGAL = 102;
    // 邀麦处理结果
    public static final int RESPONSE_INVITATION_RESULT_OK    = 0;
    public static final int RESPONSE_INVITATION_RESULT_REFUSE  = 1;

    /**
     * Relationship between viewer and anchor: 0 is none, 1 and 2 are one direction each, 3 is
     * mutual.
     */
    public static final int FOLLOW_STATE_UNFOLLOW = 0;//未关注
    public static final int FOLLOW_STATE_FANS_FOLLOW_ANCHOR = 1;//已经关注主播
    public static final int FOLLOW_STATE_ANCHOR_FOLLOW_FANS = 2;//主播关注粉丝
    public static final int FOLLOW_STATE_FOLLOW_EACHOTHER = 3;//互相关注

    /**
     * Carries server-side type numbers that are not contiguous (1, 2, 3, 8, 9, 10), so use
     * getType() and not ordinal(). For example, MIC_BORDER has ordinal 3 but type 8.
     */
    public enum PrivilegeType{
        AVATAR_WIDGET(1),
        MEDAL(2),
        ENTRY_EFFECT(3),
        MIC_BORDER(8),
        FANS_MEDAL(9),
        USER_INFO_CARD(10),
        ;
        private int mType;

        public int getType() {
            return mType;
        }

        PrivilegeType(int type){
            this.mType=type;
        }



    }

    /**
     * Kinds of room configuration change, numbered 1 to 6.
     */
    public static final int ROOM_CONFIG_CHANGE_TYPE_IS_AUTO_MIC  = 1;//是否自动上坐
    public static final int ROOM_CONFIG_CHANGE_TYPE_IS_SHOW_EMPTY_MIC  = 2;// 是否显示空麦位
    public static final int ROOM_CONFIG_CHANGE_TYPE_IS_RECEIVE_INVITATION  = 3;// 是否收到邀麦
    public static final int ROOM_CONFIG_CHANGE_TYPE_MEDIA_SDK  = 4;// 媒体SDK
    public static final int ROOM_CONFIG_UP_MIC_AWARD  = 5;// 上坐奖励
    public static final int ROOM_CONFIG_UP_MIC_LIMIT_LEVEL  = 6;// 上坐等级限制


    public static final int SEQUENCE_CLOSURE_TYPE1 = 1;
    public static final int SEQUENCE_CLOSURE_TYPE2 = 2;
    public static final int SEQUENCE_CLOSURE_TYPE3 = 3;
    public static final int SEQUENCE_CLOSURE_TYPE4 = 4;
    public static final int SEQUENCE_CLOSURE_TYPE5 = 5;
    public static final int SEQUENCE_CLOSURE_TYPE6 = 6;
    public static final int SEQUENCE_CLOSURE_TYPE7 = 7;
    public static final int SEQUENCE_CLOSURE_TYPE8 = 8;
    public static final int SEQUENCE_CLOSURE_TYPE9 = 9;
    public static final int SEQUENCE_CLOSURE_TYPE10 = 10;

    // 排行榜查询参数
    public static final int RANK_QUERY_TYPE_DAY    = 1;
    public static final int RANK_QUERY_TYPE_TOTAL  = 2;
    public static final int RANK_QUERY_CURRENCY_TYPE_JEWEL = 1;

    /**
     * Reply to a stream-info request: 0 is success and 1 to 4 are distinct failure reasons.
     */
    public static final int AUDIENCE_GET_ROOM_PUSH_INO_SUCCESS = 0;//获取推流信息成功
    public static final int AUDIENCE_GET_ROOM_PUSH_INO_NO_ROOM = 1;//房间号不存在
    public static final int AUDIENCE_GET_ROOM_PUSH_INO_UNINIT = 2;//初始化失败
    public static final int AUDIENCE_GET_ROOM_PUSH_INO_NOT_REQUEST = 3;//没有请求拉流信息
    public static final int AUDIENCE_GET_ROOM_PUSH_INO_FULL = 4;//房间人满为患

    /**
     * Role returned by the link-mic heartbeat, numbered 1 to 3.
     */
    public static final int LINK_MIC_HEARTBEAT_RET_ANCHOR = 1;//主播身份
    public static final int LINK_MIC_HEARTBEAT_RET_LINKER = 2;//用户连麦中
    public static final int LINK_MIC_HEARTBEAT_RET_WAIT = 3;//用户等待中

    /**
     * Outcome of an invitation, numbered 0 to 2.
     */
    public static final int INVATE_RESULT_SUCCESS = 0;//已邀请
    public static final int INVATE_RESULT_EXIT = 1;//已退出
    public static final int INVATE_RESULT_LINKING = 2;//已在麦上


    public static final String YOME_PROTOCOL_BASE = String.format("%s://deeplink.example/","yomelive") ;

    /**
     * scheme
     */
    public static final String YOME_SCHEME = "yomelive";

    /**
     * user agent
     */
    public static final String YOME_UA = "yomelive" ;


    // 礼物效果文件保存路径。（解压缩以后的数据）
    public static final String GIFT_EFFECT_FOLDER_PATH = NiMoApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + "gift_effect";
    // 静态资源存储目录
    public static final String IMAGE_FOLDER_PATH = GIFT_EFFECT_FOLDER_PATH + File.separator + "images";
    /**
     * Built from GIFT_EFFECT_FOLDER_PATH, which must stay declared above these because static
     * fields initialize in textual order. Everything resolves under the app's internal files
     * directory, for example filesDir/gift_effect/animations.
     */
    public static final String ANIMATION_FOLDER_PATH = GIFT_EFFECT_FOLDER_PATH + File.separator + "animations";
    public static final String RES_LIST_JSON_PATH = GIFT_EFFECT_FOLDER_PATH + File.separator + "md5List.json";

    public static final String DEFAULT_ANIMATION_FILE = "gift_effect_default2.zip";

    public static final String PROJECT_CODE_PUBLIC = "yomelive";

    public static final String GAME_DICE_1_EFFECT_FILE = "game_dice_1_effect.zip";
    public static final String GAME_DICE_3_EFFECT_FILE = "game_dice_3_effect.zip";
    public static final String GAME_DICE_5_EFFECT_FILE = "game_dice_5_effect.zip";

    public static final String ZILCH_EFFECT_1 = "zilch_effect_1.zip";
    public static final String ZILCH_EFFECT_3 = "zilch_effect_3.zip";
    public static final String ZILCH_EFFECT_5 = "zilch_effect_5.zip";

    /**
     * Aliased from the shared library constant. Since it is not a compile-time constant, reading
     * it also triggers class initialization.
     */
    public static final String URL_GIFT_EFFECT_RESOURCE_MD5_LIST = huya.com.libcommon.utils.Constant.GIFT_CONFIG_URL;

    // 开屏广告配置
    public static final String SPLASH_UPDATE_AD_TYPE = "splash_ad_type";
    /**
     * The splash-ad keys and the file name are used as lookup strings. The style value is the
     * literal "random".
     */
    public static final String SPLASH_UPDATE_AD_STYLE = "random";
    public static final String SPLASH_AD_UPDATE_NAME = "splash_update.json";
    public static final String SPLASH_UPDATE_AD_COUNT = "ad_count";

    /**
     * Each suffix includes its leading dot, so it can be appended to a name or compared with
     * endsWith directly.
     */
    public static final String GIFT_EFFECT_RESOURCE_SUFFIX_MP4 = ".mp4";
    public static final String GIFT_EFFECT_RESOURCE_SUFFIX_SVGA = ".svga";
    public static final String GIFT_EFFECT_RESOURCE_SUFFIX_ZIP = ".zip";
    public static final String GIFT_EFFECT_RESOURCE_SUFFIX_WEBP = ".webp";
    public static final String GIFT_EFFECT_RESOURCE_SUFFIX_RAR = ".rar";
}
