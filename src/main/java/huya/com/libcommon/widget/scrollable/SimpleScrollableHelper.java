package huya.com.libcommon.widget.scrollable;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The registered IScrollableChild views, and whether a touch lands on one that wants to scroll
 * itself. Views are held weakly, so they need not unregister.
 */
public class SimpleScrollableHelper {

    private static final List<WeakReference<IScrollableChild>> sChildren = new ArrayList<>();

    public static synchronized void registScrollableChild(IScrollableChild child) {
        if (child == null) {
            return;
        }
        for (WeakReference<IScrollableChild> reference : sChildren) {
            if (reference.get() == child) {
                return;
            }
        }
        sChildren.add(new WeakReference<>(child));
    }

    /** Whether the touch is on a shown registered view that scrolls by itself for this gesture. */
    public static synchronized boolean isTouchOnScrollableChild(MotionEvent event) {
        Iterator<WeakReference<IScrollableChild>> iterator = sChildren.iterator();
        while (iterator.hasNext()) {
            IScrollableChild child = iterator.next().get();
            if (child == null) {
                iterator.remove();
                continue;
            }
            if (child instanceof View && contains((View) child, event) && child.canScrollHorizontal(event)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(View view, MotionEvent event) {
        if (!view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.offsetTo(location[0], location[1]);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
