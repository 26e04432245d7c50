/*
 * A string-keyed bag of settings backed by a HashMap, with typed setters and getters; the KEY_
 * constants name the entries. Getters cast whatever is stored, so reading a key with the wrong
 * getter fails with a ClassCastException.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class HYMediaConfig {
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_MIME = "mime";
    public static final String KEY_TEXTUREVIEW = "textureView";
    public static final String KEY_GLSURFACEVIEW = "glSurfaceView";
    public static final String KEY_EXTERNALSURFACE = "externalSurface";
    public static final String KEY_RENDERFRAMEBUFFER = "renderFrameBuffer";
    public static final String KEY_VRMODE = "VRMode";
    public static final String KEY_VRSTYLE = "VRStyle";
    public static final String KEY_HARDDECODE = "hardDecode";
    public static final String KEY_HEVC_HARDDECODE = "hevcHardDecode";

    public static final String KEY_DECODE_LOADELAY_MODE = "decode_lowdelay_mode";
    public static final String KEY_RESETDECODERIFSIZECHANGED = "resetHardDecoderIfSizeChanged";
    public static final String KEY_SURFACE = "surface";

    private Map<String, Object> mConfigs = new HashMap<>();

    public void setString(String key, String value) {
        // Putting the same key again overwrites the earlier value, whatever its type.
        mConfigs.put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        mConfigs.put(key, value);
    }

    public void setSurface(Surface surface) {
        mConfigs.put(KEY_SURFACE, surface);
    }

    public Surface getSurface() {
        // Returns null when no surface was set.
        return (Surface) mConfigs.get(KEY_SURFACE);
    }

    public void setObject(String key, Object value) {
        mConfigs.put(key, value);
    }

    boolean getBoolean(String key) {
        Boolean result = (Boolean) mConfigs.get(key);
        // A missing key reads as false; a non-Boolean value under the key throws.
        return result != null ? result.booleanValue() : false;
    }

    String getString(String key) {
        // Returns null for a missing key.
        return (String) mConfigs.get(key);
    }

    public Object getObject(String key) {
        return mConfigs.get(key);
    }

    @Override
    public String toString() {
        return "HYMediaConfig{" +
                "mConfigs=" + mConfigs +
                '}';
    }
};
