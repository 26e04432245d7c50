package huya.com.libcommon.datastats;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event to be reported later, with the parameters collected for it so far.
 */
public class EventInfo {

    private final EventEnum mEventEnum;
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public EventInfo(EventEnum eventEnum) {
        mEventEnum = eventEnum;
    }

    public EventEnum getEventEnum() {
        return mEventEnum;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    /** Adds to this event and returns it, so calls can be chained. */
    public EventInfo addEventParams(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    /** A separate event with the same name and the parameters added so far. */
    public EventInfo copy() {
        EventInfo copy = new EventInfo(mEventEnum);
        copy.mParams.putAll(mParams);
        return copy;
    }
}
