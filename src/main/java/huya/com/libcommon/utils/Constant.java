package huya.com.libcommon.utils;

/** SKELETON */
public class Constant {
}
