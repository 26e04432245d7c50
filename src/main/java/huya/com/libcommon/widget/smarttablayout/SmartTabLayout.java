package huya.com.libcommon.widget.smarttablayout;

/** SKELETON */
public class SmartTabLayout extends android.widget.HorizontalScrollView {
}
