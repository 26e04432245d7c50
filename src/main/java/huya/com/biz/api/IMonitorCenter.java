package huya.com.biz.api;

/** SKELETON */
public interface IMonitorCenter {
}
