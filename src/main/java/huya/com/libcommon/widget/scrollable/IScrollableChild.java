package huya.com.libcommon.widget.scrollable;

import android.view.MotionEvent;

/**
 * A view inside a pager that scrolls sideways by itself; while it does, the pager leaves the
 * gesture to it.
 */
public interface IScrollableChild {

    /** Whether the gesture of the event should scroll this view rather than the pager. */
    boolean canScrollHorizontal(MotionEvent event);

    /** Whether the view is away from its first page. */
    boolean hasScrolled();
}
