package huya.com.libcommon.http.rx.exception;

/** SKELETON */
public class ExceptionHandler {
}
