/*
 * Holds string names, event ids and int codes shared by the homepage code. It has no behavior, so
 * changing a value changes the name or code that every user of the constant relies on.
 */
package com.dallevex.niko.homepage.util;

public class HomeConstant {

    /**
     * Install and version marker names. Each is only a name, so renaming one cuts off any data
     * already filed under the old name.
     */
    public static final String IS_FIRST_INSTALL = "first_install";
    public static final String IS_FIRST_INSTALL2 = "first_install2";
    public static final String OLD_VERSION_CODE = "version_code";
    public static final String OLD_VERSION_NAME = "version_name";
    public static final String FIRST_CARLTON = "first_carlton";

    public static final String COMMON_COUNTRY_CODE = "ABC";
    public static final String HOME_RECOMMEND_BASE_URL = "https://recommend.homepage-service.example";
    public static final String HOME_BASE_URL = "https://api.homepage-service.example";
    public static final int PAGE_SIZE = 20;
    public static final String UPDATE_APP_NAME_SUFFIX = ".apk";
    public static final int CLIENT_TYPE = 200;
    /**
     * Location names come in two forms: these plain ones and the _DOUBLE pair below. Code that
     * reads one form should not be pointed at the other.
     */
    public static final String KEY_LOCATION_LONGITUDE = "location_longitude";
    public static final String KEY_LOCATION_LATITUDE = "location_latitude";
    /**
     * The preference file that AppUsedTimeAccumulator uses with APP_USED_TIME.
     */
    public static final String HOME_PREFERENCE = "home_preference";
    public static final String KEY_COUNTRY_ID = "country_id";
    public static final String KEY_COUNTRY_CODE = "country_code";
    public static final String KEY_LOCATION_COUNTRYCODE = "location_country_code";
    public static final String HAS_UPLOAD_SCORE = "has_up";
    public static final String LANGUAGE_STRING_PREFIX = "content_home_";
    public static final String RESOURCE_LANGUAGE_GLOBAL_LCID = "1000";
    /**
     * A pair of event names, one for reserve and one for unreserve.
     */
    public static final String EVENT_RESERVE = "reserve";
    public static final String EVENT_UNRESERVE = "unreserve";
    public static final String EVENT_ID_GO_LIVE_BTN_CLICK = "golive_btn_click";
    public static final String EVENT_ID_FLOW_CLICK = "follow_enter";

    public static final String AGE_LIMIT_STATE = "AgeLimitState";

    public static final String SHOW_BARRAGE_GUIDE = "show_barrage_guide";


    /**
     * AppUsedTimeAccumulator reads and writes this as a long millisecond total under
     * HOME_PREFERENCE, so storing another type under this name would clash.
     */
    public static final String APP_USED_TIME = "app_used_time";

    public static final String HOME_ACTIVITY_NAME = "HomeActivity";
    public static final String PACKAGE_NAME = "com.dallevex.niko";

    /**
     * Praise dialog names; the notes beside the last two mark them as shared preference keys.
     */
    public static final String PRAISE_SHOWN_TIMES = "praise_shown_times";
    public static final String PRAISE_IS_SHOWN = "praise_dialog_shown";//显示五星推荐 sp key
    public static final String PRAISE_FIVE_STAR = "praise_five_star";//跳转五星 sp key

    /**
     * Star wall and team page ids follow. Every string in this block is distinct, and two
     * constants with the same value would make their events indistinguishable.
     */
    public static final String STARWALL_TEAM_ID = "team_id";
    public static final String EVENT_APP_STARWALL_SHOW = "app_starwall_show";
    public static final String EVENT_APP_STARWALL_COUNTRYSHOW = "app_starwall_countryshow";
    public static final String EVENT_APP_STARWALL_TEAMCLICK = "app_starwall_teamclick";
    public static final String EVENT_APP_STARWALL_STREAMER = "app_starwall_streamer";
    public static final String EVENT_APP_FLOOR_TEAMPAGE = "app_floor_teampage";
    public static final String EVENT_APP_FLOOR_TEAMPAGE_CLICK = "app_floor_teampageclick";
    public static final String EVENT_APP_FLOOR_TEAMPAGE_CLOSE = "app_floor_teampageclose";
    public static final String EVENT_APP_FLOOR_TEAMPAGE_MORE = "app_floor_teampagemore";
    public static final String EVENT_STAR_SLID_SCREEB = "star_slid_screen";
    public static final String EVENT_STAR_WALL_CLICKROOM = "star_wall_clickroom";
    public static final String EVENT_STAR_WALL_CLICKFOLLOW = "star_wall_clickfollow";
    public static final String EVENT_STAR_WALL_CLICKBANNER = "star_wall_clickbanner";
    public static final String EVENT_ID_APP_FLOOR_DOWN = "app_floor_down";
    public static final String EVENT_ID_APP_FLOOR_DOWNAIM = "app_floor_downaim";

    /**
     * This is a string, so compare it with equals rather than as a number.
     */
    public static final String ILLEGAL_LOCATION = "-1";

    /**
     * Double forms of the location values, kept under names separate from the string forms above.
     */
    public static final String KEY_LOCATION_LATITUDE_DOUBLE = "location_latitude_double";
    public static final String KEY_LOCATION_LONGITUDE_DOUBLE = "location_longitude_double";

    /**
     * Two pairs of int codes. In each pair, 1 marks the first-named source, events or game, and 0
     * marks the other.
     */
    public static final int EVENTS_TO_LIVINGROOM = 1;
    public static final int OTHER_TO_LIVINGROOM = 0;

    public static final int GAME_TO_CATEGORIES = 1;
    public static final int HOME_TO_CATEGORIES = 0;

    /**
     * Three distinct source labels for events, plus a separate no-search marker.
     */
    public static final String FROM_EVENTS_ALL = "all";
    public static final String FROM_EVENTS_HOME = "home";
    public static final String FROM_EVENTS_GAME = "game";
    public static final String NOT_SEARCH = "home_not_search";//不带搜索

    /**
     * Names for install reporting, the last crash time and an A/B test label.
     */
    public static final String KEY_INSTALL_APP_REPORT = "install_app_report";
    public static final String KEY_LAST_CRASH_TIME = "last_crash_time";
    public static final String AB_TEST_LABEL = "ab_test_label";

    /**
     * Page indexes 0, 1 and 2 for home, follow and mine. They must stay distinct to tell the pages
     * apart.
     */
    public static final int PAGE_INDEX_HOME = 0;
    public static final int PAGE_INDEX_FOLLOW = 1;
    public static final int PAGE_INDEX_MINE = 2;

    /**
     * Names for first-use markers: first date, first entry time and first-date watch time.
     */
    public static final String FIRST_DATE_WATCH_LIVING_TIME = "first_date_watch_living_time";
    public static final String FIRST_IN_TIME = "first_in_time";
    public static final String FIRST_DATE = "first_date";

    public static final String HOME_SHOW_MORE_GAME = "show_more_game";//首页点击more跳转更多游戏页面

    /**
     * A parameter key, not an event id.
     */
    public static final String EVENT_PARAM_KEY_RESULT = "result";

    /**
     * Event ids for clicks on More, banners and history; the inline notes give the action behind
     * each.
     */
    public static final String EVENT_ID_ALL_GAME_CLICK = "all_games_click";//点击More跳转到游戏列表页面
    public static final String EVENT_ID_BANNER_CLICK = "banner_click";// banner点击
    public static final String EVENT_ID_HISTORY_CLICK = "history_click";// 点击观看历史
    public static final String EVENT_ID_HISTORY_CLEAR_CLICK = "history_clear_click";//点击清除观看历史

    /**
     * Event ids for recommendation modules and the recommended games row.
     */
    public static final String EVENT_ID_RECOMMEND_MODULE_CLICK = "recommend_lives_click_module";
    public static final String EVENT_ID_RECOMMEND_GAME_CLICK = "recommend_games_click";
    public static final String EVENT_ID_RECOMMEND_GAMES_SLIDE = "recommend_games_slide";

    /**
     * Event ids for the start flash screen and the go-live login step; the notes mark show, click
     * and close.
     */
    public static final String EVENT_ID_MORE_LIVES_CLICK = "more_lives_click";
    public static final String EVENT_ID_START_FLASHSCREEN_CLOSE = "start_flashscreen_close";//点击关闭按钮Skip关闭该活动
    public static final String EVENT_ID_START_FLASHSCREEN_CLICK = "start_flashscreen_click";//点击美图跳转到大图
    public static final String EVENT_ID_START_FLASHSCREEN_SHOW = "start_flashscreen_show";//弹出开启图
    public static final String EVENT_ID_START_FLASHSCREEN_ALLSHOW = "start_flashscreen_allshow";
    public static final String EVENT_ID_GO_LIVE_BTN_GO_TO_LOGIN = "go_to_login";

    /**
     * Event ids for content language, follow login, tab switching and team pages.
     */
    public static final String EVENT_ID_HOME_CONTENTLANG_CLICK = "home_contentlang_click";//点击内容语言
    public static final String EVENT_ID_FOLLOW_LOGIN_CLICK = "follow_login_click";//订阅界面-登陆按钮
    public static final String EVENT_ID_SLIDE_SCREEN_CLICK = "slid_screen";//切换Tab页
    public static final String EVENT_ID_HOME_GLOBAL_FIRST_SHOW = "home_global_firstshow";
    public static final String EVENT_ID_APP_START_PAGE = "app_floor_startpage";
    public static final String EVENT_ID_APP_START_PAGE_CLOSE = "app_floor_startpageclose";
    public static final String EVENT_ID_APP_TEAM_PAGE_SHOW = "app_teampage_show";
    public static final String EVENT_ID_APP_TEAM_PAGE_FOLLOW = "app_teampage_follow";
    public static final String EVENT_ID_APP_TEAM_PAGE_ALL_FOLLOW = "app_teampage_allfollow";
    /**
     * Event ids for column buttons: reserve, unreserve and live.
     */
    public static final String EVENT_RESERVE_BTN_CLICK = "columns_reserve_button_click";
    public static final String EVENT_UNRESERVE_BTN_CLICK = "columns_unreserve_button_click";
    public static final String EVENT_ID_PACKAGE_APP_SOURCE = "package_app_source";
    public static final String LIVE_BUTTON_CLICK = "columns_live_button_click";

    /**
     * Event ids for the in-app score prompt and its three choices, plus ids for the streamer entry
     * and app-link startup.
     */
    public static final String EVENT_ID_HOME_SCORE_FEEDBACK_CLICK = "home_score_feedback_click";
    public static final String EVENT_ID_HOME_SCORE_NEXT_TIME_CLICK = "home_score_nexttime_click";
    public static final String EVENT_ID_HOME_SCORE_FIVE_STAR_CLICK = "home_score_fivestar_click";
    public static final String EVENT_ID_HOME_SCORE = "home_score";
    public static final String EVENT_ID_GO_LIVE_BTN_GO_TO_BEA_STREAMER = "go_to_beastreamer";
    public static final String EVENT_ID_STARTUP_APP_LINK = "startup_app_link";

    /**
     * Event id for a recommendation test.
     */
    public static final String EVENT_ID_HOME_RECOMMEND_TEST = "home_recommend_test";
}
