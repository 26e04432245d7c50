package huya.com.libcommon.widget;

/** SKELETON */
public class CalcRecyclerViewScrollDistanceListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
}
