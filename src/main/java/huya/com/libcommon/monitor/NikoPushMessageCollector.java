/*
 * Builds and sends "push_message" metric details to the monitor SDK for two push events: a push
 * being received (receiveReport) and the user acting on a shown push (ctrlReport). Each call
 * starts from the common dimension list given by MonitorUtil, appends the push fields as string
 * dimensions, logs them, then wraps them in a MetricDetail under the "app" namespace and requests
 * it. The two methods share only the constant key names, so calls need no set-up and can come in
 * any order. Both flag dimensions map true to "0" and false to "3".
 */
package huya.com.libcommon.monitor;

import android.os.Build;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.MetricDetail;

import java.util.ArrayList;

public class NikoPushMessageCollector {

    private final String TAG = "NikoPushMessageCollector";
    private final String NAMESPACE = "app";
    private final String METRIC_NAME = "push_message";

    /**
     * Dimension keys used by both report methods; "fail_result" and "background" hold encoded
     * values, not free text.
     */
    private final String KEY_TYPE = "type";
    private final String KEY_PUSH_ID = "push_id";
    private final String KEY_PUSH_TYPE = "push_type";
    private final String KEY_DEEPLINK = "deeplink";
    private final String KEY_MSG_TYPE = "msg_type";
    private final String KEY_SERVER_TYPE = "server_type";
    private final String KEY_IS_BACKGROUND = "background";
    private final String KEY_SHOW_FAIL_RESULT = "fail_result";
    private final String KEY_CTRL_TYPE = "ctrl_type";
    private final String KEY_OS_VER = "os_ver";

    /**
     * Values of the "type" dimension: receiveReport always sends TYPE_RECEIVE and ctrlReport
     * always sends TYPE_CTRL.
     */
    public static final int TYPE_RECEIVE = 1;
    public static final int TYPE_CTRL = 2;

    /**
     * Reasons a received push was not shown, passed to receiveReport as showFailedResult and sent
     * as their decimal text under "fail_result".
     */
    public static final int SHOW_FAILED_UNKNONW = -1;
    public static final int SHOW_FAILED_NULL = 0;
    public static final int SHOW_FAILED_ANCHOR_BROADCAST_FOREGROUND = 1;
    //跳到IM界面 2
    public static final int SHOW_FAILED_IM_MSG_TYPE_EMPTY = 2;
    //IM -> 跳到消息列表 3
    public static final int SHOW_FAILED_IM_MSG_TYPE_MESSAGELIST = 3;
    //IM -> 跳到粉丝列表 4
    public static final int SHOW_FAILED_IM_MSG_TYPE_FOLLOWME = 4;
    //IM -> 跳到粉丝点赞 5
    public static final int SHOW_FAILED_IM_MSG_TYPE_PRAISEME = 5;
    //IM -> 跳到粉丝评论 6
    public static final int SHOW_FAILED_IM_MSG_TYPE_COMMENTME = 6;
    //IM -> 跳到粉丝广播 7
    public static final int SHOW_FAILED_IM_MSG_TYPE_BROADCAST = 7;
    //actionUrl字段为空 8
    public static final int SHOW_FAILED_ACTION_URL_EMPTY = 8;
    //弹通知没打开以及被系统设置限制 9
    public static final int SHOW_FAILED_NOTIFICATION_UNABLED = 9;
    //重复弹窗 10
    public static final int SHOW_FAILED_DUPLICATE = 10;
    //跳转的url不为空，但是跳转失败 11
    public static final int SHOW_FAILED_SCHEME_ERROR = 11;
    //跳转的actionType为空 12
    public static final int SHOW_FAILED_JUMPTYPE_EMPTY = 12;
    //正在开播 13
    public static final int SHOW_FAILED_BROADCASTING = 13;

    public @interface Type {

    }

    /**
     * Push channel values for the pushType parameter, sent as decimal text under "push_type".
     */
    public static final int PUSH_TYPE_FIREBASE = 1;
    public static final int PUSH_TYPE_XIAOMI = 2;

    public @interface PushType {
    }

    /**
     * Values for the msgType parameter, sent as decimal text under "msg_type"; 4 is not among
     * them.
     */
    public static final int MSG_TYPE_H5 = 1;
    public static final int MSG_TYPE_ANCHOR_LIVING = 2;
    public static final int MSG_TYPE_ANCHOR_BROADCAST = 3;
    public static final int MSG_TYPE_UPGRADE = 5;
    public static final int MSG_TYPE_MESSAGE_CENTER = 6;
    public static final int MSG_TYPE_IM = 7;
    public static final int MSG_TYPE_DEEPLINK = 8;
    public static final int MSG_TYPE_UNKNOWN = -1;

    public @interface MsgType {
    }

    /**
     * Values for ctrlType; only ctrlReport sends them, under "ctrl_type".
     */
    public static final int CTRL_TYPE_CLICK = 1;
    public static final int CTRL_TYPE_CLEAR = 2;

    public @interface CtrlType {
    }

    public @interface ShowFailed {
    }

    /**
     * Sends one receive event; showFailedResult is reported whatever isShow is, so callers pass a
     * reason code even when the push was shown.
     */
    public void receiveReport(String pushId, @PushType int pushType, String deeplink, @MsgType int msgType,
                              String serverType, boolean isBackground, @ShowFailed int showFailedResult, boolean isShow) {

        // The push dimensions are appended after the common ones in this list.
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();

        dimensions.add(new Dimension("platform", "adr"));
        dimensions.add(new Dimension(KEY_TYPE, String.valueOf(TYPE_RECEIVE)));
        dimensions.add(new Dimension(KEY_PUSH_ID, pushId));
        // Shown maps to "0" and not shown to "3"; for example isShow false and isBackground true
        // gives success "3" and background "0".
        dimensions.add(new Dimension("success", isShow ? "0" : "3"));
        dimensions.add(new Dimension(KEY_PUSH_TYPE, String.valueOf(pushType)));
        dimensions.add(new Dimension(KEY_DEEPLINK, deeplink));
        dimensions.add(new Dimension(KEY_MSG_TYPE, String.valueOf(msgType)));
        dimensions.add(new Dimension(KEY_SERVER_TYPE, serverType));
        dimensions.add(new Dimension(KEY_IS_BACKGROUND, isBackground ? "0" : "3"));
        // The reason code goes out as a number string, e.g. SHOW_FAILED_DUPLICATE becomes "10".
        dimensions.add(new Dimension(KEY_SHOW_FAIL_RESULT, String.valueOf(showFailedResult)));

        // The device's Android API level at report time, not a value the caller passes.
        dimensions.add(new Dimension(KEY_OS_VER, String.valueOf(Build.VERSION.SDK_INT)));

        KLog.info(TAG,
                METRIC_NAME + ", type:" + TYPE_RECEIVE + ", mPushId:" + pushId +
                        ", mPushType=" + pushType + ", mDeeplink='" + deeplink + '\'' +
                        ", mMsgType=" + msgType + ", mServerType='" + serverType + '\'' +
                        ", isShow=" + isShow + ", isBackground=" + isBackground + ", mShowFailedResult=" + showFailedResult + "}");

        // A MetricDetail carries only dimensions; unlike the timed collectors, no value or unit is
        // set.
        MetricDetail metric = MonitorSDK.createMetricDetail(NAMESPACE, METRIC_NAME);
        metric.setVDimension(dimensions);
        MonitorSDK.request(metric);

    }

    /**
     * Same layout as receiveReport, but success comes from isStartActivity, fail_result is taken
     * as a ready string, and a ctrl_type dimension is added.
     */
    public void ctrlReport(String pushId, @PushType int pushType, String deeplink, @MsgType int msgType,
                           String serverType, boolean isBackground, @CtrlType int ctrlType,
                           boolean isStartActivity, String failResult) {

        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();

        dimensions.add(new Dimension("platform", "adr"));
        dimensions.add(new Dimension(KEY_TYPE, String.valueOf(TYPE_CTRL)));
        dimensions.add(new Dimension(KEY_PUSH_ID, pushId));
        dimensions.add(new Dimension("success", isStartActivity ? "0" : "3"));
        dimensions.add(new Dimension(KEY_PUSH_TYPE, String.valueOf(pushType)));
        dimensions.add(new Dimension(KEY_DEEPLINK, deeplink));
        dimensions.add(new Dimension(KEY_MSG_TYPE, String.valueOf(msgType)));
        dimensions.add(new Dimension(KEY_SERVER_TYPE, serverType));
        dimensions.add(new Dimension(KEY_IS_BACKGROUND, isBackground ? "0" : "3"));
        // failResult is stored as passed, unlike receiveReport which converts an int code.
        dimensions.add(new Dimension(KEY_SHOW_FAIL_RESULT, failResult));
        dimensions.add(new Dimension(KEY_CTRL_TYPE, String.valueOf(ctrlType)));

        dimensions.add(new Dimension(KEY_OS_VER, String.valueOf(Build.VERSION.SDK_INT)));

        KLog.info(TAG,
                METRIC_NAME + ", type:" + TYPE_CTRL + ", mPushId:" + pushId +
                        ", mPushType=" + pushType + ", mDeeplink='" + deeplink + '\'' +
                        ", mMsgType=" + msgType + ", mServerType='" + serverType + '\'' +
                        ", isStartActivity=" + isStartActivity + ", isBackground=" + isBackground + ", mShowFailedResult=" + failResult +
                        ", ctrlType=" + ctrlType + "}");

        MetricDetail metric = MonitorSDK.createMetricDetail(NAMESPACE, METRIC_NAME);
        metric.setVDimension(dimensions);
        MonitorSDK.request(metric);

    }
}
