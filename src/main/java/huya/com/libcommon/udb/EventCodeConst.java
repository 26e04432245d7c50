/*
 * Declares the integer event codes that bus events carry, such as the login-state and
 * user-info-changed events UserMgr posts with codes 1 and 2. The class holds only constants and
 * has no behavior. No two constants share a value, and a new code must avoid every existing one.
 * The groups are not declared in numeric order, so neighbours are not a guide. The ranges are
 * loose: 1 to 22 for app-wide events, the 1000s and 2000s for the live room, 3000s for search and
 * room reports, 4000 for language, 5000s, 6000s, and 100001 upward.
 */
package huya.com.libcommon.udb;

/**
 * These are plain int constants rather than an enum, so the compiler will not catch two codes
 * given the same value; check the whole class before adding one.
 */
public class EventCodeConst {

    //登录状态
    public final static int EVENT_CODE_LOGIN_STATE = 1;
    //用户信息变更
    public final static int EVENT_CODE_USERINFO_CHANGED = 2;
    //websocket loggedin
    public final static int EVENT_CODE_WEBSOCKET_LOGGED = 3;

    /**
     * Codes in this low range are shared across the app, as UserMgr posts code 1 with
     * LoginStateEvent and code 2 with UserInfoChangedEvent.
     */
    public final static int EVENT_CODE_ANCHOR_FANS_COUNT = 4;

    /**
     * Codes 1 to 22 are all taken with no gap, though 18, 19 and 20 are declared out of order
     * further down, so the next free value in this range is 23.
     */
    public final static int EVENT_CODE_GET_ROOM_INFO = 5;
    //直播间roomInfo序列号广播
    public final static int EVENT_CODE_SEQUENCE_BROADCAST = 6;
    //强制更新
    public final static int EVENT_CODE_UPDATE_APP = 7;
    //关注主播
    public final static int EVENT_CODE_FOLLOW_ANCHOR = 8;
    //关注页
    public final static int EVENT_CODE_ENTER_FOLLOW = 9;
    //个人页
    public final static int EVENT_CODE_USER_INFO = 10;
    //排行榜主播高亮
    public final static int EVENT_CODE_RANKTOP = 11;
    //第一页排行榜名次上升
    public final static int EVENT_CODE_RANKUP = 12;
    //第一页排行榜名次变化
    public final static int EVENT_CODE_RANKCHANGE = 13;
    //第一页排榜单选中事件
    public final static int EVENT_CODE_SELECTTAB = 14;
    //闪屏下载成功
    public final static int EVENT_CODE_SPLASH_DOWNLOAD_SUCCESS = 15;
    //闪屏服务端开关非空
    public final static int EVENT_CODE_SPLASH_SERVER_NOT_NULL = 16;
    //奖励结束
    public final static int EVENT_CODE_LOTTERY_END = 17;
    //饭票计时器重置
    public final static int EVENT_CODE_USER_BOX_TIME_RESET = 5000;
    //饭票显示大礼物动画
    public final static int EVENT_CODE_USER_BOX_SHOW_GIFT = 5001;
    // 软键盘是否显示
    public final static int EVENT_CODE_KEYBOARD_STATE = 5003;

    /**
     * Declared after 5003 though its value is 5002; the codes 5000 to 5003 form one block in which
     * each value is used once.
     */
    public final static int EVENT_CODE_ROOM_LAND_VISIBLITY = 5002;
    //进入探索界面
    public final static int EVENT_CODE_ENTER_EXPLORE = 19;
    //进入 我 界面
    public final static int EVENT_CODE_ENTER_MINE = 18;
    //进入首页界面
    public final static int EVENT_CODE_ENTER_INDEX_PAGE = 20;
    //点击开播
    public final static int EVENT_CODE_CLICK_START_BROADCAST = 21;
    //点击好友直播事件
    public final static int EVENT_CODE_FRIEND_LIVING = 22;

    /************点击通知事件*******************************/
    public static final int EVENT_CODE_CLICK_NOTIFY = 100009;

    // 直播间横竖屏上报事件
    public static final int EVENT_LIVING_LAND_REPORT = 1006;

    /************开播成功事件*******************************/
    public static final int EVENT_CODE_BROACAST_SUCCESS = 100010;

    // 切换多语言
    public static final int EVENT_CODE_SETTING_RESOURCE_LANGUAGE_CHANGE = 4000;

    // 搜索按钮点击事件
    public static final int EVENT_CODE_SEARCH_TAG = 3000;

    // 直播间横屏上报事件
    public static final int EVENT_CODE_LIVING_ROOM_HORIZONTAL_REPORT = 3001;
    // 直播间竖屏上报事件
    public static final int EVENT_CODE_LIVING_ROOM_VERTICAL_REPORT = 3002;
    // 直播间分享
    public static final int EVENT_CODE_LIVING_ROOM_SHARE = 3003;

    /**
     * Belongs to the 3000 report block; a separate capture-frame code, 1014, sits in the player
     * block at the end of the class, and the two must not be confused.
     */
    public static final int EVENT_LIVING_VERTICAL_CAPTURE_FRAME = 3004;

    /***********************自定义宫格,检测语言变更*****************************************************/
    public static final int EVENT_CODE_NEW_SESSION_ARRIVE_NOTIFY_TO_MANAGER = 6000;// 通知Mgr, 新的会话到来
    /**
     * The three 6000 codes are declared in numeric order and nothing else uses the 6000 range, so
     * 6003 is the next free value there.
     */
    public static final int EVENT_CODE_NEW_SESSION_MANAGER_NOTIFY_TO_CENTER = 6001;// Mgr处理完成后,通知中心key和value
    public static final int EVENT_CODE_LANGUAGE_CHANGE_NOTIFY_TO_MANAGER = 6002;// 检测语言变更,Mgr清空map

    /*********************************弹幕嗨聊*********************************/
    //弹幕嗨聊刷新界面
    public static final int EVENT_CODE_VIEWPAGER_CHANGE = 100013;

    /************删除动态评论/动态*******************************/
    public static final int EVENT_CODE_DELETE_COMMENT = 100003;
    /**
     * 100003 and 100004 form the delete pair; the 100000 block is spread over several groups and
     * is not declared in numeric order, so scan all of it before picking a value.
     */
    public static final int EVENT_CODE_DELETE_MOMENT = 100004;

    /*************新的动态评论部分(成功/失败)*******************************/
    public static final int EVENT_CODE_POST_COMMENT_SUC = 100005;
    /**
     * The success codes 100005 and 100006 pair with the failure codes 100007 and 100008, for
     * comments and replies respectively.
     */
    public static final int EVENT_CODE_POST_REPLY_SUC = 100006;
    public static final int EVENT_CODE_POST_COMMENT_FAILED = 100007;
    public static final int EVENT_CODE_POST_REPLY_FAILED = 100008;

    /*************更新动态评论/回复*******************************/
    public static final int EVENT_CODE_UPDATE_COMMENT = 100001;
    /**
     * 100001 and 100002 are the lowest values of the 100000 block, though they are declared after
     * 100003 to 100008.
     */
    public static final int EVENT_CODE_UPDATE_REPLY = 100002;

    /***************************全局退出麦上状态********************************************/
    public static final int EVENT_CODE_FOR_DOWN_MIC = 100014;//全局退出麦上状态
    /*************************跨馆PK状态更新****************************************************/
    public static final int EVENT_CODE_CROSSROOM_STATUS = 100011;//跨馆PK状态更新
    /**
     * With this code the values 100001 to 100014 are all taken with no gap, so the next free code
     * in this block is 100015.
     */
    public static final int EVENT_CODE_CROSSROOM_PK = 100012;
    // Living event start
    // 直播间1000时代的事件
    // 全屏显示直播间单Tab
    public static final int EVENT_LIVING_SINGLE_TAB = 1000;
    // 全屏
    public static final int EVENT_LIVING_FULL_SCREEN = 1001;
    // 背景可见性
    public static final int EVENT_LIVING_BACK_VISIBLE = 1002;
    // 切换了线路
    public static final int EVENT_LIVING_LINE_CHANGED = 1003;
    // 点击了直播间背景切换按钮
    public static final int EVENT_LIVING_BACK_GROUND = 1004;
    // 点击了直播间设置
    public static final int EVENT_LIVING_LAND_SETTING = 1005;
    // 直播间主播板块刷新
    public static final int EVENT_LIVING_LAND_REFRESH = 1007;
    //开始播放直播间画面
    public static final int EVENT_LIVING_LAND_PLAY = 1008;
    //横屏直播间多线路
    public static final int EVENT_LIVING_LAND_MULTILINE = 1009;
    //获取直播流
    public static final int EVENT_LIVING_GET_PULL_STREAM = 1010;
    //主播选择对应的清晰度
    public static final int EVENT_LIVING_CHANGE_DEFINITION = 1011;
    //直播间推荐状态
    public static final int EVENT_LIVING_STATUS_RECOMMEND = 1012;

    //点击分享拉起ShareDialog事件的事件
    public static final int EVENT_LIVING_SHARE = 1013;

    //是否显示软键盘 和软键盘高度
    public static final int EVENT_LIVING_INPUT_KEYBOARD = 1015;

    //加密直播推拉流状态
    public static final int EVENT_LIVING_STATUS_PULL_STREAM_INFO = 1016;

    // 当前房间背包中的状态
    public static final int EVENT_LIVING_STATUS_BACK = 1017;

    // 拉取投票信息(接口请求)
    public static final int EVENT_LIVING_REQUEST_VOTE_INFO = 1018;
    // 复制弹幕
    public static final int EVENT_LIVING_LOTTERY_COPY_BARRAGE = 1019;
    // 奖励弹窗的倒计时开始
    public static final int EVENT_LIVING_LOTTERY_DIALOG_COUNTDOWN_START = 1020;
    // 直播加密活动奖励条-参与按钮点击
    public static final int EVENT_LIVING_LOTTERY_FLOAT_BTN_CLICK = 1021;
    // 分享item点击
    public static final int EVENT_LIVING_SHARE_ITEM_CLICK = 1022;

    // 直播间加密倒计时完全结束
    public static final int EVENT_LIVING_LOTTERY_COUNTDOWN_FINISH = 1023;
    // 显示竞猜大图问答提示
    public static final int EVENT_LIVING_LOTTERY_QUESTION_CLICK = 1024;

    // 显示主播好友列表
    public static final int EVENT_LIVING_SHOW_ANCHOR_FRIENDS_LIST = 1025;

    //点击分享拉起ShareDialog第三方应用事件的item
    public static final int EVENT_LIVING_SHARE_THIRD_APP_ITEM_CLICK = 1026;

    // 显示横屏直播间礼物面板
    public static final int EVENT_LIVING_SHOW_GIFT_PANEL = 1027;
    // 显示横屏直播间游戏面板
    public static final int EVENT_LIVING_SHOW_GAME_PANEL = 1028;

    // Living event end

    // Living event setting start
    // 横屏直播间弹幕区域
    public static final int EVENT_LIVING_LAND_SETTING_BARRAGE_AREA = 2009;

    // 横屏直播间弹幕大小
    public static final int EVENT_LIVING_LAND_SETTING_BARRAGE_SIZE = 2010;

    // 横屏直播间弹幕透明度
    public static final int EVENT_LIVING_LAND_SETTING_BARRAGE_TRANS = 2011;

    // 横屏直播间弹幕速度
    public static final int EVENT_LIVING_LAND_SETTING_BARRAGE_SPEED = 2012;

    // 横屏直播间屏幕亮度变化
    public static final int EVENT_LIVING_LAND_SETTING_SCREEN_BRIGHTNESS = 2013;

    // 显示直播弹幕公告
    public static final int EVENT_LIVING_SHOW_BARRAGE_GUILD = 2014;

    // 卡顿状况Socket上报
    public static final int EVENT_LIVING_CATON_MULTILINE = 2016;
    // Living event setting end

    // Living event player start
    public static final int EVENT_LIVING_CAPTURE_FRAME = 1014;
    // 画质卡顿情况上报
    public static final int EVENT_LIVING_VIDEO_QUALITY_CARTON = 2015;
    // Living event player end
}
