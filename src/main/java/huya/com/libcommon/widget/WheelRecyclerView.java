package huya.com.libcommon.widget;

/** SKELETON */
public class WheelRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public interface OnScrollSelectListener {}
    public interface OnScrollStateListener {}
}
