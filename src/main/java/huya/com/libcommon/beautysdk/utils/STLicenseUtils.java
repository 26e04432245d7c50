package huya.com.libcommon.beautysdk.utils;

/** SKELETON */
public class STLicenseUtils {
}
