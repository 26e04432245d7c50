/*
 * Contract for swapping an overlay view over an original view: inflate a layout, show it in that
 * view's place, and later restore the original.
 */
package huya.com.libcommon.loading;

import android.content.Context;
import android.view.View;

/**
 * 支持FrameLayout,RelativeLayout,任何View的替换
 * 缺陷：如果是ListView,RecyclerView,则无法使用showLayout,restoreView进行切换布局
 */
public interface ILoadingViewHelper {
    /**
     * 获取当前在显示的view
     */
    View getCurrentLayout();

    void restoreView();

    void showLayout(View layout);

    View inflate(int layoutId);

    Context getContext();

    View getView();

}
