package huya.com.libcommon.widget.scrollable;

/** SKELETON */
public class SimpleScrollableHelper {
}
