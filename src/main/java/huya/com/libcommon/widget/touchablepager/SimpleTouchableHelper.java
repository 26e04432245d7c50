/*
 * Turns a tap on a pager into a click on registered child views by checking screen positions
 * itself. On ACTION_DOWN it saves the raw screen point. On ACTION_UP it skips the click if the
 * finger moved mainly sideways by more than the touch slop. Otherwise it walks the registered
 * views in order and calls performClick on the first one that is visible, contains the down point
 * within its on-screen bounds, and is clickable with a listener. The event is never consumed, so
 * the host view still handles every touch.
 */
package huya.com.libcommon.widget.touchablepager;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class SimpleTouchableHelper implements ITouchableView {

    /**
     * Checked in insertion order, so where bounds overlap the earliest registered view gets the
     * click.
     */
    List<View> mTouchableChildren = new ArrayList<>();

    private float mTouchX;
    private float mTouchY;
    private View mTouchTarget;
    private int mScaledTouchSlop;

    public SimpleTouchableHelper(Context context) {
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void registerView(View... views) {
        for (View view : views) {
            if (view != null && !mTouchableChildren.contains(view)) {
                mTouchableChildren.add(view);
            }
        }
    }

    @Override
    public void unRegisterView(View... views) {
        for (View view : views) {
            if (view != null && mTouchableChildren.contains(view)) {
                mTouchableChildren.remove(view);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Never set to true, so the caller always goes on with its own handling.
        boolean eat = false;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchX = ev.getRawX();
            mTouchY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Example with slop 16: down (100,200) and up (130,210) give dx 30 > dy 10 and 30 >
            // 16, which is a swipe, so no click; up at (105,205) counts as a tap.
            if (!isHorizontal((ev.getRawX() - mTouchX), (ev.getRawY() - mTouchY))) {
                for (View child : mTouchableChildren) {
                    mTouchTarget = child;
                    // Hits are tested against the down point, not the up point.
                    if(isInChildTouchRect(mTouchTarget, (int) mTouchX, (int) mTouchY) &&
                            mTouchTarget.hasOnClickListeners() && mTouchTarget.isClickable()){
                        mTouchTarget.performClick();
                        break;
                    }
                }
            }
        }

        return eat;
    }

    /**
     * 判断视频点击坐标是否在child的点击区域内
     */
    private boolean isInChildTouchRect(View child, int touchX, int touchY) {
        boolean isInTouchRect = false;
        if (child != null && child.getVisibility() == View.VISIBLE) {
            //找到child的显示区域
            Rect rect = getRectOnScreen(child);
            isInTouchRect = rect.contains(touchX, touchY);
        }
        return isInTouchRect;
    }

    /**
     * 获取视图在当前屏幕的显示区域
     *
     * @param view 当前视图
     */
    private Rect getRectOnScreen(View view) {
        if (view == null) return null;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Size follows the view's scale, e.g. width 200 with scaleX 0.5 gives right = left + 100.
        return new Rect(left, top, left + (int) (view.getWidth() * view.getScaleX()), top + (int) (view.getHeight() * view.getScaleY()));
    }

    public int getScaledTouchSlop() {
        return mScaledTouchSlop;
    }

    public void setScaledTouchSlop(int scaledTouchSlop) {
        mScaledTouchSlop = scaledTouchSlop;
    }

    private boolean isVertical(float xDistance, float yDistance) {
        return Math.abs(xDistance) < Math.abs(yDistance) && Math.abs(yDistance) > mScaledTouchSlop;
    }

    private boolean isHorizontal(float xDistance, float yDistance) {
        return Math.abs(xDistance) > Math.abs(yDistance) && Math.abs(xDistance) > mScaledTouchSlop;
    }

}
