package huya.com.biz.api;

/**
 * The statistics of one network call, as handed to IMonitorCenter.reportTxApiStat.
 */
public class ApiStat {

    /** The transport the call went over. */
    public enum Scheme {
        lorvavel,
        http
    }

    /** The encoding of the call's body. */
    public enum DataType {
        wup,
        json
    }

    public Scheme scheme;
    /** The host (with "_port"), or "none". */
    public String authority;
    /** servant/function for a WUP call, else the URL path; or "none". */
    public String path;
    public DataType dataType;
    public int success;
    public int retCode;
    public String errorInfo;
    public int requestSize;
    public int responseSize;
    /** Milliseconds. */
    public int responseTime;
    /** Milliseconds the device slept during the call. */
    public long suspendTime;
}
