package huya.com.biz.api;

/** SKELETON */
public class ApiStat {
    public enum Scheme { lorvavel, http }
    public enum DataType { wup, json }
}
