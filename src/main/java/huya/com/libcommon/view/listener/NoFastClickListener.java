/*
 * Click listener that forwards a click to onNoFastClick only if more than 1000 ms have passed
 * since the last forwarded click.
 */
package huya.com.libcommon.view.listener;

import android.view.View;

import java.util.Calendar;

public abstract class NoFastClickListener implements View.OnClickListener {

    public static final int CLICK_DELAY_TIME = 1000;
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Starting from 0, the first click always passes; dropped clicks leave the timestamp
        // unchanged.
        if (currentTime - mLastClickTime > CLICK_DELAY_TIME) {
            mLastClickTime = currentTime;
            onNoFastClick(v);
        }

    }

    /**
     * 非快速点击事件
     */
    protected abstract void onNoFastClick(View v);
}
