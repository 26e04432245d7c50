/*
 * Clears private view references held by InputMethodManager, using reflection, so that views from
 * a closing Context are not kept alive. It first nulls a vendor-specific field without any check.
 * It then inspects three standard fields and clears each one only when it holds a View whose
 * Context is the very object passed in.
 */
package com.dallevex.hybrid.react.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dallevex.hybrid.react.ReactLog;

import java.lang.reflect.Field;

/**
 * 反射修复Android api内部bug的工具类
 *
 */
public final class FixLeakUtil {
    private static final String TAG = "FixLeakUtil";

    /**
     * 通过反射清空InputMethodManager中引用了该context的View，避免内存泄漏
     */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Huawei problem
        fixHuaweiLeak(imm);

        // Each field is tried separately, so a field missing on one Android version only logs an
        // error and the remaining fields are still processed.
        String[] fieldArr = new String[] {"mCurRootView", "mServedView", "mNextServedView"};
        for (String field : fieldArr) {
            try {
                Field leakView = imm.getClass().getDeclaredField(field);
                if (!leakView.isAccessible()) {
                    leakView.setAccessible(true);
                }

                Object viewObj = leakView.get(imm);

                if (viewObj instanceof View) {
                    View view = (View) viewObj;
                    // Reference comparison: a view created from another Activity or from a
                    // wrapping Context is left untouched.
                    if (view.getContext() == context) {
                        leakView.set(imm, null);
                    } else {
                        ReactLog.debug(TAG, "fixInputMethodManagerLeak break, context is not suitable, get_context=" +
                                view.getContext() + " dest_context=" + context);
                    }
                }
            } catch (Throwable t) {
                ReactLog.error(TAG, "fixInputMethodManagerLeak break e=%s", t);
            }
        }
    }

    /**
     * 清空华为机型InputMethodManager中的mLastSrvView
     * @param imm
     */
    private static void fixHuaweiLeak(InputMethodManager imm) {
        try {
            // On devices without this field, getDeclaredField throws NoSuchFieldException, which
            // is logged and ignored.
            Field mLastSrvView = imm.getClass().getDeclaredField("mLastSrvView");
            mLastSrvView.setAccessible(true);
            mLastSrvView.set(imm, null);
        } catch (Throwable t) {
            ReactLog.error(TAG, "fixHuaweiLeak break e=%s", t);
        }
    }
}
