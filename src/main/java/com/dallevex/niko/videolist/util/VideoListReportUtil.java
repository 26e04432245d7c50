/*
 * Sends analytics events through NikoTrackerManager. The comment-send event goes under an
 * EventEnum entry as alternating key and value arguments, while the more, delete and report events
 * of the detail page go as string maps under fixed event names.
 */
package com.dallevex.niko.videolist.util;

import java.util.HashMap;
import java.util.Map;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

/**
 * The statistics of the moment and comment pages: "from" is the page, "type" what was acted on,
 * "result" how it ended.
 */
public class VideoListReportUtil {
    private static final String EVENT_MORE_CLICK = "event_dynamic_detail_more_click";
    private static final String EVENT_DELETE_CLICK = "event_dynamic_detail_delete_click";
    private static final String EVENT_REPORT_CLICK = "event_dynamic_detail_report_click";

    public static void reportDynamicSendComment(String from, String result, String type) {
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_SEND_COMMENT,
                "from", from, "result", result, "type", type);
    }

    /**
     * The more-click event has no result, so it builds its own two-key map instead of using
     * params.
     */
    public static void reportDynamicDetailMoreClick(String type, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("from", from);
        NikoTrackerManager.getInstance().onEvent(EVENT_MORE_CLICK, params);
    }

    public static void reportDynamicDetaiDeleteClick(String type, String result, String from) {
        NikoTrackerManager.getInstance().onEvent(EVENT_DELETE_CLICK, params(type, result, from));
    }

    public static void reportDynamicDetailReportClick(String type, String result, String from) {
        NikoTrackerManager.getInstance().onEvent(EVENT_REPORT_CLICK, params(type, result, from));
    }

    /**
     * Builds the shared map for the delete and report events; a HashMap keeps no key order, and a
     * null argument is stored as a null value.
     */
    private static Map<String, String> params(String type, String result, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("result", result);
        params.put("from", from);
        return params;
    }
}
