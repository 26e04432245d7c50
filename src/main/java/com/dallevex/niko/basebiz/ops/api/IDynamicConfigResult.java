package com.dallevex.niko.basebiz.ops.api;

/**
 * The dynamic config sent by the server: string values by key.
 */
public interface IDynamicConfigResult {

    /** The value, or null when the key is absent. */
    String get(String key);

    String get(String key, String defValue);

    int getIntValue(String key, int defValue);

    boolean getBooleanValue(String key, boolean defValue);
}
