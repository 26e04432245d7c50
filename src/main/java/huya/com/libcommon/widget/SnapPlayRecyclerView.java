package huya.com.libcommon.widget;

/** SKELETON */
public class SnapPlayRecyclerView extends androidx.recyclerview.widget.RecyclerView {
}
