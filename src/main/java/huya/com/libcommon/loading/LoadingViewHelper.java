/*
 * Covers an original view with a replacement by adding the replacement as the last child of the
 * nearest FrameLayout or RelativeLayout, and removes that child to restore. The container and its
 * baseline child count are found lazily on the first showLayout. Any child beyond that baseline is
 * treated as the single overlay. restoreView is showLayout called with the original view.
 */
package huya.com.libcommon.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class LoadingViewHelper implements ILoadingViewHelper {
    private static final String TAG = "LoadingViewHelper";
    /**
     * 初始化时的父布局的子view的数目
     */
    private int mOriginChildCount = 0;
    /**
     * Container that receives the overlay; null until the first showLayout runs init.
     */
    private ViewGroup parentView;
    /**
     * 初始的view
     */
    private View originView;
    /**
     * view的params
     */
    private ViewGroup.LayoutParams params;
    /**
     * 当前显示的view
     */
    private View currentView;
    /**
     * 寻找父布局时的临时变量
     */
    private View findView;

    public LoadingViewHelper(View originView) {
        this.originView = originView;
    }

    /**
     * Uses originView itself when it is a FrameLayout or RelativeLayout. Otherwise it climbs the
     * parents to the first such ancestor; if none exists, findView ends null and so does
     * parentView.
     */
    private void init() {
        // The original view's layout params are reused for every overlay, so the overlay occupies
        // the same space.
        params = originView.getLayoutParams();
        if (!(originView instanceof FrameLayout) && !(originView instanceof RelativeLayout)) {
            findView = originView;
            do {
                findView = (ViewGroup) findView.getParent();
            } while (!(findView instanceof FrameLayout) && !(findView instanceof RelativeLayout) && (findView != null));
            parentView = (ViewGroup) findView;
        } else {
            parentView = (ViewGroup) originView;
        }
        currentView = originView;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    /**
     * 恢复显示初始的view
     */
    @Override
    public void restoreView() {
        showLayout(originView);
    }

    /**
     * 显示指定的view
     */
    @Override
    public void showLayout(View currentView) {
        try {
            if (parentView == null) {
                init();
                // The baseline is taken once, before any overlay exists. With two children here,
                // an overlay becomes the third child and restore drops back to two.
                mOriginChildCount = parentView.getChildCount();
            }

            // 判断两个布局是否相同，显示不同的View
            if (originView == null || originView == currentView) {
                //如果当前还是展示的原布局，则删除遮盖层
                if (parentView != null) {
                    int count = parentView.getChildCount();
                    if (parentView != null && count > mOriginChildCount) {
                        if (parentView != null && parentView.getChildAt(parentView.getChildCount() - 1) != null) {
                            // The overlay is always the last child, so removing the last index
                            // undoes only what showLayout added.
                            parentView.removeViewAt(parentView.getChildCount() - 1);
                        }
                    }
                }
            } else {
                if (parentView != null) {
                    //如果遮盖存在,将其删除
                    if (parentView.getChildCount() > mOriginChildCount) {
                        if (parentView != null && parentView.getChildAt(parentView.getChildCount() - 1) != null) {
                            parentView.removeViewAt(parentView.getChildCount() - 1);
                        }
                    } else {
                        // No overlay exists yet, so the passed view is detached from this
                        // container if it is already a child, keeping addView below from seeing it
                        // twice.
                        parentView.removeView(currentView);
                    }
                    // Example: with a baseline of 2, loading is shown (3 children) and then error
                    // is shown. The loading overlay at index 2 is removed and the error view is
                    // added at index 2.
                    parentView.addView(currentView, params);
                }
            }
            // Reached only when nothing above threw, so getCurrentLayout keeps the last view
            // actually shown.
            this.currentView = currentView;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View inflate(int layoutId) {
        // Inflating with no root gives a view without parent-derived params; showLayout supplies
        // originView's params when it adds the view.
        return LayoutInflater.from(originView.getContext()).inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        return originView.getContext();
    }

    @Override
    public View getView() {
        return originView;
    }
}
