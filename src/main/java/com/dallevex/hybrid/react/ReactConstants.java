/*
 * Holds the shared keys and codes for React pages: URI query parameter names, intent extra names
 * for the host activity's UI, bundle load and download types, int statistics error codes, fragment
 * visibility event names, and string error codes. Because they are interface fields, all of them
 * are implicitly public static final compile-time constants.
 */
package com.dallevex.hybrid.react;

/**
 * 常量
 */
public interface ReactConstants {

    /**
     * react's params key
     */
    /** 组件打包名 */
    String KEY_RN_MODULE = "rnmodule";
    /**
     * The router reads this parameter from the URI and copies it into the EXTRA_TITLE intent
     * extra.
     */
    String KEY_RN_TITLE = "rntitle";

    String KEY_RN_USE_BUNDLE = "rnusebundle";

    /** kiwi || local react dir */
    String KEY_RN_BASE_URL = "rnbaseurl";
    /** md5 */
    String KEY_RN_BASE_MD5 = "rnbasemd5";
    /**
     * index.android.bundle's md5
     */
    String KEY_RN_MD5 = "rnmd5";
    String KEY_RN_EXT = "rnext";
    String KEY_RN_FORCE = "rnforce";
    /**
     * When a URI carries both entry and module, the disable check uses the entry.
     */
    String KEY_RN_ENTRY = "rnentry";

    String KEY_RN_URL = "rnurl";
    String KEY_RN_VERSION = "rnversion";
    String KEY_RN_PRELOAD = "rnpreload";
    String KEY_RN_NEED_NET = "rnneednet";

    /** 是否插件环境,0是就是公版，1是插件 */
    String KEY_IS_EXTENSION = "isExtApp";
    /** 是否需要使用沙盒模式 */
    String KEY_RN_USE_SANDBOX = "rnuseSandbox";


    String KEY_RN_BASE_ASSETS = "rnbaseassets";

    /**
     * The router reads these extra names under the same keys from the URI query before putting
     * them on the intent.
     */
    String EXTRA_BACKGROUND_COLOR = "backgroundColor";
    String EXTRA_HIDE_BAR = "hideBar";
    String EXTRA_BAR_TRANSLUCENT = "barTranslucent";
    String EXTRA_HIDE_SHARE = "hideShareButton";
    String EXTRA_TITLE = "title";

    /** 是否是插件环境 */
    /** 插件 */
    int TYPE_EXTENSION = 1;
    /** 虎牙公版 */
    int TYPE_HUYA = 0;
    /**
     * default module name
     */
    String DEFAULT_MODULE_NAME = "kiwi-react-native";

    int BUNDLE_LOAD_TYPE_LOCAL = 0;
    int BUNDLE_LOAD_TYPE_LATEST = 1;
    int BUNDLE_LOAD_TYPE_DOWNLOAD = 2;
    int BUNDLE_LOAD_TYPE_FETCH = 3;

    int BUNDLE_DOWNLOAD_BUSI = 0;
    int BUNDLE_DOWNLOAD_BASE = 1;

    /**
     * CODE_FALSE and CODE_SUCCESS share the value 0, so a bare 0 cannot be told apart without
     * knowing which field it answers.
     */
    int CODE_TRUE = 1;
    int CODE_FALSE = 0;

    int CODE_SUCCESS = 0;

    /**
     * 下载bundle结果
     */
    int BUNDLE_DOWNLOAD_FAILED = 0;
    int BUNDLE_DOWNLOAD_SUCCESS = 1;


    /**
     * STATISTICS
     */

    int ERR_CODE_DOWNLOAD_UNKNOWN = 890;
    int ERR_CODE_DOWNLOAD_CHECK_FAILED = 891;
    int ERR_CODE_DOWNLOAD_COPY_FAILED = 892;

    int ERR_CODE_TIMEOUT = 992;
    /**
     * The router reports this code when the disable handler refuses a module's URI.
     */
    int ERR_CODE_DISABLE = 991;
    int ERR_CODE_FETCH_FAILED = 994;
    /**
     * NOT_FOUND reuses the number 404, while the other statistics codes sit in the 890s and 990s.
     */
    int ERR_CODE_NOT_FOUND = 404;
    int ERR_CODE_BRIDGE_IS_NULL = 993;


    String KEY_HOSTLEVEL = "hostLevel";
    String KEY_IMAGE_INTERCEPTOR = "imageInterceptor";
    String KEY_IMAGEHOSTWL = "imageHostWl";
    String KEY_SECURITY_INTERCEPTOR = "securityInterceptor";

    String ROUTER_PARAMS = "routerParams";


    /**
     * Fragment -> Activity
     */
    String EVENT_VIEW_WILL_APPEAR = "viewWillAppear";
    /**
     * Event names sent for fragment visibility changes, as plain strings.
     */
    String EVENT_VIEW_WILL_DISAPPEAR = "viewWillDisappear";
    String EVENT_VIEW_DID_APPEAR = "viewDidAppear";
    String EVENT_VIEW_DID_DISAPPEAR = "viewDidDisappear";

    /**
     * kiwi error code
     * */
    String ERROR_CODE_HAS_SUBSCRIBED = "9004";
    /**
     * These error codes are strings, unlike the int statistics codes above.
     */
    String ERROR_CODE_OPEN_VIDEO_FAILED = "9016";

    /**
     * kiwi error code for rn
     * */
    String ERROR_CODE_TOAST_NOT_READY = "9008";
    String ERROR_CODE_API_AUTHORITY_UNABLE = "9015";

    String ERROR_CODE_UNKNOWN = "1";

}
