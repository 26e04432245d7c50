/*
 * Loads from url but gives Glide cacheUrl as the cache key, so different urls that share a
 * cacheUrl use one cache entry.
 */
package com.dallevex.niko.im.biz.ui;

import com.bumptech.glide.load.model.GlideUrl;

public class ImGlideUrl extends GlideUrl {

    private String mCacheUrl;

    public ImGlideUrl(String url, String cacheUrl) {
        super(url);
        mCacheUrl = cacheUrl;
    }

    @Override
    public String getCacheKey() {
        return mCacheUrl;
    }
}
