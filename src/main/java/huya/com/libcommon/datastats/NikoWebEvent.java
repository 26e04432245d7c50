package huya.com.libcommon.datastats;

import java.util.Map;

/**
 * A tracking event sent by a web page: its name and its parameters, read from JSON.
 */
public class NikoWebEvent {

    private String event;
    private Map<String, Object> parm;

    public String getEvent() {
        return event;
    }

    public Map<String, Object> getParm() {
        return parm;
    }

    @Override
    public String toString() {
        return "NikoWebEvent{event='" + event + "', parm=" + parm + '}';
    }
}
