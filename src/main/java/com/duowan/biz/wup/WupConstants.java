/*
 * Holds, as constants, the names of remote servants and of the functions called on them, plus a
 * few shared request keys, a page size and a base address. Each nested group pairs one
 * servant-name constant with a nested list of function names for that servant, so a call site
 * takes both strings from the same group. The list is FuncName everywhere except UnPack, which
 * uses FunctionName. Every group extends WupConstants, so the top-level keys can be read through
 * any group name. All fields are implicitly public static final; the compiler inlines each one
 * except OnlineUI.ONLINE_UI_URL into its callers, so after changing a value, rebuild every class
 * that uses it.
 */
package com.duowan.biz.wup;

import com.dallevex.niko.basebiz.env.NikoEnv;

/**
 * Contains only constants and member interfaces, so nothing here is created at run time. A class
 * that implements it can use all of these names without a qualifier. Nothing in this file checks
 * that a function name is paired with the servant of its own group.
 */
public interface WupConstants {

    /**
     * The request key and the response key below have different values. Account instead uses one
     * value for both directions. A group that defines no keys of its own still sees these two
     * through inheritance.
     */
    String DEFAULT_REQ_KEY = "tReq";
    String DEFAULT_RSP_KEY = "tRsp";
    /**
     * Fixed at compile time, unlike OnlineUI.ONLINE_UI_URL. It does not switch on
     * NikoEnv.isOfficial() and is the same whatever environment the app runs in.
     */
    String STAT_WUP_URL = "https://statwup.dallevex.com/";
    String KEY_CODE = "";
    String KEY_TEST_ENABLED = "key_test_enabled";
    /**
     * Inlined wherever it is used, like the other int constants here. With 24 per page, a list of
     * 50 items fills two full pages (48 items) and leaves 2 items for a third page.
     */
    int PAGE_SIZE_LIVE = 24; //移动端直播分页每页24条数据

    /**
     * 公共的ui接口 servant name:commui
     */
    interface CommUi extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "commui";

        /**
         * 函数名
         */
        interface FuncName {

            /**
             * Has the same value as Launch.FuncName.QUERY_HTTP_DNS. The two constants are
             * independent, so the servant that receives this call depends only on which group's
             * SERVANT_NAME the caller pairs it with.
             */
            String QUERY_HTTP_DNS = "queryHttpDns";
            String GET_USER_TASK_LIST = "getUserTaskList";
        }
    }


    /**
     * 第三方账号绑定(Account模块) servant name:huyaudbwebui
     */
    interface Account extends WupConstants {

        /**
         * 注意,请求和响应的key都是这个值的类
         */
        String REQUEST_KEY = "_wup_data";
        /**
         * Defined from REQUEST_KEY, so the two stay equal when the value above is edited. Account
         * also still inherits DEFAULT_REQ_KEY and DEFAULT_RSP_KEY, and reading those through
         * Account gives the top-level values, not this one. A caller must pick these keys by name
         * for this servant.
         */
        String RESPONSE_KEY = REQUEST_KEY;

        /**
         * The three function strings for this servant all start with thirdLogin. Login and logout
         * themselves are listed under MobileUi, not here.
         */
        String SERVANT_NAME = "huyaudbwebui";

        /**
         * 函数名
         */
        interface FuncName {

            /**
             * 绑定
             */
            String ACCOUNT_BIND = "thirdLoginBind";
            /**
             * 解绑定
             */
            String ACCOUNT_UNBIND = "thirdLoginUnBind";
            /**
             * 绑定列表
             */
            String GET_BIND_LIST = "thirdLoginBindList";
        }
    }

    /**
     * 基础数据接口 servant name:publicui
     */
    interface Launch extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "publicui";

        /**
         * 函数名
         */
        interface FuncName {

            /**
             * Launch and PublicUI hold the same servant string, so doLaunch and the user-setting
             * calls carry one servant name even though they sit in different groups.
             * QUERY_HTTP_DNS here repeats the CommUi value.
             */
            String QUERY_HTTP_DNS = "queryHttpDns";
            String LAUNCH_REQUEST = "doLaunch";
        }
    }

    /**
     * The only group that holds addresses, and the only one with a value computed at run time. The
     * heartbeat and event function names sit beside the servant name and the environment-dependent
     * base address.
     */
    interface OnlineUI extends WupConstants {
        String SERVANT_NAME = "onlineui";
        /**
         * Both candidate addresses are compile-time constants and are inlined where read directly.
         * Only ONLINE_UI_URL below chooses between them.
         */
        String ONLINE_UI_URL_DEBUG = "http://testwebsocket.dallevex.com:8084";
        String ONLINE_UI_URL_RELEASE = "https://online.dallevex.com";
        /**
         * Evaluated once, when OnlineUI is first initialized. If NikoEnv.isOfficial() returns
         * false it takes the debug address; if true, the release address. The method call makes
         * this a non-constant field, so callers read it at run time and the first such read
         * triggers initialization. Reading SERVANT_NAME or the two address constants alone does
         * not trigger it. If the environment flag changes after that first read, this field keeps
         * the earlier choice.
         */
        String ONLINE_UI_URL = !NikoEnv.isOfficial()?ONLINE_UI_URL_DEBUG:ONLINE_UI_URL_RELEASE;

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * Both values here start with a capital letter, while most function strings in this
             * file start in lower case. String comparison in Java is case-sensitive, so
             * OnUserHeartBeat and onUserHeartBeat are different values.
             */
            String ON_USER_HEART_BEAT = "OnUserHeartBeat";
            String ON_USER_EVENT = "OnUserEvent";
        }
    }


    /**
     * 活动ui接口 servant name:ActivityUIServer
     */
    interface ActivityUI extends WupConstants {
        /**
         * 服务名
         */
        String ACTIVITY_UI_SERVER_NAME = "ActivityUIServer";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * The servant constant in this group is ACTIVITY_UI_SERVER_NAME, not SERVANT_NAME.
             * Because WupConstants defines no SERVANT_NAME, writing ActivityUI.SERVANT_NAME does
             * not compile. The value equals TaoAction.SERVANT_NAME.
             */
            String GET_H5_ACTIVITY_INFO = "getH5ActivityInfo";
        }
    }


    /**
     * 淘口令 servant name:ActivityUIServer
     */
    interface TaoAction extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "ActivityUIServer";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * Shares its servant string with ActivityUI, so getH5ActivityInfo and taoCodeNotifyReq
             * go out under one servant name from two groups. Only this group exposes that string
             * as SERVANT_NAME.
             */
            String NOTIFY_TAO_CODE = "taoCodeNotifyReq";
        }
    }


    /**
     * 游戏解包协议 servant name:revenueui
     */
    interface UnPack extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "revenueui";

        /**
         * 函数名
         */
        interface FunctionName {
            /**
             * The nested list here is FunctionName, not FuncName as in every other group, so
             * UnPack.FuncName does not compile. The servant string revenueui is also used by
             * RevenueUi and Lottery.
             */
            String GET_BOX_PANEL_INFO = "getBoxPanelInfo";
            String GET_USER_PRIZE_RECORD_LIST = "getUserPrizeRecordList";
        }
    }


    /**
     * 游戏博弈 servant name:gameui
     */
    interface GameUI extends WupConstants {

        /**
         * 服务名
         */
        String GAME_UI_SERVER_NAME = "gameui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * The constant name and its value differ: GET_GAME_INFO_LIST sends getGameInfo.
             * Searching by the constant name and by the string finds different hits. The servant
             * constant here is GAME_UI_SERVER_NAME.
             */
            String GET_GAME_INFO_LIST = "getGameInfo";
            String LIST_MY_INFO = "listMyInfo";
            String GET_USER_GAMBLE_HISTORY_LIST = "getUserGambleHistoryList";
            String GAME_JOINT_UPLOAD_LOGININFO = "gameJointUploadLoginInfo";
            String BET = "bet";
            String BUY_BET = "buyBet";
        }
    }

    /**
     * 订单id生成器 servant name:sequenceui
     */
    interface SequenceUI extends WupConstants {

        /**
         * 服务名
         */
        String SEQUENCE_UI_SERVER_NAME = "sequenceui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * The only function for this servant. The sent string is getSequence, which does not
             * match the constant name, so trace callers by GET_GAME_ORDER_ID rather than by the
             * value.
             */
            String GET_GAME_ORDER_ID = "getSequence";
        }
    }

    /**
     * 用户信息服务 servant name:huyauserui
     */
    interface HuyaUserUI extends WupConstants {

        /**
         * 服务名
         */
        String USER_UI_SERVER_NAME = "huyauserui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * The servant constant here is USER_UI_SERVER_NAME. Relation, blacklist, message,
             * subscription and profile calls below all pair with that one string.
             */
            String GET_BLACKLIST = "getBlackList";
            String GET_RELATION = "getRelation";
            String ADD_BLACK = "addBlack";
            String DEL_BLACK = "delBlack";
            String GET_SUBSCRIBE_FROM_LIST = "getSubscribeFromList";
            String MOD_RELATION = "modRelation";
            String GET_SUBSCRIBE_BOTH_LIST = "getSubscribeBothList";
            String GET_IM_MSG_HISTORY = "getIMMsgHistory";
            String MARK_READ_IM_MSG = "markReadIMMsg";
            /**
             * Not the same string as MARK_READ_IM_MSG_BATCH further down, whose value is
             * markReadIMMsgBatch. The similar names refer to two distinct functions, so choose by
             * value.
             */
            String MARK_READ_BATCH_IM_MSG = "markReadBatchIMMsg";
            String SEND_IM_MSG = "sendIMMsg";
            /**
             * Referring to this constant or to IS_FINISH_DAILY_PRESENT raises a deprecation
             * warning at compile time. Both values are still defined and inlined as usual.
             */
            @Deprecated
            String GET_AWARD_TASK_PRESENT = "awardTaskPrize";
            @Deprecated
            String IS_FINISH_DAILY_PRESENT = "isFinishDailyWatchTask";

            String ADD_SUBSCRIBE = "addSubscribe";
            String DEL_SUBSCRIBE = "delSubscribe";
            String GET_PERSONAL_PAGE_DATA = "getPersonalPageData";
            String MARK_READ_IM_MSG_BATCH = "markReadIMMsgBatch";
            String GET_SUBSCRIBE_TO_LIST = "getSubscribeToList";
            String GET_SUBSCRIBE_TO_USER_LIST = "getSubscribeToUserList";
            String GET_USER_WEEK_RANK_LIST = "getUserWeekRankList";
            /**
             * Differs from GET_SUBSCRIBE_FROM_LIST above only by the User part of the value. The
             * SUBSCRIBER spelling in the constant name does not appear in the string.
             */
            String GET_SUBSCRIBER_FROM_USER_LIST = "getSubscribeFromUserList";
            String REPORT_IM_MSG = "reportIMMsg";
            String FINISH_TASK_NOTICE = "finishTaskNotice";
            String CLICK_SEARCH_USER = "clickSearchUser";
            String AUDIT_USER_NICK = "auditUserNick";
            String MODIFY_USER_NICK = "modifyUserNick";
            String GET_USER_NICK_STATUS = "getUserNickStatus";
            String AWARD_BOX_PRIZE = "awardBoxPrize";
            String GET_USER_BOX_INFO = "getUserBoxInfo";
            String GET_PRESENTER_ACTIVITY = "getPresenterActivity";
            String GET_RCT_MESSAGE = "getRctMessage";
            String GET_USER_PROFILE = "getUserProfile";
            String SWITCH_MSG_NOTIFY = "switchIMMsgNotify";
            String GET_MSG_NOTIFY_SETTING = "getIMMsgNotifySetting";
            String GET_MSG_CENTER_SETTING = "getIMMsgCenterSetting";
            String GET_LESS_SUBSCRIBE_REC_LIST = "getLessSubscribeRecList";
            String ADD_SUBSCRIBE_BATCH = "addSubscribeBatch";
            String GET_USER_HD_AVATAR = "getUserHDAvatar";
            String ADD_BEGIN_LIVE_PUSH = "addBeginLivePush";
            String DEL_BEGIN_LIVE_PUSH = "delBeginLivePush";
            String GET_NEW_FANS_LIST = "getNewFansList";
            String GET_USER_SUBSCRIED_LIVE_PIDS = "getUserSubscriedLivePids";
            String GET_USER_SUBSCRIBE_LIVE_LIST = "getUserSubscribeLiveList";
            String GET_USER_CLASSIFY_SUBSCRIBE_LIST = "getUserClassifySubscribeList";
            String SET_PERSON_FAVOR_PRIVACY = "setPersonFavorPrivacy";
            String GET_PERSON_FAVOR_PRIVACY = "getPersonFavorPrivacy";
            String GET_RELATION_COUNT = "getRelationCount";
            String GET_RELATION_LIST_EX = "getRelationListEx";


        }

    }

    /**
     * 用户设置 servant name:publicui
     */
    interface PublicUI extends WupConstants {
        /**
         * 服务名
         */
        String PUBLIC_UI_SERVER_NAME = "publicui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * The servant constant here is PUBLIC_UI_SERVER_NAME, holding the same string as
             * Launch.SERVANT_NAME. The two groups are separate only as Java types.
             */
            String SET_USER_SETTING = "setUserSetting";
            String GET_USER_SETTING = "getUserSetting";

        }
    }

    /**
     * Has no doc comment. Like most groups, it holds only a servant name and its function list,
     * here the single getGuildCard.
     */
    interface GuildUi extends WupConstants {
        /**
         * 服务名
         */
        String SERVANT_NAME = "guildui";

        /**
         * 函数名
         */
        interface FuncName {
            String GET_GUILD_CARD = "getGuildCard";
        }
    }

    /**
     * 上麦 servant name:liveui
     */
    interface Guard extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "liveui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * 获取上麦状态
             */
            String GET_MLINKMIC_STAT = "getMLinkMicStat";

            /**
             * 操作上麦
             */
            String MLINKMIC_ACTION = "MLinkMicAction";

            /**
             * 获取守护信息
             */
            String GET_GUARD_INFO = "GetOneUserGuardian";
        }
    }


    /**
     * 获取贵族信息
     */
    interface Noble extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "NobleServer";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * 获取贵族信息
             */
            String GET_NOBLE_INFO = "GetNobleInfo";
        }
    }

    /**
     * 获取直播间组件信息
     */
    interface Component extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "liveui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * 获取组件列表
             */
            String GET_COMPONENT_LIST = "getInteractiveComList";
        }
    }

    /**
     * 营收ui接口 servant name:revenueui
     */
    interface RevenueUi extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "revenueui";

        /**
         * 函数名
         */
        interface FuncName {

            /**
             * Uses the same servant string as UnPack and Lottery. GET_USER_SUPPORT_INFO sends
             * getUserSupportCamp, whose wording differs from the constant name.
             */
            String GET_REVENUE_HOUR_RANK = "getRevenueHourRank";
            String GET_BANNER_RESOURCE_LIST = "getBannerResourceList";
            String GET_BADGE_CONFIG_INFO = "getBadgeConfigInfo";
            String GET_SUPPORT_CAMP_INFO = "getSupportCampInfo";
            String GET_USER_SUPPORT_INFO = "getUserSupportCamp";

            //红包
            String SEND_RED_PACKET = "sendRedPacket";
            String GET_RED_PACKET_INFO = "getRedPacketInfo";
            String GET_RED_PACKET_DECO = "getRedPacketDeco";

            //颜值榜
            String GET_FACE_RANK_PRESENTER = "getFaceRankPresenter";
            String GET_ONLINE_WEEK_RANK = "getOnlineWeekRank";

            //接口统一
            String GET_PLAY_PANEL = "getPlayPannel";
            String GET_SHOW_PANEL = "getShowPanel";

            //pk上镜
            String GET_ON_TV_PANEL = "getOnTVPanel";
            String SEND_ON_TV_BARRAGE = "sendOnTVBarrage";
            String GET_ON_TV_USER_INFO = "getOnTVUserInfo";

            //主播横幅
            String PUSH_BANNER_NOTICE = "pushBannerNotice";

            //开宝箱
            String OPEN_TREASURE_CHEST = "openTreasureChest";
            //免费开宝箱
            String OPEN_TREASURE_BOX = "openTreasureBox";

        }
    }

    /**
     * 抽奖活动接口 servant name:revenueui
     */
    interface Lottery extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "revenueui";

        /**
         * 函数名
         */
        interface FuncName {

            /**
             * The third group on the revenueui string. BUY_TICKETL sends the value buyTicket.
             */
            String GET_LOTTERY_PANEL = "getLotteryPanel";
            String BUY_TICKETL = "buyTicket";
            String GET_LOTTERY_USER_INFO = "getLotteryUserInfo";
        }
    }

    /**
     * 主播接口 servant name:presenterui
     */
    interface PresenterUi extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "presenterui";

        /**
         * 函数名
         */
        interface FuncName {

            /**
             * CKRoomUserEnter and GetCurCheckRoomStatus start with capitals, while the other
             * values here start in lower case. Each is matched as an exact string.
             */
            String GET_PUGC_LIST = "getPugcVipList";
            String IS_PUGC_ROOM = "isPugcRoom";
            String GET_MAIXU_LIST_BY_SID = "getMaiXuBySid";
            String CHECK_ROOM_USER_ENTER = "CKRoomUserEnter";
            String GET_CHECK_ROOM_STATUS = "GetCurCheckRoomStatus";
            String GET_PRESENTER_LIVE_SCHEDULE_INFO = "getPresenterLiveScheduleInfo";
            String GET_PRESENTER_LEVEL_PROGRESS = "getPresenterLevelProgress";
        }
    }

    /**
     * 道具接口 servant name:PropsUIServer
     */
    interface Props extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "PropsUIServer";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * CONSUME_GIFT and CONSUME_GIFT_SAFE are separate function strings. Choosing one
             * constant over the other picks a different remote function, not a flag on the same
             * call.
             */
            String GET_MOBILE_PROPS_LIST = "getMobilePropsList";
            String QUERY_RECHARGE_ACTIVE_PAGE = "queryRechargeActivePage";
            String QUERY_GIFT_DETAIL = "queryGiftDetails";
            String CONSUME_GIFT = "consumeGift";
            String CONSUME_GIFT_SAFE = "consumeGiftSafe";
            //根据黄钻充值档次获取相应的充值活动包
            String GET_FIRST_RECHARGE_PKG_STATUS = "getFirstRechargePkgStatus";
            String SEND_CARD_PACKAGE_ITEM = "sendCardPackageItem";
            String SEND_TREASURE_DRAW = "sendTreasureLotteryDraw";
            String QUERY_TREASURE = "queryTreasure";


        }
    }

    /**
     * 第三方接口 servant name:mobileui
     */
    interface MobileUi extends WupConstants {


        /**
         * 移动端接口名字:mobileui。 新增业务业务移动端接口在这个servant里加
         */
        String MOBILE_MOBILE_UI_SERVANT_NAME = "mobileui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * The servant constant here is MOBILE_MOBILE_UI_SERVANT_NAME. This is the largest
             * function list in the file.
             */
            String GET_DISCOVERY_FOCUS_LIST = "getMDiscoveryFocusList";
            String GET_GAME_TYPE_LIST = "getGameTypeList";
            String GET_GAME_TYPE_LIVE_LIST = "getGameTypeLiveList";
            String GET_MOBILE_HOT_SEARCH_WORD = "getMobileHotSearchWord";
            String GET_VIDEO_LIST_BY_CHANNEL = "getVideoListByChannel";
            String GET_SUBSCRIBE_TO_PRESENTER_EX_LIST = "getSubscribeToPresenterExList";
            /**
             * Has the same value as GameLive.FuncName.GET_PRESENTER_LIST. Only the servant string
             * paired with it tells the two calls apart.
             */
            String GET_PRESENTER_LIST = "getPresenterList";
            String GET_PRESENTER_DIRECTOR_LIST = "getPresenterDirectorList";
            String GET_VIDEO_LIST_BY_TOPIC = "getVideoListByTopic";
            String GET_ROOM_SEASON_LIST = "getRoomSeasonList";
            String GET_DISCOVER_SEASON_LIST = "getDiscoverSeasonList";
            String GET_HOT_RECOMMENDED_CATEGORY = "getHotRecCategory";
            String GET_VIDEO_LIST_BY_USER_ID = "getVideoListByUserId";
            String GET_LIVE_SHARE_INFO = "getMLiveShareInfo";
            String REPORT_MLIVE_SHARED = "reportMLiveShared";
            String QUERY_AD = "queryAd";
            String QUERY_PRESENTER_AD = "getPresenterAd";
            String LIVE_DOWN_APP = "reportLiveDownAppEvent";
            String REPORT_JUMP_LIVE = "reportJumpLiveEvent";
            String GET_MOBILE_BANNER = "getMobileBanner";
            String GET_DISCOVER_HEAD = "getDiscoverHead";
            String GET_MOBILE_VIDEO_LIST_BY_GAME = "getMobileVideoListByGame";
            String GET_REC_LIST_BY_GAME = "getRecListByGame";
            String GET_AGGREGATE_VIDEO_LIST_BY_CHANNEL = "getAggregateVideoListByChannel";
            String GET_PRESENTER_FRESH_FANS_VIDEO_LIST = "getPresenterFreshFansVideoList";
            String GET_PRESENTER_HOT_FANS_VIDEO_LIST = "getPresenterHotFansVideoList";
            String GET_SHENJT_REC_VIDEO_LIST = "getShenJTRecVideoList";
            String GET_SHENJT_HOT_VIDEO_LIST = "getShenJTHotVideoList";
            String GET_DETAIL_VIDEO_LIST = "getDetailVideoListFeeds";
            String GET_PRESENTER_REPLAY_VIDEO_LIST = "getPresenterReplayAndRelatedList";
            String GET_RECOMMENDED_HOT_VIDEO_LIST = "getRecommendedHotVideoList";
            String GET_PRESENTER_RELATIVE_VIDEO_LIST = "getPresenterRelated";
            String GET_VIDEO_SHARE_INFO = "getVideoShareInfo";
            String GET_FANS_VIDEO_SHARE_INFO = "getFansVideoShareInfo";
            String REPORT_FANS_VIDEO_SHARED = "reportFansVideoShared";
            String GET_PRESENTER_RECOMMENDED_VIDEO_LIST = "getPresenterRecVideoList";
            String GET_FILTER_LIST = "getFilterList";
            /**
             * A separate function string from GET_FILTER_LIST above, not a variant selected by a
             * parameter.
             */
            String GET_FILTER_LIST_2 = "getFilterList2";
            String GET_AGGREGATE_TOP_VIDEO_LIST = "getAggregateTopVideoList";
            String CLEAR_USER_LOCATION = "clearUserLocation";
            String GET_MY_TAB_DATA = "getMMyTabData";
            String GET_USER_VIDEO_LIST = "getUserVideoList";
            String GET_USER_LEVEL_INFO = "getUserLevelInfo";
            String GET_TOP_VIDEO_LIST = "getTopVideoList";
            String GET_USER_FANS_VIDEO_LIST = "getUserFansVideoList";
            String SAVE_NEW_FANS_VIDEO = "saveFansVideoInfo";
            String REPORT_DOWNLOAD_SHARED = "reportDownloadShared";
            String MODIFY_VIDEO = "modifyVideo";
            String DELETE_VIDEO = "deleteVideo";
            String DELETE_USER_FANS_VIDEO = "deleteFansVideo";
            String GET_PACKAGE_RECOMMEND_GAME_INFO = "getPackageRecommendGameInfo";
            String GET_LIVE_SHARE_RANK = "getLiveShareRank";
            String GET_SETTING_FLAGS = "getSettingFlags";
            String SET_SETTING_FLAGS = "setSettingFlags";
            String GET_MOBILE_HOT_SEARCH_RANK = "getMobileHotSearchRank";
            String GET_M_SPLASH = "getMSplash";
            String REPORT_ADR_OPEN = "reportAdrOpen";
            String SET_INTEREST = "setInterest";
            String GET_LIVE_AD_INFO = "getLiveAdInfo";
            String GET_APP_LIVE_ADS = "getLiveRoomAppAds";
            String GET_USER_FAVOR_TAG = "getUserFavorTagList";
            String GET_ALL_FAVOR_TAG = "getAllFavorTagList";
            String SET_USER_FAVOR_TAG = "setUserFavorTagList";
            String REPORT_MOBILE_UPDATE_RESULT = "reportMobileUpdateResult";
            String GET_LEAGUE_MATCH_CLASS = "getLeagueMatchClassify";
            String GET_MUSER_FAVOR_SECTION = "getMUserFavorSection";
            String GET_MATCH_PRESENTER_LIST = "getMatchPresenterList";
            String GET_MATCH_VIDEO_TAG_LIST = "getMatchVideoTagList";
            String SET_USER_PROFILE = "setUserProfile";
            String GET_DISCOVER_HOT_PAGE = "getDiscoverHotPage";
            String GET_PRESENTER_GAME_INFO = "getPresenterLivingGameInfo";
            String GET_MOBILE_UPDATE_INFO = "getMobileUpdateInfo";
            String GET_USER_ITEM = "getUserRecItem";
            String GET_INVITE_FRIENDS_INFO = "getLiveShareOther";
            String QUERY_OPEN_ID = "queryOpenId";
            /**
             * Login and logout are listed under mobileui. The Account group holds only the
             * third-party binding functions.
             */
            String DO_LOGIN = "doLogin";
            String DO_LOGOUT = "doLogout";
            String SET_MY_USER_FAVOR_SECTION = "setMUserFavorSection";
            String REPORT_MESSAGE = "reportMessage";
            String GET_USER_RECLIST = "getUserRecList";
            /**
             * The constant name adds Dynamic, but the sent string is just getConfig.
             */
            String GET_DYNAMIC_CONFIG = "getConfig";
            String GET_REC_MATCH_BANNER = "getRecMatchBanner";
            String GET_RCT_TIMED_MESSAGE = "getRctTimedMessage";
            String GET_DEFAULT_REC_SECTION = "getDefaultRecSection";
            String GET_REPORT_MESSAGE_LIST = "getRMessageList";
            String GET_UNSUBSCRIBE_OR_LOGIN_REC_CONTENT = "getUnSubscribeOrLoginRecContent";
            String GET_LIVE_SHARE_INFO_BATCH = "getLiveShareInfoBatch";
            String GET_FAVOR_INFO_BY_UID = "getFavorInfoByUid";
            String GET_IMMERSE_VIDEO_LIST = "getImmerseVideoList";
            String GET_MOBILE_AUDIENCE_SHARE = "getMobileAudienceShare";
            String GET_MOBILE_MOMENT_BY_KEYWORD = "getMobileMomentByKeyword";
            String GET_MY_ALL_CATEGORY_GAME = "getMyAllCategoryGame";
            String GET_PRESENTER_SHARE_RANK = "getPresenterShareRank";

        }
    }

    /**
     * 游戏直播接口 servant name:liveui
     */
    interface GameLive extends WupConstants {


        /**
         * 游戏直播接口名字:liveui
         */
        String GAME_LIVE_SERVER_NAME = "liveui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * The servant constant here is GAME_LIVE_SERVER_NAME. Guard and Component use the same
             * string.
             */
            String GET_LIVE_INFO = "getLiveInfo";
            /**
             * Has the same value as GET_WEEKRANK_LIST further down, so either constant sends
             * getWeekRankList. Editing one of them leaves the other unchanged. HuyaUserUI's
             * GET_USER_WEEK_RANK_LIST is a different string.
             */
            String GET_WEEK_RANK_LIST = "getWeekRankList";
            String GET_LIVING_STREAM_INFO = "getLivingStreamInfo";
            String GET_SUBSCRIBE_COUNT = "getSubscribedCount";
            String GET_LIVING_INFO = "getLivingInfo";
            String GET_SUBSCRIBE_STATUS = "getSubscribeStatus";
            String POST_FAVOR = "postFavor";
            String VIDEO_LINK_MIC_ACTION = "MVideoLinkMicAction";
            String GET_VIDEO_MESSAGE_LIST = "getVideoMessageList";
            String GET_VIDEO_MESSAGE = "getVideoMessage";
            String SEND_VIDEO_MESSAGE = "sendVideoMessage";
            String ILLEGAL_LIVE_REPORT = "illegalLiveReport";
            String COMPLAIN_VIDEO_MESSAGE = "complainVideoMessage";
            String DELETE_VIDEO_MESSAGE = "deleteVideoMessage";
            String GET_MOBILE_HOME_PAGE_DATA = "getMobileHomePageData2";
            String GET_AUDITOR_ROLE = "getAuditorRole";
            String SUBSCRIBE = "subscribe";
            String UNSUBSCRIBE = "unsubscribe";
            String GET_M_LAUNCH_CONFIG = "getMLuanchConfig";
            String GET_HOT_FIX_INFO = "getHotFixInfo";
            String GET_M_LIVE_LIST = "getMLiveList";
            String GET_M_SECTION_LIST = "getMSectionList";
            String GET_LIVE_INFO_LISTS_BY_UIDS = "getLiveInfoListsByUids";
            String MUTE_USER = "muteUser";
            String GET_MOBILE_RESULT_BY_KEY_WORD = "getMobileResultByKeyword";
            String GET_ASSOCIATE_KEY_WORD = "getAssociateKeyWord";
            /**
             * Sends getAssociateWords, a different string from GET_ASSOCIATE_KEY_WORD just above.
             */
            String GET_ASSOCIATE_WORDS= "getAssociateWords";
            String GET_ALL_CATEGORY_GAME = "getAllCategoryGame";
            String GET_SUBSCRIBE_STATE = "getSubscribeState";
            String GET_VIEWER_LIST = "getViewerList";
            String GET_PRESENTER_LIST = "getPresenterList";
            String GET_RECOMMENDED_VIDEO_FEEDS = "getRecommendedVideoFeeds";
            String GET_RECOMMENDED_VIDEO_LIST = "getRecommendedVideoList";
            /**
             * Has the same value as GET_CDN_TOKEN_INFO_EX at the end of this list. Both constants
             * send getCdnTokenInfoEx.
             */
            String GET_CDN_TOKEN_INFO = "getCdnTokenInfoEx";
            String GET_VIP_BAR_LIST = "getVipBarList";
            String GET_BADGE_NAME = "getBadgeNameV2";
            String USE_BADGE = "useBadgeV2";
            String MUTE_ROOM_USER = "muteRoomUser";
            String GET_BADGE_ITEM = "getBadgeItem";
            String SET_BADGE_V = "setBadgeV";
            String GET_PRESENTER_LIVE_ANNOUNCEMENT = "getPresenterLiveAnnouncement";
            String SUBSCRIBE_LIST = "getSubscribeToPresenterList";
            String GET_ACTIVITY_INFO = "getActivityInfo";
            String QUERY_CARD_PACKAGE = "queryCardPackage";
            String SEND_MESSAGE = "sendMessage";
            String GET_MGAME_LIVE_LIST = "getMGameLiveList";
            String GET_RECOMMENDED_STAR = "getRecommendStar";
            String GET_FANS_SUPPORT_LIST = "getFansSupportList";
            String GET_VIP_CARD = "getVipCard";
            String GET_FANS_SCORE_UP_LIST = "getFansScoreUpList";
            String GET_FANS_LIST = "getFansRankList";
            String GET_CONTRIBUTION_RANK = "getContributionRank";
            String GET_CONTRIBUTION_PRESENTERINFO = "getContributionPresenterInfo";
            String GET_ACTIVE_BARRAGE_INFO = "getActiveBarrageInfo";
            String CONSUME_ACTIVE_BARRAGE = "consumeActiveBarrage";
            String GET_PRESENTER_ACTIVE_EVENT = "getJoinedActive";
            String GET_ACTIVE_EVENT_LIST = "getActiveEventInfo";
            String GET_ACTIVE_EVENT_INFO_BY_ID = "getActiveEventInfoByID";
            String SUBSCRIBE_UP_COMMING_EVENT = "subscribeUpcommingEvent";
            String GET_LIVE_NEARBY_LIST = "getMLiveNearbyList";
            String GET_DISCOVERY_LIST = "getMDiscoveryList";
            String GET_USER_LIVE_STATUS = "getUserLiveStatus";
            String GET_DISCOVERY_DATA = "getMDiscoveryData";
            String GET_USER_CARD_PACKAGE = "getUserCardPackage";
            String GET_USER_CARD_PACKAGE_AVAILABLE_CARD_LIST = "getUserCardPackageAvailableCardList";

            /**
             * The value starts with a capital, like Guard's GetOneUserGuardian, which sits on the
             * same servant string.
             */
            String GET_USER_ALL_GUARDIAN = "GetUserAllGuardian";
            String GET_WEEK_STAR_LIST = "getWeekStarPropsDetail";
            String GET_WEEK_STAR_PROPS_IDS = "getCurWeekStarPropsIds";
            String GET_WEEK_STAR_RANK_LIST = "getPrensenterCurWeekRankings";
            String UNBIND_TOKEN = "unbindMobilePushToken";
            String SET_TOKEN_INFO = "setMobilePushTokenInfo";
            String GET_USER_TYPE = "getUserType";
            String QUERY_BADGE_INFO = "queryBadgeInfoV2";
            String GET_WEEKRANK_LIST = "getWeekRankList";
            String GET_USER_PACKAGE_WATER = "getUserPackageWater";
            String GET_LIVE_H5_ACTIVITY = "getLiveH5Activity";
            String GET_RECOMMENDED_CATEGORY = "getRecommendedCategory";
            String GET_MOBILE_PAGE_INFO = "getMobilePageInfo";
            String UPDATE_PHONE_PUSH_CONF = "updatePhonePushConf";
            String GET_PHONE_PUSH_CONFIG = "getPhonePushConf";
            String QUERY_BADGE_INFO_LIST = "queryBadgeInfoList";
            String GET_VIDEO_INFO = "getVideoInfo";
            String GET_CDN_TOKEN_INFO_EX = "getCdnTokenInfoEx";

        }

        /**
         * The only nested interface with int values. They are inlined into callers just like the
         * strings. The first six are per-type counts and the last five are page counts.
         */
        interface Params {
            //搜索功能-显示主播的spookie位置的页数 不占用页数
            int SEARCH_DISPLAY_PAGE_SIZE_LIVE =  2;
            /**
             * Games get 4, twice the 2 set for live and short-video results. Moment, anchor and
             * article get 1 each, so every count in this block is positive.
             */
            int SEARCH_DISPLAY_PAGE_SIZE_GAME =  4;
            int SEARCH_DISPLAY_PAGE_SIZE_SVIDEO=  2;
            int SEARCH_DISPLAY_PAGE_SIZE_MOMENT = 1;
            int SEARCH_DISPLAY_PAGE_SIZE_ANCHOR = 1;
            int SEARCH_DISPLAY_PAGE_SIZE_ARTICLE= 1;
            //搜索功能-显示的页数
            int SEARCH_DISPLAY_PAGES_ALL = -1;
            /**
             * The positive page counts run 1, 2, 3 and 5, with no 4. That leaves
             * SEARCH_DISPLAY_PAGES_ALL, at -1, as the only negative value in Params, so a sign
             * test separates it from the counts.
             */
            int SEARCH_DISPLAY_PAGES_SINGLE =  1;
            int SEARCH_DISPLAY_PAGES_DOUBLE =  2;
            int SEARCH_DISPLAY_PAGES_THREE =  3;
            int SEARCH_DISPLAY_PAGES_FIVE =  5;
        }
    }

    /**
     * VideoGateWay接口 servant name:videogateway
     */
    interface VpRequest extends WupConstants {

        /**
         * 直连domain接口的唯一一个服务名
         */
        String VP_REQUESET_SERVER_NAME = "videogateway";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * The servant constant in this group is VP_REQUESET_SERVER_NAME. The two values differ
             * in the middle part and in the case of their first letter: getInfoFromCdnVG against
             * GetInfoFromVG.
             */
            String GET_INGO_FROM_CDN_VG = "getInfoFromCdnVG";
            String GET_INFO_FROM_COMMOD_VG = "GetInfoFromVG";
        }
    }

    /**
     * 精彩互动 servant name:moment
     * 精彩帖：
     * 用户可以点赞、评论主播上传的视频
     */
    interface MomentUi extends WupConstants{

        String SERVANT_NAME = "moment";

        /**
         * A second servant string for the same functions. Nothing in this interface chooses
         * between the two strings, unlike OnlineUI's address, so the caller decides which one to
         * pair with a function.
         */
        String SERVANT_NAME_DEBUG = "moment_test";

        /**
         * There is one function list for both servant strings above. No separate debug list
         * exists.
         */
        interface FuncName {
            //精彩页数据相关
            String GET_MOMENT_LIST_BY_UID = "getMomentListByUid";
            String GET_PRESENTER_MOMENT_FEED = "getPresenterMomentFeed";
            String GET_USER_SUBSCRIBERS_MOMENT_LIST = "getUserSubscribersMomentList";
            String POST_COMMENT = "postComment";
            String FAVOR_COMMENT = "favorComment";
            String FAVOR_MOMENT = "favorMoment";
            String GET_COMMENT_LIST = "getCommentList";
            String REMOVE_MOMENT = "removeMoment";
            String REMOVE_COMMENT = "removeComment";
            String SHARE_MOMENT = "shareMoment";
            String GET_HOT_COMMENT_LIST = "getMomentHotCommentList";
            String REPORT_COMMENT = "reportComment";
            String REPORT_MOMENT = "reportMoment";

            //通过关键字搜索精彩帖
            String GET_MOMENT_LIST_BY_KEYWORD_ID = "getMomentListByKeywordId";

            //分享页面
            String GET_MOMENT_CONTENT = "getMomentContent";

            //评论详情页中的数据请求
            String GET_COMMENT_CONTENT = "getCommentContent";

            //精彩帖：直播间插入 && 首页频道插入
            String GET_MOMENT_ACTIVITY_LIST = "getMomentActivityList";

            //精彩帖：评论抽奖 & 发帖抽奖 - 详情页
            String GET_LUCKY_DRAW_DETAIL = "getLuckyDrawDetail";

            //精彩帖：评论抽奖 & 发帖抽奖 - 活动页
            String GET_LUCKY_DRAW_INFO = "getLuckyDrawInfo";

            //获取点赞的 user list
            String GET_FAVOR_LIST = "getFavorList";
        }
    }

    interface MobileLive extends WupConstants {

        /**
         * 第三方直播接口:mliveui
         */
        String MOBILE_LIVE_SERVANT_NAME = "mliveui";

        /**
         * 函数名
         */
        interface FuncName {
            String GET_USER_LIVE_HISTORY = "getUserLiveHistory";
            String GET_USER_INFO = "getUserInfo";
            /**
             * This file has three link-mic function strings: linkMicAction here, MLinkMicAction in
             * Guard and MVideoLinkMicAction in GameLive. They live in different groups and do not
             * share a value.
             */
            String LINK_MIC_ACTION = "linkMicAction";
            String GET_LINK_MIC_STAT = "getLinkMicStat";
            String LEAVE_LIVE = "leaveLive";
        }
    }

    /**
     * 游戏中心 servant name:webGameCenterui
     */
    interface GameCenterUI extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "webGameCenterui";

        /**
         * 函数名
         */
        interface FuncName {
            String DOWNLOAD_GAME_REPORT = "downloadGameReport";
            String GET_GAME_CARD_LIST = "getGameCardList";
            String GET_GAME_INFO_BY_VID = "getGameInfoByVid";
            String PICK_GAME_WELFARE = "pickGameWelfare";
        }
    }

    /**
     * 云混流 servant name:mediaui
     */
    interface CloudMixServer extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "mediaui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * The only function listed for the mediaui servant.
             */
            String CLOUD_MIX_REQ = "cloudMixReq";
        }
    }

    /**
     * servant name:wupui
     */
    interface WupUI extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "wupui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * getRevenueDayRank is paired with wupui, while RevenueUi lists getRevenueHourRank
             * under revenueui. The rank functions are spread across servants.
             */
            String GET_EMOTICON = "getExpressionEmoticonPackage";
            String GET_REVENUE_DAY_RANK = "getRevenueDayRank";
            String SEND_EMOTICON = "sendExpressionEmoticon";
        }
    }

    /**
     * 手游开黑 servant name:mggusvr
     */
    interface MobileGameGangUp extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "mggusvr";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * MGGU_AUDIO sends mgguChannel. As elsewhere, the string, not the constant name, names
             * the remote function.
             */
            String CHANGE_MGGU_STATUS = "mgguUserStatuChange";
            String GET_MGGU_STATUS = "mgguGetStatus";
            String MGGU_AUDIO = "mgguChannel";
            String MGGU_HEART_BEAT = "mgguMaixuHeartbeat";
        }
    }

    /**
     * 嘉宾榜 servant name:GuestRankServer
     */
    interface GuestRank extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "GuestRankServer";

        /**
         * 函数名
         */
        interface FuncName {
            String GET_GUEST_WEEK_RANK_LIST = "getGuestWeekRankList";
        }
    }

    /**
     * 支付订单 servant name:hyudbpaygateui
     */
    interface HyUdbPaygetUI extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "hyudbpaygateui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * Order lookups are split across groups: queryOrder pairs with hyudbpaygateui, and
             * queryOrderStatus with hyudbrechargeui in the next group.
             */
            String QUERY_ORDER = "queryOrder";
        }
    }

    /**
     * 充值 servant name:hyudbrechargeui
     */
    interface HyUdbRechargeUI extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "hyudbrechargeui";

        /**
         * 函数名
         */
        interface FuncName {
            String QUERY_BALANCE = "queryBalance";
            String QUERY_CHANNEL_AND_PRODLIST = "queryChannelAndProdList";
            String QUERY_ORDER_STATUS = "queryOrderStatus";
            String RECHARGE = "recharge";
        }
    }

    /**
     * servant name:webui
     */
    interface WebUi extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "webui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * The sent value is route, which shares no wording with the constant name
             * GAMNE_APPOINT. Trace callers by the constant, not by the string.
             */
            String GAMNE_APPOINT = "route";
        }
    }

    /**
     * 账号查询 servant name:UdbQueryServer
     */
    interface UdbQuery extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "UdbQueryServer";

        /**
         * 函数名
         */
        interface FuncName {
            String GET_PHONE = "getPhoneByUserId";
        }
    }

    /**
     * 封禁信息 servant name:banproxyui
     */
    interface UdbBanProxy extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "banproxyui";

        /**
         * 函数名
         */
        interface FuncName {
            String GET_BAN_INFO_BY_UID = "getBanInfoByUid";
        }
    }

    /**
     * 交友房 servant name:mfui
     */
    interface FMRoomUi extends WupConstants {

        /**
         * 服务名
         */
        String SERVANT_NAME = "mfui";

        /**
         * 函数名
         */
        interface FuncName {
            /**
             * START_MAKE_FRIENDS_PK and STOP_MAKE_FRIENDS_PK are separate function strings, not
             * one call with a flag. GET_MEETING_STAT_BY_UIE sends getMeetingStatByPresenterUid.
             */
            String CLEAR_CHARM = "clearMFCharm";
            String GET_ANNOUNCEMENT = "getMakeFriendsAnnouncement";
            String GET_MAKE_FRIENDS_PK_INFO = "getMakeFriendsPKInfo";
            String GET_MAKE_FRIENDS_PK_PRIVILEGE = "getMakeFriendsPKPrivilege";
            String GET_MEETING_STAT_BY_UIE = "getMeetingStatByPresenterUid";
            String MEETING_AUTH = "meetingAuth";
            String MEETING_USER_ACTION = "meetingUserAction";
            String MODIFY_MEETING_CONTEXT = "modifyMeetingContext";
            String START_MAKE_FRIENDS_PK = "startMakeFriendsPK";
            String STOP_MAKE_FRIENDS_PK = "stopMakeFriendsPK";
        }
    }
}
