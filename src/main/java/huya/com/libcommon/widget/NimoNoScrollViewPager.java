package huya.com.libcommon.widget;

/** SKELETON */
public class NimoNoScrollViewPager extends androidx.viewpager.widget.ViewPager {
}
