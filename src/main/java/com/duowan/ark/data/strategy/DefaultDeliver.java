/*
 * Runs commands either on the main looper or on one background executor, both shared by all
 * instances through static fields.
 */
package com.duowan.ark.data.strategy;

import android.os.Handler;
import android.os.Looper;

import com.duowan.ark.util.HandlerExecutor;

public class DefaultDeliver extends Deliver {

    private static final HandlerExecutor sMainExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
    private static final HandlerExecutor sBackgroundExecutor = new HandlerExecutor("http_function_background");

    private boolean mBackground;

    public DefaultDeliver(boolean background) {
        mBackground = background;
    }

    @Override
    public void deliver(Runnable command) {

        Handler handler = (mBackground ? sBackgroundExecutor : sMainExecutor).getHandler();
        // On the target looper's own thread the command runs inline, before deliver returns,
        // instead of being posted.
        if (handler.getLooper() == Looper.myLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
