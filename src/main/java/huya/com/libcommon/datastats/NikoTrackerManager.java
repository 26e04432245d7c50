package huya.com.libcommon.datastats;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dallevex.niko.base.utils.GsonUtil;
import com.duowan.ark.util.KLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's event tracker: each event is reported with its parameters and the common ones (device
 * guid, signed-in udb id, the app that opened this one, and while a live room is watched its room
 * parameters). Events are written on DataStatsThread to the log under the tag "NikoTracker".
 * Also reports how long each page and each live room was shown.
 */
public class NikoTrackerManager {

    private static final String TAG = "NikoTracker";

    private static final String EVENT_PAGE_VIEW = "sys_pageview";
    private static final String EVENT_CHANNEL_WATCH = "sys_channel_watch";
    /** The game id the rank's click events use too. */
    private static final String GAME_ID_TOP_RANK = "100002";

    private static final NikoTrackerManager sInstance = new NikoTrackerManager();

    private static volatile String sGuid = "";
    private static volatile long sLoginUdbId;

    private Context mContext;
    private volatile String mFromApp = "";
    private final Map<String, String> mLivingParams = new LinkedHashMap<>();
    private long mChannelStartTime;
    /** When each shown page was resumed, by page name. */
    private final Map<String, Long> mPageStartTimes = new HashMap<>();

    public static NikoTrackerManager getInstance() {
        return sInstance;
    }

    public static void setSGuid(String guid) {
        sGuid = guid == null ? "" : guid;
    }

    /** 0 when signed out. */
    public static void setLoginUdbId(long udbId) {
        sLoginUdbId = udbId;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The host of the link that opened the app. */
    public void setFromApp(String fromApp) {
        mFromApp = fromApp == null ? "" : fromApp;
    }

    public void onEvent(EventEnum eventEnum) {
        onEvent(eventEnum, (Object[]) null);
    }

    /**
     * keyValues is one map of the parameters, or keys and values alternating (a key without a value
     * is dropped); null for none. One method takes both, so that a null has one meaning.
     */
    @SuppressWarnings("unchecked")
    public void onEvent(EventEnum eventEnum, Object... keyValues) {
        if (eventEnum == null) {
            return;
        }
        if (keyValues != null && keyValues.length == 1 && keyValues[0] instanceof Map) {
            report(eventEnum.eventId, (Map<String, ?>) keyValues[0]);
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        report(eventEnum.eventId, params);
    }

    /** An event whose name comes from elsewhere, such as a web page. */
    public void onEvent(String eventId, Map<String, ?> params) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        report(eventId, params);
    }

    public void onEvent(EventInfo eventInfo) {
        report(eventInfo.getEventEnum().eventId, eventInfo.getParams());
    }

    /** A resource (room, post, banner) was clicked. */
    public void onResourceClickEvent(NikoResourceEvent event) {
        report("sys_resource_click", event.toParams());
    }

    /** A resource (room, post, banner) was shown. */
    public void onResourceExposureEvent(NikoResourceEvent event) {
        report("sys_resource_exposure", event.toParams());
    }

    /** A resource was shown at the place given by its cref path. */
    public void onResourceExposureEvent(NikoResourceEvent.SinfoBean sinfo, String cref) {
        NikoResourceEvent event = new NikoResourceEvent();
        event.setSinfo(sinfo);
        event.setCinfo(cref);
        onResourceExposureEvent(event);
    }

    /** A resource whose server statistics are the JSON sinfo was shown at the given place. */
    public void onResourceExposureEvent(String sinfoJson, NikoResourceEvent.CinfoBean cinfo) {
        NikoResourceEvent event = new NikoResourceEvent();
        event.setSinfo(NikoResourceEvent.convertFromJson(sinfoJson));
        event.setCinfo(cinfo);
        onResourceExposureEvent(event);
    }

    /** An anchor of the country rank was shown at the place given by its cref path. */
    public void onResourceExposureEventTopRank(long anchorUid, long roomId, String cref) {
        NikoResourceEvent.SinfoBean sinfo = new NikoResourceEvent.SinfoBean();
        sinfo.setAyyuid(String.valueOf(anchorUid));
        sinfo.setRoomid(String.valueOf(roomId));
        sinfo.setGameid(GAME_ID_TOP_RANK);
        onResourceExposureEvent(sinfo, cref);
    }

    /**
     * Starts timing a page. A screen whose fragments report their own pages (page null and
     * hasFragment set) is not timed itself.
     */
    public void onResume(Activity activity, String page, boolean hasFragment) {
        final String name = pageName(activity, page, hasFragment);
        if (name == null) {
            return;
        }
        final long now = SystemClock.elapsedRealtime();
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                mPageStartTimes.put(name, now);
            }
        });
    }

    /** Reports how long the page resumed last was shown. */
    public void onPause(Activity activity, String page, boolean hasFragment) {
        final String name = pageName(activity, page, hasFragment);
        if (name == null) {
            return;
        }
        final long now = SystemClock.elapsedRealtime();
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                Long start = mPageStartTimes.remove(name);
                if (start == null) {
                    return;
                }
                Map<String, String> params = new LinkedHashMap<>();
                params.put("page", name);
                params.put("duration", String.valueOf(now - start));
                write(EVENT_PAGE_VIEW, params);
            }
        });
    }

    private static String pageName(Activity activity, String page, boolean hasFragment) {
        if (page != null) {
            return page;
        }
        if (activity == null || hasFragment) {
            return null;
        }
        return activity.getClass().getName();
    }

    /** The room being watched; its parameters go with every event until clearLivingParams. */
    public void updateLivingParams(String anchorId, String roomId, String videoLine, String streamKey,
                                   String resolution, NikoResourceEvent resourceEvent) {
        synchronized (mLivingParams) {
            mLivingParams.clear();
            mLivingParams.put("anchor_id", anchorId);
            mLivingParams.put("room_id", roomId);
            mLivingParams.put("video_line", videoLine);
            mLivingParams.put("stream_key", streamKey);
            mLivingParams.put("resolution", resolution);
            if (resourceEvent != null) {
                mLivingParams.putAll(resourceEvent.toParams());
            }
        }
    }

    public void clearLivingParams() {
        synchronized (mLivingParams) {
            mLivingParams.clear();
        }
    }

    /** The room started playing. */
    public void channelStartUp() {
        mChannelStartTime = SystemClock.elapsedRealtime();
    }

    /** The room stopped playing: reports how long it was watched. */
    public void channelEndUp() {
        if (mChannelStartTime == 0) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("duration", String.valueOf(SystemClock.elapsedRealtime() - mChannelStartTime));
        mChannelStartTime = 0;
        report(EVENT_CHANNEL_WATCH, params);
    }

    private void report(final String eventId, Map<String, ?> params) {
        final Map<String, String> all = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                all.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        synchronized (mLivingParams) {
            for (Map.Entry<String, String> entry : mLivingParams.entrySet()) {
                if (!all.containsKey(entry.getKey())) {
                    all.put(entry.getKey(), entry.getValue());
                }
            }
        }
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                write(eventId, all);
            }
        });
    }

    private void write(String eventId, Map<String, String> params) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("event", eventId);
        record.put("time", System.currentTimeMillis());
        record.put("guid", sGuid);
        record.put("udb_id", sLoginUdbId);
        record.put("from_app", mFromApp);
        if (mContext != null) {
            record.put("package", mContext.getPackageName());
        }
        record.put("params", params);
        KLog.info(TAG, GsonUtil.toJson(record));
    }
}
