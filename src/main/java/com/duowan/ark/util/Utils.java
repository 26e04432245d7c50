package com.duowan.ark.util;

import android.content.Context;

import com.duowan.ark.ArkUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Utils {

    /**
     * The raw resource as UTF-8 text, or "" when it can not be read.
     */
    public static String readRawRes(Context context, int resId) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(resId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IOUtils.copy(in, out);
            return out.toString("UTF-8");
        } catch (Exception e) {
            KLog.error("Utils", e);
            return "";
        } finally {
            IOUtils.closeSilent(in);
        }
    }

    /**
     * A failed assertion crashes debuggable builds and is logged in others.
     */
    public static void dwAssert(boolean condition) {
        if (!condition) {
            ArkUtils.crashIfDebug("assertion failed");
        }
    }
}
