/*
 * Contract for helpers that track views and inspect touch events; true means consumed.
 */
package huya.com.libcommon.widget.touchablepager;

import android.view.MotionEvent;
import android.view.View;

public interface ITouchableView {
    void registerView(View... views);
    void unRegisterView(View... views);
    boolean onTouchEvent(MotionEvent event);
}
