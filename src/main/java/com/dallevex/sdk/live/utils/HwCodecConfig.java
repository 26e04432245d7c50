/*
 * Scans the device codec list on a ThreadPool thread and records in static flags whether AVC and
 * HEVC decoding and encoding exist outside the listed software codec prefixes. AsyncLoad starts a
 * scan unless an earlier one has finished. load sets sLoaded only after reading the whole list, so
 * after a failed scan a later AsyncLoad scans again. The flags and the held session are only
 * logged here.
 */
package com.dallevex.sdk.live.utils;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.dallevex.sdk.live.ChannelSession;

/**
 * Finds out, off the caller's thread, which video codecs the device has in hardware. The results
 * are kept for the channel session held here and written to the log.
 */
public class HwCodecConfig {
    private static final String TAG = "HwCodecConfig";
    private static final String MIME_AVC = "video/avc";
    private static final String MIME_HEVC = "video/hevc";

    private static ChannelSession sChannelSession;
    /**
     * These are volatile because load writes them on a pool thread while AsyncLoad reads sLoaded
     * on the caller's thread.
     */
    private static volatile boolean sLoaded = false;
    private static volatile boolean sAvcHwDecode, sAvcHwEncode, sHevcHwDecode, sHevcHwEncode;

    public static void HoldChannelSession(ChannelSession session) {
        sChannelSession = session;
    }

    public void AsyncLoad(Context context) {
        // Only a finished scan blocks a new one. Calls made while a scan is still running each
        // start another scan, and since every scan only sets flags to true, they agree.
        if (sLoaded) {
            return;
        }
        ThreadPool.asyncRun(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private static boolean isSoftwareCodec(String name) {
        // Codecs whose names start with these prefixes count as software and are skipped.
        return name.startsWith("OMX.google.") || name.startsWith("c2.android.") || name.startsWith("OMX.SEC.");
    }

    private static void load() {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (isSoftwareCodec(info.getName())) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (MIME_AVC.equalsIgnoreCase(type)) {
                        // The codec's role decides which flag is set. Flags only ever turn true
                        // and are never reset.
                        if (info.isEncoder()) sAvcHwEncode = true; else sAvcHwDecode = true;
                    } else if (MIME_HEVC.equalsIgnoreCase(type)) {
                        if (info.isEncoder()) sHevcHwEncode = true; else sHevcHwDecode = true;
                    }
                }
            }
            sLoaded = true;
        } catch (RuntimeException e) {
            YCLog.error(TAG, "codec list unavailable: " + e.getMessage());
        }
        // This runs on failure too, and then shows whatever flags were set before the exception.
        YCLog.info(TAG, "hardware codecs, avc dec:" + sAvcHwDecode + " enc:" + sAvcHwEncode
                + " hevc dec:" + sHevcHwDecode + " enc:" + sHevcHwEncode + " session:" + sChannelSession);
    }
}
