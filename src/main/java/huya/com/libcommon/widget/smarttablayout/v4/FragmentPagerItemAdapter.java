package huya.com.libcommon.widget.smarttablayout.v4;

/** SKELETON */
public class FragmentPagerItemAdapter extends androidx.fragment.app.FragmentPagerAdapter {
}
