/*
 * Holds the shared string keys and values used as dimensions of monitoring metrics. It also builds
 * the base dimension list that each collector in this package starts from before appending its own
 * entries.
 */
package huya.com.libcommon.monitor;

import com.duowan.monitor.jce.Dimension;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.network.NetworkManager;

import java.util.ArrayList;

public class MonitorUtil {

    // 公共事件 值类型
    public static final String VALUE_NIKO = "niko";
    /**
     * Sent as the player_version value in every websocket report.
     */
    public static final String VALUE_NIMO = "nimo";
    /**
     * Platform value added to every country report.
     */
    public static final String VALUE_ANDROID = "adr";
    public static final String VALUE_HUYASDK = "niko_hysdk";

    /**
     * Builds a new mutable list on each call, so a caller can append to it without touching other
     * reports. It holds device id, network type and current country, in that order, all read
     * through the application context.
     */
    public static ArrayList<Dimension> getCommonDimension() {
        ArrayList<Dimension> dimensions = new ArrayList();
        dimensions.add(new Dimension(EVENT_PARAM_KEY_DEVICE_ID, CommonUtil.getAndroidId(CommonApplication.getContext())));
        dimensions.add(new Dimension(EVENT_PARAM_KEY_NETWORK, NetworkManager.getAPNTypeName(CommonApplication.getContext())));
        dimensions.add(new Dimension(EVENT_PARAM_KEY_COUNTRY_FLG, LanguageUtil.getAppCurrentCountry()));
        return dimensions;
    }

    // 事件公共参数
    public static final String EVENT_PARAM_PAGE_NAME = "page_name";
    public static final String EVENT_PARAM_VERSION_NAME = "version";
    public static final String EVENT_PARAM_VERSION_CODE = "v_code";
    public static final String EVENT_PARAM_PLATFORM = "platform";
    // 公共事件 key类型
    public static final String EVENT_PARAM_KEY_TYPE = "key_type";
    public static final String EVENT_PARAM_KEY_USEIP = "useip";
    /**
     * The server ip and port, room id, uid, ret and reason keys are filled per call by the
     * websocket collector.
     */
    public static final String EVENT_PARAM_KEY_SERVER_IP = "server_ip";
    public static final String EVENT_PARAM_KEY_SERVER_PORT = "server_port";
    public static final String EVENT_PARAM_KEY_CDN_FLAG = "cdn_flg";
    /**
     * Filled with the app's current country from LanguageUtil in getCommonDimension.
     */
    public static final String EVENT_PARAM_KEY_COUNTRY_FLG = "country_flg";
    public static final String EVENT_PARAM_KEY_STAGE = "stage";
    public static final String EVENT_PARAM_KEY_RATE_FLAG = "rate_flg";
    /**
     * Filled with the device's Android id in getCommonDimension.
     */
    public static final String EVENT_PARAM_KEY_DEVICE_ID = "device_id";
    public static final String EVENT_PARAM_KEY_ROOM_ID = "room_id";
    public static final String EVENT_PARAM_DURATION_1 = "duration_1";
    public static final String EVENT_PARAM_DURATION_2 = "duration_2";
    public static final String EVENT_PARAM_DURATION_3 = "duration_3";
    public static final String EVENT_PARAM_DURATION_4 = "duration_4";
    public static final String EVENT_PARAM_DURATION_5 = "duration_5";
    public static final String EVENT_PARAM_DURATION_6 = "duration_6";
    public static final String EVENT_ELAPSE = "elapse";
    public static final String EVENT_SPEED = "speed";
    public static final String EVENT_CONTENT_LENGTH = "content_length";
    public static final String EVENT_IMAGE_TYPE = "image_type";
    public static final String EVENT_IMAGE_URL = "url";
    public static final String EVENT_REQUEST_RESULT = "request_result";
    public static final String EVENT_PARAM_IS_FIRST = "is_first";
    public static final String EVENT_PARAM_IS_VALID = "valid";
    public static final String EVENT_PARAM_KEY_SUCCESS = "success";
    public static final String EVENT_PARAM_KEY_REASON = "reason";
    /** 播放器版本 **/
    public static final String EVENT_PARAM_KEY_PLAYER_VERSION = "player_version";
    public static final String EVENT_PARAM_KEY_UID = "uid";
    public static final String EVENT_PARAM_KEY_LX = "lx";
    public static final String EVENT_PARAM_KEY_LY = "ly";
    public static final String EVENT_PARAM_KEY_HAS_STREAM = "has_stream";
    public static final String EVENT_PARAM_KEY_RET = "ret";
    public static final String EVENT_PARAM_KEY_MESSAGE = "message";
    /**
     * Same string as EVENT_PARAM_KEY_IS_HAS_PULL_STREAM_URL, so both constants name the same
     * dimension.
     */
    public static final String EVENT_PARAM_KEY_HAS_URL = "is_has_pull_stream_url";
    /**
     * Filled with the APN type name from NetworkManager in getCommonDimension.
     */
    public static final String EVENT_PARAM_KEY_NETWORK = "network";
    public static final String EVENT_PARAM_KEY_VIEWER_UID = "viewer_uid";
    public static final String EVENT_PARAM_KEY_IS_HAS_PULL_STREAM_URL = "is_has_pull_stream_url";
    public static final String EVENT_PARAM_KEY_USE_TAG = "usetag";
    public static final String EVENT_PARAM_KEY_RETCODE = "retcode";


    /**
     * Result codes are kept as strings so they can be passed directly as dimension values.
     */
    public static final String CODE_SUCCESS = "0";
    public static final String CODE_TIMEOUT = "1";
    public static final String CODE_RET_FAIL = "2";
    public static final String CODE_ERROR = "3";
}
