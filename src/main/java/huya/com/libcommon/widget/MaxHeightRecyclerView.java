package huya.com.libcommon.widget;

/** SKELETON */
public class MaxHeightRecyclerView extends androidx.recyclerview.widget.RecyclerView {
}
