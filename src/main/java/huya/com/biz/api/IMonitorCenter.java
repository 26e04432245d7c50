package huya.com.biz.api;

import java.util.Map;

/**
 * Where network statistics are reported.
 */
public interface IMonitorCenter {

    void reportTxApiStat(ApiStat apiStat);

    /** Milliseconds the device slept between the two times. */
    long getSuspendDuration(long startTime, long endTime);

    /** The time each step of a call took, in milliseconds, by step name. */
    void reportApiDetail(String funcName, String cacheType, Map<String, Integer> detail);
}
