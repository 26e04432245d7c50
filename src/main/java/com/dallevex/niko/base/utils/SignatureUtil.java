package com.dallevex.niko.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dallevex.niko.base.BaseApplication;

import java.security.MessageDigest;

/**
 * The SHA-1 fingerprint of the certificate the app was signed with, for reports.
 */
public class SignatureUtil {

    /** The fingerprint as upper-case hex pairs joined by ':'; "" when it can't be read. */
    @SuppressWarnings("deprecation")
    public static String getSignature() {
        Context context = BaseApplication.sContext;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
