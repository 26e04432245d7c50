package huya.com.libcommon.widget.smarttablayout.v4;

/** SKELETON */
public class FragmentPagerItems extends java.util.ArrayList<FragmentPagerItem> {
    public static class Creator {}
}
