package huya.com.libcommon.widget;

/** SKELETON */
public class ScrollableViewPager extends androidx.viewpager.widget.ViewPager {
}
