package huya.com.libcommon.widget;

/**
 * Told when a SnapPlayRecyclerView is scrolled to its end, and, if a listener wants it, how the
 * list scrolls.
 */
public interface OnLoadMoreListener {

    void onLoadMore();

    /** The list is back at its top; the first visible item's position. */
    default void onFirstPositionTop(int firstVisibleItemPosition) {
    }

    /** The list scrolled: the first visible item's position, how many are visible, and whether it moved up. */
    default void onScroll(int firstVisibleItemPosition, int visibleItemCount, boolean up) {
    }
}
