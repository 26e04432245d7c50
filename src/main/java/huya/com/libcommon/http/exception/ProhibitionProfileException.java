package huya.com.libcommon.http.exception;

/** SKELETON */
public class ProhibitionProfileException extends RuntimeException {
}
