/*
 * Gives empty implementations of every refresh and load-more listener callback, so a subclass
 * overrides only the ones it needs and the rest do nothing.
 */
package huya.com.libcommon.widget;

public abstract class AbsRefreshAndLoadMoreListener implements OnRefreshListener, OnLoadMoreListener {

    @Override
    public void onFirstPositionTop(int firstVisibleItemPosition) {

    }

    @Override
    public void onScroll(int firstVisibleItemPosition, int firstVisibleItemTop, boolean canDragUp) {
    }

    /**
     * 刷新回调
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 加载更多回调
     */
    @Override
    public void onLoadMore() {
    }
}
