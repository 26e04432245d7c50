package huya.com.libcommon.widget;

/**
 * Told when the user pulls a SnapPlayRecyclerView down to refresh it.
 */
public interface OnRefreshListener {
    void onRefresh();
}
