package com.dallevex.niko.basebiz.ops.api;

/**
 * The service that keeps the dynamic config; found through ServiceCenter.
 */
public interface IDynamicConfigModule {

    /** The current config; never null, empty until one has been received. */
    IDynamicConfigResult getConfig();

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);
}
