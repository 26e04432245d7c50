package huya.com.libcommon.widget;

/** SKELETON */
public class SnapPlayAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
}
