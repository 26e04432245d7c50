package huya.com.libcommon.datastats;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Events counted toward an anchor's performance figures.
 */
public class NikoTrackerAnchorKpiManager {

    private static final String EVENT_ANCHOR_KPI_SHARE = "anchor_kpi_share";

    /** The anchor's room was shared from the given place. */
    public static void reportAnchorKpiOfShare(long roomId, String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("room_id", String.valueOf(roomId));
        params.put("from", from);
        NikoTrackerManager.getInstance().onEvent(EVENT_ANCHOR_KPI_SHARE, params);
    }
}
