package huya.com.libcommon.widget.scrollable;

/** SKELETON */
public interface IScrollableChild {
}
