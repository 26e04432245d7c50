package huya.com.libcommon.widget;

/** SKELETON */
public interface OnRefreshListener {
}
