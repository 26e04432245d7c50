package huya.com.libcommon.widget.smarttablayout.v4;

/** SKELETON */
public class FragmentPagerItem {
}
