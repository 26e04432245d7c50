package huya.com.libcommon.widget;

/** SKELETON */
public class SpaceItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
}
