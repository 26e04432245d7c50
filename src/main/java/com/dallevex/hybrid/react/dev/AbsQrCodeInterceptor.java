/*
 * Base for handlers of scanned debug links: intercept reports whether a link was taken, and
 * subclasses share the application context and a toast helper.
 */
package com.dallevex.hybrid.react.dev;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.utils.ThreadCenter;

public abstract class AbsQrCodeInterceptor {

    /**
     * 拦截的 Link
     */
    public abstract boolean intercept(@NonNull String link);

    Context getApplicationContext() {
        return HYReact.getApplication();
    }

    /**
     * Posts to the main handler, so callers on any thread, including network callbacks, can show a
     * toast.
     */
    static void showToast(final Context context, final String msg) {
        ThreadCenter.mainHandler().post(() -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show());
    }

}
