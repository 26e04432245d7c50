package huya.com.report.uploadLog.logautoanalyze;

/** SKELETON */
public class AutoAnalyzeLogReport {
}
