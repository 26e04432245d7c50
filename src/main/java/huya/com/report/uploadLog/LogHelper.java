package huya.com.report.uploadLog;

/** SKELETON */
public class LogHelper {
}
