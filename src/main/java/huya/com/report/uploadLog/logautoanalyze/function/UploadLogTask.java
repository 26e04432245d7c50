package huya.com.report.uploadLog.logautoanalyze.function;

/** SKELETON */
public class UploadLogTask {
    public interface IProgressListener {}
}
