/*
 * Scrolls a bound scroll container so a chosen view stays above the soft keyboard. The constructor
 * switches the window to resize mode with the keyboard hidden at start, and bind registers a
 * global-layout listener on the container. offset and setCurrentFocusView tune that listener, and
 * release removes it. On each layout pass the listener waits 50 ms and estimates the keyboard
 * height from the visible window frame. It scrolls only when that height has changed and the
 * target view's bottom lies below the visible area.
 */
package com.dallevex.niko.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.base.util.R;

public class InputManagerHelper {

    private Activity mActivity;
    private ViewGroup mViewGroup;
    private View mCurrentFocusView;
    /**
     * Keyboard height from the previous run; it starts at 0, and a run that measures the same
     * value stops early without scrolling.
     */
    private int lastKeyBoardHeight;
    private int offset;
    private final ViewTreeObserver.OnGlobalLayoutListener mListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 没有绑定页面，不进行操作
            if (mViewGroup == null) {
                return;
            }
            // 延时等待一段时间后，计算键盘高度并滚动焦点控件
            mViewGroup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 当前页面最大高度
                        int rootHeight = mViewGroup.getRootView().getHeight();
                        // 页面可见区域
                        Rect localRect = new Rect();
                        // 将当前页面可见区域信息存入 Rect 对象
                        mViewGroup.getWindowVisibleDisplayFrame(localRect);
                        // 键盘估算高度
                        int keyboardHeight = rootHeight - (localRect.bottom - localRect.top);
                        if (keyboardHeight == lastKeyBoardHeight) {
                            return;
                        } else {
                            lastKeyBoardHeight = keyboardHeight;
                        }
                        // 当前页面的焦点控件信息
                        View currentFocus = mCurrentFocusView;
                        // A height of 300 pixels or less counts as no keyboard, and a missing
                        // target view also means no scroll.
                        if (keyboardHeight > 300 && currentFocus != null) {
                            // 当前显示区域底对应 y 坐标
                            int h = rootHeight - keyboardHeight;
                            // 当前控件所在页面对应 y 坐标
                            int[] location = new int[2];
                            currentFocus.getLocationOnScreen(location);
                            int focusBottom = location[1] + currentFocus.getHeight();
                            // 如果底部控件在显示区域之内时，不进行滚动
                            if (focusBottom <= h) {
                                return;
                            }
                            // 距离外部布局偏移距离，避免控件底部紧邻键盘顶部
                            int distance = focusBottom - h + offset;
                            // 当前的页面状态栏的高度不算在键盘对应的坐标中，需要减去
                            distance = distance - getStatusBarHeight();
                            // 按容器类型滚动
                            if (mViewGroup instanceof ScrollView) {
                                ((ScrollView) mViewGroup).smoothScrollBy(0, distance);
                            } else if (mViewGroup instanceof RecyclerView) {
                                ((RecyclerView) mViewGroup).smoothScrollBy(0, distance);
                            } else if (mViewGroup instanceof NestedScrollView) {
                                ((NestedScrollView) mViewGroup).smoothScrollBy(0, distance);
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }, 50);
        }
    };

    public InputManagerHelper(Activity context) {
        mActivity = context;
        // Resize mode makes the visible frame shrink when the keyboard opens, and the height
        // estimate in the listener depends on that.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Unregisters the listener from the bound container, if there is one, and drops the container,
     * target view and activity references.
     */
    public void release() {
        if (mViewGroup != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
            } else {
                mViewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(mListener);
            }
        }
        mViewGroup = null;
        mCurrentFocusView = null;
        mActivity = null;
    }

    public void setCurrentFocusView(View currentFocusView) {
        mCurrentFocusView = currentFocusView;
    }

    /**
     * viewGroup must not be null; the method returns this so offset can be chained.
     */
    public InputManagerHelper bind(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        mViewGroup.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
        return this;
    }

    public InputManagerHelper offset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Reads the framework status_bar_height dimension through the activity's resources, or returns
     * 0 if that identifier is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /**
     * Returns actionBarSize in pixels when a support action bar exists, else 0; the cast requires
     * mActivity to be an AppCompatActivity.
     */
    private int getActionBarHeight() {
        if (((AppCompatActivity) mActivity).getSupportActionBar() != null) {
            final TypedValue tv = new TypedValue();
            if (mActivity.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                return TypedValue.complexToDimensionPixelSize(tv.data,
                        mActivity.getResources().getDisplayMetrics());
            }
        }
        return 0;
    }
}
