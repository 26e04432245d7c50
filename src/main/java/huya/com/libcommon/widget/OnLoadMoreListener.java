package huya.com.libcommon.widget;

/**
 * Told when a SnapPlayRecyclerView is scrolled to its end, and how it scrolls.
 */
public interface OnLoadMoreListener {

    void onLoadMore();

    /** The list is back at its top; the first visible item's position. */
    void onFirstPositionTop(int firstVisibleItemPosition);

    /** The list scrolled: the first visible item's position, how many are visible, and whether it moved up. */
    void onScroll(int firstVisibleItemPosition, int visibleItemCount, boolean up);
}
