package com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * A picture or video of the device's media store: its id, type, size in bytes and length in
 * milliseconds.
 */
public class Item {

    public final long id;
    public final String mimeType;
    public final long size;
    public final long duration;

    private final Uri uri;

    public Item(long id, String mimeType, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        Uri contentUri = mimeType != null && mimeType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        this.uri = ContentUris.withAppendedId(contentUri, id);
    }

    public Uri getContentUri() {
        return uri;
    }
}
