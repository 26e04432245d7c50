package com.duowan.ark.data.transporter.param;

public interface FileParams extends Params {

    /**
     * Null for the default cache directory.
     */
    String getCacheDir();

    String getCacheKey();

    /**
     * How long after writing the entry should be refreshed.
     */
    long getCacheRefreshTimeMillis();

    /**
     * How long after writing the entry expires.
     */
    long getCacheExpireTimeMillis();
}
