package huya.com.libcommon.datastats;

/** SKELETON */
public class FirebaseEventTimesUtil {
}
