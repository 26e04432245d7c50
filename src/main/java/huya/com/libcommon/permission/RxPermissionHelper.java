package huya.com.libcommon.permission;

/** SKELETON */
public class RxPermissionHelper {
}
