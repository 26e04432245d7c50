package huya.com.libcommon.http.udb.util;

/** SKELETON */
public class UdbUtil {
}
