package com.hy;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import huya.com.libcommon.CommonApplication;

/**
 * Stand-in for the device id SDK: the device id is the system's Android id (a random id for this
 * process when there is none), and the safe device id is its SHA-1 digest in hex, so the raw id
 * need not leave the app.
 */
public class HyDeviceProxy {
    private static final HyDeviceProxy sInstance = new HyDeviceProxy();

    private String mDeviceId;

    public static HyDeviceProxy instance() {
        return sInstance;
    }

    public synchronized String getDeviceid() {
        if (mDeviceId == null) {
            Context context = CommonApplication.getContext();
            String id = context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            mDeviceId = id == null || id.length() == 0 ? UUID.randomUUID().toString().replace("-", "") : id;
        }
        return mDeviceId;
    }

    public String getSafeDeviceid() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(getDeviceid().getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
